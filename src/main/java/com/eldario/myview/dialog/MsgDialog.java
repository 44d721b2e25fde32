/*
 * Shows a message with two actions and no title. The Builder inflates the layout into a new dialog
 * on construction, and the setters store text and listeners. create then binds the clicks, sets
 * the labels and the message and returns the dialog. Clicks are taken by the separate
 * v_dialog_left and v_dialog_right views, while the labels go on the text views, so the layout
 * decides which area responds to a tap.
 */
package com.eldario.myview.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.eldario.main.R;

public class MsgDialog extends Dialog {
    public MsgDialog(Context context) {
        super(context);
    }

    public MsgDialog(Context context, int theme) {
        super(context, theme);
    }

    public static class Builder {
        private TextView messageView;
        private TextView leftButton;
        private TextView rightButton;
        private View leftView;
        private View rightView;

        private MsgDialog dialog;
        private View contentView;

        private String message;
        private LeftClickListener leftListener;
        private RightClickListener rightListener;

        private String rightText;
        private String leftText;

        public Builder(Context context) {
            dialog = new MsgDialog(context, R.style.Dialog);
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(context.LAYOUT_INFLATER_SERVICE);
            contentView = inflater.inflate(R.layout.tjtt_common_msg_dialog, null);
            dialog.addContentView(contentView, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setRightButton(String text, RightClickListener rightClickListener) {
            this.rightText = text;
            this.rightListener = rightClickListener;
            return this;
        }

        public Builder setLeftButton(String text, LeftClickListener leftClickListener) {
            this.leftText = text;
            this.leftListener = leftClickListener;
            return this;
        }

        public MsgDialog create() {

            leftButton = (TextView) contentView.findViewById(R.id.txt_dialog_left);
            rightButton = (TextView) contentView.findViewById(R.id.txt_dialog_right);
            leftView = contentView.findViewById(R.id.v_dialog_left);
            rightView = contentView.findViewById(R.id.v_dialog_right);

            // Each action dismisses the dialog first and then runs its listener if one was set.
            leftView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    if (leftListener != null)
                        leftListener.onClick();
                }
            });
            rightView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    if (rightListener != null)
                        rightListener.onClick();
                }
            });
            // Without a label the buttons read 否 (no) and 是 (yes).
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
         * 设置消息内容
         */
        private void setupViews() {
            messageView = (TextView) contentView.findViewById(R.id.txt_dialog_message);
            // The message is always shown; string concatenation turns a null message into the text
            // null rather than throwing.
            messageView.setText("" + message);

            // Sets the same view that the constructor added; back cancels the dialog, but outside
            // touches do not.
            dialog.setContentView(contentView);
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(false);

        }

        public interface RightClickListener {
            void onClick();
        }

        public interface LeftClickListener {
            void onClick();
        }
    }
}
