/*
 * Fills each row of a user's dynamics list from a WeDynamic list and sends row actions back to the
 * host. getView reuses a row and its ButterKnife ViewHolder, then resets every part that depends
 * on the item: image grid layout, header buttons by ownership, thumb state, counts, text content
 * and share area. It also attaches fresh click listeners bound to the current position. Thumb,
 * attention, share and delete taps go to the ItemActionListener, while content and image taps
 * start activities directly. The owner's menu button opens one shared delete popup, which
 * showPopupMenu replaces on every tap.
 */
package com.eldario.main.adpater;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.eldario.bean.vo.WeDynamic;
import com.eldario.main.R;
import com.eldario.main.ShowImgActivity;
import com.eldario.main.dynamic.UnPassedDynamicActivity;
import com.eldario.main.dynamic.WeDynamicDetailActivity;
import com.eldario.myview.CircleImageView;
import com.eldario.myview.ProgressButton;
import com.eldario.myview.listview.NoScrollGridView;
import com.eldario.myview.textview.ClickableMovementMethod;
import com.eldario.myview.textview.ExpandableTextView;
import com.eldario.utils.DateTimeUtils;
import com.eldario.utils.ScreenUtils;
import com.eldario.utils.StringUtils;

import java.util.ArrayList;

/**
 * 我的动态列表适配器
 */
public class UserWeDynamicLsAdapter extends BaseAdapter {

    private Context context;
    private ArrayList<WeDynamic> weDynamics = new ArrayList<>();
    /**
     * List mode; the value 2 makes rows with status 3 or 5 show as pending review, with a tag on
     * the content instead of hiding empty text.
     */
    private int listType = 0;
    private ItemActionListener listener;
    /**
     * Only one delete popup exists at a time; showPopupMenu dismisses and drops the previous one
     * before showDeletePopup builds a new one here.
     */
    private PopupWindow popupWindow;
    /**
     * Level of the list owner, read only on the owner's own rows: 1 shows the ordinary writer
     * badge, 2 the signing writer badge, and any other value hides the badge.
     */
    private int writerLevel;
    /**
     * Width handed to the expandable text so it can lay out its collapsed lines. It starts as
     * screen width minus 20dp; for example, 1080 px minus 60 px at density 3 gives 1020.
     */
    private int contentWidth;

    public UserWeDynamicLsAdapter(Context context, ArrayList<WeDynamic> weDynamics, ItemActionListener listener, int listType, int writerLevel) {
        this.listener = listener;
        this.context = context;
        // The caller's list is kept by reference, so its changes appear after notifyDataSetChanged
        // without building a new adapter.
        this.weDynamics = weDynamics;
        this.listType = listType;
        this.writerLevel = writerLevel;
        contentWidth = ScreenUtils.getScreenWidth(context) - ScreenUtils.dp2px(context, 20F);
    }

    @Override
    public int getCount() {
        return weDynamics.size();
    }

    @Override
    public Object getItem(int position) {
        return weDynamics.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions, so an item's id changes when items are inserted or deleted
        // before it.
        return position;
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (convertView == null) {
            // Inflating with a null parent drops the layout params declared on the row root.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_we_dynamic, null);
            viewHolder = new ViewHolder((convertView));
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        final WeDynamic weDynamic = weDynamics.get(position);
        // A null entry skips all binding, so the recycled row keeps showing its previous content.
        if (weDynamic != null) {
            //一、WeDynamic动态图片的显示
            if (weDynamic.getImages() != null && weDynamic.getImages().size() > 0) {
                viewHolder.mGridWeDynamicImgs.setVisibility(View.VISIBLE);
                int size = weDynamic.getImages().size();
                //根据图片数目设置图片显示样式
                switch (size) {
                    case 1:
                        viewHolder.mGridWeDynamicImgs.setNumColumns(1);
                        break;
                    case 2:
                        viewHolder.mGridWeDynamicImgs.setNumColumns(2);
                        break;
                    case 4:
                        viewHolder.mGridWeDynamicImgs.setNumColumns(2);
                        break;
                    default:
                        viewHolder.mGridWeDynamicImgs.setNumColumns(3);
                        break;
                }
                // A new grid adapter is made on every bind so the reused grid shows only this
                // item's images.
                GridWeDynamicImgAdater gridWeDynamicImgAdater = new GridWeDynamicImgAdater(context, weDynamic.getImages());
                viewHolder.mGridWeDynamicImgs.setAdapter(gridWeDynamicImgAdater);
            } else {
                viewHolder.mGridWeDynamicImgs.setVisibility(View.GONE);
            }

            //二、顶部功能部分
            if (weDynamic.isSelf()) {
                //自己的微动态隐藏关注按钮，显示菜单按钮
                viewHolder.mPtnTopAttention.setVisibility(View.GONE);
                viewHolder.mImgDynamicMenu.setVisibility(View.VISIBLE);
                // Final copy so the anonymous listener can reach the holder; the menu icon becomes
                // the popup's anchor.
                final ViewHolder finalViewHolder2 = viewHolder;
                viewHolder.mImgDynamicMenu.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showPopupMenu(finalViewHolder2.mImgDynamicMenu, position);
                    }
                });
                //根据级别显示V
                if (writerLevel == 1) {
                    viewHolder.mImgSignFlag.setVisibility(View.VISIBLE);
                    viewHolder.mImgSignFlag.setImageResource(R.drawable.ic_ordinary_writer_v);
                } else if (writerLevel == 2) {
                    viewHolder.mImgSignFlag.setVisibility(View.VISIBLE);
                    viewHolder.mImgSignFlag.setImageResource(R.drawable.ic_signing_writer_v);
                } else {
                    viewHolder.mImgSignFlag.setVisibility(View.GONE);
                }
            } else {
                //他人的微动态隐藏菜单按钮，显示关注按钮
                viewHolder.mPtnTopAttention.setVisibility(View.VISIBLE);
                viewHolder.mImgDynamicMenu.setVisibility(View.GONE);
                viewHolder.mImgSignFlag.setVisibility(View.GONE);
                //处理ProgressBar的状态
                if (weDynamic.isAttentionIng()) {
                    viewHolder.mPtnTopAttention.stopLoading();
                    weDynamic.setAttentionIng(false);
                }
                viewHolder.mPtnTopAttention.setVisibility(View.GONE);
                final ViewHolder finalViewHolder = viewHolder;
                viewHolder.mPtnTopAttention.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Without a listener the tap does nothing, so the spinner starts only when
                        // something will receive the request.
                        if (listener != null) {
                            finalViewHolder.mPtnTopAttention.startLoading();
                            listener.onAttentionClick(position);
                        }
                    }
                });
            }
            //是否文章作者
            if (weDynamic.isWriter()) {
                viewHolder.mImgWriterLog.setVisibility(View.GONE);
            } else {
                viewHolder.mImgWriterLog.setVisibility(View.GONE);
            }

            //三、底部功能部分
            //处理点赞部分
            if (weDynamic.getIsThumb() == 1) {
                viewHolder.mImgDynamicDz.setBackground(context.getResources().getDrawable(R.drawable.ic_dz_pressed));
                viewHolder.mTxtThumbNum.setTextColor(context.getResources().getColor(R.color.txt_tab_focused));
            } else {
                viewHolder.mImgDynamicDz.setBackground(context.getResources().getDrawable(R.drawable.ic_dz_default));
                viewHolder.mTxtThumbNum.setTextColor(context.getResources().getColor(R.color.txt_login_statuts));
            }
            viewHolder.mTxtReadCount.setText("阅读" + weDynamic.getReadCount());
            // Comment and thumb counts are passed through StringUtils.formatCount before display.
            viewHolder.mTxtCommentNum.setText("" + StringUtils.formatCount(weDynamic.getCommentCount()));
            viewHolder.mTxtThumbNum.setText("" + StringUtils.formatCount(weDynamic.getThumbCount()));

            viewHolder.mVThumbWedynamic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only the position is reported; the icon and count change when this row is
                    // bound again with updated item data.
                    if (listener != null)
                        listener.onThumbClick(position);
                }
            });

            //四、显示详细信息
            viewHolder.mTxtWriterTitle.setText("" + weDynamic.getPublishUserName());
            // The publish time is parsed by DateTimeUtils.parseMinute and then shown as a relative
            // time.
            viewHolder.mTxtPublishSj.setText(DateTimeUtils.formatRelativeTime(DateTimeUtils.parseMinute(weDynamic.getPublishTime())));
            // Glide loads the avatar into the reused image view and shows the default header if
            // the load fails.
            com.bumptech.glide.Glide.with(context).load(weDynamic.getUserHeadImg()).error(R.drawable.ic_default_header).into(viewHolder.mCimgHeader);
            // Reset before the status checks below, since a recycled row may still carry the
            // pending-review tag from another item.
            viewHolder.mtxtWeDynamicContent.setNeedAddTag(false);
            if (!StringUtils.isEmpty(weDynamic.getContent())) {
                viewHolder.mtxtWeDynamicContent.setVisibility(View.VISIBLE);
                //处理内容
                viewHolder.mtxtWeDynamicContent.setmIsUnExpend(true);


                // Status 3 and 5 are treated as not passed throughout this method: sharing is
                // blocked and a tap opens the unpassed screen. With listType 2 they also get the
                // content tag. The share icon and count stay visible in every branch.
                if (weDynamic.getStatus() == 3 ||weDynamic.getStatus() == 5) {
                    if (listType != 2) {
                        viewHolder.mTxtShareNum.setVisibility(View.VISIBLE);
                        viewHolder.mImgShareDynamic.setVisibility(View.VISIBLE);
                    } else {
                        //待审核部分
                        viewHolder.mtxtWeDynamicContent.setNeedAddTag(true);
                        viewHolder.mImgShareDynamic.setVisibility(View.VISIBLE);
                        viewHolder.mTxtShareNum.setVisibility(View.VISIBLE);
                    }
                } else {
                    viewHolder.mTxtShareNum.setVisibility(View.VISIBLE);
                    viewHolder.mImgShareDynamic.setVisibility(View.VISIBLE);
                }
                // A width of zero can only be measured after layout. The posted runnable stores
                // the text view's width, but this call still passes 0, so only rows bound
                // afterwards use the measured value.
                if (contentWidth == 0) {
                    final ViewHolder finalViewHolder1 = viewHolder;
                    viewHolder.mtxtWeDynamicContent.post(new Runnable() {
                        @Override
                        public void run() {
                            contentWidth = finalViewHolder1.mtxtWeDynamicContent.getWidth();
                        }
                    });
                }
                viewHolder.mtxtWeDynamicContent.setTextWithWidthAndState(weDynamic.getContent(), contentWidth, 0);
                viewHolder.mtxtWeDynamicContent.setMovementMethod(ClickableMovementMethod.getInstance());
                // Both listeners open the same screen: status 3 or 5 goes to
                // UnPassedDynamicActivity and any other status to WeDynamicDetailActivity, each
                // with the item id as wedynamic_id.
                viewHolder.mtxtWeDynamicContent.setmCustomViewOnClickListener(new ExpandableTextView.CustomClickListener() {
                    @Override
                    public void onCustomClick() {
                        if (weDynamic.getStatus() != 3 && weDynamic.getStatus() != 5) {
                            Intent intent = new Intent(context, WeDynamicDetailActivity.class);
                            intent.putExtra("wedynamic_id", weDynamic.getId());
                            // FLAG_ACTIVITY_NEW_TASK lets startActivity work when context is not
                            // an Activity.
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(intent);
                        } else {
                            Intent intent = new Intent(context, UnPassedDynamicActivity.class);
                            intent.putExtra("wedynamic_id", weDynamic.getId());
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(intent);
                        }
                    }
                });
                viewHolder.mtxtWeDynamicContent.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (weDynamic.getStatus() != 3 && weDynamic.getStatus() != 5) {
                            Intent intent = new Intent(context, WeDynamicDetailActivity.class);
                            intent.putExtra("wedynamic_id", weDynamic.getId());
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(intent);
                        } else {
                            Intent intent = new Intent(context, UnPassedDynamicActivity.class);
                            intent.putExtra("wedynamic_id", weDynamic.getId());
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(intent);
                        }
                    }
                });
            } else {
                // Empty content is hidden, except for status 3 or 5 in listType 2. There the view
                // stays as an empty tagged line, and both click listeners are removed so a tap
                // opens nothing.
                if (weDynamic.getStatus() == 3 ||weDynamic.getStatus() == 5) {
                    if (listType != 2) {
                        viewHolder.mtxtWeDynamicContent.setVisibility(View.GONE);
                    } else {
                        //待审核部分
                        viewHolder.mtxtWeDynamicContent.setVisibility(View.VISIBLE);
                        viewHolder.mtxtWeDynamicContent.setOnClickListener(null);
                        viewHolder.mtxtWeDynamicContent.setmCustomViewOnClickListener(null);
                        viewHolder.mtxtWeDynamicContent.setNeedAddTag(true);
                        viewHolder.mtxtWeDynamicContent.setText("");
                    }
                } else {
                    viewHolder.mtxtWeDynamicContent.setVisibility(View.GONE);
                }
            }


            //微动态图片点击事件
            viewHolder.mGridWeDynamicImgs.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int index, long id) {
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putStringArrayList("list_image", weDynamic.getStringArrayImages());
                    bundle.putInt("index", index);
                    intent.putExtra("bundle", bundle);
                    intent.setClass(context, ShowImgActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }
            });

            viewHolder.mVShareDynamic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Dynamics with status 3 or 5 cannot be shared, so the tap is ignored for
                    // them.
                    if (weDynamic.getStatus() != 3 && weDynamic.getStatus() != 5) {
                        if (listener != null)
                            listener.onShareClick(position);
                    } else {
                        // 该动态不能被分享
                    }
                }
            });
            viewHolder.mTxtShareNum.setText("" + StringUtils.formatCount(weDynamic.getShareCount()));
        }
        return convertView;

    }


    static class ViewHolder {
        /**
         * Each field is filled by the holder's ViewBinding class when ButterKnife.bind runs in the
         * constructor; the ids must exist in item_we_dynamic.
         */
        @BindView(R.id.img_sign_flag)
        ImageView mImgSignFlag;
        @BindView(R.id.cimg_header)
        CircleImageView mCimgHeader;
        @BindView(R.id.txt_writer_title)
        TextView mTxtWriterTitle;
        @BindView(R.id.txt_content_sj)
        TextView mTxtPublishSj;
        @BindView(R.id.txt_we_dynamic_content)
        ExpandableTextView mtxtWeDynamicContent;
        @BindView(R.id.grid_we_dynamic_imgs)
        NoScrollGridView mGridWeDynamicImgs;
        @BindView(R.id.txt_thumb_num)
        TextView mTxtThumbNum;
        @BindView(R.id.txt_comment_num)
        TextView mTxtCommentNum;
        @BindView(R.id.ptn_top_attention)
        ProgressButton mPtnTopAttention;
        @BindView(R.id.img_dynamic_dz)
        ImageView mImgDynamicDz;
        @BindView(R.id.img_dynmic_menu)
        ImageView mImgDynamicMenu;
        @BindView(R.id.img_writer_log)
        ImageView mImgWriterLog;
        @BindView(R.id.img_share_dynamic)
        ImageView mImgShareDynamic;
        @BindView(R.id.v_thumb_wedynamic)
        View mVThumbWedynamic;
        @BindView(R.id.v_share_dynamic)
        View mVShareDynamic;
        @BindView(R.id.txt_share_num)
        TextView mTxtShareNum;
        @BindView(R.id.txt_read_count)
        TextView mTxtReadCount;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Builds the delete popup for one row. Tapping its delete area dismisses the popup first and
     * then reports the row's position to onDeleteClick.
     */
    private void showDeletePopup(View view, int position) {
        View popupView = LayoutInflater.from(context).inflate(R.layout.popup_delete_dialog, null);
        popupView.findViewById(R.id.v_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                if (listener != null)
                    listener.onDeleteClick(position);
            }
        });
        popupWindow = new PopupWindow(popupView, ScreenUtils.dp2px(context, 100), ScreenUtils.dp2px(context, 46));
        // A background together with outside touchability lets a tap outside the popup close it.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        int[] offset = calculatePopupOffset(view, popupView);
        // Worked example at density 3: anchor left 900 px, width 60, popup width 300 and 10dp = 30
        // px give offset[0] = 630. Then x = 315 + about 71 (23.6dp) = 386, and with the anchor
        // bottom at 500, y = 500 - 24 = 476.
        popupWindow.showAtLocation(view, Gravity.TOP, offset[0] / 2 + ScreenUtils.dp2px(context, 23.6F), offset[1] - ScreenUtils.dp2px(context, 8F));
    }

    /**
     * Returns the screen x at which the popup's right edge sits 10dp left of the anchor's right
     * edge, and the screen y of the anchor's bottom edge.
     */
    private int[] calculatePopupOffset(View anchor, View popupView) {
        int[] offset = new int[2];
        int[] location = new int[2];
        anchor.getLocationOnScreen(location);
        int anchorHeight = anchor.getHeight();
        int screenHeight = ScreenUtils.getScreenHeight(context);
        int screenWidth = ScreenUtils.getScreenWidth(context);
        // Measuring with 0, 0 (unspecified specs) makes the popup report its wrap-content size
        // before it is shown.
        popupView.measure(0, 0);
        int popupHeight = popupView.getMeasuredHeight();
        int popupWidth = popupView.getMeasuredWidth();
        offset[0] = location[0] + anchor.getWidth() - popupWidth - ScreenUtils.dp2px(context, 10F);
        offset[1] = location[1] + anchor.getHeight();
        return offset;
    }

    /**
     * Closes any popup still open from an earlier tap so two menus never stack, then builds a
     * fresh one for this position.
     */
    private void showPopupMenu(View anchor, int position) {
        if (popupWindow != null) {
            if (popupWindow.isShowing()) {
                popupWindow.dismiss();
            }

            popupWindow = null;
        }
        showDeletePopup(anchor, position);
    }


    /**
     * Callbacks for row taps, each given the adapter position of the row; the adapter itself
     * changes no item data for these actions.
     */
    public interface ItemActionListener {
        void onThumbClick(int position);

        void onAttentionClick(int position);

        void onDeleteClick(int position);

        void onShareClick(int position);
    }
}
