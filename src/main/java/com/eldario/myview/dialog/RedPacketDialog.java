/*
 * Shows a red packet result dialog whose layout is sized from the screen width at runtime. The
 * Builder supplies the content text and an optional continue listener, and create always applies
 * the Dialog style. bindViews sets explicit RelativeLayout params for the packet container, its
 * image, the continue button and the congratulation text. It then fills in the value and wires the
 * continue and close taps. setValue changes the shown value later.
 */
package com.eldario.myview.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.eldario.base.BaseApplication;
import com.eldario.main.R;
import com.eldario.utils.ScreenUtils;

/**
 * 红包弹框
 */
public class RedPacketDialog extends Dialog {

    private Context context;
    /**
     * Shown in valueText, both at bind time and after setValue.
     */
    private String value; // 提示信息
    private View rootView;

    private View packetView;
    private ImageView packetImage;
    private ImageView continueImage;
    private ImageView closeImage;

    private TextView congratsText;
    private TextView valueText;

    private OnContinueListener listener;

    /**
     * The only constructor, so every instance builds its views.
     */
    public RedPacketDialog(Builder builder, Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
        this.value = builder.getContent();
        this.listener = builder.listener;
        initViews();
    }

    private void initViews() {
        LayoutInflater layoutInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        rootView = layoutInflater.inflate(R.layout.tjtt_red_packet_dialog, null);
        addContentView(rootView, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setCancelable(true);
        setCanceledOnTouchOutside(true);

        bindViews();
    }

    private void bindViews() {
        if (rootView != null) {
            packetView = rootView.findViewById(R.id.v_red_packet);
            packetImage = (ImageView) rootView.findViewById(R.id.img_red_packet);
            continueImage = (ImageView) rootView.findViewById(R.id.img_btn_continue);
            congratsText = (TextView) rootView.findViewById(R.id.txt_gongxi_huode);
            closeImage = (ImageView) rootView.findViewById(R.id.img_close_red_package);
            valueText = (TextView) rootView.findViewById(R.id.txt_red_packet_value);

            // Every size is derived from the application instance's screen metrics, not from the
            // dialog's context.
            int paddingTop = ScreenUtils.dp2px(BaseApplication.getInstance(), 22);
            int imageWidth = (int) (ScreenUtils.getScreenWidth(BaseApplication.getInstance()) * 0.75f);
            int margin = (ScreenUtils.getScreenWidth(BaseApplication.getInstance()) - imageWidth) / 2;
            // Example: a screen width of 1080 px gives imageWidth 810 and margin 135; 810 × 1.38 =
            // 1117.8, truncated to 1117.
            int imageHeight = (int) (imageWidth * 1.38);
            // The container is taller than the image by paddingTop, so the image can be shifted
            // down inside it without being clipped.
            int contentHeight = imageHeight + paddingTop;

            RelativeLayout.LayoutParams packetLP = new RelativeLayout.LayoutParams(imageWidth, contentHeight);
            packetLP.addRule(RelativeLayout.CENTER_IN_PARENT);
            // With the margin equal to half the leftover width, the container plus its side
            // margins spans exactly the screen width.
            packetLP.leftMargin = margin;
            packetLP.rightMargin = margin;
            packetView.setLayoutParams(packetLP);

            RelativeLayout.LayoutParams imageLP = new RelativeLayout.LayoutParams(imageWidth, imageHeight);
            // Shifts the image below the top of the container by the same 22 dp that contentHeight
            // added.
            imageLP.topMargin = paddingTop;
            packetImage.setLayoutParams(imageLP);

            int continueWidth = (int) (imageWidth * 0.85f);
            // Example: for imageWidth 810, 810 × 0.85 = 688.5, truncated to 688, and 688 × 0.2 =
            // 137.6, truncated to 137, so the button keeps a 5:1 shape.
            int continueHeight = (int) (continueWidth * 0.2);
            RelativeLayout.LayoutParams continueLP = new RelativeLayout.LayoutParams(continueWidth, continueHeight);
            continueLP.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            continueLP.addRule(RelativeLayout.CENTER_HORIZONTAL);
            continueLP.bottomMargin = ScreenUtils.dp2px(BaseApplication.getInstance(), 40);
            continueImage.setLayoutParams(continueLP);

            RelativeLayout.LayoutParams gongxiLP = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            gongxiLP.addRule(RelativeLayout.CENTER_HORIZONTAL);
            // Places the congratulation text 60 dp above the vertical middle of the container.
            gongxiLP.topMargin = contentHeight / 2 - ScreenUtils.dp2px(BaseApplication.getInstance(), 60);
            congratsText.setLayoutParams(gongxiLP);

            continueImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Dismisses before notifying, so the listener runs with the dialog already
                    // closed.
                    dismiss();
                    if (listener != null) {
                        listener.onContinue();
                    }
                }
            });

            // Concatenating with "" turns a null value into the text "null".
            valueText.setText(value + "");
            closeImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        }
    }

    /**
     * Updates the field always, but the text only when valueText exists.
     */
    public void setValue(String value) {
        this.value = value;
        if (valueText != null) {
            valueText.setText(value + "");
        }
    }

    public static class Builder {

        private String content;
        private OnContinueListener listener;

        public Builder setContent(String content) {
            this.content = content;
            return this;
        }

        public Builder setListener(OnContinueListener listener) {
            this.listener = listener;
            return this;
        }

        public String getContent() {
            return content;
        }

        public RedPacketDialog create(Context context) {
            // The theme is fixed to R.style.Dialog here, though the constructor accepts any theme.
            return new RedPacketDialog(this, context, R.style.Dialog);
        }
    }

    public interface OnContinueListener {
        void onContinue();
    }
}
