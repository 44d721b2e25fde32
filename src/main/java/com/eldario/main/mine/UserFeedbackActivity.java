/*
 * Collects a feedback text and a contact phone number, checks both, and sends them as a FeedBackVo
 * through FeedBackPresenter. The presenter is given this activity as a SimpleActionView and
 * answers through showSuccess or showError. A text watcher keeps the feedback text at 250
 * characters or fewer and updates the counter after each edit. onCreate sets the layout, then
 * looks up the views, then attaches the listeners, then creates the presenter.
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
import com.eldario.bean.vo.FeedBackVo;
import com.eldario.mvp.FeedBackCallback;
import com.eldario.view.SimpleActionView;
import com.eldario.presenter.FeedBackPresenter;
import com.eldario.main.QuickLoginActivity;
import com.eldario.main.R;
import com.eldario.utils.LoginUtils;
import com.eldario.utils.PhoneUtils;
import com.eldario.utils.SpUtils;
import com.eldario.utils.StringUtils;
import com.eldario.utils.ToastUtils;

/**
 * 用户反馈界面
 * 通过本类，用户可以给我们提建议
 */
public class UserFeedbackActivity extends BaseActivity implements View.OnClickListener,SimpleActionView{
    private EditText contentEdit,phoneEdit;
    private ImageView headerLeftImage;
    private TextView saveText;
    /**
     * Created last in onCreate, with this activity passed in as the view it reports back to.
     */
    private FeedBackCallback presenter;
    private TextView inputCountText;//输入字数
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_user_feed_back);
        // Must run after findViews, because the listeners are attached to the views found there.
        findViews();
        bindListeners();
        presenter = new FeedBackPresenter(this);
    }

    private void bindListeners(){
        headerLeftImage.setOnClickListener(this);
        saveText.setOnClickListener(this);
        contentEdit.addTextChangedListener(new TextWatcher() {
            // 问题描述内容不能大于250个字符
            private final int maxLength = 250;
            // Cursor positions saved on each edit, so that surplus characters are deleted just
            // before the cursor rather than at the end.
            private int editorStart, editorEnd;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                editorStart = contentEdit.getSelectionStart();
                editorEnd = contentEdit.getSelectionEnd();
                // The watcher is taken off first so that the deletions and setText below do not
                // call afterTextChanged again recursively.
                contentEdit.removeTextChangedListener(this);
                // One character before the cursor goes on each pass. Example: pasting at the end
                // to reach 252 characters with the cursor at 252 deletes positions 251 and then
                // 250, which leaves 250 characters with the cursor at 250.
                while (s.toString().length() > maxLength) {
                    s.delete(editorStart - 1, editorEnd);
                    editorStart--;
                    editorEnd--;
                }

                contentEdit.setText(s);
                // Puts the cursor back at the shifted position, since setText would otherwise move
                // it.
                contentEdit.setSelection(editorStart);
                contentEdit.addTextChangedListener(this);
                updateInputCount();
            }

        });
    }

    private void updateInputCount(){
        // Shows the current length against the fixed cap, for example "37/250".
        inputCountText.setText(getContentLength()+"/250");
    }
    // 获取文本长度
    private long getContentLength() {
        return contentEdit.getText().toString().length();
    }

    private void findViews(){
        phoneEdit = (EditText) findViewById(R.id.edt_contact_phone_number);
        contentEdit = (EditText) findViewById(R.id.edt_context);
        headerLeftImage = (ImageView) findViewById(R.id.img_common_header_left);
        saveText = (TextView) findViewById(R.id.txt_save);
        inputCountText = (TextView) findViewById(R.id.txt_input_txt);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.img_common_header_left://返回
                finish();
                break;
            case R.id.txt_save://保存
                // The loading message appears before validation, so each early return below must
                // dismiss it.
                showLoadingMessage("提交数据中...");
                String content = contentEdit.getText().toString();
                String phone = phoneEdit.getText().toString();

                if (StringUtils.isEmpty(content)){
                    dismissLoading();
                    ToastUtils.show("内容不能为空！");
                    return;
                }
                if (StringUtils.isEmpty(phone)){
                    dismissLoading();
                    ToastUtils.show("联系电话不能为空！");
                    return;
                }

                //判断联系方式
                if (PhoneUtils.isMobile(phone) || PhoneUtils.isFixedPhone(phone)){
                    //正确的移动电话或者固定电话
                }else {
                    // Reached only when the phone fails both the mobile and the fixed-line check.
                    dismissLoading();
                    ToastUtils.show("联系电话格式错误，请输入正确的移动电话或者固定电话！");
                    return;
                }

                // The loading message stays up until showError dismisses it or showSuccess closes
                // the screen.
                FeedBackVo vo = new FeedBackVo();
                vo.setFeedbackConcatPhone(phone);
                vo.setFeedbackDetail(content);
                presenter.addFeedBack(vo);
                break;
        }
    }

    @Override
    public void showSuccess() {
        ToastUtils.show("提交反馈成功！非常感谢您的宝贵意见！");
        finish();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Any exception from hiding the keyboard is caught, so onPause still finishes.
        try {
            LoginUtils.hideKeyboard(phoneEdit);
            LoginUtils.hideKeyboard(contentEdit);
        }catch (Exception e){

        }

    }

    @Override
    public void showError(String msg) {
        dismissLoading();
        ToastUtils.show(msg);
        // When the message equals the logged-out string, the user is sent to quick login and the
        // stored user info is cleared.
        if (msg.equals(getString(R.string.login_had_out))){
            startActivity(new Intent(this, QuickLoginActivity.class));
            SpUtils.clearUserInfo(this);
            finish();
        }
    }
}
