/*
 * Shows a message with a single confirm button that closes the dialog and then runs the optional
 * ConfirmListener. The Builder inflates the layout when it is constructed, and create binds the
 * button, its label and the message.
 */
package com.eldario.myview.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.eldario.main.R;

public class SingleDialog extends Dialog {
    public SingleDialog(Context context) {
        super(context);
    }

    public SingleDialog(Context context, int theme) {
        super(context, theme);
    }

    public static class Builder {
        private TextView messageView;
        private TextView confirmButton;

        private SingleDialog dialog;
        private View contentView;

        private String message;
        private ConfirmListener listener;
        private String buttonText;

        public Builder(Context context) {
            dialog = new SingleDialog(context, R.style.Dialog);
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(context.LAYOUT_INFLATER_SERVICE);
            contentView = inflater.inflate(R.layout.tjtt_common_single_dialog, null);
            dialog.addContentView(contentView, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setConfirmButton(String text, ConfirmListener confirmListener) {
            this.buttonText = text;
            this.listener = confirmListener;
            return this;
        }

        public SingleDialog create() {
            // The single button is looked up under the txt_dialog_right id.
            confirmButton = (TextView) contentView.findViewById(R.id.txt_dialog_right);

            confirmButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    if (listener != null)
                        listener.onClick();
                }
            });
            // The label depends on whether a listener was given, not on the text:
            // setConfirmButton("OK", null) shows 是 (yes), while setConfirmButton(null, listener)
            // sets a null label.
            if (null != listener)
                confirmButton.setText(buttonText);
            else
                confirmButton.setText("是");
            setupViews();
            return dialog;
        }

        /**
         * 设置消息内容
         */
        private void setupViews() {
            messageView = (TextView) contentView.findViewById(R.id.txt_dialog_message);
            // A null message appears as the text null through string concatenation.
            messageView.setText("" + message);
            dialog.setContentView(contentView);
            // Back cancels the dialog, but touches outside it do not.
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(false);
        }

        public interface ConfirmListener {
            void onClick();
        }
    }
}
