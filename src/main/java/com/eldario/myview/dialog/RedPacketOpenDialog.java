/*
 * Shows an opened red packet with its coin amount, an animated top image, a close button and a
 * button that leads to WineCoinMallActivity. The Builder collects the amount and an OpenListener,
 * and create passes a caller-chosen theme to the constructor that builds the views. The frame
 * animation is started on each window focus change and stopped when the dialog is dismissed.
 */
package com.eldario.myview.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.eldario.main.R;
import com.eldario.main.taskCenter.WineCoinMallActivity;

public class RedPacketOpenDialog extends Dialog {

    private Context context;
    private View contentView;
    private ImageView topImage;
    private TextView valueText;
    private String wineCoinValue;
    private OpenListener openListener;

    public RedPacketOpenDialog(@NonNull Context context) {
        super(context);
    }

    public RedPacketOpenDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * The theme comes from the caller rather than being fixed. Only this constructor inflates
     * views, so with the other two constructors topImage and valueText stay null and the focus and
     * dismiss hooks skip the animation.
     */
    public RedPacketOpenDialog(RedPacketOpenDialog.Builder builder, Context context, int
            theme) {
        super(context, theme);
        this.context = context;
        this.wineCoinValue = builder.wineCoinValue;
        this.openListener = builder.openListener;
        setupView();
    }

    private void setupView() {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService
                (Context.LAYOUT_INFLATER_SERVICE);
        contentView = inflater.inflate(R.layout.tjtt_index_red_packet_open_dialog, null);
        topImage = (ImageView) contentView.findViewById(R.id.img_index_red_packet_top);
        valueText = (TextView) contentView.findViewById(R.id.txt_red_pack_wine_coin_value);
        this.addContentView(contentView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams
                .MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        this.setCancelable(true);
        this.setCanceledOnTouchOutside(true);
        setupListeners();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if(topImage != null) {
            // Setting the resource again on each focus change gives a fresh drawable to start. The
            // cast below requires index_red_package to be an animation drawable.
            topImage.setImageResource(R.drawable.index_red_package);
            AnimationDrawable animationDrawable = (AnimationDrawable) topImage.getDrawable();
            if(animationDrawable != null) {
                animationDrawable.start();
            }
        }

    }

    private void setupListeners() {
        // A null amount from the builder is shown as null酒币, since string concatenation does not
        // fail on null.
        valueText.setText(wineCoinValue + "酒币");
        contentView.findViewById(R.id.img_close_index_red_pack).setOnClickListener(new View
                .OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        contentView.findViewById(R.id.img_index_red_pack_btn).setOnClickListener(new View
                .OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing first keeps the dialog from staying over the mall screen. The intent
                // is started through the dialog's own context.
                dismiss();
                context.startActivity(new Intent(context.getApplicationContext(),
                        WineCoinMallActivity.class));
            }
        });
    }

    @Override
    public void dismiss() {
        // After the window is dismissed, the current frame animation is stopped so it does not
        // keep cycling. The same cast as in onWindowFocusChanged applies here.
        super.dismiss();
        if(topImage != null) {
            AnimationDrawable animationDrawable = (AnimationDrawable) topImage.getDrawable();
            if(animationDrawable != null) {
                animationDrawable.stop();
            }
        }

    }

    public static class Builder {
        private String wineCoinValue;
        private OpenListener openListener;

        public RedPacketOpenDialog.Builder setOpenListener(OpenListener openListener) {
            this.openListener = openListener;
            return this;
        }

        public Builder setWineCoinValue(String wineCoinValue) {
            this.wineCoinValue = wineCoinValue;
            return this;
        }

        public RedPacketOpenDialog create(Context context, int theme) {
            final RedPacketOpenDialog dialog = new RedPacketOpenDialog(this, context, theme);
            return dialog;
        }
    }

    interface OpenListener {
        void onOpen();
    }
}
