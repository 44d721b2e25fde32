/*
 * Builds a confirm-style dialog with an optional title, an optional message and two buttons. The
 * Builder inflates the layout and attaches it to a new dialog when constructed. The setters only
 * store values, and create binds the buttons, fills in default labels and then shows or hides the
 * title and message. Each Builder owns one dialog instance, so the setters must run before create,
 * and calling create again rewires and returns that same dialog.
 */
package com.eldario.myview.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.eldario.main.R;
import com.eldario.utils.StringUtils;

public class CommonDialog extends Dialog {
    public CommonDialog(Context context) {
        super(context);
    }

    public CommonDialog(Context context, int theme) {
        super(context, theme);
    }

    public static class Builder {
        private TextView titleView;
        private TextView messageView;
        private TextView leftButton;
        private TextView rightButton;

        private CommonDialog dialog;
        private View contentView;

        private String title;
        private String message;
        private LeftClickListener leftListener;
        private RightClickListener rightListener;

        private String rightText;
        private String leftText;

        public Builder(Context context) {
            // R.style.Dialog sets the window look; contentView is attached here and attached again
            // through setContentView in setupViews.
            dialog = new CommonDialog(context, R.style.Dialog);
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(context.LAYOUT_INFLATER_SERVICE);
            contentView = inflater.inflate(R.layout.tjtt_common_dialog, null);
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
         * Stores the listener that the right button runs; setLeftButton does the same for the left
         * button.
         */
        public Builder setRightButton(String text, RightClickListener leftListener) {
            this.rightText = text;
            this.rightListener = leftListener;
            return this;
        }

        public Builder setLeftButton(String text, LeftClickListener rightListener) {
            this.leftText = text;
            this.leftListener = rightListener;
            return this;
        }

        public CommonDialog create() {

            leftButton = (TextView) contentView.findViewById(R.id.txt_dialog_left);
            rightButton = (TextView) contentView.findViewById(R.id.txt_dialog_right);

            // Each button dismisses the dialog first and then runs its listener; with a null
            // listener the button only closes the dialog.
            leftButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    if (leftListener != null)
                        leftListener.onClick();
                }
            });
            rightButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    if (rightListener != null)
                        rightListener.onClick();
                }
            });
            // Unset labels fall back to 否 (no) on the left and 是 (yes) on the right.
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
         * 只处理标题跟消息以及在标题或消息为空时候的UI更新
         */
        private void setupViews() {
            messageView = (TextView) contentView.findViewById(R.id.txt_dialog_message);
            titleView = (TextView) contentView.findViewById(R.id.txt_dialog_title);
            // An empty title sets the view to GONE so it takes no space; otherwise the view is
            // made visible in case it was hidden before.
            if (StringUtils.isEmpty(title))
                titleView.setVisibility(View.GONE);
            else {
                titleView.setVisibility(View.VISIBLE);
                titleView.setText("" + title);
            }
            if (StringUtils.isEmpty(message))
                messageView.setVisibility(View.GONE);
            else {
                messageView.setVisibility(View.VISIBLE);
                messageView.setText("" + message);
            }

            // Back is allowed to cancel the dialog, but touches outside it do not close it.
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
