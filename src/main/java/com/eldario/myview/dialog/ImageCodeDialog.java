/*
 * Asks the user to type the characters shown in an image code view before confirming. The Builder
 * inflates the layout into a new dialog up front. create takes the code to show, wires the cancel,
 * confirm and change-code actions, sets the button labels and the title, and returns the dialog.
 * Confirming does not close the dialog; the listener gets the shown code, the typed text and both
 * views, so it can check the input, refresh the code or dismiss. The change-code link hands the
 * code view to ImageChangeListener, and setImageCode lets the caller set a new code after create.
 */
package com.eldario.myview.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.eldario.main.R;
import com.eldario.myview.textview.ImageCodeTextView;
import com.eldario.utils.StringUtils;

public class ImageCodeDialog extends Dialog {
    public ImageCodeDialog(Context context) {
        super(context);
    }

    public ImageCodeDialog(Context context, int theme) {
        super(context, theme);
    }

    public static class Builder {
        private TextView titleView;
        private TextView leftButton;
        private TextView rightButton;
        private TextView changeCodeView;
        private ImageCodeTextView imageCodeView;
        private EditText codeInput;

        private ImageCodeDialog dialog;
        private View contentView;
        private TextView spareTextView;

        private String title;
        private String message;
        private LeftClickListener leftListener;
        private ConfirmListener confirmListener;
        private ImageChangeListener imageChangeListener;

        private String rightText;
        private String leftText;
        //生成的码
        private String codeString = "";

        public Builder(Context context) {
            dialog = new ImageCodeDialog(context, R.style.Dialog);
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(context.LAYOUT_INFLATER_SERVICE);
            contentView = inflater.inflate(R.layout.tjtt_common_image_dialog, null);
            dialog.addContentView(contentView, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        /**
         * Stores the confirm listener that the right button calls through onConfirm.
         */
        public Builder setRightButton(String text, ConfirmListener leftListener) {
            this.rightText = text;
            this.confirmListener = leftListener;
            return this;
        }

        public Builder setLeftButton(String text, LeftClickListener rightListener) {
            this.leftText = text;
            this.leftListener = rightListener;
            return this;
        }

        public Builder setImageChangeListener(ImageChangeListener imageChangeListener) {
            this.imageChangeListener = imageChangeListener;
            return this;
        }

        /**
         * imageCodeView is only looked up here, so setImageCode has no effect until create has
         * run.
         */
        public ImageCodeDialog create(String codeString) {
            this.codeString = codeString;
            leftButton = (TextView) contentView.findViewById(R.id.txt_dialog_left);
            rightButton = (TextView) contentView.findViewById(R.id.txt_dialog_right);
            codeInput = (EditText) contentView.findViewById(R.id.edt_common_image_code);
            changeCodeView = (TextView) contentView.findViewById(R.id.txt_chang_image_code);

            // setFlags replaces all paint flags with the underline flag, which is why antialiasing
            // is turned back on right after.
            changeCodeView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
            changeCodeView.getPaint().setAntiAlias(true);
            imageCodeView = (ImageCodeTextView) contentView.findViewById(R.id.img_code);
            imageCodeView.setmCodeString(this.codeString);
            // The left button closes the dialog first and then runs its listener; a
            // NullPointerException from the listener is caught and ignored.
            leftButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    if (leftListener != null) {
                        try {
                            leftListener.onClick();
                        } catch (NullPointerException e) {

                        }
                    }
                }
            });
            // The code is read back from the view at click time, so any code the view holds by
            // then is the one passed to onConfirm with the text typed so far.
            rightButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (confirmListener != null) {
                        try {
                            String content = codeInput.getText().toString();
                            Builder.this.codeString = imageCodeView.getmCodeString();
                            confirmListener.onConfirm(Builder.this.codeString, content, imageCodeView, codeInput);
                        } catch (NullPointerException e) {

                        }
                    }
                }
            });
            // The dialog generates no codes itself; without an ImageChangeListener the link does
            // nothing.
            changeCodeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (imageChangeListener != null)
                        imageChangeListener.onChange(imageCodeView);
                }
            });
            // Unset labels fall back to 否 (no) and 是 (yes).
            if (null != leftText)
                leftButton.setText(leftText);
            else
                leftButton.setText("否");
            if (null != rightText)
                rightButton.setText(rightText);
            else
                rightButton.setText("是");
            setupViews();
            return dialog;
        }

        /**
         * 只处理标题以及在标题为空时候的UI更新
         */
        private void setupViews() {
            titleView = (TextView) contentView.findViewById(R.id.txt_dialog_title);
            // An empty title hides the title view entirely; otherwise it is shown with the text.
            if (StringUtils.isEmpty(title))
                titleView.setVisibility(View.GONE);
            else {
                titleView.setVisibility(View.VISIBLE);
                titleView.setText("" + title);
            }
            dialog.setContentView(contentView);
            dialog.setCancelable(true);
            // Back cancels the dialog, but touches outside it are ignored.
            dialog.setCanceledOnTouchOutside(false);
        }

        public interface ConfirmListener {
            void onConfirm(String codeString, String content, ImageCodeTextView imageCodeView, EditText codeInput);
        }

        public interface LeftClickListener {
            void onClick();
        }

        public interface ImageChangeListener {
            void onChange(ImageCodeTextView imageCodeView);
        }

        /**
         * Before create, imageCodeView is null and the call is dropped without storing the code.
         */
        public void setImageCode(String code) {
            if (imageCodeView != null) {
                this.codeString = code;
                imageCodeView.setmCodeString(code);
            }
        }
    }
}
