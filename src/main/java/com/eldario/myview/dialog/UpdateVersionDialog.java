/*
 * Prompts the user about a new app version, showing its version name and change notes. It offers
 * either update or install, depending on whether the package is already downloaded. All the work
 * happens in the nested Builder: its constructor creates the dialog and inflates the layout, the
 * setters store the version, the flag and the listeners, and build binds the views, fills the
 * texts, wires both buttons and applies the dialog settings. setVersion must be called before
 * build, since the texts are filled only there, while the buttons read the flag and listeners when
 * tapped.
 */
package com.eldario.myview.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.eldario.bean.AppVersion;
import com.eldario.main.R;

import mehdi.sakout.fancybuttons.FancyButton;

public class UpdateVersionDialog extends Dialog {

    public UpdateVersionDialog(Context context) {
        super(context);
    }

    public UpdateVersionDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    protected UpdateVersionDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener
            cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public static class Builder {

        public interface InstallListener {
            void onInstall();
        }

        public interface UpdateListener {
            void onUpdate();
        }

        public interface CancelListener {
            void onCancel();
        }

        /**
         * Decides both the labels that build shows and which listener the update button calls.
         */
        private boolean downloaded = false;
        private AppVersion version;
        private InstallListener installListener;
        private UpdateListener updateListener;
        private CancelListener cancelListener;
        private FancyButton updateButton;
        private FancyButton cancelButton;
        private TextView updateContentText;
        private TextView updateDescText;
        private TextView versionCodeText;
        private View contentView;
        private UpdateVersionDialog dialog;

        /**
         * The dialog is created here with the fixed Dialog style, so one Builder owns exactly one
         * dialog. Calling build twice rewires and returns the same instance.
         */
        public Builder(Context context) {
            this.dialog = new UpdateVersionDialog(context, R.style.Dialog);
            LayoutInflater inflater = (LayoutInflater) context.getSystemService
                    (Context
                            .LAYOUT_INFLATER_SERVICE);
            contentView = inflater.inflate(R.layout.tjtt_update_version_dialog, null);
            this.dialog.addContentView(contentView, new ViewGroup.LayoutParams(ViewGroup
                    .LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }

        /**
         * 设置版本信息
         * @param downloaded 是否已下载
         */
        public Builder setVersion(AppVersion version, boolean downloaded) {
            this.version = version;
            this.downloaded = downloaded;

            return this;
        }

        /**
         * 设置更新按钮监听器
         */
        public Builder setUpdateListener(UpdateListener updateListener) {

            this.updateListener = updateListener;
            return this;
        }

        /**
         * 设置安装监听器
         */
        public Builder setInstallListener(InstallListener installListener) {
            this.installListener = installListener;
            return this;
        }

        /**
         * 设置取消监听器
         */
        public Builder setCancelListener(CancelListener cancelListener) {
            this.cancelListener = cancelListener;
            return this;
        }

        public UpdateVersionDialog build() {
            versionCodeText = (TextView) contentView.findViewById(R.id.txt_version_code);
            updateContentText = (TextView) contentView.findViewById(R.id
                    .txt_version_update_content);

            updateButton = (FancyButton) contentView.findViewById(R.id.fbtn_right_to_update);
            updateDescText = (TextView) contentView.findViewById(R.id.txt_title_update_desc);
            cancelButton = (FancyButton) contentView.findViewById(R.id.fbtn_left_to_cance);
            // Without a version, the texts keep the layout's defaults, but the buttons are still
            // wired.
            if (version != null) {
                versionCodeText.setText("V" + version.getVersionName());
                updateContentText.setText("" + version.getVersionContent());
                // With downloaded true, the title reads 新增功能(已下载) and the button 立即安装; otherwise
                // they read 新增功能 and 立即升级.
                if (downloaded) {
                    updateDescText.setText("新增功能(已下载)");
                    updateButton.setText("立即安装");
                } else {
                    updateDescText.setText("新增功能");
                    updateButton.setText("立即升级");
                }
            }
            updateButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    // If downloaded is true but no install listener is set, the tap falls through
                    // to the update listener. For example, with downloaded true, no install
                    // listener and an update listener set, onUpdate runs. The dialog is dismissed
                    // before either callback.
                    if (downloaded && installListener != null) {
                        installListener.onInstall();
                    } else if(updateListener != null) {
                        updateListener.onUpdate();
                    }
                }
            });
            cancelButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The cancel callback runs before dismissal, and only from this button;
                    // cancelling with the back key dismisses the dialog without calling it.
                    if(cancelListener != null) {
                        cancelListener.onCancel();
                    }
                    dialog.dismiss();
                }
            });
            configureDialog();
            return dialog;
        }

        private void configureDialog() {
            // Resets the window's content to contentView, replacing the view added through
            // addContentView in the constructor.
            dialog.setContentView(contentView);
            dialog.setCancelable(true);
            // Outside taps are ignored, so the prompt closes only through a button or the back
            // key.
            dialog.setCanceledOnTouchOutside(false);
        }
    }
}
