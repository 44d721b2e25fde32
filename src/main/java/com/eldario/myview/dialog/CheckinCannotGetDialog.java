/*
 * Tells the user how many check-in days have been accumulated and how many remain before a reward,
 * next to an image loaded with Glide. The Builder carries the image URL and the signed and target
 * day counts as strings. The constructor copies them, inflates the layout, then bindViews sets the
 * highlighted hint from buildHintText and loads the image. update replaces all three values and
 * redraws the image and the text when those views exist.
 */
package com.eldario.myview.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.eldario.main.R;
import com.eldario.utils.StringUtils;

/**
 * 签到未达到领取位置
 */
public class CheckinCannotGetDialog extends Dialog {

    private Context context;
    private View rootView;
    private TextView dayText;
    private ImageView closeImage;
    private ImageView image;

    /**
     * Day counts stay strings here and are parsed only when the hint text is built.
     */
    String signedDays;
    String imageUrl;
    String targetDays;

    /**
     * Theme-only constructor builds no views, so update changes only the stored fields on such a
     * dialog.
     */
    public CheckinCannotGetDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    public CheckinCannotGetDialog(Context context, Builder builder) {
        super(context, R.style.Dialog);
        this.imageUrl = builder.imageUrl;
        this.signedDays = builder.signedDays;
        this.targetDays = builder.targetDays;
        this.context = context;
        initViews();
    }

    private void initViews() {
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        rootView = layoutInflater.inflate(R.layout.tjtt_checkin_cannot_get_dialog, null);
        addContentView(rootView, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        setCancelable(true);
        setCanceledOnTouchOutside(true);

        bindViews();
    }

    private void bindViews() {
        dayText = (TextView) rootView.findViewById(R.id.txt_checkin_day);
        dayText.setText(buildHintText());
        rootView.findViewById(R.id.fcy_btn_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        closeImage = (ImageView) rootView.findViewById(R.id.img_close_cannot_get);
        closeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        image = (ImageView) rootView.findViewById(R.id.img_cannot_get_dialog);
        // Glide.with(context) ties the image request to the lifecycle of that context.
        com.bumptech.glide.Glide.with(context).load(imageUrl).into(image);
    }

    private SpannableString buildHintText() {
        int signedInt = 0;
        int targetInt = 0;
        try {
            // Empty strings count as 0; if parsing throws, the catch keeps whatever was parsed
            // before the failure, so a bad target leaves targetInt 0 and the remaining count
            // negative.
            signedInt = StringUtils.isEmpty(signedDays) ? 0 : Integer.valueOf(signedDays);
            targetInt = StringUtils.isEmpty(targetDays) ? 0 : Integer.valueOf(targetDays);
        } catch (Exception e) {
        }
        // The shown signed count is the raw string, not the parsed number; only the remaining
        // count is computed.
        String signedText = signedDays + "天";
        String remainText = (targetInt - signedInt) + "天";
        // 6 is the length of the prefix 已累积签到：, so the first span covers the prefix plus the
        // signed days; 4 is the length of " 加油！". Example: signed "3" and target "7" give "3天"
        // with end 8, then "4天" spanning 12 to 14.
        int signedTextEnd = signedText.length() + 6;
        int remainTextStart = signedTextEnd + 4;
        int sremainTextEnd = remainTextStart + remainText.length();
        String showText = "已累积签到：" + signedText + " 加油！" + remainText + "后即可领取";
        SpannableString ss = new SpannableString(showText);

        // 每段高亮需要单独的 span 实例
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#e9361e"));
        ForegroundColorSpan remainColorSpan = new ForegroundColorSpan(Color.parseColor("#e9361e"));
        // SPAN_INCLUSIVE_EXCLUSIVE colours text inserted at a span's start but not at its end.
        ss.setSpan(colorSpan, 0, signedTextEnd, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        ss.setSpan(remainColorSpan, remainTextStart, sremainTextEnd, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        return ss;
    }

    /**
     * Works on a dialog whose views were never built; then only the fields change and nothing is
     * redrawn.
     */
    public void update(String imageUrl, String signedDays, String targetDays) {
        this.imageUrl = imageUrl;
        this.signedDays = signedDays;
        this.targetDays = targetDays;
        if (image != null) {
            com.bumptech.glide.Glide.with(context).load(imageUrl).into(image);
        }
        if (dayText != null) {
            dayText.setText(buildHintText());
        }
    }

    public static class Builder {

        String imageUrl;
        String signedDays;
        String targetDays;

        public Builder setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
            return this;
        }

        public Builder setSignedDays(String signedDays) {
            this.signedDays = signedDays;
            return this;
        } public Builder setTargetDays(String targetDays) {
            this.targetDays = targetDays;
            return this;
        }

        public CheckinCannotGetDialog create(Context context) {
            return new CheckinCannotGetDialog(context, this);
        }
    }
}
