/*
 * Edits the user's display name and saves it to the server. initData reads a Person from the
 * "name" extra and shows its current name. A watcher keeps the save button active only while the
 * box is non-empty. On save the name must be non-empty, free of illegal characters and 2–10
 * characters long. The name is then set on the Person and sent with an UpdateUserInfoRequest, and
 * a successful response returns the trimmed name to the caller with result code 2 before
 * finishing.
 */
package com.eldario.main.mine;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.eldario.base.BaseActivity;
import com.eldario.bean.Person;
import com.eldario.main.R;
import com.eldario.net.request.UpdateUserInfoRequest;
import com.eldario.net.response.UserInfoResponse;
import com.eldario.utils.IllegalCharChecker;
import com.eldario.utils.StringUtils;
import com.eldario.utils.ToastUtils;

public class UserNameUpdateActivity extends BaseActivity implements View.OnClickListener {

    private EditText nameEdit;

    private ImageView backImage;

    private TextView titleText;

    private TextView saveButton;

    /**
     * Stays null when the intent carries no extras. Save then passes validation but sends nothing.
     */
    protected Person person;

    // --------------------------------------------------------------------------
    // 系统方法区（系统回调函数）
    // --------------------------------------------------------------------------

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_update_username);
        initView();
        this.initData();
    }

    private class NameUpdateRequest extends UpdateUserInfoRequest {

        public void handleResponse(UserInfoResponse response) {
            // Loading is dismissed whether or not the response carries data. The screen only
            // finishes when getData() is non-null.
            UserNameUpdateActivity.this.dismissLoading();
            if (null != response.getData()) {
                String name = UserNameUpdateActivity.this.nameEdit.getText()
                        .toString();
                Intent intent = new Intent(UserNameUpdateActivity.this,
                        UserInfoActivity.class);
                intent.putExtra("name", name.trim());
                // Result code 2 tells the calling screen that the name changed. The name travels
                // under the "name" extra.
                UserNameUpdateActivity.this.setResult(2, intent);
                UserNameUpdateActivity.this.finish();
            }

        }

        @Override
        public void onErrorExecute(String error) {
            UserNameUpdateActivity.this.dismissLoading();
            ToastUtils.show(error);
        }


        @Override
        public void onPostExecute(Object response) {
            handleResponse((UserInfoResponse) response);
        }
    }

    private class NameSaveClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            String userName = UserNameUpdateActivity.this.nameEdit.getText()
                    .toString();
            // The checks run in this order: empty, then illegal characters, then length. For
            // example, "a" passes the first two checks and is then rejected for being 1 character
            // long.
            if (StringUtils.isEmpty(userName)) {
                ToastUtils.show("用户名不能为空！");
                return;
            } else {
                if (IllegalCharChecker.containsIllegalChar(userName)) {
                    ToastUtils.show("用户名只能使用中英文和数字");
                    return;
                }
            }
            if (userName.length() < 2 || userName.length() > 10) {
                ToastUtils.show("用户名长度为2-10个字！");
            } else if (UserNameUpdateActivity.this.person != null) {
                // The Person is changed before the request, so it keeps the new name even if the
                // request fails.
                UserNameUpdateActivity.this.person.setUserName(userName);
                UserNameUpdateActivity.this.showLoadingMessage("修改用户名中...");
                new NameUpdateRequest().request(UserNameUpdateActivity.this.getApplicationContext(),
                        UserNameUpdateActivity.this.person);
            }
        }
    }

    private void initView() {
        this.backImage = (ImageView) this
                .findViewById(R.id.img_common_header_left);
        this.titleText = (TextView) this
                .findViewById(R.id.txt_common_header);
        this.nameEdit = (EditText) this
                .findViewById(R.id.edt_writer_username_input);
        this.titleText.setText("编辑");
        this.saveButton = (TextView) this
                .findViewById(R.id.txt_save);
    }

    private void initData() {
        try {
            // A missing extras bundle raises NullPointerException, which is caught, and person
            // stays null.
            this.person = (Person) this.getIntent().getExtras()
                    .getSerializable("name");
        } catch (NullPointerException sub) {
        }

        String name = "";
        if (this.person != null) {
            name = this.person.getUserName();
        }
        // The "" prefix turns a null user name into the text "null".
        this.nameEdit.setText("" + name);
        // The save button starts active only when a name came in, and the watcher below takes over
        // after that.
        if (StringUtils.isEmpty(name)) {
            this.saveButton.setOnClickListener(null);
        } else {
            this.saveButton.setOnClickListener(new NameSaveClickListener());
        }

        this.backImage.setOnClickListener(this);
        this.nameEdit.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int arg1, int arg2,
                                      int arg3) {
                // Every change either clears the save listener or installs a new one, so an empty
                // box makes save do nothing.
                if (StringUtils.isEmpty(s.toString())) {
                    UserNameUpdateActivity.this.saveButton
                            .setOnClickListener(null);
                } else {
                    UserNameUpdateActivity.this.saveButton
                            .setOnClickListener(new NameSaveClickListener());
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int arg1, int arg2,
                                          int arg3) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Only the back arrow is routed here. It finishes the screen without returning a result.
        switch (v.getId()) {
            case R.id.img_common_header_left:
                finish();
                break;

        }

    }
}
