/*
 * Shows a writer's feed of DynamicVo items in a list, drawing each one with one of three row
 * layouts. Dynamic types 1 to 3 use a content card, type 4 a short post with text and an image
 * grid, and type 5 a video card. getItemViewType picks the layout; getView inflates or recycles a
 * row and refills its ButterKnife-bound holder. Taps either start detail activities, go to an
 * optional ItemActionListener, or open a small delete popup. The popup leads to a confirmation
 * dialog and an asynchronous delete request; on success the item is removed from the list and the
 * list redraws. popupWindow and contentWidth are shared by all rows and change in click and layout
 * callbacks.
 */
package com.eldario.main.adpater;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.eldario.bean.ContentType;
import com.eldario.bean.vo.DynamicVo;
import com.eldario.bean.vo.ImageVo;
import com.eldario.main.R;
import com.eldario.main.ShowImgActivity;
import com.eldario.main.dynamic.UnPassedDynamicActivity;
import com.eldario.main.dynamic.WeDynamicDetailActivity;
import com.eldario.main.wevideo.WeVideoDetailActivity;
import com.eldario.myview.CircleImageView;
import com.eldario.myview.RoundBackgroundSpan;
import com.eldario.myview.listview.NoScrollGridView;
import com.eldario.myview.textview.ClickableMovementMethod;
import com.eldario.myview.textview.ExpandableTextView;
import com.eldario.net.ExceptionHandler;
import com.eldario.net.response.CheckResponse;
import com.eldario.net.retrofit.NetRetrofit2;
import com.eldario.net.service.DeleteDynamicService;
import com.eldario.utils.DateTimeUtils;
import com.eldario.utils.ScreenUtils;
import com.eldario.utils.StringUtils;
import com.eldario.utils.ToastUtils;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ContentDynmicAdapter extends BaseAdapter {

    /**
     * Type codes must stay within 0 to VIEW_TYPE_COUNT - 1, because the list uses them as indexes
     * into its recycled-view pools.
     */
    private static final int TYPE_CONTENT = 0;
    private static final int TYPE_WE_DYNAMIC = 1;
    private static final int TYPE_WE_VIDEO = 2;
    private static final int VIEW_TYPE_COUNT = 3;

    /**
     * The constructor stores the caller's list itself, not a copy, so a delete here removes from
     * the caller's list too, and the caller's changes appear after notifyDataSetChanged.
     */
    private ArrayList<DynamicVo> dynamicList = new ArrayList<>();
    private Context context;
    /**
     * One writer level for the whole adapter, so every row shows the same badge: 1 and 2 each pick
     * a drawable, and any other value hides it.
     */
    private int writerType;
    /**
     * Built once in the constructor and reused for every delete request.
     */
    private DeleteDynamicService deleteService;
    /**
     * The popup currently or last shown; togglePopupMenu replaces it on each menu tap, so at most
     * one is on screen.
     */
    private PopupWindow popupWindow;
    /**
     * Width passed to the expandable post text for line measuring. It starts as the screen width
     * minus a 20 dp inset: for example, a 1080 px screen with 20 dp converted to 60 px gives 1020.
     */
    private int contentWidth;
    /**
     * Optional; each callback checks for null, so without a listener thumb and share taps do
     * nothing.
     */
    private ItemActionListener listener;

    public ContentDynmicAdapter(Context context, ArrayList<DynamicVo> dynamicList, int writerType) {
        this.context = context;
        this.dynamicList = dynamicList;
        this.writerType = writerType;
        // The service comes from the app-wide Retrofit instance, so its base URL and converters
        // are set elsewhere.
        this.deleteService = NetRetrofit2.instance().getRetrofit().create(DeleteDynamicService.class);
        contentWidth = ScreenUtils.getScreenWidth(context) - ScreenUtils.dp2px(context, 20.0F);
    }

    public ItemActionListener getListener() {
        return listener;
    }

    public void setListener(ItemActionListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        // Types 1, 2 and 3 share the content layout and are told apart again inside getView; 4 and
        // 5 get their own layouts; any other value falls back to TYPE_CONTENT, so type 7 renders
        // as a content card.
        int dynamicType = dynamicList.get(position).getDynamicType();
        if (dynamicType == 1 || dynamicType == 2 || dynamicType == 3) {
            return TYPE_CONTENT;
        } else if (dynamicType == 4) {
            return TYPE_WE_DYNAMIC;
        }else if (dynamicType == 5){
            return TYPE_WE_VIDEO;
        }
        return TYPE_CONTENT;
    }

    @Override
    public int getViewTypeCount() {
        // Must equal the number of distinct codes getItemViewType returns; the list then keeps
        // three pools and only offers a convertView from the same type.
        return VIEW_TYPE_COUNT;
    }

    @Override
    public int getCount() {
        return dynamicList.size();
    }

    @Override
    public Object getItem(int position) {
        return dynamicList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids shift when an item before it is removed.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        final WeDynamicViewHolder weDynamicViewHolder;
        final WeVideoViewHolder weVideoViewHolder;
        // The row returned: either the recycled convertView or a freshly inflated layout.
        View myContentView = null;
        switch (getItemViewType(position)) {
            case TYPE_CONTENT:
                // A convertView passed in comes from this type's pool, so its tag holds the
                // matching holder class and the cast below fits.
                if (convertView == null) {
                    // Inflating with a null parent skips the layout root's XML layout params; the
                    // list assigns its own.
                    myContentView = LayoutInflater.from(context).inflate(R.layout.item_content_dynmic, null);
                    holder = new ViewHolder(myContentView);
                    // Keeping the holder in the tag lets recycled rows skip the ButterKnife
                    // lookups.
                    myContentView.setTag(holder);
                } else {
                    myContentView = convertView;
                    holder = (ViewHolder) myContentView.getTag();
                }
                DynamicVo dynamicVo = dynamicList.get(position);
                // A null entry skips the fill step and returns the row as it is.
                if (dynamicVo != null) {
                    // Glide loads asynchronously and shows the given drawable on error; loading
                    // into a reused view cancels that view's earlier request.
                    Glide.with(context).load(dynamicVo.getHeadImage()).error(R.drawable.ic_default_header).into(holder.mImgCirleHeader);
                    Glide.with(context).load(dynamicVo.getCoverUrl1()).error(R.drawable.product_default_horizontal).into(holder.mImgContentLogo);
                    holder.mTxtContentDetail.setText("" + dynamicVo.getContentTitle());
                    // publishTime is parsed first and then formatted relative to now.
                    holder.mTxtDynamicSj.setText("" + DateTimeUtils.formatRelativeTime(DateTimeUtils.parseTime(dynamicVo.getPublishTime())));
                    // Recycled rows keep their old visibility, so parts shown only for some types
                    // are hidden first and switched back on below; the read count returns only for
                    // types 1 and 3.
                    holder.mTxtItemReadNum.setVisibility(View.GONE);

                    // The same three-way badge choice is repeated in all three row types.
                    if (writerType == 1) {
                        holder.mImgSignFlag.setVisibility(View.VISIBLE);
                        holder.mImgSignFlag.setImageResource(R.drawable.ic_ordinary_writer_v);
                    } else if (writerType == 2) {
                        holder.mImgSignFlag.setVisibility(View.VISIBLE);
                        holder.mImgSignFlag.setImageResource(R.drawable.ic_signing_writer_v);
                    } else {
                        holder.mImgSignFlag.setVisibility(View.GONE);
                    }
                    holder.mTxtWriterName.setText("" + dynamicVo.getName());
                    int dynamicType = dynamicVo.getDynamicType();
                    // The overlay is hidden by default; only types 2 and 3 switch it on.
                    holder.mVideoZheZhao.setVisibility(View.GONE);
                    // Type 1 branches again on contentTypeCode to choose the label and which
                    // corner badge (image count or video duration) shows.
                    if (dynamicType == 1) {
                        holder.mTxtItemReadNum.setVisibility(View.VISIBLE);
                        // For example, readCount 120 and newsCount 8 produce "120已读  8评论".
                        holder.mTxtItemReadNum.setText(dynamicVo.getReadCount() + "已读  " + dynamicVo.getNewsCount() + "评论");
                        holder.mImgIcPlay.setVisibility(View.GONE);
                        if (dynamicVo.getContentTypeCode() == ContentType.IMAGE.getCode()) {
                            holder.mTxtDynmic.setText("发表了图集");
                            holder.mTxtItemVideoDuration.setVisibility(View.GONE);
                            holder.mVImgsNum.setVisibility(View.VISIBLE);
                            // The count gets a suffix, so an image count of 6 shows "6图".
                            holder.mTxtImgNum.setText(dynamicVo.getImageCount() + "图");
                        } else if (dynamicVo.getContentTypeCode() == ContentType.VIDEO.getCode()) {
                            holder.mTxtDynmic.setText("发表了视频");
                            holder.mTxtItemVideoDuration.setVisibility(View.VISIBLE);
                            holder.mVImgsNum.setVisibility(View.GONE);
                            // getVideoLength is shown exactly as returned, with no formatting.
                            holder.mTxtItemVideoDuration.setText("" + dynamicVo.getVideoLength());
                        } else if (dynamicVo.getContentTypeCode() == ContentType.CONTENT.getCode()) {
                            holder.mTxtItemVideoDuration.setVisibility(View.GONE);
                            holder.mVImgsNum.setVisibility(View.GONE);
                            holder.mTxtDynmic.setText("发表了文章");
                        }
                    } else if (dynamicType == 2) {
                        // Types 2 and 3 show the overlay and play icon and hide both corner
                        // badges.
                        holder.mVideoZheZhao.setVisibility(View.VISIBLE);
                        holder.mTxtItemVideoDuration.setVisibility(View.GONE);
                        holder.mVImgsNum.setVisibility(View.GONE);
                        holder.mTxtDynmic.setText("发布了直播 ");
                        // The time part is appended after the title and greyed by an HTML font
                        // tag, so the title keeps its own colour; the result reads as the title
                        // followed by "| " plus the formatted preStartTime and "  开播".
                        String spaceTime = "| " + DateTimeUtils.formatTime(dynamicVo.getPreStartTime()) + "  开播";
                        holder.mTxtDynmic.append(Html.fromHtml(String.format("<font color=\"#878787\">%s", spaceTime)));
                        holder.mImgIcPlay.setVisibility(View.VISIBLE);
                    } else if (dynamicType == 3) {
                        // Type 3 shows the same overlay and play icon as type 2, but with read and
                        // comment counts instead of a start time.
                        holder.mVideoZheZhao.setVisibility(View.VISIBLE);
                        holder.mTxtItemVideoDuration.setVisibility(View.GONE);
                        holder.mVImgsNum.setVisibility(View.GONE);
                        holder.mImgIcPlay.setVisibility(View.VISIBLE);
                        holder.mTxtDynmic.setText("发布了直播回放");
                        holder.mTxtItemReadNum.setVisibility(View.VISIBLE);
                        holder.mTxtItemReadNum.setText(dynamicVo.getReadCount() + "已读  " + dynamicVo.getNewsCount() + "评论");
                    }

                    // The listener is replaced on every bind, so the holder and position it
                    // captures always belong to the item this row shows now.
                    final ViewHolder finalHolder = holder;
                    holder.mVDynamicMenu.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The list is redrawn first, then the popup is anchored to this row's
                            // menu view and tied to this position.
                            notifyDataSetChanged();
                            togglePopupMenu(finalHolder.mVDynamicMenu, position);
                        }
                    });


                }
                break;
            case TYPE_WE_DYNAMIC:
                if (convertView == null) {
                    myContentView = LayoutInflater.from(context).inflate(R.layout.item_dynamic_we_dynamic, null);
                    weDynamicViewHolder = new WeDynamicViewHolder(myContentView);
                    myContentView.setTag(weDynamicViewHolder);
                } else {
                    weDynamicViewHolder = (WeDynamicViewHolder) convertView.getTag();
                    myContentView = convertView;
                }
                // Kept final so the detail and image listeners below open this exact item.
                final DynamicVo dynamicVo1 = dynamicList.get(position);

                if (dynamicVo1 != null) {

                    // Statuses 3 and 5 get a framed prefix before the title and no share icon;
                    // openDynamicDetail uses the same test to choose the activity.
                    if (dynamicVo1.getStatus() == 3 || dynamicVo1.getStatus() == 5) {//审核未通过
                        weDynamicViewHolder.mImgShareDynamic.setVisibility(View.GONE);
                        // Both colours come from the same red resource, so the frame and the
                        // prefix text match.
                        weDynamicViewHolder.mTxtDyanmic.setText(buildStrokedTitle("审核未通过", "发表了微头条", context.getResources().getColor(R.color.txt_red_post), context.getResources().getColor(R.color.txt_red_post)));
                    } else {
                        weDynamicViewHolder.mTxtDyanmic.setText("发表了微头条");
                        weDynamicViewHolder.mImgShareDynamic.setVisibility(View.VISIBLE);
                    }

                    if (writerType == 1) {
                        weDynamicViewHolder.mImgSignFlag.setVisibility(View.VISIBLE);
                        weDynamicViewHolder.mImgSignFlag.setImageResource(R.drawable.ic_ordinary_writer_v);
                    } else if (writerType == 2) {
                        weDynamicViewHolder.mImgSignFlag.setVisibility(View.VISIBLE);
                        weDynamicViewHolder.mImgSignFlag.setImageResource(R.drawable.ic_signing_writer_v);
                    } else {
                        weDynamicViewHolder.mImgSignFlag.setVisibility(View.GONE);
                    }

                    weDynamicViewHolder.mTxtWriterName.setText("" + dynamicVo1.getName());
                    Glide.with(context).load(dynamicVo1.getHeadImage()).error(R.drawable.ic_default_header).into(weDynamicViewHolder.mImgCirleHeader);
                    weDynamicViewHolder.mTxtDynamicSj.setText("" + DateTimeUtils.formatRelativeTime(DateTimeUtils.parseTime(dynamicVo1.getPublishTime())));


                    // With a title, both the view's own click and the custom click inside the
                    // expandable text open the detail screen; without one, the text block is
                    // hidden.
                    if ((!StringUtils.isEmpty(dynamicVo1.getContentTitle()))) {
                        weDynamicViewHolder.mTxtWeDynamicContent.setVisibility(View.VISIBLE);
                        weDynamicViewHolder.mTxtWeDynamicContent.setmIsUnExpend(true);
                        weDynamicViewHolder.mTxtWeDynamicContent.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                openDynamicDetail(dynamicVo1);
                            }
                        });
                        weDynamicViewHolder.mTxtWeDynamicContent.setmCustomViewOnClickListener(new ExpandableTextView.CustomClickListener() {
                            @Override
                            public void onCustomClick() {
                                openDynamicDetail(dynamicVo1);
                            }
                        });

                        // The width is measured from the laid-out view only when contentWidth is
                        // 0. The post runs after this method returns, so the stored width reaches
                        // later binds, while this call passes the current value.
                        if (contentWidth == 0) {
                            final WeDynamicViewHolder viewHolder = weDynamicViewHolder;
                            weDynamicViewHolder.mTxtWeDynamicContent.post(new Runnable() {
                                @Override
                                public void run() {
                                    contentWidth = viewHolder.mTxtWeDynamicContent.getWidth();
                                }
                            });

                        }
                        // The width lets the view work out its line breaks before layout; the
                        // third argument is always 0 here.
                        weDynamicViewHolder.mTxtWeDynamicContent.setTextWithWidthAndState(dynamicVo1.getContentTitle(), contentWidth, 0);
                        // ClickableMovementMethod routes taps to clickable spans inside the text.
                        weDynamicViewHolder.mTxtWeDynamicContent.setMovementMethod(ClickableMovementMethod.getInstance());


                    } else {
                        weDynamicViewHolder.mTxtWeDynamicContent.setVisibility(View.GONE);
                    }


                    // A thumb value of 1 selects the pressed icon and the focused colour; any
                    // other value selects the default pair. Both branches set both properties, so
                    // a reused row never keeps the old look.
                    if (dynamicVo1.getThumb() == 1) {
                        weDynamicViewHolder.mImgDynamicDz.setBackground(context.getResources().getDrawable(R.drawable.ic_dz_pressed));
                        weDynamicViewHolder.mTxtThumbNum.setTextColor(context.getResources().getColor(R.color.txt_tab_focused));
                    } else {
                        weDynamicViewHolder.mImgDynamicDz.setBackground(context.getResources().getDrawable(R.drawable.ic_dz_default));
                        weDynamicViewHolder.mTxtThumbNum.setTextColor(context.getResources().getColor(R.color.txt_login_statuts));
                    }
                    final WeDynamicViewHolder finalWeDynamicViewHolder = weDynamicViewHolder;
                    weDynamicViewHolder.mVDynamicMenu.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            notifyDataSetChanged();
                            togglePopupMenu(finalWeDynamicViewHolder.mVDynamicMenu, position);
                        }
                    });

                    // A null or empty image list hides the grid.
                    if (dynamicVo1.getImages() != null && dynamicVo1.getImages().size() > 0) {
                        weDynamicViewHolder.mGridWeDynamicImgs.setVisibility(View.VISIBLE);
                        int imgsSize = dynamicVo1.getImages().size();
                        // Column count by image count: 1 gives 1 column, 2 and 4 give 2 (so four
                        // images form a 2 x 2 block), and any other count gives 3, so 5 images
                        // fill a row of 3 plus a row of 2.
                        switch (imgsSize) {
                            case 1:
                                weDynamicViewHolder.mGridWeDynamicImgs.setNumColumns(1);
                                break;
                            case 2:
                                weDynamicViewHolder.mGridWeDynamicImgs.setNumColumns(2);
                                break;
                            case 4:
                                weDynamicViewHolder.mGridWeDynamicImgs.setNumColumns(2);
                                break;
                            default:
                                weDynamicViewHolder.mGridWeDynamicImgs.setNumColumns(3);
                                break;
                        }

                        // A new grid adapter is built on each bind from the paths, wrapped as
                        // ImageVo objects in their original order.
                        GridWeDynamicImgAdater gridWeDynamicImgAdater = new GridWeDynamicImgAdater(this.context, toImageVos(dynamicVo1.getImages()));
                        weDynamicViewHolder.mGridWeDynamicImgs.setAdapter(gridWeDynamicImgAdater);
                    } else {
                        weDynamicViewHolder.mGridWeDynamicImgs.setVisibility(View.GONE);
                    }

                    // The thumb and share taps pass only the row position to the listener; the
                    // item and counts are not changed here.
                    weDynamicViewHolder.mVThumbWedynamic.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (listener != null) {
                                listener.onWeDynamicThumbClick(position);
                            }
                        }
                    });
                    weDynamicViewHolder.mVShareDynamic.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (listener != null) {
                                listener.onWeDynamicShareClick(position);
                            }
                        }
                    });

                    // Counts go through StringUtils.formatCount in this row, while the video row
                    // shows raw numbers.
                    weDynamicViewHolder.mTxtShareNum.setText("" + StringUtils.formatCount(dynamicVo1.getShareCount()));
                    // The position parameter here is the tapped image's grid index, which shadows
                    // the row position; it goes to ShowImgActivity as "index", along with the full
                    // path list.
                    weDynamicViewHolder.mGridWeDynamicImgs.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            Intent intent = new Intent();
                            Bundle bundle = new Bundle();
                            bundle.putStringArrayList("list_image", dynamicVo1.getImages());
                            bundle.putInt("index", position);
                            intent.putExtra("bundle", bundle);
                            intent.setClass(context, ShowImgActivity.class);
                            // FLAG_ACTIVITY_NEW_TASK lets startActivity work when context is not
                            // an Activity, which otherwise throws for such contexts.
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(intent);
                        }
                    });

                    weDynamicViewHolder.mTxtCommentNum.setText("" + StringUtils.formatCount(dynamicVo1.getNewsCount()));
                    weDynamicViewHolder.mTxtThumbNum.setText("" + StringUtils.formatCount(dynamicVo1.getThumbCount()));
                }

                break;

            case TYPE_WE_VIDEO:
                if (convertView == null) {
                    myContentView = LayoutInflater.from(context).inflate(R.layout.item_dynamic_we_video, null);
                    weVideoViewHolder = new WeVideoViewHolder(myContentView);
                    // The cover height is fixed once, at inflation, to 0.715 of the inset screen
                    // width. For example, (1080 - 60) * 0.715 = 729.3, which is cast down to 729
                    // px. Reused rows keep this height. These params fit only if mVWeVideoParent
                    // sits in a LinearLayout.
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                            (int) ((ScreenUtils.getScreenWidth(this.context) - ScreenUtils.dp2px(context, 20.0F)) * 0.715));
                    weVideoViewHolder.mVWeVideoParent.setLayoutParams(layoutParams);
                    myContentView.setTag(weVideoViewHolder);
                } else {
                    weVideoViewHolder = (WeVideoViewHolder) convertView.getTag();
                    myContentView = convertView;
                }

                final DynamicVo weVideoDynamic = dynamicList.get(position);
                if(weVideoDynamic != null){
                    weVideoViewHolder.mTxtWriterName.setText("" + weVideoDynamic.getName());
                    weVideoViewHolder.mTxtDynamicSj.setText("" + DateTimeUtils.formatRelativeTime(DateTimeUtils.parseTime(weVideoDynamic.getPublishTime())));
                    // The menu is made visible on every bind, so a recycled row always shows it.
                    weVideoViewHolder.mVDynamicMenu.setVisibility(View.VISIBLE);
                    Glide.with(context).load(weVideoDynamic.getHeadImage()).error(R.drawable.ic_default_header).into(weVideoViewHolder.mImgCirleHeader);
                    if (writerType == 1) {
                        weVideoViewHolder.mImgSignFlag.setVisibility(View.VISIBLE);
                        weVideoViewHolder.mImgSignFlag.setImageResource(R.drawable.ic_ordinary_writer_v);
                    } else if (writerType == 2) {
                        weVideoViewHolder.mImgSignFlag.setVisibility(View.VISIBLE);
                        weVideoViewHolder.mImgSignFlag.setImageResource(R.drawable.ic_signing_writer_v);
                    } else {
                        weVideoViewHolder.mImgSignFlag.setVisibility(View.GONE);
                    }

                    // Unlike the short-post row, the title is set as plain text, with no width
                    // measurement and no click handling.
                    if(StringUtils.isEmpty(weVideoDynamic.getContentTitle())){
                        weVideoViewHolder.mTxtWeDynamicContent.setVisibility(View.GONE);
                    }else{
                        weVideoViewHolder.mTxtWeDynamicContent.setVisibility(View.VISIBLE);
                        weVideoViewHolder.mTxtWeDynamicContent.setText("" + weVideoDynamic.getContentTitle());
                    }
                    if(weVideoDynamic.getThumb() == 1){
                        weVideoViewHolder.mImgDynamicDz.setBackground(context.getResources().getDrawable(R.drawable.ic_dz_pressed));
                        weVideoViewHolder.mTxtThumbNum.setTextColor(context.getResources().getColor(R.color.txt_tab_focused));
                    }else{
                        weVideoViewHolder.mImgDynamicDz.setBackground(context.getResources().getDrawable(R.drawable.ic_dz_default));
                        weVideoViewHolder.mTxtThumbNum.setTextColor(context.getResources().getColor(R.color.txt_login_statuts));
                    }
                    Glide.with(context).load(weVideoDynamic.getCoverUrl1()).error(R.drawable.product_default_horizontal).into(weVideoViewHolder.mImgDynamicCover);
                    // Duration and counts are shown as raw values, not passed through formatCount.
                    weVideoViewHolder.mTxtItemWeVideoDuration.setText("" + weVideoDynamic.getVideoLength());
                    weVideoViewHolder.mTxtThumbNum.setText("" + weVideoDynamic.getThumbCount());
                    weVideoViewHolder.mTxtCommentNum.setText("" + weVideoDynamic.getNewsCount());
                    weVideoViewHolder.mTxtShareNum.setText("" + weVideoDynamic.getShareCount());

                    final WeVideoViewHolder finalWeVideoViewHolder = weVideoViewHolder;
                    weVideoViewHolder.mVDynamicMenu.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            notifyDataSetChanged();
                            togglePopupMenu(finalWeVideoViewHolder.mVDynamicMenu, position);
                        }
                    });

                    weVideoViewHolder.mVThumbWedynamic.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (listener != null) {
                                listener.onWeVideoThumbClick(position);
                            }
                        }
                    });
                    weVideoViewHolder.mVShareDynamic.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (listener != null) {
                                listener.onWeVideoShareClick(position);
                            }
                        }
                    });

                    // The id is read at bind time so the comment tap opens the video this row
                    // shows.
                    final int contentId = weVideoDynamic.getContentId();
                    weVideoViewHolder.mVContentDynamicComment.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(context, WeVideoDetailActivity.class);
                            // Along with the id, the intent carries source 2 and SHOW_COMMENT set
                            // to true; the flag lets a non-Activity context start it.
                            intent.putExtra("WE_VIDEO_SOURCE",2);
                            intent.putExtra("WE_VIDEO_ID",contentId);
                            int myFlag = Intent.FLAG_ACTIVITY_NEW_TASK;
                            intent.addFlags(myFlag);
                            intent.putExtra("SHOW_COMMENT",true);
                            context.startActivity(intent);
                        }
                    });

                }
                break;

            // getItemViewType only returns the three codes handled above, so this branch would
            // just hand back convertView.
            default:
                myContentView = convertView;
                break;

        }
        return myContentView;
    }

    /**
     * Routes by status in the same way as the title check in getView: 3 or 5 opens
     * UnPassedDynamicActivity, and anything else opens WeDynamicDetailActivity. Both receive the
     * content id as "wedynamic_id" and need NEW_TASK for non-Activity contexts.
     */
    private void openDynamicDetail(DynamicVo dynamicVo) {
        if (dynamicVo.getStatus() == 3 || dynamicVo.getStatus() == 5) {
            Intent intent = new Intent(context, UnPassedDynamicActivity.class);
            intent.putExtra("wedynamic_id", dynamicVo.getContentId());
            int myFlag = Intent.FLAG_ACTIVITY_NEW_TASK;
            intent.addFlags(myFlag);
            context.startActivity(intent);
        } else {
            Intent intent = new Intent(context, WeDynamicDetailActivity.class);
            intent.putExtra("wedynamic_id", dynamicVo.getContentId());
            int myFlag = Intent.FLAG_ACTIVITY_NEW_TASK;
            intent.addFlags(myFlag);
            context.startActivity(intent);
        }
    }

    /**
     * Holder for the content row; its fields stay package-private because the generated binding
     * class assigns them directly.
     */
    static class ViewHolder {
        @BindView(R.id.img_cirle_header)
        CircleImageView mImgCirleHeader;
        @BindView(R.id.txt_writer_name)
        TextView mTxtWriterName;
        @BindView(R.id.txt_dynamic_sj)
        TextView mTxtDynamicSj;
        @BindView(R.id.img_dynmic_menu)
        ImageView imgDynmicMenu;
        @BindView(R.id.txt_dynmic)
        TextView mTxtDynmic;
        @BindView(R.id.img_content_logo)
        ImageView mImgContentLogo;
        @BindView(R.id.txt_content_detail)
        TextView mTxtContentDetail;
        @BindView(R.id.txt_item_read_num)
        TextView mTxtItemReadNum;
        @BindView(R.id.v_dynamic_menu)
        View mVDynamicMenu;
        @BindView(R.id.v_imgs_num)
        View mVImgsNum;
        @BindView(R.id.txt_img_num)
        TextView mTxtImgNum;
        @BindView(R.id.txt_item_video_duration)
        TextView mTxtItemVideoDuration;
        @BindView(R.id.img_play)
        ImageView mImgIcPlay;
        @BindView(R.id.v_video_zhezhao)
        View mVideoZheZhao;
        @BindView(R.id.img_sign_flag)
        ImageView mImgSignFlag;

        /**
         * ButterKnife.bind finds the generated binding by class name and fills every annotated
         * field, or throws if a view is missing.
         */
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Wraps each path in an ImageVo whose sort equals its index, so [a, b] becomes (0, a), (1, b).
     * The caller checks for null and empty before calling.
     */
    private ArrayList<ImageVo> toImageVos(ArrayList<String> images) {
        ArrayList<ImageVo> imageVos = new ArrayList<>();
        for (int i = 0; i < images.size(); i++) {
            ImageVo imageVo = new ImageVo();
            imageVo.setSort(i);
            imageVo.setPath(images.get(i));
            imageVos.add(imageVo);
        }
        return imageVos;
    }

    /**
     * Holder for the short-post row; mImgShareDynamic is the only icon whose visibility getView
     * changes.
     */
    static class WeDynamicViewHolder {
        @BindView(R.id.img_cirle_header)
        CircleImageView mImgCirleHeader;
        @BindView(R.id.txt_writer_name)
        TextView mTxtWriterName;
        @BindView(R.id.txt_dynamic_sj)
        TextView mTxtDynamicSj;
        @BindView(R.id.txt_we_dynamic_content)
        ExpandableTextView mTxtWeDynamicContent;
        @BindView(R.id.grid_we_dynamic_imgs)
        NoScrollGridView mGridWeDynamicImgs;
        @BindView(R.id.img_dynamic_dz)
        ImageView mImgDynamicDz;
        @BindView(R.id.txt_thumb_num)
        TextView mTxtThumbNum;
        @BindView(R.id.v_thumb_wedynamic)
        RelativeLayout mVThumbWedynamic;
        @BindView(R.id.img_comment_num)
        ImageView mImgCommentNum;
        @BindView(R.id.txt_comment_num)
        TextView mTxtCommentNum;
        @BindView(R.id.img_share_dynamic)
        ImageView mImgShareDynamic;
        @BindView(R.id.v_dynamic_menu)
        View mVDynamicMenu;
        @BindView(R.id.txt_dynmic)
        TextView mTxtDyanmic;
        @BindView(R.id.v_share_dynamic)
        View mVShareDynamic;
        @BindView(R.id.txt_share_num)
        TextView mTxtShareNum;
        @BindView(R.id.img_sign_flag)
        ImageView mImgSignFlag;


        WeDynamicViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holder for the video row; mVWeVideoParent is the container whose height getView sets at
     * inflation.
     */
    static class WeVideoViewHolder{
        @BindView(R.id.img_cirle_header)
        CircleImageView mImgCirleHeader;
        @BindView(R.id.txt_writer_name)
        TextView mTxtWriterName;
        @BindView(R.id.txt_dynamic_sj)
        TextView mTxtDynamicSj;
        @BindView(R.id.img_dynmic_menu)
        ImageView mImgDynmicMenu;
        @BindView(R.id.v_dynamic_menu)
        FrameLayout mVDynamicMenu;
        @BindView(R.id.img_sign_flag)
        ImageView mImgSignFlag;
        @BindView(R.id.txt_we_dynamic_content)
        ExpandableTextView mTxtWeDynamicContent;
        @BindView(R.id.img_dynamic_cover)
        ImageView mImgDynamicCover;
        @BindView(R.id.txt_item_we_video_duration)
        TextView mTxtItemWeVideoDuration;
        @BindView(R.id.img_dynamic_dz)
        ImageView mImgDynamicDz;
        @BindView(R.id.txt_thumb_num)
        TextView mTxtThumbNum;
        @BindView(R.id.v_thumb_wedynamic)
        RelativeLayout mVThumbWedynamic;
        @BindView(R.id.txt_comment_num)
        TextView mTxtCommentNum;
        @BindView(R.id.txt_share_num)
        TextView mTxtShareNum;
        @BindView(R.id.v_share_dynamic)
        RelativeLayout mVShareDynamic;
        @BindView(R.id.v_we_video_parent)
        View mVWeVideoParent;
        @BindView(R.id.v_content_dynamic_comment)
        View mVContentDynamicComment;

        WeVideoViewHolder(View view){
            ButterKnife.bind(this,view);
        }
    }


    /**
     * Dismisses and forgets any earlier popup before showing a new one, so rapid taps on different
     * rows never leave two popups open.
     */
    private void togglePopupMenu(final View view, final int position) {
        if (popupWindow != null) {
            if (popupWindow.isShowing()) {
                popupWindow.dismiss();
            }
            popupWindow = null;
        }
        showPopupMenu(view, position);
    }

    /**
     * Builds a fresh popup each time, with a delete entry bound to the row position from the menu
     * tap.
     */
    private void showPopupMenu(final View view, final int position) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View vDownloadPopup = inflater.inflate(R.layout.popup_delete_dialog, null);
        vDownloadPopup.findViewById(R.id.v_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // popupWindow refers to the popup created just below, so this closes it before the
                // confirmation dialog opens.
                popupWindow.dismiss();
                confirmDelete(position);
            }
        });
        // The popup size is fixed at 100 x 46 dp rather than taken from its layout.
        popupWindow = new PopupWindow(vDownloadPopup, ScreenUtils.dp2px(context, 100.0F), ScreenUtils.dp2px(context, 46.0F));
        // A background drawable, together with outside touch and focus, lets taps outside the
        // popup and the Back key dismiss it.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        int[] downRightLocation = calculatePopupOffset(view, vDownloadPopup);
        // With TOP gravity, x is half of the computed offset plus 23.6 dp, and y is the anchor's
        // bottom edge less 8 dp, so the popup overlaps the anchor slightly.
        popupWindow.showAtLocation(view, Gravity.TOP, downRightLocation[0] /2 + ScreenUtils.dp2px(context, 23.6f), downRightLocation[1] - ScreenUtils.dp2px(context, 8.0F));
    }

    /**
     * 计算弹出位置
     */
    private int[] calculatePopupOffset(final View anchor, final View vPopup) {
        // Screen coordinates are used because showAtLocation positions the popup against the
        // window, not against the anchor's parent.
        int[] location = new int[2];
        // 获取锚的其实点坐标
        anchor.getLocationOnScreen(location);

        final View contentView = vPopup;
        // Measuring with UNSPECIFIED gives the popup's natural width before it is shown;
        // getMeasuredWidth would be 0 without this.
        contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        // 计算弹出的View相对于click的x,y坐标
        int offsetX = (location[0] + anchor.getWidth() - contentView.getMeasuredWidth()) - ScreenUtils.dp2px(context, 10.0F);
        // The x offset places the popup's right edge 10 dp inside the anchor's right edge, and y
        // is the anchor's bottom. For example, an anchor at x 900, width 60, with a popup width of
        // 300 and 10 dp as 30 px gives 630; an anchor top of 500 with height 60 gives 560.
        int offsetY = location[1] + anchor.getHeight();

        return new int[]{offsetX, offsetY};
    }

    /**
     * Joins prefix and suffix with one space and frames only the prefix with a RoundBackgroundSpan
     * drawn as a stroke; the space and suffix stay plain.
     */
    private SpannableString buildStrokedTitle(String titlePrefix, String titleSuffix, int strokeColor, int englishTextColor) {
        String blank = " ";
        String title = titlePrefix + blank + titleSuffix;
        SpannableString spannableString = new SpannableString(title);
        RoundBackgroundSpan graySpan = new RoundBackgroundSpan(context, strokeColor, englishTextColor, 5, 13.0F, 6, Paint.Style.STROKE);
        // The span covers indexes 0 up to the prefix length, so a five-character prefix is framed
        // over 0 to 5 and the space at index 5 is left out. EXCLUSIVE_EXCLUSIVE keeps text
        // inserted at either edge outside the frame.
        spannableString.setSpan(graySpan, 0, titlePrefix.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    /**
     * Asks for confirmation, then deletes on the server and only afterwards removes the item
     * locally.
     */
    private void confirmDelete(final int position) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage("是否确认删除当前动态？");
        // The negative button has an empty handler; AlertDialog closes itself on any button tap.
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The item is read when the user confirms, using the position captured at the menu
                // tap.
                final DynamicVo dynamicVo = dynamicList.get(position);
                // The request is sent with the dynamic's writer-dynamic id, content id and type,
                // and runs asynchronously; Retrofit on Android delivers the callbacks on the main
                // thread, so the list can be changed there.
                deleteService.delDynamic(dynamicVo.getPersonWriterDynamicId(), dynamicVo.getContentId(), dynamicVo.getDynamicType()).enqueue(new Callback<CheckResponse>() {
                    @Override
                    public void onResponse(Call<CheckResponse> call, Response<CheckResponse> response) {
                        // An HTTP error shows the status message; a successful reply still has to
                        // report isOk before anything is removed.
                        if (response.isSuccessful()) {
                            CheckResponse checkResponse = response.body();
                            if (checkResponse.isOk()) {
                                // The item is removed by object rather than by index, so the right
                                // entry goes even if positions shifted while the request was
                                // running.
                                dynamicList.remove(dynamicVo);
                                notifyDataSetChanged();
                                ToastUtils.show("删除动态成功");
                            } else {
                                ToastUtils.show(checkResponse.getMessage());
                            }
                        } else {
                            ToastUtils.show(response.message());
                        }
                    }

                    @Override
                    public void onFailure(Call<CheckResponse> call, Throwable t) {
                        // Network or parsing failures are turned into user-facing text by
                        // ExceptionHandler and shown as a toast.
                        ToastUtils.show(ExceptionHandler.resolveException(t));
                    }
                });
            }
        });
        builder.show();
    }

    /**
     * Each callback receives the row position at bind time; the host reads the item and updates
     * counts itself.
     */
    public interface ItemActionListener {
        void onWeDynamicThumbClick(int position);

        void onWeDynamicShareClick(int position);

        void onWeVideoThumbClick(int position);

        void onWeVideoShareClick(int position);
    }
}
