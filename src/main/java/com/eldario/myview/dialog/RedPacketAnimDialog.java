/*
 * Shows a red packet dialog with a continuously animated image, an open button and a close icon.
 * The Builder takes an optional open listener, and create lets the caller choose the theme. The
 * constructor inflates the layout and starts the animation, then wires the two buttons. Opening
 * only notifies the listener. Closing dismisses, and dismiss also stops the animation.
 */
package com.eldario.myview.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import com.eldario.main.R;

/**
 * 首页红包弹框
 */
public class RedPacketAnimDialog extends Dialog {

    private Context context;
    private View rootView;

    private ImageView animImage;

    private OnOpenListener listener;

    /**
     * Theme-only constructor builds no views and starts no animation.
     */
    public RedPacketAnimDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * Unlike the other dialogs' builders, the theme comes from the caller instead of being fixed.
     */
    public RedPacketAnimDialog(Builder builder, Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
        this.listener = builder.listener;
        initViews();
    }

    private void initViews() {
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        rootView = layoutInflater.inflate(R.layout.tjtt_index_red_packet_dialog, null);
        animImage = (ImageView) rootView.findViewById(R.id.img_index_red_pack_anim);
        addContentView(rootView, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        setCancelable(true);
        setCanceledOnTouchOutside(true);

        startAnimation();
    }

    private void startAnimation() {
        Animation rotate_circle = AnimationUtils.loadAnimation(context, R.anim.anim_round_circle);
        LinearInterpolator lin = new LinearInterpolator();
        // LinearInterpolator keeps the animation at a constant speed with no easing at either end.
        rotate_circle.setInterpolator(lin);
        animImage.startAnimation(rotate_circle);
        rootView.findViewById(R.id.img_open_red_pack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opening does not dismiss; the listener decides whether to close the dialog.
                if (listener != null) {
                    listener.onOpen();
                }
            }
        });

        rootView.findViewById(R.id.img_close_index_red_pack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }


    @Override
    public void dismiss() {
        super.dismiss();
        // Clears the animation after the window goes away, so the loop does not keep running on a
        // hidden view.
        animImage.clearAnimation();
    }

    public static class Builder {

        private OnOpenListener listener;

        public Builder setListener(OnOpenListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * The themeResId given here goes straight to the Dialog superclass.
         */
        public RedPacketAnimDialog create(Context context, int themeResId) {
            return new RedPacketAnimDialog(this, context, themeResId);
        }
    }

    public interface OnOpenListener {
        void onOpen();
    }
}
