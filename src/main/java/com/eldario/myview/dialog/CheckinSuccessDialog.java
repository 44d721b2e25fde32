/*
 * Shows a check-in success dialog with the gift's name, price and image. The Builder collects the
 * image URL, gift name, price and an optional dismiss listener. The constructor copies them,
 * inflates the layout and binds the text, the image and two buttons that both dismiss. setImageUrl
 * and setGiftInfo update a built dialog in place. Each dismiss then notifies the listener.
 */
package com.eldario.myview.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.eldario.main.R;

import mehdi.sakout.fancybuttons.FancyButton;

/**
 * 签到成功提示
 */
public class CheckinSuccessDialog extends Dialog {

    private String imageUrl;
    private String giftName;
    private String price;

    private Context context;
    private View rootView;

    private TextView nameText;
    private ImageView giftImage;

    private FancyButton confirmButton;

    private OnDismissListener listener;

    /**
     * This constructor and the theme-only one build no views and set no context, so the setters
     * below change only fields.
     */
    public CheckinSuccessDialog(@NonNull Context context) {
        super(context);
    }

    public CheckinSuccessDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    public CheckinSuccessDialog(Context context, Builder builder) {
        super(context, R.style.Dialog);
        this.context = context;
        this.imageUrl = builder.imageUrl;
        this.giftName = builder.giftName;
        this.price = builder.price;
        // The listener is this class's own OnDismissListener, not DialogInterface's.
        this.listener = builder.listener;
        initViews();
    }

    private void initViews() {
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        rootView = layoutInflater.inflate(R.layout.tjtt_check_in_success_dialog, null);
        addContentView(rootView, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        confirmButton = (FancyButton) rootView.findViewById(R.id.fcy_btn_confirm);
        nameText = (TextView) rootView.findViewById(R.id.txt_checkin_name);
        giftImage = (ImageView) rootView.findViewById(R.id.img_checkin_gift);

        setCancelable(true);
        setCanceledOnTouchOutside(true);

        bindViews();
    }

    private void bindViews() {
        String realPrice = price;
        String realName = giftName;
        // Example: price "99" and gift name "Tea" give 价值99元的Tea; values are concatenated as
        // given, without formatting.
        nameText.setText("价值" + realPrice + "元的" + realName);
        // The placeholder drawable is shown until Glide finishes loading, and again if the URL is
        // null.
        com.bumptech.glide.Glide.with(context).load(imageUrl).placeholder(R.drawable.product_default_vertical).into(giftImage);
        rootView.findViewById(R.id.img_close_checkin_success).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * Reloads the image only when the views exist, that is for Builder-made dialogs.
     */
    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
        if (giftImage != null) {
            com.bumptech.glide.Glide.with(context).load(imageUrl).placeholder(R.drawable.product_default_vertical).into(giftImage);
        }
    }

    /**
     * Rebuilds the same 价值…元的… text as bindViews from the new values.
     */
    public void setGiftInfo(String giftName, String price) {
        this.giftName = giftName;
        this.price = price;
        if (nameText != null) {
            nameText.setText("价值" + price + "元的" + giftName);
        }
    }

    @Override
    public void dismiss() {
        // The listener runs after the window is dismissed and on every dismiss call; cancelling by
        // back press or outside touch also ends in dismiss, so it fires then too.
        super.dismiss();
        if (listener != null) {
            listener.onDismiss();
        }
    }

    /**
     * Takes no dialog argument, unlike DialogInterface.OnDismissListener.
     */
    public interface OnDismissListener {
        void onDismiss();
    }

    public static class Builder {

        private String imageUrl;
        private String giftName;
        private String price;
        private OnDismissListener listener;

        public Builder setListener(OnDismissListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
            return this;
        }

        public Builder setGiftName(String giftName) {
            this.giftName = giftName;
            return this;
        }

        public Builder setPrice(String price) {
            this.price = price;
            return this;
        }

        public CheckinSuccessDialog create(Context context) {
            return new CheckinSuccessDialog(context, this);
        }
    }
}
