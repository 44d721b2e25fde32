/*
 * Confirms a successful check-in, showing the coins earned and an optional title message, with
 * confirm and close buttons that both just dismiss. The Builder holds the message and the amount.
 * Its create runs the constructor that inflates the layout, then setupListeners binds and fills
 * the views. setMessage and setWineCoinAmount change an existing dialog's text in place.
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
import com.eldario.utils.StringUtils;

/**
 * 签到成功对话框
 */

public class SignedSuccessDialog extends Dialog {


    private Context context;
    private View contentView;
    private ImageView confirmButton;
    private ImageView closeButton;
    private TextView wineCoinText;
    private TextView titleText;


    /**
     * Defaults to 0 when the builder never sets it, so the text then reads 获得 X0酒币.
     */
    private int wineCoinAmount;
    private String message;

    public SignedSuccessDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * context is assigned before setupView, which needs it for the inflater; views are bound only
     * through this constructor.
     */
    public SignedSuccessDialog(Context context, Builder builder) {
        super(context, R.style.Dialog);
        this.wineCoinAmount = builder.wineCoinAmount;
        this.message = builder.message;
        this.context = context;
        setupView();
    }

    private void setupView() {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService
                (Context.LAYOUT_INFLATER_SERVICE);
        contentView = inflater.inflate(R.layout.tjtt_signed_success_dialog, null);
        this.addContentView(contentView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams
                .MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        this.setCancelable(true);
        this.setCanceledOnTouchOutside(true);
        setupListeners();
    }

    private void setupListeners() {
        wineCoinText = (TextView) contentView.findViewById(R.id.txt_dialog_sign_get_wine_coin);
        // An amount of 5 renders as 获得 X5酒币.
        wineCoinText.setText("获得 X" + wineCoinAmount + "酒币");
        titleText = (TextView) contentView.findViewById(R.id.txt_dialog_sign_success);
        // A message that StringUtils.isEmpty rejects keeps the title the layout defines; only a
        // non-empty message replaces it.
        if (!StringUtils.isEmpty(message)) {
            titleText.setText(message);
        }

        confirmButton = (ImageView) contentView.findViewById(R.id.img_dialog_confirm);
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        closeButton = (ImageView) contentView.findViewById(R.id.img_close_sign_success);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

    }

    /**
     * 设置提示信息
     */
    public void setMessage(String message) {
        // Unlike the first fill, this sets the title even when the message is empty, so it can
        // clear the layout's default text.
        this.message = message;
        if (titleText != null) {
            titleText.setText(this.message);
        }
    }

    /**
     * 设置获取的酒币数量
     */
    public void setWineCoinAmount(int amount) {
        // Uses the same text format as the first fill, and is skipped when the builder constructor
        // never bound the views.
        this.wineCoinAmount = amount;
        if (wineCoinText != null) {
            wineCoinText.setText("获得 X" + wineCoinAmount + "酒币");
        }
    }

    public static class Builder {
        private String message;
        private int wineCoinAmount;

        /**
         * 设置提示信息
         *
         * @param message 提示信息
         */
        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        /**
         * 设置获取的酒币数量
         *
         * @param amount 酒币数量
         */
        public Builder setWineCoinAmount(int amount) {
            this.wineCoinAmount = amount;
            return this;
        }


        public SignedSuccessDialog create(Context context) {
            final SignedSuccessDialog dialog = new SignedSuccessDialog(context, this);
            return dialog;
        }
    }
}
