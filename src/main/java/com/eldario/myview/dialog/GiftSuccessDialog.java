/*
 * Shows the result of exchanging wine coins for a gift: the gift image loaded with Glide, a line
 * with its price and name, and the number of coins deducted. The Builder collects the values, and
 * create passes the Builder to the constructor, which copies them and inflates and binds the views
 * at once. The setters update both the stored value and the visible text. Every dismissal, whether
 * from the close icon, the confirm button or any other caller, runs the optional DismissListener.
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

public class GiftSuccessDialog extends Dialog {
    private View contentView;
    private ImageView giftImage;
    private TextView nameView;
    private TextView wineCoinView;
    private Context context;
    private int price;
    private String giftName;
    private String imageUrl;
    private int wineCoinCost;

    private DismissListener dismissListener;
    private FancyButton confirmButton;

    /**
     * The two plain constructors inflate no views, so the view fields stay null and the setters
     * below only store their values.
     */
    public GiftSuccessDialog(@NonNull Context context) {
        super(context);
    }

    public GiftSuccessDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    public GiftSuccessDialog(Context context, Builder builder) {
        super(context, R.style.Dialog);
        this.context = context;
        this.imageUrl = builder.imageUrl;
        this.giftName = builder.giftName;
        this.price = builder.price;
        this.wineCoinCost = builder.wineCoinCost;
        this.dismissListener = builder.dismissListener;
        // Views are built in the constructor, so the values must be in the Builder before create;
        // later changes go through the setters.
        initViews();
    }

    /**
     * 初始化views
     */
    private void initViews() {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(context.LAYOUT_INFLATER_SERVICE);
        contentView = inflater.inflate(R.layout.tjtt_exchange_gift_success_dialog, null);
        // The layout is added at full width and wrapped height before the child views are looked
        // up in it.
        addContentView(contentView, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        confirmButton = (FancyButton) contentView.findViewById(R.id.fcy_btn_confirm);
        nameView = (TextView) contentView.findViewById(R.id.txt_gift_name);
        wineCoinView = (TextView) contentView.findViewById(R.id.txt_gift_wine_coin);
        giftImage = (ImageView) contentView.findViewById(R.id.img_exchange_gift);
        setCancelable(true);
        // Tapping outside closes this dialog, and that also triggers the dismiss listener through
        // dismiss.
        setCanceledOnTouchOutside(true);
        bindContent();
    }

    /**
     * 绑定内容
     */
    private void bindContent() {
        int price = this.price;
        String name = giftName;
        // With price 199 and name X this reads 价值199元的X, that is, worth 199 yuan; a null name
        // shows as the text null.
        nameView.setText("价值" + price + "元的" + name);
        // With wineCoinCost 50 this reads 扣除酒币50个, that is, 50 coins deducted.
        wineCoinView.setText("扣除酒币" + wineCoinCost + "个");
        com.bumptech.glide.Glide.with(context).load(imageUrl).placeholder(R.drawable.product_default_vertical).into(giftImage);
        contentView.findViewById(R.id.img_close_exchange_gift).setOnClickListener(new View.OnClickListener() {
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
     * The null check covers dialogs made by the plain constructors; for those only the field is
     * updated and nothing is loaded.
     */
    public void setImageUrl(String url) {
        this.imageUrl = url;
        if (giftImage != null)
            com.bumptech.glide.Glide.with(context).load(imageUrl).placeholder(R.drawable.product_default_vertical).into(giftImage);
    }

    public void setGiftNameAndPrice(String name, int price) {
        this.giftName = name;
        this.price = price;
        if (nameView != null)
            nameView.setText("价值" + price + "元的" + name);
    }

    public void setWineCoinCost(int wineCoinCost) {
        this.wineCoinCost = wineCoinCost;
        if (wineCoinView != null)
            wineCoinView.setText("扣除酒币" + wineCoinCost + "个");
    }

    @Override
    public void dismiss() {
        // The listener runs after super.dismiss on every call, even when the dialog is not
        // showing.
        super.dismiss();
        if (dismissListener != null)
            dismissListener.onDismiss();
    }

    public static class Builder {
        private DismissListener dismissListener;
        private String imageUrl;
        private String giftName;
        private int wineCoinCost;
        private int price;

        public Builder setDismissListener(DismissListener dismissListener) {
            this.dismissListener = dismissListener;
            return this;
        }

        public Builder setImageUrl(String url) {
            this.imageUrl = url;
            return this;
        }

        public Builder setGiftName(String name) {
            this.giftName = name;
            return this;
        }

        public Builder setWineCoinCost(int wineCoinCost) {
            this.wineCoinCost = wineCoinCost;
            return this;
        }

        /**
         * Values never set keep their defaults: 0 for price and coin cost, null for the strings
         * and the listener.
         */
        public Builder setPrice(int price) {
            this.price = price;
            return this;
        }

        public GiftSuccessDialog create(Context context) {
            return new GiftSuccessDialog(context, this);
        }
    }

    /**
     * 对话框关闭时的回调
     */
    public interface DismissListener {
        void onDismiss();
    }
}
