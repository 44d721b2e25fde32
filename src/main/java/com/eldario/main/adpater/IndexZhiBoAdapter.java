/*
 * Feeds a list of live-stream entries to a list widget, one recycled row per entry. For advert
 * entries, getView shows an ad tag, the relative publish time and the picture. For other entries
 * it shows the publisher, a status-tagged title, the play icon and the participant count.
 * buildStatusSpan picks the label and colours for the status, and buildTagSpan draws the label on
 * a rounded background.
 */
package com.eldario.main.adpater;

import android.content.Context;
import android.graphics.Paint;
import android.text.SpannableString;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.eldario.bean.DirectSeeding;
import com.eldario.main.R;
import com.eldario.myview.RoundBackgroundSpan;
import com.eldario.utils.ScreenUtils;
import com.eldario.utils.TimeUtils;

import java.util.ArrayList;

public class IndexZhiBoAdapter extends BaseAdapter {

    /**
     * Holds the caller's own list, so later edits show once the adapter is told the data changed.
     */
    private ArrayList<DirectSeeding> seedings = new ArrayList<>();
    private Context context;

    public IndexZhiBoAdapter(Context context, ArrayList<DirectSeeding> seedings) {
        this.context = context;
        this.seedings = seedings;
    }

    @Override
    public int getCount() {
        return seedings.size();
    }

    @Override
    public Object getItem(int position) {

        return seedings.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id follows the row and not the entry when the list
        // changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        // A null convertView means nothing can be reused; otherwise the view was made here earlier
        // and its tag already holds the holder.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_zhibo_ls, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        DirectSeeding seeding = seedings.get(position);
        if (seeding != null) {
            // Image height is 63% of the screen width less 12 dp on each side; e.g. a 1080 px
            // screen where 24 dp is 72 px gives (1080 - 72) * 0.63 = 635.04, truncated to 635.
            int imgHeight = (int) ((ScreenUtils.getScreenWidth(context) - ScreenUtils.dp2px(context, 12 * 2)) * 0.63); // 图片高度
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, imgHeight);
            holder.mImgVideoOnlyOne.setLayoutParams(layoutParams);
            holder.mImgVideoOnlyOne.setScaleType(ImageView.ScaleType.FIT_XY);

            // 说明是广告
            if (seeding.getAdvFlag() == 1) {
                // Rows are recycled, so each branch sets the visibility of the views it controls;
                // this one hides the publisher, status tag, duration and play icon that a previous
                // non-advert row may have shown.
                holder.mTxtAdsTag.setVisibility(View.VISIBLE);
                holder.mTxtVideoFaburen.setVisibility(View.GONE);
                holder.mTxtVideoTitle.setText("" + seeding.getLiveTitle());
                holder.mTxtVideoZhiboTag.setVisibility(View.GONE);
                holder.mTxtItemBigVideoDuration.setVisibility(View.GONE);
                holder.mImgPlayer.setVisibility(View.GONE);

                // For adverts the count field carries the publish time instead, parsed and shown
                // relative to now.
                holder.mTxtVideoReadNum.setText("" + TimeUtils.formatRelativeTime(TimeUtils.parseDate(seeding.getPublishTime())));

                Glide.with(context)
                        .load(seeding.getLivePicture())
                        .placeholder(R.drawable.product_default_horizontal)
                        .into(holder.mImgVideoOnlyOne);

            } else {
                holder.mTxtVideoFaburen.setVisibility(View.VISIBLE);
                holder.mTxtVideoFaburen.setText("" + seeding.getPublishUserName());
                holder.mTxtAdsTag.setVisibility(View.GONE);

                // The title becomes the status label, a space and the title text, with only the
                // label on a coloured rounded background.
                SpannableString spannableString = buildStatusSpan("ss", seeding.getLiveStatus(), seeding.getLiveTitle());
                holder.mTxtVideoTitle.setText(spannableString);

                holder.mImgPlayer.setVisibility(View.VISIBLE);
                holder.mTxtVideoZhiboTag.setVisibility(View.GONE);
                // Shown as the count followed by the text for "people taking part".
                holder.mTxtVideoReadNum.setText(seeding.getPartakeCount() + "人参与");

                Glide.with(context)
                        .load(seeding.getLivePicture())
                        .placeholder(R.drawable.product_default_horizontal)
                        .into(holder.mImgVideoOnlyOne);

                // Status "3" marks a live stream and "4" a playback; the tag gets the matching
                // text and a red or playback background.
                if (seeding.getLiveStatus().equals("3")) {                     // 直播
                    holder.mTxtVideoZhiboTag.setText("直播");
                    holder.mTxtVideoZhiboTag.setBackground(context.getResources().getDrawable(R.drawable.shape_txt_red));
                    holder.mTxtItemBigVideoDuration.setVisibility(View.GONE);
                } else if (seeding.getLiveStatus().equals("4")) {                 // 回放
                    holder.mTxtItemBigVideoDuration.setVisibility(View.GONE);
                    holder.mTxtItemBigVideoDuration.setText("" + seeding.getVideoLength());
                    holder.mTxtVideoZhiboTag.setText("回放");
                    holder.mTxtVideoZhiboTag.setBackground(context.getResources().getDrawable(R.drawable.shape_txt_playback));
                }
            }
        }

        return convertView;
    }

    /**
     * 直播的特殊文案
     *
     * @param type 文章类型：3直播、4回放
     */
    private SpannableString buildStatusSpan(String key, String type, String number) {

        // Only statuses "3" (live) and "4" (playback) produce a span, with white label text on the
        // txt_red_post or the haved_over colour; any other status returns null.
        switch (type) {
            case "3":
                return buildTagSpan("直播", number, context.getResources().getColor(R.color.white), context.getResources().getColor(R.color.txt_red_post));
            case "4":
                return buildTagSpan("回放", number, context.getResources().getColor(R.color.white), context.getResources().getColor(R.color.haved_over));
            default:
                return null;
        }
    }

    /**
     * @param tagStr         标签
     * @param mainStr        正常文字
     * @param tagColor       标签字体颜色
     * @param tagBgColor     标签背景色
     */
    private SpannableString buildTagSpan(String tagStr, String mainStr, int tagColor, int tagBgColor) {
        // The label comes first so that the span covers indices 0 to the label length; e.g. "直播"
        // and "News" give "直播 News", with only the first two characters styled.
        String text = tagStr + " " + mainStr;

        final SpannableString ss = new SpannableString(text); // 整个字符串
        final RoundBackgroundSpan mColorLabel = new RoundBackgroundSpan(
                context,
                tagColor, tagBgColor, 5, 13.0F, 6,
                Paint.Style.FILL);
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted later at either edge of the label out of
        // the span.
        ss.setSpan(mColorLabel, 0, tagStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        return ss;
    }

    /**
     * Row views of item_zhibo_ls, filled in through the matching binding class when
     * ButterKnife.bind runs in the constructor.
     */
    static class ViewHolder {
        @BindView(R.id.txt_video_zhibo_tag)
        TextView mTxtVideoZhiboTag;
        @BindView(R.id.txt_video_title)
        TextView mTxtVideoTitle;
        @BindView(R.id.img_video_only_one)
        ImageView mImgVideoOnlyOne;
        @BindView(R.id.txt_item_big_video_duration)
        TextView mTxtItemBigVideoDuration;
        @BindView(R.id.img_ic_player)
        ImageView mImgPlayer;
        @BindView(R.id.v_video_img)
        FrameLayout mVVideoImg;
        @BindView(R.id.txt_video_faburen)
        TextView mTxtVideoFaburen;
        @BindView(R.id.txt_video_read_num)
        TextView mTxtVideoReadNum;
        @BindView(R.id.txt_ads_tag)
        TextView mTxtAdsTag;
        @BindView(R.id.txt_video_big_sj)
        TextView mTxtVideoBigSj;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
