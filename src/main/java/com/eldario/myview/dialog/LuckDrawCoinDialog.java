/*
 * Announces a coin prize from a draw by showing the amount won. A continue button closes the
 * dialog and hands control back through ContinueListener, and a close button only dismisses. The
 * Builder collects the amount and the listener, and its create runs the constructor that inflates,
 * binds and wires everything at once.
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

public class LuckDrawCoinDialog extends Dialog {

    private Context context;
    private View contentView;

    private TextView valueText;
    private ImageView continueButton;
    private ImageView closeButton;

    private ContinueListener continueListener;
    /**
     * Starts empty, but the builder constructor overwrites it with the builder's value, which may
     * be null.
     */
    private String coinValue = "";


    public LuckDrawCoinDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * Views exist only after this constructor; the theme-only one leaves them null, which is why
     * setCoinValue checks before writing.
     */
    public LuckDrawCoinDialog(Context context, Builder builder) {
        super(context, R.style.Dialog);
        this.context = context;
        this.coinValue = builder.coinValue;
        this.continueListener = builder.continueListener;
        setupView();
    }

    private void setupView() {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService
                (Context.LAYOUT_INFLATER_SERVICE);
        contentView = inflater.inflate(R.layout.tjtt_luck_draw_coin_dialog, null);
        this.addContentView(contentView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams
                .MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        valueText = (TextView) contentView.findViewById(R.id.txt_luck_draw_coin);
        continueButton = (ImageView) contentView.findViewById(R.id.img_luck_draw_continue);
        closeButton = (ImageView) contentView.findViewById(R.id.img_close_luck_draw_coin);
        this.setCancelable(true);
        this.setCanceledOnTouchOutside(true);
        setupListeners();
    }

    private void setupListeners() {
        // The amount is appended as given, so "50" shows as 获得：酒币x50, and a null value shows as
        // the word null.
        valueText.setText("获得：酒币x" + coinValue);
        continueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismiss runs before the callback, so a listener that opens another draw or
                // dialog does so with this one already closed.
                dismiss();
                if (continueListener != null) {
                    continueListener.onContinue();
                }
            }
        });
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * Updates the stored amount and, when views exist, the shown text, using the same format as
     * setupListeners.
     */
    public void setCoinValue(String coinValue) {
        this.coinValue = coinValue;
        if(valueText != null) {
            valueText.setText("获得：酒币x" + this.coinValue);
        }
    }

    public interface ContinueListener {
        void onContinue();
    }

    public static class Builder {
        private ContinueListener continueListener;
        private String coinValue;

        public Builder setCoinValue(String coinValue) {
            this.coinValue = coinValue;
            return this;
        }

        public Builder setContinueListener(ContinueListener continueListener) {
            this.continueListener = continueListener;
            return this;
        }

        public LuckDrawCoinDialog create(Context context) {
            final LuckDrawCoinDialog dialog = new LuckDrawCoinDialog(context, this);
            return dialog;
        }
    }
}
