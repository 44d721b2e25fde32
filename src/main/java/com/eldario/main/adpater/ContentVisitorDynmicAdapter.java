/*
 * Supplies list rows for DynamicVo items and picks one of three row layouts per item from its
 * dynamic type: types 1 to 3 share a content row, type 4 gets a text and image grid row, and type
 * 5 gets a video row. getView reuses recycled rows through holders kept as view tags, whose fields
 * ButterKnife fills. It then resets the per-item visibility and binds the item at that position.
 * Like and share taps go to the optional DynamicActionListener with the row position, while text,
 * image and comment taps start detail activities directly. A delete popup sends a delete request
 * and, when the request succeeds, removes the item from the shared list.
 */
package com.eldario.main.adpater;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.Html;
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

import com.eldario.bean.ContentType;
import com.eldario.bean.vo.DynamicVo;
import com.eldario.bean.vo.ImageVo;
import com.eldario.main.R;
import com.eldario.main.ShowImgActivity;
import com.eldario.main.dynamic.WeDynamicDetailActivity;
import com.eldario.main.wevideo.WeVideoDetailActivity;
import com.eldario.myview.CircleImageView;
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

public class ContentVisitorDynmicAdapter extends BaseAdapter {

    /**
     * 1：文章；2：直播预告；3：直播回放；4:微动态，5：微视频
     */
    private ArrayList<DynamicVo> dynamicList = new ArrayList<>();
    /**
     * Used to inflate rows, load images with Glide, read drawables and colours, and start
     * activities. Each started intent adds FLAG_ACTIVITY_NEW_TASK, which lets startActivity
     * succeed even when this context is not an Activity.
     */
    private Context context;
    /**
     * Created once in the constructor from the shared Retrofit instance; the delete popup is its
     * only user.
     */
    private DeleteDynamicService deleteService;
    /**
     * One value for the whole adapter, not per item. A value of 1 shows the ic_ordinary_writer_v
     * badge and 2 shows the ic_signing_writer_v badge on every row; any other value hides the
     * badge on every row.
     */
    private int userType;

    /**
     * These are the values getItemViewType returns. ListView needs them in the range 0 to
     * getViewTypeCount() - 1, so a new row type needs a new value below VIEW_TYPE_COUNT and a
     * higher count.
     */
    private static final int VIEW_TYPE_CONTENT = 0;
    private static final int VIEW_TYPE_WE_DYNAMIC = 1;
    private static final int VIEW_TYPE_WE_VIDEO = 2;
    private static final int VIEW_TYPE_COUNT = 3;
    /**
     * The delete popup opened last, kept so that showDeletePopup can dismiss it before creating
     * another; at most one is referenced at a time.
     */
    private PopupWindow popupWindow;
    /**
     * Row width in pixels, computed once and handed to the expandable text of type 4 rows.
     */
    private int itemWidth;

    /**
     * The list is stored by reference, not copied, so the adapter and the caller share it. A
     * successful delete therefore removes the item from the caller's list as well, and after
     * changing the list itself the caller must call notifyDataSetChanged.
     */
    public ContentVisitorDynmicAdapter(Context context, ArrayList<DynamicVo> dynamicList, int userType) {
        this.context = context;
        this.dynamicList = dynamicList;
        this.userType = userType;
        deleteService = NetRetrofit2.instance().getRetrofit().create(DeleteDynamicService.class);
        // Screen width minus 20dp. If dp2px turns 20dp into 60px, a screen 1080px wide gives 1020.
        itemWidth = ScreenUtils.getScreenWidth(context) - ScreenUtils.dp2px(context, 20.0F);
    }

    /**
     * May return null; every listener call in this class checks for null first.
     */
    public DynamicActionListener getListener() {
        return listener;
    }

    /**
     * Click handlers read the listener field when tapped, not when bound. A listener set or
     * replaced later therefore also applies to rows already on screen.
     */
    public void setListener(DynamicActionListener listener) {
        this.listener = listener;
    }

    private DynamicActionListener listener;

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
        // The id is the position, so an item's id shifts when an earlier item is deleted.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Dispatches on the row type. Because getViewTypeCount and getItemViewType are overridden,
        // ListView only passes back a convertView built for the same type. That is why each branch
        // may cast its tag to its own holder class.
        final int viewType = getItemViewType(position);
        final View rootView;
        final DynamicVo vo;
        switch (viewType) {
            case VIEW_TYPE_CONTENT:
                final ViewHolder holder;
                // New rows are inflated and their holder is stored as the tag; a reused row skips
                // both the inflation and the view lookups.
                if (convertView == null) {
                    rootView = LayoutInflater.from(context).inflate(R.layout.item_visitor_content_dynmic, null);
                    holder = new ViewHolder(rootView);
                    rootView.setTag(holder);
                } else {
                    holder = (ViewHolder) convertView.getTag();
                    rootView = convertView;
                }

                vo = dynamicList.get(position);
                // A null item leaves the recycled row showing its previous content.
                if (null != vo) {
                    // Both are made visible again first because the type 2 branch hides the read
                    // count, and this row may last have shown a type 2 item.
                    holder.mTxtDynamicSj.setVisibility(View.VISIBLE);
                    holder.mTxtItemReadNum.setVisibility(View.VISIBLE);

                    /*作者头像*/
                    com.bumptech.glide.Glide.with(context).load(vo.getHeadImage()).error(R.drawable.ic_default_header).into(holder.mImgCirleHeader);

                    /*图片*/
                    com.bumptech.glide.Glide.with(context).load(vo.getCoverUrl1()).error(R.drawable.product_default_horizontal).into(holder.mImgContentLogo);

                    /*标题*/
                    holder.mTxtContentDetail.setText("" + vo.getContentTitle());

                    /*发布的时间*/
                    holder.mTxtDynamicSj.setText("" + (DateTimeUtils.formatRelativeTime(DateTimeUtils.parseMinute(vo.getPublishTime()))));

                    /*阅读  和 评论数量 */
                    holder.mTxtItemReadNum.setText(vo.getReadCount() + "阅读" + "  " + vo.getNewsCount() + "评论");
                    /*作者 */
                    holder.mTxtWriterName.setText("" + vo.getName());
                    // The overlay starts hidden and only the type 2 and type 3 branches show it,
                    // so a recycled row never keeps a previous item's overlay.
                    holder.mVideoZheZhao.setVisibility(View.GONE);
                    // The badge depends on the adapter-wide userType, so all rows show the same
                    // badge. Visibility and image are both set each time to undo a recycled row's
                    // state.
                    if (userType == 1) {
                        holder.mImgSignFlag.setVisibility(View.VISIBLE);
                        holder.mImgSignFlag.setImageResource(R.drawable.ic_ordinary_writer_v);
                    } else if (userType == 2) {
                        holder.mImgSignFlag.setVisibility(View.VISIBLE);
                        holder.mImgSignFlag.setImageResource(R.drawable.ic_signing_writer_v);
                    } else {
                        holder.mImgSignFlag.setVisibility(View.GONE);
                    }
                    // Each case sets the label line and decides which of duration, image count,
                    // play icon and overlay are visible. A type outside 1 to 3 that reaches this
                    // row through the fallback in getItemViewType matches no case.
                    switch (vo.getDynamicType()) {
                        /*发布文章*/
                        case 1:
                            // Articles hide the play icon, and the content type code chooses the
                            // rest: an image set shows the image count, a video shows its length
                            // instead, and a plain article shows neither.
                            holder.mImgIcPlay.setVisibility(View.GONE);

                            if (vo.getContentTypeCode() == ContentType.IMAGE.getCode()) {
                                holder.mTxtDynmic.setText("发表了图集");
                                holder.mTxtItemVideoDuration.setVisibility(View.GONE);
                                holder.mVImgsNum.setVisibility(View.VISIBLE);
                                holder.mTxtImgNum.setText(vo.getImageCount() + "图");
                            } else if (vo.getContentTypeCode() == ContentType.VIDEO.getCode()) {

                                holder.mTxtDynmic.setText("发表了视频");
                                holder.mTxtItemVideoDuration.setVisibility(View.VISIBLE);
                                holder.mVImgsNum.setVisibility(View.GONE);
                                holder.mTxtItemVideoDuration.setText("" + vo.getVideoLength());
                            } else if (vo.getContentTypeCode() == ContentType.CONTENT.getCode()) {
                                holder.mTxtItemVideoDuration.setVisibility(View.GONE);
                                holder.mVImgsNum.setVisibility(View.GONE);
                                holder.mTxtDynmic.setText("发表了文章");
                            }
                            break;
                        /*直播预告*/
                        case 2:
                            holder.mTxtItemVideoDuration.setVisibility(View.GONE);
                            holder.mVImgsNum.setVisibility(View.GONE);
                            holder.mTxtDynmic.setText("发布了直播 ");
                            // The start time comes from formatTimeOrMonthDay with a bar in front.
                            // It is wrapped in a grey HTML font tag and appended after the label
                            // set just above. Because append keeps that label, the label has to be
                            // set first.
                            String format = "| " + DateTimeUtils.formatTimeOrMonthDay(vo.getPreStartTime()) + "  " + "开播";
                            String preLiveHint = String.format("<font color=\"#878787\">%s", format);
                            holder.mTxtDynmic.append(Html.fromHtml(preLiveHint));
                            // Previews hide the read count and show the overlay without a play
                            // icon; the reset at the top of this branch undoes this for later
                            // items.
                            holder.mTxtItemReadNum.setVisibility(View.GONE);
                            holder.mVideoZheZhao.setVisibility(View.VISIBLE);
                            holder.mImgIcPlay.setVisibility(View.GONE);
                            break;

                        /*直播回放*/
                        case 3:
                            holder.mTxtItemVideoDuration.setVisibility(View.GONE);
                            holder.mVImgsNum.setVisibility(View.GONE);
                            // Replays show both the play icon and the overlay.
                            holder.mImgIcPlay.setVisibility(View.VISIBLE);
                            holder.mVideoZheZhao.setVisibility(View.VISIBLE);
                            holder.mTxtDynmic.setText("发布了直播回放");
                            break;
                    }
                }
                break;
            case VIEW_TYPE_WE_DYNAMIC:
                final WeDynamicViewHolder weDynamicViewHolder;
                if (convertView == null) {
                    rootView = LayoutInflater.from(context).inflate(R.layout.item_dynamic_we_dynamic, null);
                    weDynamicViewHolder = new WeDynamicViewHolder(rootView);
                    rootView.setTag(weDynamicViewHolder);
                } else {
                    weDynamicViewHolder = (WeDynamicViewHolder) convertView.getTag();
                    rootView = convertView;
                }

                vo = dynamicList.get(position);

                if (null != vo) {

                    /*作者 */
                    weDynamicViewHolder.mTxtWriterName.setText("" + vo.getName());

                    /*作者头像*/
                    com.bumptech.glide.Glide.with(context).load(vo.getHeadImage()).error(R.drawable.ic_default_header).into(weDynamicViewHolder.mImgCirleHeader);

                    /*发布的时间*/
                    weDynamicViewHolder.mTxtDynamicSj.setText("" + (DateTimeUtils.formatRelativeTime(DateTimeUtils.parseMinute(vo.getPublishTime()))));

                    // The menu icon is hidden on every type 4 row.
                    weDynamicViewHolder.mImgDynamicMenu.setVisibility(View.GONE);

                    if (userType == 1) {
                        weDynamicViewHolder.mImgSignFlag.setVisibility(View.VISIBLE);
                        weDynamicViewHolder.mImgSignFlag.setImageResource(R.drawable.ic_ordinary_writer_v);
                    } else if (userType == 2) {
                        weDynamicViewHolder.mImgSignFlag.setVisibility(View.VISIBLE);
                        weDynamicViewHolder.mImgSignFlag.setImageResource(R.drawable.ic_signing_writer_v);
                    } else {
                        weDynamicViewHolder.mImgSignFlag.setVisibility(View.GONE);
                    }

                    // An empty or missing title hides the text view; otherwise the text is set up
                    // as expandable.
                    if (!StringUtils.isEmpty(vo.getContentTitle())) {
                        weDynamicViewHolder.mTxtWeDynamicContent.setVisibility(View.VISIBLE);

                        weDynamicViewHolder.mTxtWeDynamicContent.setmIsUnExpend(true);

                        // The plain click and the ExpandableTextView custom click both open
                        // WeDynamicDetailActivity with this item's content id. The listeners are
                        // replaced on every bind and capture this bind's vo, so a recycled row
                        // opens the item it now shows.
                        weDynamicViewHolder.mTxtWeDynamicContent.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(context, WeDynamicDetailActivity.class);
                                intent.putExtra("wedynamic_id", vo.getContentId());
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                context.startActivity(intent);
                            }
                        });

                        weDynamicViewHolder.mTxtWeDynamicContent.setmCustomViewOnClickListener(new ExpandableTextView.CustomClickListener() {
                            @Override
                            public void onCustomClick() {

                                Intent intent = new Intent(context, WeDynamicDetailActivity.class);
                                intent.putExtra("wedynamic_id", vo.getContentId());
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                context.startActivity(intent);
                            }
                        });

                        // The text is laid out against the itemWidth computed in the constructor,
                        // with state 0.
                        weDynamicViewHolder.mTxtWeDynamicContent.setTextWithWidthAndState(vo.getContentTitle(), itemWidth, 0);
                        weDynamicViewHolder.mTxtWeDynamicContent.setMovementMethod(ClickableMovementMethod.getInstance());
                    } else {
                        weDynamicViewHolder.mTxtWeDynamicContent.setVisibility(View.GONE);
                    }

                    // Only a thumb value of 1 gets the pressed icon and the focused colour. Both
                    // branches set both properties, so a recycled row never keeps another item's
                    // like state.
                    if (vo.getThumb() == 1) {
                        weDynamicViewHolder.mImgDynamicDz.setBackground(context.getResources().getDrawable(R.drawable.ic_dz_pressed));
                        weDynamicViewHolder.mTxtThumbNum.setTextColor(context.getResources().getColor(R.color.txt_tab_focused));
                    } else {
                        weDynamicViewHolder.mImgDynamicDz.setBackground(context.getResources().getDrawable(R.drawable.ic_dz_default));
                        weDynamicViewHolder.mTxtThumbNum.setTextColor(context.getResources().getColor(R.color.txt_login_statuts));
                    }

                    if (vo.getImages() != null && vo.getImages().size() > 0) {
                        weDynamicViewHolder.mGridWeDynamicImgs.setVisibility(View.VISIBLE);
                        // Columns follow the image count. One image gives 1 column, 2 images give
                        // 2, 4 give 2 so they form a 2 by 2 block, and 3 or 5 and more give 3; for
                        // example, 5 images fill one row of 3 and one row of 2.
                        int numColumns = 3;
                        switch (vo.getImages().size()) {
                            case 1:
                                numColumns = 1;
                                break;
                            case 2:
                                numColumns = 2;
                                break;
                            case 4:
                                numColumns = 2;
                                break;
                            default:
                                numColumns = 3;
                        }

                        weDynamicViewHolder.mGridWeDynamicImgs.setNumColumns(numColumns);

                        // A new grid adapter is built on every bind from the item's URLs, each one
                        // wrapped with its index as sort.
                        GridWeDynamicImgAdater gridImgAdater = new GridWeDynamicImgAdater(context, toImageVoList(vo.getImages()));
                        weDynamicViewHolder.mGridWeDynamicImgs.setAdapter(gridImgAdater);
                    } else {
                        weDynamicViewHolder.mGridWeDynamicImgs.setVisibility(View.GONE);
                    }

                    // Passes the row position captured at bind time. This adapter changes neither
                    // the count nor the icon here, so whatever handles the tap has to update the
                    // item and refresh the list for a change to show.
                    weDynamicViewHolder.mVThumbWedynamic.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (listener != null) {
                                listener.onThumbClick(position);
                            }
                        }
                    });

                    weDynamicViewHolder.mVShareDynamic.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (listener != null) {
                                listener.onShareClick(position);
                            }
                        }
                    });

                    /*分享数量*/
                    weDynamicViewHolder.mTxtShareNum.setText("" + StringUtils.formatCount(vo.getShareCount()));

                    // Inside this handler, position is the tapped cell's index within the grid and
                    // shadows the row position. The viewer gets the item's full URL list plus that
                    // index in a bundle.
                    weDynamicViewHolder.mGridWeDynamicImgs.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            Intent intent = new Intent();
                            Bundle mBundle = new Bundle();
                            mBundle.putStringArrayList("list_image", vo.getImages());
                            mBundle.putInt("index", position);
                            intent.putExtra("bundle", mBundle);
                            intent.setClass(context, ShowImgActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(intent);
                        }
                    });

                    /*评论数量*/
                    weDynamicViewHolder.mTxtCommentNum.setText("" + StringUtils.formatCount(vo.getNewsCount()));
                    /*点赞数量*/
                    weDynamicViewHolder.mTxtThumbNum.setText("" + StringUtils.formatCount(vo.getThumbCount()));

                }
                break;
            case VIEW_TYPE_WE_VIDEO:
                final WeVideoViewHolder weVideoViewHolder;
                if (convertView == null) {
                    rootView = LayoutInflater.from(context).inflate(R.layout.item_dynamic_we_video, null);
                    weVideoViewHolder = new WeVideoViewHolder(rootView);

                    /*视频区域高度按可用宽度的比例计算*/
                    int width = LinearLayout.LayoutParams.MATCH_PARENT;
                    int screeWidth = ScreenUtils.getScreenWidth(context);
                    // The video area's size is set only when the row is created, because recycled
                    // rows keep their layout params. Width matches the parent and height is
                    // (screen width - 20dp) x 0.715, e.g. (1080 - 60) x 0.715 = 729.3, cast to
                    // 729px.
                    int height = (int) ((screeWidth - ScreenUtils.dp2px(context, 20.0F)) * 0.715);
                    LinearLayout.LayoutParams gridParams = new LinearLayout.LayoutParams(width, height);
                    weVideoViewHolder.mVWeVideoParent.setLayoutParams(gridParams);


                    rootView.setTag(weVideoViewHolder);
                } else {
                    weVideoViewHolder = (WeVideoViewHolder) convertView.getTag();
                    rootView = convertView;
                }

                vo = dynamicList.get(position);
                if (vo != null) {
                    if (userType == 1) {
                        weVideoViewHolder.mImgSignFlag.setVisibility(View.VISIBLE);
                        weVideoViewHolder.mImgSignFlag.setImageResource(R.drawable.ic_ordinary_writer_v);
                    } else if (userType == 2) {
                        weVideoViewHolder.mImgSignFlag.setVisibility(View.VISIBLE);
                        weVideoViewHolder.mImgSignFlag.setImageResource(R.drawable.ic_signing_writer_v);
                    } else {
                        weVideoViewHolder.mImgSignFlag.setVisibility(View.GONE);
                    }

                    /*作者和头像*/
                    weVideoViewHolder.mTxtWriterName.setText(vo.getName() + "");
                    com.bumptech.glide.Glide.with(context).load(vo.getHeadImage()).error(R.drawable.ic_default_header).into(weVideoViewHolder.mImgCirleHeader);
                    weVideoViewHolder.mTxtDynamicSj.setText(DateTimeUtils.formatRelativeTime(DateTimeUtils.parseMinute(vo.getPublishTime())) + "");

                    // Unlike type 4 rows, the title goes into the expandable view with plain
                    // setText and no click handlers or width.
                    if (StringUtils.isEmpty(vo.getContentTitle())) {
                        weVideoViewHolder.mTxtWeDynamicContent.setVisibility(View.GONE);
                    } else {
                        weVideoViewHolder.mTxtWeDynamicContent.setVisibility(View.VISIBLE);
                        weVideoViewHolder.mTxtWeDynamicContent.setText(vo.getContentTitle() + "");
                    }

                    // Same like styling rule as type 4 rows: only a thumb value of 1 counts as
                    // liked.
                    if (vo.getThumb() == 1) {
                        weVideoViewHolder.mImgDynamicDz.setBackground(context.getResources().getDrawable(R.drawable.ic_dz_pressed));
                        weVideoViewHolder.mTxtThumbNum.setTextColor(context.getResources().getColor(R.color.txt_tab_focused));
                    } else {
                        weVideoViewHolder.mImgDynamicDz.setBackground(context.getResources().getDrawable(R.drawable.ic_dz_default));
                        weVideoViewHolder.mTxtThumbNum.setTextColor(context.getResources().getColor(R.color.txt_login_statuts));
                    }

                    com.bumptech.glide.Glide.with(context).load(vo.getCoverUrl1()).error(R.drawable.product_default_horizontal).into(weVideoViewHolder.mImgDynamicCover);

                    // Length and counts are shown as raw values here, whereas type 4 rows pass
                    // their counts through formatCount.
                    weVideoViewHolder.mTxtItemWeVideoDuration.setText(vo.getVideoLength() + "");
                    weVideoViewHolder.mTxtThumbNum.setText(vo.getThumbCount() + "");
                    weVideoViewHolder.mTxtCommentNum.setText(vo.getNewsCount() + "");
                    weVideoViewHolder.mTxtShareNum.setText(vo.getShareCount() + "");

                    // The like area is made visible on every bind.
                    weVideoViewHolder.mVThumbWedynamic.setVisibility(View.VISIBLE);
                    // Video rows report likes and shares through the video-specific listener
                    // methods, with the position captured at bind time.
                    weVideoViewHolder.mVThumbWedynamic.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (listener != null) {
                                listener.onVideoThumbClick(position);
                            }
                        }
                    });

                    weVideoViewHolder.mVShareDynamic.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (listener != null) {
                                listener.onVideoShareClick(position);
                            }
                        }
                    });

                    // The id is taken at bind time, so a tap opens this item's detail even if the
                    // list changes before the tap. Unlike likes and shares, this tap never reaches
                    // the listener.
                    final int contentId = vo.getContentId();
                    weVideoViewHolder.mVContentDynamicComment.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(context, WeVideoDetailActivity.class);
                            intent.putExtra("WE_VIDEO_SOURCE", 2);
                            intent.putExtra("WE_VIDEO_ID", contentId);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.putExtra("SHOW_COMMENT", true);
                            context.startActivity(intent);
                        }
                    });
                }
                break;
            default:
                rootView = convertView;
                break;
        }

        return rootView;
    }

    /**
     * Wraps each URL in an ImageVo whose sort is its index, keeping the order: [a, b] becomes sort
     * 0 with path a, then sort 1 with path b. The only caller passes a non-null, non-empty list.
     */
    private ArrayList<ImageVo> toImageVoList(ArrayList<String> imgs) {

        ArrayList<ImageVo> result = new ArrayList<>();
        for (int i = 0; i < imgs.size(); i++) {
            ImageVo vo = new ImageVo();
            vo.setSort(i);
            vo.setPath(imgs.get(i));
            result.add(vo);
        }

        return result;
    }

    @Override
    public int getViewTypeCount() {
        // Must cover every value getItemViewType returns, which here is three.
        return VIEW_TYPE_COUNT;
    }

    @Override
    public int getItemViewType(int position) {
        // Types 1 to 3 share the content row, 4 and 5 get their own rows, and any other type falls
        // back to the content row. Each entry must be non-null, since its type is read without a
        // check.
        DynamicVo vo = dynamicList.get(position);
        int dynamicType = vo.getDynamicType();
        if (dynamicType == 1 || dynamicType == 2 || dynamicType == 3) {
            return VIEW_TYPE_CONTENT;
        }
        if (dynamicType == 4) {
            return VIEW_TYPE_WE_DYNAMIC;
        }
        if (dynamicType == 5) {
            return VIEW_TYPE_WE_VIDEO;
        }
        return VIEW_TYPE_CONTENT;
    }

    /**
     * 显示 删除动态的弹框
     */
    private void showDeletePopup(View view, int position) {
        // A popup that is showing is dismissed and its reference dropped before a new one is
        // built, so only one delete popup is on screen at a time.
        if (popupWindow != null) {
            if (popupWindow.isShowing()) {
                popupWindow.dismiss();
            }
            popupWindow = null;
        }
        createDeletePopup(view, position);
    }

    /**
     * 删除动态的PopupWindow
     */
    private void createDeletePopup(View view, final int position) {
        // Builds and shows the delete popup next to view. Tapping its delete area dismisses the
        // popup and asks the server to delete the item at position. On success the item leaves the
        // list and the rows refresh; otherwise a toast shows the reason.
        View contentView = LayoutInflater.from(context).inflate(R.layout.popup_delete_dialog, null);
        contentView.findViewById(R.id.v_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                // The item is read when delete is tapped, using the position given when the popup
                // was created.
                final DynamicVo vo = dynamicList.get(position);
                Call<CheckResponse> dynamicCall = deleteService.delDynamic(vo.getPersonWriterDynamicId(), vo.getContentId(), vo.getDynamicType());

                // enqueue runs the request in the background. Retrofit on Android delivers these
                // callbacks on the main thread, which is why the list and the adapter are changed
                // directly in them.
                dynamicCall.enqueue(new retrofit2.Callback<CheckResponse>() {
                    @Override
                    public void onResponse(Call<CheckResponse> call, retrofit2.Response<CheckResponse> response) {
                        if (response.isSuccessful()) {
                            CheckResponse checkResponse = response.body();
                            if (checkResponse.isOk()) {
                                // Removed by object rather than by index, so the intended item
                                // goes even if positions shifted while the request ran.
                                dynamicList.remove(vo);
                                ContentVisitorDynmicAdapter.this.notifyDataSetChanged();
                            } else {
                                ToastUtils.show(checkResponse.getMessage());
                            }
                        } else {
                            // A non-2xx status shows the HTTP status message.
                            ToastUtils.show(response.message());
                        }
                    }

                    @Override
                    public void onFailure(Call<CheckResponse> call, Throwable t) {
                        // Network or conversion failures are turned into a message by
                        // ExceptionHandler and shown.
                        String msg = ExceptionHandler.resolveException(t);
                        ToastUtils.show(msg);
                    }
                });
            }
        });

        // The window itself is 100dp by 46dp, while the offsets below use the content's measured
        // size instead.
        int popupWidth = ScreenUtils.dp2px(context, 100.0F);
        int popupHeight = ScreenUtils.dp2px(context, 46.0F);
        PopupWindow popup = new PopupWindow(contentView, popupWidth, popupHeight);
        // A background is set because PopupWindow relies on one to dismiss on outside touches on
        // older Android releases. Being focusable, the popup also receives the back key.
        popup.setBackgroundDrawable(new BitmapDrawable());
        popup.setOutsideTouchable(true);
        popup.setOutsideTouchable(true);
        popup.setFocusable(true);
        int[] offsets = calculatePopupOffset(view, contentView);
        popup.showAtLocation(view, Gravity.TOP, offsets[0], offsets[1]);
        popupWindow = popup;
    }

    /**
     * 计算 delete的偏移量
     */
    private int[] calculatePopupOffset(View anchorView, View popupView) {
        // Places the popup right-aligned on screen, just below the anchor when it fits and just
        // above otherwise. Example: on a 1080 by 1920 screen, with the anchor top at 1800, an
        // anchor height of 60 and a popup measured at 300 by 138, the space below is 1920 - 1800 -
        // 60 = 60. That is less than 138, so x = 1080 - 300 = 780 and y = 1800 - 138 = 1662.
        int[] offsets = new int[2];
        int[] location = new int[2];
        anchorView.getLocationOnScreen(location);
        int anchorY = location[1];
        int anchorHeight = anchorView.getHeight();
        int totalHeight = ScreenUtils.getScreenHeight(context);
        int totalWidth = ScreenUtils.getScreenWidth(context);
        // measure(0, 0) passes UNSPECIFIED specs, so the content reports its natural size, which
        // can differ from the size given to the window.
        popupView.measure(0, 0);
        int popupHeight = popupView.getMeasuredHeight();
        int popupWidth = popupView.getMeasuredWidth();
        int[] screenDimens = {totalWidth, totalHeight};
        int dis = screenDimens[1] - anchorY - anchorHeight;
        // The popup goes above only when the space below the anchor is smaller than the popup.
        boolean showUpTop = dis < popupHeight;
        if (showUpTop) {
            offsets[0] = screenDimens[0] - popupWidth;
            offsets[1] = anchorY - popupHeight;
        } else {
            offsets[0] = screenDimens[0] - popupWidth;
            offsets[1] = anchorY + anchorHeight;
        }
        return offsets;
    }


    /**
     * Fields are package-private because the binding class assigns them directly.
     */
    static class ViewHolder {
        @BindView(R.id.img_cirle_header)
        CircleImageView mImgCirleHeader;
        @BindView(R.id.txt_writer_name)
        TextView mTxtWriterName;
        @BindView(R.id.txt_dynamic_sj)
        TextView mTxtDynamicSj;
        @BindView(R.id.txt_dynmic)
        TextView mTxtDynmic;
        @BindView(R.id.img_content_logo)
        ImageView mImgContentLogo;
        @BindView(R.id.txt_content_detail)
        TextView mTxtContentDetail;
        @BindView(R.id.txt_item_read_num)
        TextView mTxtItemReadNum;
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
         * ButterKnife.bind locates this holder's binding class and runs it, so a row layout
         * missing any of these ids fails here while the row is created.
         */
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holder for type 4 rows; its fields are filled the same way.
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
        @BindView(R.id.img_dynmic_menu)
        ImageView mImgDynamicMenu;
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
     * Holder for type 5 rows; its fields are filled the same way.
     */
    static class WeVideoViewHolder {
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
        @BindView(R.id.img_sign_flag)
        ImageView mImgSignFlag;

        WeVideoViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }


    /**
     * Receives like and share taps. onThumbClick and onShareClick come from type 4 rows and the
     * video variants from type 5 rows, each with the position the row had when bound. For these
     * taps the adapter neither sends requests nor changes counts.
     */
    public interface DynamicActionListener {
        public void onThumbClick(int position);

        public void onShareClick(int position);

        public void onVideoThumbClick(int position);

        public void onVideoShareClick(int position);
    }
}
