/*
 * Lets the user edit a short introduction and send it back to the calling screen. It prefills an
 * input from the "introduce" extra and keeps an "n/30" counter in step with typing. On save it
 * checks length and the two symbol checks, then returns the text with result code 3. Views are
 * bound by Butterknife in onCreate before init runs, because init and fillFields use them. The
 * back button finishes with no result set.
 */
package com.eldario.main.mine.writer;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.eldario.base.BaseActivity;
import com.eldario.main.R;
import com.eldario.myview.ClearEditText;
import com.eldario.utils.IllegalCharChecker;
import com.eldario.utils.PhoneUtils;
import com.eldario.utils.StringUtils;
import com.eldario.utils.ToastUtils;

/**
 * description:作家号编辑简述
 */

public class WriterUpdateIntroduceActivity extends BaseActivity{

    @BindView(R.id.img_common_header_left)
    ImageView mImgCommonHeaderLeft;
    @BindView(R.id.txt_save)
    TextView mTxtSave;
    @BindView(R.id.edt_writer_introduce_input)
    ClearEditText mEdtWriterIntroduceInput;
    @BindView(R.id.txt_introduce_num)
    TextView mTxtIntroduceNum;

    /**
     * Holds the incoming introduction, which init turns to "" when absent so that fillFields can
     * call length() on it.
     */
    private String introduce;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_writer_update_introduce);
        // Must run before init, since init and fillFields dereference the bound views, which are
        // null until bound.
        ButterKnife.bind(this);
        init();
    }
    @OnClick({R.id.img_common_header_left, R.id.txt_save})
    public void onViewClicked(View view) {
        String text;
        Intent intent;
        switch (view.getId()) {
            case R.id.img_common_header_left:
                finish();
                break;
            case R.id.txt_save:
                text  = mEdtWriterIntroduceInput.getText().toString();
                // The else branch covers an empty text, a length outside 10–30 and a true
                // hasSpecialSymbol alike; for example a 9-character text fails and a 10-character
                // one passes on to the illegal-character check.
                boolean b = PhoneUtils.hasSpecialSymbol(text);
                //字数10到30个字之间
                if (!StringUtils.isEmpty(text) && text.length() >= 10 && text.length() <= 30 && !b) {
                    //编辑信息是否存在非法字符
                    if (IllegalCharChecker.containsIllegalChar(text)) {
                        ToastUtils.show("作家号简介只能使用中英文和数字");
                        return;
                    }
                    // setResult hands this Intent back to whichever activity started this one with
                    // code 3, with the text stored under "introduce".
                    intent = new Intent(this, WriterUserActivity.class);
                    intent.putExtra("introduce", text);
                    setResult(3, intent);
                    finish();
                } else {
                    ToastUtils.show("作家号简介应该在10-30个字之间");
                }
                break;
        }
    }

    /**
     * 初始化
     */
    private void init() {
        // WriterUserActivity sends no "introduce" extra before the writer has loaded; the page
        // then starts empty, as the name screen does.
        introduce = getIntent().getStringExtra("introduce");
        // Without this fallback a missing extra would leave null and fillFields would throw on
        // introduce.length().
        introduce = introduce != null ? introduce : "";
        // Runs before the watcher is added, so the prefill does not pass through afterTextChanged
        // and fillFields sets the counter itself.
        fillFields();
        //监听内容改变，更新字数
        mEdtWriterIntroduceInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Counts characters after each edit, e.g. 12 typed characters show "12/30";
                // nothing here stops input beyond 30.
                mTxtIntroduceNum.setText(editable.length() + "/30");
            }
        });
    }

    /**
     * 对页面赋值
     */
    private void fillFields() {
        mEdtWriterIntroduceInput.setText(introduce);
        mTxtIntroduceNum.setText(introduce.length() + "/30");
    }

}
