/*
 * Shows a coin balance as a bare number, with a button that opens TaskCenterActivity and a close
 * button. The Builder holds the amount, and create runs the constructor that inflates, binds and
 * wires the views. getWineCoinAmount and setWineCoinAmount read and change the amount on a live
 * dialog.
 */
package com.eldario.myview.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.eldario.main.R;
import com.eldario.main.taskCenter.TaskCenterActivity;

public class WineCoinDetailDialog extends Dialog {

    private Context context;
    private View contentView;

    private TextView wineCoinText;

    private int wineCoinAmount;

    public WineCoinDetailDialog(@NonNull Context context) {
        super(context);
    }

    public WineCoinDetailDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    protected WineCoinDetailDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener
            cancelListener) {
        super(context, cancelable, cancelListener);
    }

    /**
     * Only this constructor sets context and inflates the layout. With the other three, context
     * and wineCoinText stay null, and setWineCoinAmount only stores the value.
     */
    public WineCoinDetailDialog(Context context, Builder builder) {
        super(context, R.style.Dialog);
        this.wineCoinAmount = builder.wineCoinAmount;
        this.context = context;
        setupView();
    }

    private void setupView() {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService
                (Context.LAYOUT_INFLATER_SERVICE);
        contentView = inflater.inflate(R.layout.tjtt_wine_coin_detail_dialog, null);
        wineCoinText = (TextView) contentView.findViewById(R.id.txt_dialog_wine_coin_value);
        this.addContentView(contentView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams
                .MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        this.setCancelable(true);
        this.setCanceledOnTouchOutside(true);
        setupListeners();
    }

    private void setupListeners() {
        // Concatenating with an empty string turns the int into text, so 120 becomes "120";
        // setText with an int would be read as a resource id instead.
        wineCoinText.setText("" + wineCoinAmount);
        contentView.findViewById(R.id.facy_goto_get_wine_coin).setOnClickListener(new View
                .OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the activity starts, so it does not stay over the
                // task center.
                dismiss();
                context.startActivity(new Intent(context.getApplicationContext(), TaskCenterActivity.class));
            }
        });
        contentView.findViewById(R.id.img_close_wine_coin_detail).setOnClickListener(new View
                .OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * 获取酒币数量
     */
    public int getWineCoinAmount() {
        return wineCoinAmount;
    }

    /**
     * 设置获取的酒币数量
     */
    public void setWineCoinAmount(int amount) {
        // The stored value changes even when no view exists, so getWineCoinAmount always returns
        // the last value set.
        this.wineCoinAmount = amount;
        if (wineCoinText != null) {
            wineCoinText.setText("" + wineCoinAmount);
        }
    }

    public static class Builder {
        private int wineCoinAmount;

        /**
         * 设置获取的酒币数量
         *
         * @param amount 酒币数量
         */
        public Builder setWineCoinAmount(int amount) {
            this.wineCoinAmount = amount;
            return this;
        }


        public WineCoinDetailDialog create(Context context) {
            final WineCoinDetailDialog dialog = new WineCoinDetailDialog(context, this);
            return dialog;
        }
    }
}
