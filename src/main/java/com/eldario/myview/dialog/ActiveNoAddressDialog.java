/*
 * Shows a notice dialog with a confirm button and a close icon, and both of them only dismiss it.
 * Back press and outside touch also cancel it. The Builder holds no settings and only calls the
 * constructor that inflates the layout.
 */
package com.eldario.myview.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.eldario.main.R;

/**
 * 活跃无地址提示框
 */
public class ActiveNoAddressDialog extends Dialog {

    private Context context;
    private View rootView;

    private ImageView closeImage;

    /**
     * Theme-only constructor inflates nothing, so a dialog made this way has no content.
     */
    public ActiveNoAddressDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    public ActiveNoAddressDialog(Context context, Builder builder) {
        super(context, R.style.Dialog);
        this.context = context;
        initViews();
    }

    private void initViews() {
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        rootView = layoutInflater.inflate(R.layout.tjtt_active_no_adr, null);
        addContentView(rootView, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        setCancelable(true);
        setCanceledOnTouchOutside(true);

        bindListeners();
    }

    private void bindListeners() {
        // Found through the dialog's window rather than rootView, which works because
        // addContentView has already attached rootView.
        findViewById(R.id.fcy_btn_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        closeImage = (ImageView) rootView.findViewById(R.id.img_close_no_addr);
        closeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * Stateless; create only passes the context to the constructor that builds the views.
     */
    public static class Builder {

        public ActiveNoAddressDialog create(Context context) {
            return new ActiveNoAddressDialog(context, this);
        }
    }
}
