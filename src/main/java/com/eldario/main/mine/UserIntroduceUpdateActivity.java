/*
 * Edits the user's self-introduction and saves it to the server. initData takes a Person from the
 * "introduce" extra, fills the edit box and keeps the "n/30" counter current. The save button only
 * reacts while the box is non-empty. On save the text must be 10–30 characters with no special
 * symbols and no illegal characters. The text is then stored on the Person and sent with an
 * UpdateUserInfoRequest, and a successful response returns the trimmed text to the caller with
 * result code 3 before finishing.
 */
package com.eldario.main.mine;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.eldario.base.BaseActivity;
import com.eldario.bean.Person;
import com.eldario.main.R;
import com.eldario.net.request.UpdateUserInfoRequest;
import com.eldario.net.response.UserInfoResponse;
import com.eldario.utils.IllegalCharChecker;
import com.eldario.utils.PhoneUtils;
import com.eldario.utils.StringUtils;
import com.eldario.utils.ToastUtils;

public class UserIntroduceUpdateActivity extends BaseActivity implements View.OnClickListener {

    private EditText introduceEdit;

    private ImageView backImage;

    private TextView titleText;

    private TextView saveButton;

    /**
     * Created on demand by showToast the first time validation fails, then reused for later
     * failures. onDestroy drops it.
     */
    private PopupWindow popupWindow;

    private TextView introduceCountText;

    /**
     * Filled from the launching intent. It is changed in place before the request is sent, so a
     * failed request still leaves the new text on this object.
     */
    protected Person person;

    // --------------------------------------------------------------------------
    // 系统方法区（系统回调函数）
    // --------------------------------------------------------------------------

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_user_info_update_nickname);
        // initView must run first, because initData uses the views it looks up.
        initView();
        this.initData();
    }

    private class IntroduceUpdateRequest extends UpdateUserInfoRequest {

        public void handleResponse(UserInfoResponse response) {
            // Loading is dismissed in every case. When getData() is null the screen stays open and
            // shows no message.
            UserIntroduceUpdateActivity.this.dismissLoading();
            if (null != response.getData()) {
                String introduce = UserIntroduceUpdateActivity.this.introduceEdit
                        .getText().toString();
                Intent intent = new Intent(UserIntroduceUpdateActivity.this,
                        UserInfoActivity.class);
                // The result is read again from the edit box and trimmed. The value sent to the
                // server was the untrimmed text.
                intent.putExtra("introduce", introduce.trim());
                // Result code 3 is how the calling screen recognises that the introduction
                // changed.
                UserIntroduceUpdateActivity.this.setResult(3, intent);
                UserIntroduceUpdateActivity.this.finish();
            }

        }

        @Override
        public void onErrorExecute(String error) {
            UserIntroduceUpdateActivity.this.dismissLoading();
            ToastUtils.show(error);
        }


        @Override
        public void onPostExecute(Object response) {
            // Assumes the request always delivers a UserInfoResponse, otherwise the cast fails.
            handleResponse((UserInfoResponse) response);
        }
    }

    private class IntroduceSaveClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            String introduce = UserIntroduceUpdateActivity.this.introduceEdit
                    .getText().toString();
            // This flag is true when hasSpecialSymbol finds a special character, and a true
            // value rejects the input.
            boolean validPhone = PhoneUtils.hasSpecialSymbol(introduce);
            // Length is counted in Java chars. For example, 9 characters are rejected, 10 and 30
            // are accepted, and 31 are rejected. Any special symbol rejects the text even when the
            // length is fine.
            if (StringUtils.isEmpty(introduce) || introduce.length() < 10
                    || introduce.length() > 30 || validPhone) {
                // Anchored to the nick_name_main view. The message is only applied when the popup
                // is first created, and later failures show that same popup again.
                UserIntroduceUpdateActivity.this.showPopup(
                        "请输入10-30个字符的字符作为介绍，不能包含特殊符号",
                        UserIntroduceUpdateActivity.this
                                .findViewById(R.id.nick_name_main));

            } else {
                // Checked only after the length and symbol rules pass. This case reports through a
                // toast rather than the popup.
                if (IllegalCharChecker.containsIllegalChar(introduce)) {
                    ToastUtils.show("介绍只能使用中英文和数字");
                    return;
                } else {
                    UserIntroduceUpdateActivity.this
                            .showLoadingMessage("修改信息中！");
                    UserIntroduceUpdateActivity.this.person
                            .setIntroduce(introduce);
                    // The application context is passed so the request does not depend on this
                    // activity instance.
                    new IntroduceUpdateRequest()
                            .request(UserIntroduceUpdateActivity.this.getApplicationContext(),
                                    UserIntroduceUpdateActivity.this.person);
                }

            }
        }
    }

    private void initView() {
        this.backImage = (ImageView) this
                .findViewById(R.id.img_common_header_left);
        this.titleText = (TextView) this
                .findViewById(R.id.txt_common_header);
        this.titleText.setText("修改介绍");
        this.introduceEdit = (EditText) this
                .findViewById(R.id.edt_writer_introduce_input);
        this.saveButton = (TextView) this
                .findViewById(R.id.txt_save);
        this.introduceCountText = (TextView) this
                .findViewById(R.id.txt_introduce_num);
    }

    private void initData() {
        try {
            // A missing extras bundle, a null Person or a null introduction raises
            // NullPointerException, which is caught below. In that case the counter and box keep
            // their layout defaults, and save stays inert until the user types.
            this.person = (Person) this.getIntent().getExtras()
                    .get("introduce");
            String introduce = this.person.getIntroduce();
            // For example, an existing 12-character introduction shows "12/30".
            this.introduceCountText.setText(introduce.length() + "/30");

            if (StringUtils.isEmpty(introduce)) {
                this.introduceEdit
                        .setText("");
                this.saveButton.setOnClickListener(null);
            } else {
                this.introduceEdit.setText("" + introduce);
                this.saveButton
                        .setOnClickListener(new IntroduceSaveClickListener());
            }
        } catch (NullPointerException sub) {
        }

        // These listeners are attached even when reading the extra failed, so back and the counter
        // still work.
        this.backImage.setOnClickListener(this);
        this.introduceEdit.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int arg1, int arg2,
                                      int arg3) {
                // Each text change either removes the save listener or installs a fresh one.
                // Clearing the box therefore disables save immediately.
                if (StringUtils.isEmpty(s.toString())) {
                    UserIntroduceUpdateActivity.this.saveButton
                            .setOnClickListener(null);
                } else {
                    UserIntroduceUpdateActivity.this.saveButton
                            .setOnClickListener(new IntroduceSaveClickListener());
                }
            }
            @Override
            public void beforeTextChanged(CharSequence s, int arg1, int arg2,
                                          int arg3) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The counter is not capped, so 35 characters show "35/30". The limit is enforced
                // only when save is pressed.
                UserIntroduceUpdateActivity.this.introduceCountText.setText(s
                        .length() + "/30");
            }
        });
    }

    public void showToast(String msg) {

        // Builds the popup without showing it, and wires its cancel button to dismiss it.
        // showPopup is what displays it.
        View view = LayoutInflater.from(this).inflate(
                R.layout.layout_show_toast_pop, null);
        TextView msgView = (TextView) view.findViewById(R.id.txt_toast_info);
        msgView.setText("" + msg);
        Button cance = (Button) view.findViewById(R.id.btn_cance);
        cance.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                UserIntroduceUpdateActivity.this.popupWindow.dismiss();

            }
        });
        // -1 is MATCH_PARENT, so the popup covers the whole window.
        this.popupWindow = new PopupWindow(view, -1, -1);
    }

    public void showPopup(String msg, View parent) {
        // The popup is only built when none exists yet, which is why a later call's msg is not
        // applied.
        if (null == this.popupWindow) {
            this.showToast(msg);
        }
        this.popupWindow.showAtLocation(parent, Gravity.CENTER, 0, 0);
    }

    // --------------------------------------------------------------------------
    // Android Lifecycle 回调方法区
    // --------------------------------------------------------------------------

    @Override
    protected void onDestroy() {
        super.onDestroy();
        this.popupWindow = null;
    }

    @Override
    public void onClick(View v) {
        // Only the back arrow is routed here. Save is handled by its own listener class.
        switch (v.getId()) {
            case R.id.img_common_header_left:
                finish();
                break;

        }

    }
}
