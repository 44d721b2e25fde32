/*
 * Feeds a list with feed posts held in a list shared with the caller, reusing rows through a
 * ViewHolder kept in each row's tag. getView fills a row from its WeDynamic and wires its clicks.
 * Follow, like, share and delete are reported to OnDynamicActionListener by position, while
 * content, images and the author header open other activities directly. The delete menu is one
 * PopupWindow kept in a field and rebuilt each time the menu icon is tapped. Apart from clearing
 * an item's attention-in-progress flag, the adapter never changes the list or its items, so
 * removals and count changes come from the caller.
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
import com.eldario.main.dynamic.WeDynamicDetailActivity;
import com.eldario.main.mine.OrdinaryUserIndexActivity;
import com.eldario.main.mine.writer.WriterIndexV2Activity;
import com.eldario.myview.CircleImageView;
import com.eldario.myview.ProgressButton;
import com.eldario.myview.listview.NoScrollGridView;
import com.eldario.myview.textview.ClickableMovementMethod;
import com.eldario.myview.textview.ExpandableTextView;
import com.eldario.utils.DateTimeUtils;
import com.eldario.utils.ScreenUtils;
import com.eldario.utils.SpUtils;
import com.eldario.utils.StringUtils;

import java.util.ArrayList;

public class WeDynamicAdapter extends BaseAdapter {

    private Context context;
    /**
     * Pixel width handed to the expandable content text for line breaking. It is set from the
     * screen width in the constructor and replaced by a measured width only while it is 0.
     */
    private int contentWidth;
    private OnDynamicActionListener listener;
    /**
     * Same list object the caller passed in, not a copy, so changes the caller makes are seen on
     * the next getView.
     */
    private ArrayList<WeDynamic> dynamics = new ArrayList<>();
    /**
     * The only delete popup alive at a time; showDeleteMenu dismisses and drops the old one before
     * a new one is built.
     */
    private PopupWindow popupWindow;
    /**
     * Time of the last image tap that opened the viewer. It is shared by all rows, so a second tap
     * within 600 ms on any row is ignored.
     */
    private long lastItemClickTime;

    public WeDynamicAdapter(Context context, ArrayList<WeDynamic> dynamics, OnDynamicActionListener listener) {
        this.listener = listener;
        this.context = context;
        this.dynamics = dynamics;
        // Content is taken to span the screen less 20 dp; for example, a 1080 px screen where 20
        // dp converts to 60 px gives 1020 px.
        contentWidth = ScreenUtils.getScreenWidth(context) - ScreenUtils.dp2px(context, 20);
    }

    @Override
    public int getCount() {
        return dynamics.size();
    }

    @Override
    public Object getItem(int position) {
        return dynamics.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions, so they shift when items are inserted or removed.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder mViewHolder = null;
        // A fresh row is inflated and its holder stored as the tag only when there is no view to
        // recycle; a recycled view already carries its holder.
        if (null == convertView) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_we_dynamic, null);
            mViewHolder = new ViewHolder(convertView);
            convertView.setTag(mViewHolder);
        } else {
            mViewHolder = (ViewHolder) convertView.getTag();
        }
        final WeDynamic dynamic = dynamics.get(position);
        // position must be inside the list. A null entry returns the row as inflated, or as its
        // previous binding left it.
        if (null == dynamic) {
            return convertView;
        }

        mViewHolder.mTxtReadCount.setText("阅读" + StringUtils.formatCount(dynamic.getReadCount()));
        if (null != dynamic.getImages() && dynamic.getImages().size() > 0) {
            mViewHolder.mGridWeDynamicImgs.setVisibility(View.VISIBLE);
            int size = dynamic.getImages().size();
            // Column count follows the image count: 1 image gives 1 column, 2 or 4 images give 2
            // columns (4 making a 2 by 2 block), and 3 or 5 or more give 3 columns.
            switch (size) {
                case 1:
                    mViewHolder.mGridWeDynamicImgs.setNumColumns(1);
                    break;
                case 2:
                    mViewHolder.mGridWeDynamicImgs.setNumColumns(2);
                    break;
                case 4:
                    mViewHolder.mGridWeDynamicImgs.setNumColumns(2);
                    break;
                default:
                    mViewHolder.mGridWeDynamicImgs.setNumColumns(3);
                    break;
            }
            // A new image adapter is built on every binding because a recycled grid may still hold
            // another post's images.
            GridWeDynamicImgAdater gridWeDynamicImgAdater = new GridWeDynamicImgAdater(context, dynamic.getImages());
            mViewHolder.mGridWeDynamicImgs.setAdapter(gridWeDynamicImgAdater);
        } else {
            mViewHolder.mGridWeDynamicImgs.setVisibility(View.GONE);
        }

        // Every visibility and listener is set again in both branches, because the row view may be
        // recycled from a post of the other kind.
        if (dynamic.isSelf()) {//是当前登录用户
            mViewHolder.mPtnTopAttention.setVisibility(View.GONE);
            mViewHolder.mImgDynamicMenu.setVisibility(View.VISIBLE);
            final ViewHolder finalMViewHolder = mViewHolder;
            mViewHolder.mImgDynamicMenu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showDeleteMenu(finalMViewHolder.mImgDynamicMenu, position);
                }
            });
        } else {
            mViewHolder.mPtnTopAttention.setVisibility(View.VISIBLE);
            mViewHolder.mImgDynamicMenu.setVisibility(View.GONE);

            // The in-progress flag is cleared at this row's next binding and the spinner is
            // stopped, so a loading state started by the follow click below ends when the row is
            // refreshed.
            if (dynamic.isAttentionIng()) {
                mViewHolder.mPtnTopAttention.stopLoading();
                dynamic.setAttentionIng(false);
            }

            // A value of 1 means already followed and shows the outlined style; any other value
            // shows the filled follow button.
            if (dynamic.getIsAttention() == 1) {
                mViewHolder.mPtnTopAttention.setBackground(context.getResources().getDrawable(R.drawable.shape_attent_line_bg_5));
                mViewHolder.mPtnTopAttention.setTextColor(R.color.txt_hint);
                mViewHolder.mPtnTopAttention.setText("已关注");
            } else {
                mViewHolder.mPtnTopAttention.setBackground(context.getResources().getDrawable(R.drawable.shape_attent_bg_5));
                mViewHolder.mPtnTopAttention.setTextColor(R.color.white);
                mViewHolder.mPtnTopAttention.setText("关注");
            }
            final ViewHolder finalMViewHolder1 = mViewHolder;
            mViewHolder.mPtnTopAttention.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The click only starts the spinner and reports the position; the follow state
                    // itself is read back from the item on the next getView.
                    if (null != listener) {
                        finalMViewHolder1.mPtnTopAttention.startLoading();
                        listener.onAttentionClick(position);
                    }
                }
            });
        }

        // Flags 1 and 2 pick the two writer badge icons. Any other flag hides the badge, so a
        // recycled row drops an old one.
        if (dynamic.getUserFlag() == 1) {
            mViewHolder.mImgSignFlag.setVisibility(View.VISIBLE);
            mViewHolder.mImgSignFlag.setImageResource(R.drawable.ic_ordinary_writer_v_small);
        } else if (dynamic.getUserFlag() == 2) {
            mViewHolder.mImgSignFlag.setVisibility(View.VISIBLE);
            mViewHolder.mImgSignFlag.setImageResource(R.drawable.ic_signing_writer_v_small);
        } else {
            mViewHolder.mImgSignFlag.setVisibility(View.GONE);
        }

        // Like state 1 colours the icon and count as pressed; any other state resets them.
        if (dynamic.getIsThumb() == 1) {
            mViewHolder.mImgDynamicDz.setBackground(context.getResources().getDrawable(R.drawable.ic_dz_pressed));
            mViewHolder.mTxtThumbNum.setTextColor(context.getResources().getColor(R.color.txt_tab_focused));
        } else {
            mViewHolder.mImgDynamicDz.setBackground(context.getResources().getDrawable(R.drawable.ic_dz_default));
            mViewHolder.mTxtThumbNum.setTextColor(context.getResources().getColor(R.color.txt_login_statuts));
        }

        mViewHolder.mTxtCommentNum.setText(StringUtils.formatCount(dynamic.getCommentCount()) + "");
        // A count of 0 shows the like label instead of a number.
        if (dynamic.getThumbCount() == 0) {
            mViewHolder.mTxtThumbNum.setText("赞");
        } else {
            mViewHolder.mTxtThumbNum.setText(StringUtils.formatCount(dynamic.getThumbCount()) + "");
        }
        // Listeners are set anew on each binding so the captured position and dynamic belong to
        // the current item, not to the item the recycled view showed before.
        mViewHolder.mVThumbWedynamic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != listener) {
                    listener.onThumbClick(position);
                }
            }
        });

        mViewHolder.mTxtWriterTitle.setText(dynamic.getPublishUserName() + "");
        mViewHolder.mTxtPublishSj.setText(DateTimeUtils.formatRelativeTime(DateTimeUtils.parseMinute(dynamic.getPublishTime())));

        com.bumptech.glide.Glide.with(context).load(dynamic.getUserHeadImg()).error(R.drawable.ic_default_header).into(mViewHolder.mCimgHeader);

        if (!StringUtils.isEmpty(dynamic.getContent())) {
            mViewHolder.mtxtWeDynamicContent.setVisibility(View.VISIBLE);

            // The plain click and the expandable text's own click both open the detail screen with
            // the list position and the post id.
            mViewHolder.mtxtWeDynamicContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, WeDynamicDetailActivity.class);
                    intent.putExtra("DY_POSITION", position);
                    intent.putExtra("wedynamic_id", dynamic.getId());
                    // NEW_TASK lets startActivity work when context is not an Activity, since the
                    // adapter holds only a Context.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }
            });

            mViewHolder.mtxtWeDynamicContent.setmCustomViewOnClickListener(new ExpandableTextView.CustomClickListener() {
                @Override
                public void onCustomClick() {
                    Intent intent = new Intent(context, WeDynamicDetailActivity.class);
                    intent.putExtra("DY_POSITION", position);
                    intent.putExtra("wedynamic_id", dynamic.getId());
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }
            });

            mViewHolder.mtxtWeDynamicContent.setmIsUnExpend(true);// 设置为不收起显示状态
            if (contentWidth == 0) {// 宽度未知时取控件实际宽度
                final ViewHolder finalMViewHolder2 = mViewHolder;
                // post runs after layout, when getWidth is known. The width is kept for later
                // bindings, while the call below passes the value held now.
                mViewHolder.mtxtWeDynamicContent.post(new Runnable() {
                    @Override
                    public void run() {
                        contentWidth = finalMViewHolder2.mtxtWeDynamicContent.getWidth();
                    }
                });
            }
            mViewHolder.mtxtWeDynamicContent.setTextWithWidthAndState(dynamic.getContent(), contentWidth
                    , 0);
            mViewHolder.mtxtWeDynamicContent.setMovementMethod(ClickableMovementMethod.getInstance());
        } else {
            mViewHolder.mtxtWeDynamicContent.setVisibility(View.GONE);
        }
        //动态图片
        mViewHolder.mGridWeDynamicImgs.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {

                // For example, taps at 1000 ms and 1400 ms open the viewer only once, because the
                // second comes within 600 ms of the first.
                if (System.currentTimeMillis() - lastItemClickTime > 600L) {
                    Intent intent = new Intent();
                    Bundle mBundle = new Bundle();
                    mBundle.putStringArrayList("list_image", dynamic.getStringArrayImages());
                    mBundle.putInt("index", position);
                    intent.putExtra("bundle", mBundle);
                    intent.setClass(context, ShowImgActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);

                    lastItemClickTime = System.currentTimeMillis();
                }


            }
        });

        mViewHolder.mViewShareDynamic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != listener) {
                    listener.onShareClick(position);
                }
            }
        });
        mViewHolder.mTxtShareNum.setText(StringUtils.formatCount(dynamic.getShareCount()) + "");

        // The header image and the author name open the same profile screen.
        mViewHolder.mCimgHeader.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openUserIndex(dynamic);
            }
        });

        mViewHolder.mTxtWriterTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openUserIndex(dynamic);
            }
        });

        return convertView;
    }

    /**
     * Picks the profile screen by whether the author is a writer. It sends mode 2 when the
     * author's pid equals the stored pid of the logged-in user, otherwise mode 1 plus the author's
     * pid; the key is mode for writers and visitor_mode for ordinary users.
     */
    private void openUserIndex(WeDynamic item) {
        if (item.getIsWriter() == 1) {//是写手
            Intent intent = new Intent(context, WriterIndexV2Activity.class);
            if (item.getPid() == SpUtils.getUserPid(context)) {//如果是当前登录用户
                intent.putExtra("mode", 2);
            } else {
                intent.putExtra("mode", 1);
                intent.putExtra("pid", item.getPid());
            }
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } else {//不是写手
            Intent intent = new Intent(context, OrdinaryUserIndexActivity.class);
            if (item.getPid() == SpUtils.getUserPid(context)) {//如果是当前登录用户
                intent.putExtra("visitor_mode", 2);
            } else {
                intent.putExtra("visitor_mode", 1);
                intent.putExtra("pid", item.getPid());
            }
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }


    /**
     * Builds a popup of a fixed 100 by 46 dp whose delete view dismisses the popup and then
     * reports the row position to the listener.
     */
    private void showDeletePopup(View anchorView, final int dymicPosition) {
        View contentView = LayoutInflater.from(context).inflate(R.layout.popup_delete_dialog, null);
        contentView.findViewById(R.id.v_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                if (null != listener) {
                    listener.onDeleteClick(dymicPosition);
                }
            }
        });

        popupWindow = new PopupWindow(contentView, ScreenUtils.dp2px(context, 100), ScreenUtils.dp2px(context, 46));
        // A non-null background together with outside touch and focus lets a tap outside the
        // popup, or the back key, dismiss it.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);

        int[] paramsXY = calculatePopupPosition(anchorView, contentView);
        // The x passed is half the computed x plus 23.6 dp, and the y is the anchor's bottom less
        // 8 dp, both measured from the top with Gravity.TOP.
        popupWindow.showAtLocation(anchorView, Gravity.TOP, paramsXY[0] / 2 + ScreenUtils.dp2px(context, 23.6f), paramsXY[1] - ScreenUtils.dp2px(context, 8));
    }

    /**
     * Returns screen coordinates: x puts the popup's right edge 10 dp left of the anchor's right
     * edge, and y is the anchor's bottom. For example, an anchor at x 900 and 60 wide, a popup 300
     * wide and 10 dp of 30 px give 900 + 60 - 300 - 30 = 630.
     */
    private int[] calculatePopupPosition(View anchorView, View contentView) {
        // 获取需要在其上方显示的控件的位置信息
        int[] location = new int[2];
        anchorView.getLocationOnScreen(location);
        // 获取自身的长宽高
        int anchorHeight = anchorView.getHeight();

        int screenHeight = ScreenUtils.getScreenHeight(context);
        int screenWidth = ScreenUtils.getScreenWidth(context);
        // 计算contentView的高和宽
        contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int height = contentView.getMeasuredHeight();
        int width = contentView.getMeasuredWidth();

        int xOff = location[0] + anchorView.getWidth() - width - ScreenUtils.dp2px(context, 10);
        int yOff = location[1] + anchorView.getHeight();
        return new int[]{xOff, yOff};
    }

    /**
     * 显示删除按钮
     */
    private void showDeleteMenu(View imgMenu, int position) {
        // Keeps a single popup: one that is showing is dismissed first so it does not stay on
        // screen without a reference.
        if (popupWindow != null) {
            if (popupWindow.isShowing()) {
                popupWindow.dismiss();
            }
            popupWindow = null;
        }
        showDeletePopup(imgMenu, position);
    }

    /**
     * Fields are package-private so the generated binding class can assign them.
     */
    static class ViewHolder {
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
        @BindView(R.id.txt_share_num)
        TextView mTxtShareNum;
        @BindView(R.id.v_thumb_wedynamic)
        View mVThumbWedynamic;
        @BindView(R.id.v_share_dynamic)
        View mViewShareDynamic;
        @BindView(R.id.txt_read_count)
        TextView mTxtReadCount;
        @BindView(R.id.img_sign_flag)
        ImageView mImgSignFlag;

        ViewHolder(View view) {
            // Fills every field from the row view. The returned binding is not kept, so rows are
            // never unbound.
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Each callback receives the list position of the row, as fixed when the row was last bound.
     */
    public interface OnDynamicActionListener {
        void onThumbClick(int position);

        void onDeleteClick(int position);

        void onAttentionClick(int position);

        void onShareClick(int position);
    }
}
