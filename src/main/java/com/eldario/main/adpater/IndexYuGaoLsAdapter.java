/*
 * Feeds a list view with live-broadcast entries, choosing one of three row layouts for each entry:
 * scheduled broadcasts with a remind button, replays, and advert rows. getItemViewType picks the
 * layout from the entry's advert flag and live status. getView then inflates or recycles a
 * matching row, reads it through a holder stored in the row's tag and fills it. The remind button
 * calls the reminder service to add or cancel a reminder; on success it flips the entry's remind
 * flag and calls notifyDataSetChanged, so the row is rebound in its new state. Replay titles get a
 * rounded tag from playbackTitle and createStyledTitle.
 */
package com.eldario.main.adpater;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.text.Spannable;
import android.text.SpannableString;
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
import com.eldario.main.QuickLoginActivity;
import com.eldario.main.R;
import com.eldario.myview.CircleImageView;
import com.eldario.myview.ProgressButton;
import com.eldario.myview.RoundBackgroundSpan;
import com.eldario.net.BaseDataResponse;
import com.eldario.net.ExceptionHandler;
import com.eldario.net.retrofit.NetRetrofit2;
import com.eldario.net.service.IndexYuGaoService;
import com.eldario.utils.DateTimeUtils;
import com.eldario.utils.LoginUtils;
import com.eldario.utils.ScreenUtils;
import com.eldario.utils.ToastUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class IndexYuGaoLsAdapter extends BaseAdapter {

    /**
     * Used to inflate rows, read resources, load images with Glide and start the login screen.
     */
    private Context context;
    /**
     * Must cover every value getItemViewType returns, 0 to 2, since the list view sizes its
     * recycling pools from it.
     */
    private static final int VIEW_TYPE_COUNT = 3;
    /**
     * The empty list is replaced by the constructor's argument, so the adapter reads and writes
     * the caller's list itself; changes made elsewhere need notifyDataSetChanged.
     */
    private ArrayList<DirectSeeding> seedings = new ArrayList<>();
    private static final int VIEW_TYPE_YUGAO = 0;
    private static final int VIEW_TYPE_PLAYBACK = 1;
    private static final int VIEW_TYPE_ADS = 2;
    /**
     * Retrofit proxy for the add and cancel reminder calls, built once per adapter from the shared
     * NetRetrofit2 instance.
     */
    IndexYuGaoService yuGaoService;

    public IndexYuGaoLsAdapter(Context c, ArrayList<DirectSeeding> directSeedings) {
        this.context = c;
        this.seedings = directSeedings;
        yuGaoService = NetRetrofit2.instance()
                .getRetrofit()
                .create(IndexYuGaoService.class);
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
        // The position doubles as the id, so ids change when entries are inserted or removed.
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return VIEW_TYPE_COUNT;
    }

    @Override
    public int getItemViewType(int position) {
        // Checks run in order: advFlag 1 wins regardless of status, then status "2" and "4" are
        // tested. An entry with advFlag 0 and status "4" gets the replay layout.
        DirectSeeding directSeeding = seedings.get(position);
        if (directSeeding.getAdvFlag() == 1) {
            return VIEW_TYPE_ADS;
        }
        // equals is called on the status, so every non-advert entry needs a non-null live status.
        if (directSeeding.getLiveStatus().equals("2")) {
            return VIEW_TYPE_YUGAO;
        }
        if (directSeeding.getLiveStatus().equals("4")) {
            return VIEW_TYPE_PLAYBACK;
        }
        // Any status other than "2" or "4" also gets the scheduled layout.
        return VIEW_TYPE_YUGAO;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Final so the click listeners and request callbacks below can use the entry bound at this
        // moment.
        final DirectSeeding item = seedings.get(position);
        switch (getItemViewType(position)) {
            case VIEW_TYPE_YUGAO:
                YuGaoViewHolder viewHolder;
                // A recycled row always comes from the same view type, so its tag holds this
                // type's holder and the cast below holds.
                if (convertView == null) {
                    convertView = LayoutInflater.from(context).inflate(R.layout.item_index_ls_yugao, null);
                    viewHolder = new YuGaoViewHolder(convertView);
                    convertView.setTag(viewHolder);
                } else {
                    viewHolder = (YuGaoViewHolder) convertView.getTag();
                }
                // Prefixing "" turns a null title into the text "null" instead of failing.
                viewHolder.mTxtYugaoTitle.setText("" + item.getLiveTitle());
                viewHolder.mTxtYugaoJiabing.setText("嘉宾：" + item.getLiveGuest());
                // If the start time can't be parsed or formatted, the catch below leaves the month
                // and date views with whatever they showed before.
                try {
                    Date mDate = DateTimeUtils.parseMinute(item.getPreStartTime());
                    Calendar calendarPre = Calendar.getInstance();
                    calendarPre.setTime(mDate);
                    // Today's broadcasts show only the time; other days get a month-day prefix
                    // followed by " | ".
                    if (DateTimeUtils.isToday(calendarPre)) {
                        viewHolder.mTxtYugaoMonth.setText("");
                    } else {
                        viewHolder.mTxtYugaoMonth.setText(DateTimeUtils.formatMonthDayOnly(item.getPreStartTime()) + " | ");
                    }
                    viewHolder.mTxtYugaoDate.setText(DateTimeUtils.formatTimeOnly(item.getPreStartTime()) + "开播");
                } catch (Exception e) {

                }
                viewHolder.mTxtYugaoWriterName.setText("" + item.getPublishUserName());
                // The error drawable replaces the avatar when loading fails.
                Glide.with(context).load(item.getPublishUserImage()).error(R.drawable.ic_default_header).into(viewHolder.mImgYugaoHeaderImg);
                // The listeners reach the holder only through this weak reference; if the holder
                // has been collected, a click does nothing.
                final WeakReference<YuGaoViewHolder> holderRef = new WeakReference<YuGaoViewHolder>(viewHolder);
                // 0 means no reminder is set yet, so the button offers one; any other value shows
                // the set state and cancels on click.
                if (item.getOpenRemind() == 0) {
                    //未提醒->立即提醒
                    viewHolder.mProgressBtnTip.setTextColor(R.color.white);
                    viewHolder.mProgressBtnTip.setText("提醒我");
                    viewHolder.mProgressBtnTip.setBackground(context.getResources().getDrawable(R.drawable.shape_blue_progress_btn));
                    viewHolder.mProgressBtnTip.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Only a logged-in user can set a reminder; otherwise the login screen
                            // opens with a toast.
                            if (LoginUtils.isLogin(context)) {
                                YuGaoViewHolder mHolder = holderRef.get();
                                if (mHolder != null && yuGaoService != null) {
                                    // The spinner keeps running until onNext or onError stops it.
                                    mHolder.mProgressBtnTip.startLoading();
                                    // The request runs on the IO scheduler and its callbacks
                                    // arrive on the main thread, where touching views and the
                                    // adapter is allowed.
                                    yuGaoService.addYuYueOneLive(item.getLiveId())
                                            .subscribeOn(Schedulers.io())
                                            .observeOn(AndroidSchedulers.mainThread())
                                            .subscribe(new Subscriber() {
                                                @Override
                                                public void onNext(Object o) {
                                                    BaseDataResponse<Boolean> response = (BaseDataResponse<Boolean>) o;
                                                    if (response.isOk()) {
                                                        if (mHolder != null) {
                                                            // The flag is written to the entry at the position
                                                            // captured when the row was bound.
                                                            // notifyDataSetChanged then rebinds the row, so the
                                                            // else branch turns it into a cancel button.
                                                            seedings.get(position).setOpenRemind(1);
                                                            mHolder.mProgressBtnTip.stopLoading();
                                                            notifyDataSetChanged();
                                                        }
                                                    } else {
                                                        // A response that isn't ok is sent through onError
                                                        // with the server message, so both failure paths
                                                        // show a toast and stop the spinner.
                                                        this.onError(new Throwable(response.getMessage()));
                                                    }
                                                }

                                                @Override
                                                public void onError(Throwable t) {
                                                    // ExceptionHandler turns the throwable into the text
                                                    // shown in the toast; the remind flag stays
                                                    // unchanged.
                                                    String errorMsg = ExceptionHandler.resolveException(t);
                                                    ToastUtils.show(errorMsg);
                                                    if (mHolder != null) {
                                                        mHolder.mProgressBtnTip.stopLoading();
                                                    }
                                                }

                                                @Override
                                                public void onCompleted() {

                                                }
                                            });
                                }
                            } else {
                                Intent intent = new Intent(context, QuickLoginActivity.class);
                                context.startActivity(intent);
                                ToastUtils.show("您还未登录，请先登录~");
                            }
                        }
                    });
                } else {
                    //已提醒->取消提醒
                    viewHolder.mProgressBtnTip.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (LoginUtils.isLogin(context)) {
                                YuGaoViewHolder mHolder = holderRef.get();
                                if (mHolder != null && yuGaoService != null) {
                                    mHolder.mProgressBtnTip.startLoading();
                                    // Mirrors the add path: success resets the flag to 0 and
                                    // rebinding brings back the remind button.
                                    yuGaoService.canceYuYueOneLive(item.getLiveId())
                                            .subscribeOn(Schedulers.io())
                                            .observeOn(AndroidSchedulers.mainThread())
                                            .subscribe(new Subscriber() {
                                                @Override
                                                public void onNext(Object o) {
                                                    BaseDataResponse<Boolean> response = (BaseDataResponse<Boolean>) o;
                                                    if (response.isOk()) {
                                                        if (mHolder != null) {
                                                            seedings.get(position).setOpenRemind(0);
                                                            mHolder.mProgressBtnTip.stopLoading();
                                                            notifyDataSetChanged();
                                                        }
                                                    } else {
                                                        this.onError(new Throwable(response.getMessage()));
                                                    }
                                                }

                                                @Override
                                                public void onError(Throwable t) {
                                                    String errorMsg = ExceptionHandler.resolveException(t);
                                                    ToastUtils.show(errorMsg);
                                                    if (mHolder != null) {
                                                        mHolder.mProgressBtnTip.stopLoading();
                                                    }
                                                }

                                                @Override
                                                public void onCompleted() {

                                                }
                                            });
                                }
                            } else {
                                Intent intent = new Intent(context, QuickLoginActivity.class);
                                context.startActivity(intent);
                                ToastUtils.show("您还未登录，请先登录~");
                            }
                        }
                    });
                    // Set after the listener, so this branch always leaves the button in its
                    // reminded style.
                    viewHolder.mProgressBtnTip.setTextColor(R.color.blue);
                    viewHolder.mProgressBtnTip.setText("已提醒");
                    viewHolder.mProgressBtnTip.setBackground(context.getResources().getDrawable(R.drawable.shape_blue_progress_stroke_btn));
                }
                break;
            case VIEW_TYPE_PLAYBACK:
                PlayBackViewHolder playBackViewHolder;
                if (convertView == null) {
                    convertView = LayoutInflater.from(context).inflate(R.layout.item_index_zb_playback, null);
                    playBackViewHolder = new PlayBackViewHolder(convertView);
                    convertView.setTag(playBackViewHolder);
                } else {
                    playBackViewHolder = (PlayBackViewHolder) convertView.getTag();
                }
                // Replay rows only occur for status "4" because adverts are sorted out first, so
                // playbackTitle never returns null here.
                SpannableString spanTitle = playbackTitle("ss", item.getLiveStatus(), item.getLiveTitle());
                playBackViewHolder.mTxtVideoTitle.setText(spanTitle);
                playBackViewHolder.mTxtVideoFaburen.setText("" + item.getPublishUserName());
                playBackViewHolder.mTxtVideoReadNum.setText(item.getPartakeCount() + "人参与");
                // Replay rows always hide the duration text.
                playBackViewHolder.mTxtItemBigVideoDuration.setVisibility(View.GONE);
                // Width fills the parent and height is 0.63 times the screen width minus 24 dp.
                // For example, with a 1080 px screen and 24 dp at 72 px, the height is (int) (0.63
                // × 1008) = 635 px.
                FrameLayout.LayoutParams params_backPlay = new FrameLayout.LayoutParams(-1, (int) (0.63 * (ScreenUtils.getScreenWidth(context) - ScreenUtils.dp2px(context, 24.0F))));
                playBackViewHolder.mImgVideoOnlyOne.setLayoutParams(params_backPlay);
                playBackViewHolder.mImgVideoOnlyOne.setScaleType(ImageView.ScaleType.FIT_XY);
                // The placeholder shows until the picture loads.
                Glide.with(context).load(item.getLivePicture()).placeholder(R.drawable.product_default_horizontal).into(playBackViewHolder.mImgVideoOnlyOne);

                break;
            case VIEW_TYPE_ADS:
                AdsViewHolder viewHolder_ads;
                if (convertView == null) {
                    convertView = LayoutInflater.from(context).inflate(R.layout.item_index_zb_ads, null);
                    viewHolder_ads = new AdsViewHolder(convertView);
                    convertView.setTag(viewHolder_ads);
                } else {
                    viewHolder_ads = (AdsViewHolder) convertView.getTag();
                }
                viewHolder_ads.mTxtVideoTitle.setText("" + item.getLiveTitle());
                // Advert rows show the read count; replay rows show the participant count instead.
                viewHolder_ads.mTxtVideoReadNum.setText(item.getReadCount() + "阅读");
                // parseMinute sits outside any try, so an advert with an unparsable publish time
                // throws from getView.
                viewHolder_ads.mTxtVideoBigSj.setText("" + DateTimeUtils.formatRelativeTime(DateTimeUtils.parseMinute(item.getPublishTime())));
                // Same sizing as replay rows, so both image types share one aspect ratio.
                FrameLayout.LayoutParams params_ads = new FrameLayout.LayoutParams(-1, (int) (0.63 * (ScreenUtils.getScreenWidth(context) - ScreenUtils.dp2px(context, 24.0F))));
                viewHolder_ads.mImgVideoOnlyOne.setLayoutParams(params_ads);
                viewHolder_ads.mImgVideoOnlyOne.setScaleType(ImageView.ScaleType.FIT_XY);
                Glide.with(context).load(item.getLivePicture()).placeholder(R.drawable.product_default_horizontal).into(viewHolder_ads.mImgVideoOnlyOne);

                break;
        }
        return convertView;
    }

    /**
     * 回放标题
     */
    private SpannableString playbackTitle(String headTag, String liveStatus, String title) {
        // Only status "4" yields a styled title; any other status returns null. The headTag
        // argument is not used, and the tag text is always the fixed replay label.
        SpannableString styledTitle = null;
        switch (liveStatus) {
            case "4"://回放中
                styledTitle = createStyledTitle("回放", title, context.getResources().getColor(R.color.white), context.getResources().getColor(R.color.haved_over));
                break;
            default:
                break;
        }
        return styledTitle;
    }


    /**
     * Builds the head tag, a space, then the title, with the span covering only the tag. For
     * example, tag "回放" and title "Foo" give "回放 Foo" with the span on indices 0 to 2; a null
     * title becomes " null".
     */
    private SpannableString createStyledTitle(String headTag, String title, int textBackgroundColor, int TextColor) {
        String preAppend = " ";
        String originalTitle = preAppend + title;

        SpannableString result = new SpannableString(headTag + originalTitle);

        RoundBackgroundSpan span_status = new RoundBackgroundSpan(context, textBackgroundColor, TextColor, 5, 13f, 6, Paint.Style.FILL);
        // the rounded tag covers only the head tag text
        result.setSpan(span_status, 0, headTag.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        return result;
    }

    /**
     * Holder for advert rows, stored in the row's tag so recycled rows skip the view lookups.
     */
    static class AdsViewHolder {

        @BindView(R.id.txt_video_title)
        TextView mTxtVideoTitle;
        @BindView(R.id.img_video_only_one)
        ImageView mImgVideoOnlyOne;
        @BindView(R.id.txt_item_big_video_duration)
        TextView mTxtItemBigVideoDuration;
        @BindView(R.id.v_video_img)
        FrameLayout mVVideoImg;
        @BindView(R.id.txt_video_faburen)
        TextView mTxtVideoFaburen;
        @BindView(R.id.txt_video_read_num)
        TextView mTxtVideoReadNum;
        @BindView(R.id.txt_video_big_sj)
        TextView mTxtVideoBigSj;

        AdsViewHolder(View view) {
            // Fills the annotated fields from the row; every id must exist in the advert layout.
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holder for replay rows, built only from the replay layout.
     */
    static class PlayBackViewHolder {
        @BindView(R.id.txt_video_zhibo_tag)
        TextView mTxtVideoZhiboTag;
        @BindView(R.id.txt_video_title)
        TextView mTxtVideoTitle;
        @BindView(R.id.img_video_only_one)
        ImageView mImgVideoOnlyOne;
        @BindView(R.id.txt_item_big_video_duration)
        TextView mTxtItemBigVideoDuration;
        @BindView(R.id.txt_video_faburen)
        TextView mTxtVideoFaburen;
        @BindView(R.id.txt_video_read_num)
        TextView mTxtVideoReadNum;
        @BindView(R.id.txt_video_big_sj)
        TextView mTxtVideoBigSj;

        PlayBackViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holder for scheduled-broadcast rows; the listeners in getView reach it through a weak
     * reference.
     */
    static class YuGaoViewHolder {
        @BindView(R.id.txt_yugao_title)
        TextView mTxtYugaoTitle;
        @BindView(R.id.txt_yugao_jiabing)
        TextView mTxtYugaoJiabing;
        @BindView(R.id.txt_yugao_date)
        TextView mTxtYugaoDate;
        @BindView(R.id.txt_yugao_month)
        TextView mTxtYugaoMonth;
        @BindView(R.id.img_yugao_header_img)
        CircleImageView mImgYugaoHeaderImg;
        @BindView(R.id.txt_yugao_writer_name)
        TextView mTxtYugaoWriterName;
        @BindView(R.id.prgress_btn_tip)
        ProgressButton mProgressBtnTip;

        YuGaoViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

    }

}
