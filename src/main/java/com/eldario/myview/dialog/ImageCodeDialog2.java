/*
 * Shows an image-code prompt: a drawn code, an input field, a refresh link and left and right
 * buttons. The Builder sets the title, the button texts, the initial code and three listeners. The
 * constructor copies them and builds the views. onClick routes the three taps. The left button
 * dismisses and calls onLeft. The right button passes the expected code, the typed code and both
 * views to onConfirm without dismissing. The refresh link only calls onRefresh, and the caller is
 * expected to push a new code through setCode.
 */
package com.eldario.myview.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.eldario.main.R;
import com.eldario.myview.textview.ImageCodeTextView;
import com.eldario.utils.StringUtils;

/**
 * 图形验证码提示第二版
 */
public class ImageCodeDialog2 extends Dialog implements View.OnClickListener {

    private Context context;

    private View rootView;

    private OnConfirmListener confirmListener;

    private OnLeftListener cancelListener;

    private OnRefreshListener refreshListener;

    private String leftText;

    private String rightText;

    private String title;

    private TextView titleView;

    private EditText codeInput;

    /**
     * Holds the code last drawn; on confirm it is re-read from codeView before use.
     */
    private String code = "";

    private TextView leftButton;
    private TextView rightButton;

    private TextView changeCodeButton;

    private ImageCodeTextView codeView;

    public ImageCodeDialog2(@NonNull Context context) {
        super(context);
    }

    public ImageCodeDialog2(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * This constructor and the other non-Builder ones build no views, so clicks and setCode have
     * nothing to act on.
     */
    protected ImageCodeDialog2(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public ImageCodeDialog2(Builder builder, Context context) {
        super(context, R.style.Dialog);
        this.title = builder.title;
        this.rightText = builder.rightText;
        this.leftText = builder.leftText;
        this.code = builder.code;
        this.confirmListener = builder.confirmListener;
        this.cancelListener = builder.cancelListener;
        this.refreshListener = builder.refreshListener;
        this.context = context;
        initViews();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the keyboard hidden when the dialog opens and resizes the window when it does
        // appear.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    private void initViews() {
        LayoutInflater layoutInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        rootView = layoutInflater.inflate(R.layout.tjtt_common_image_dialog, null);
        addContentView(rootView, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        leftButton = (TextView) rootView.findViewById(R.id.txt_dialog_left);
        rightButton = (TextView) rootView.findViewById(R.id.txt_dialog_right);

        codeInput = (EditText) rootView.findViewById(R.id.edt_common_image_code);
        changeCodeButton = (TextView) rootView.findViewById(R.id.txt_chang_image_code);
        // setFlags replaces every paint flag with the underline flag alone, so anti-aliasing is
        // turned back on in the next line.
        changeCodeButton.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        changeCodeButton.getPaint().setAntiAlias(true);

        codeView = (ImageCodeTextView) rootView.findViewById(R.id.img_code);
        // The Builder's code defaults to "", so an unset code draws an empty string.
        codeView.setmCodeString(code);

        leftButton.setOnClickListener(this);
        rightButton.setOnClickListener(this);
        changeCodeButton.setOnClickListener(this);
        // The left label falls back to 否 ("no") when no left text was set.
        if (leftText != null) {
            leftButton.setText(leftText);
        } else {
            leftButton.setText("否");
        }

        // The right label uses rightText only when a confirm listener exists, otherwise 是 ("yes").
        if (confirmListener != null) {
            rightButton.setText(rightText);
        } else {
            rightButton.setText("是");
        }

        titleView = (TextView) rootView.findViewById(R.id.txt_dialog_title);
        // An empty title hides the view entirely rather than leaving a blank line.
        if (StringUtils.isEmpty(title)) {
            titleView.setVisibility(View.GONE);
        } else {
            titleView.setVisibility(View.VISIBLE);
            titleView.setText(title + "");
        }
        // The same rootView added above becomes the window's sole content.
        setContentView(rootView);
        setCancelable(true);
        // Back press still cancels, but touching outside does not.
        setCanceledOnTouchOutside(false);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.txt_dialog_left:
                // Dismisses first, then notifies; an NPE thrown by the listener is swallowed.
                dismiss();
                if (cancelListener != null) {
                    try {
                        cancelListener.onLeft();
                    } catch (NullPointerException e) {
                    }
                }
                break;
            case R.id.txt_dialog_right:
                // The right button never dismisses; the listener gets the expected code, the typed
                // text and both views, so it can check the input, clear it, redraw or close the
                // dialog itself.
                if (confirmListener != null) {
                    try {
                        String inputCode = codeInput.getText().toString();
                        // Re-read from the view because setCode may have replaced the code since
                        // construction.
                        code = codeView.getmCodeString();
                        confirmListener.onConfirm(code, inputCode, codeView, codeInput);
                    } catch (NullPointerException e) {
                    }
                }
                break;
            case R.id.txt_chang_image_code:
                // Refresh only notifies; the shown code changes only when the caller then calls
                // setCode.
                if (refreshListener != null) {
                    refreshListener.onRefresh();
                }
                break;
        }
    }

    /**
     * Does nothing, not even storing the code, when codeView is null, which is the case for
     * dialogs not made by the Builder.
     */
    public void setCode(String code) {
        if (codeView != null) {
            this.code = code;
            codeView.setmCodeString(code);
        }
    }

    public static class Builder {

        private String title;

        private String leftText;

        private String rightText;

        private OnConfirmListener confirmListener;

        private OnLeftListener cancelListener;

        private OnRefreshListener refreshListener;

        /**
         * Defaults to "", so create passes an empty code when setCode is never called.
         */
        private String code = "";

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setRightText(String rightText) {
            this.rightText = rightText;
            return this;
        }

        public Builder setLeftText(String leftText) {
            this.leftText = leftText;
            return this;
        }

        public Builder setConfirmListener(OnConfirmListener confirmListener) {
            this.confirmListener = confirmListener;
            return this;
        }

        public Builder setCancelListener(OnLeftListener cancelListener) {
            this.cancelListener = cancelListener;
            return this;
        }

        public Builder setRefreshListener(OnRefreshListener refreshListener) {
            this.refreshListener = refreshListener;
            return this;
        }

        public Builder setCode(String code) {
            this.code = code;
            return this;
        }

        public ImageCodeDialog2 create(Context context) {
            return new ImageCodeDialog2(this, context);
        }
    }

    /**
     * 确定事件监听类
     */
    public interface OnConfirmListener {
        /**
         * 点击事件相应
         */
        void onConfirm(String code, String inputCode, ImageCodeTextView codeView, EditText codeInput);
    }

    /**
     * 取消事件监听类
     */
    public interface OnLeftListener {
        /**
         * 点击事件相应
         */
        void onLeft();
    }

    /**
     * Called when the underlined refresh text is tapped; no argument is passed, so the new code
     * must come back through setCode.
     */
    public interface OnRefreshListener {
        /**
         * 点击事件相应
         */
        void onRefresh();
    }
}
