/*
 * Lets the user edit a writer user name and send it back with result code 2 under "name". It
 * prefills from the "name" extra. It attaches a save listener only while the field is non-empty
 * and re-checks this on every text change. On save, checks run in a fixed order, and the first
 * failure shows a toast and keeps the screen open. The back icon finishes with no result.
 */
package com.eldario.main.mine.writer;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.eldario.base.BaseActivity;
import com.eldario.main.R;
import com.eldario.main.mine.UserInfoActivity;
import com.eldario.utils.IllegalCharChecker;
import com.eldario.utils.PhoneUtils;
import com.eldario.utils.StringUtils;
import com.eldario.utils.ToastUtils;

/**
 * description:作家号编辑用户名
 */

public class WriterUpdateNameActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Set from the launching Intent; stays null when no extras or no "name" entry is present.
     */
    protected String name;

    private ImageView imgHeaderLeft;
    private TextView txtHeader;
    private TextView txtSave;
    private EditText edtUsername;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_writer_update_name);

        // initView must come first, since initData reads the views it looks up.
        initView();
        initData();

    }

    private void initView() {
        imgHeaderLeft = (ImageView) findViewById(R.id.img_common_header_left);
        txtHeader = (TextView) findViewById(R.id.txt_common_header);
        edtUsername = (EditText) findViewById(R.id.edt_writer_username_input);

        txtHeader.setText("编辑");
        txtSave = (TextView) findViewById(R.id.txt_save);
    }

    private void initData() {
        try{
            // getExtras() returns null when the Intent carries no extras; the catch leaves name
            // null, and the next line turns that into "".
            name = getIntent().getExtras().getString("name");
        }catch (NullPointerException e){
        }
        String currentName = name != null ? name : "";
        edtUsername.setText(currentName + "");
        // With an empty start the save text has no listener, so taps do nothing until something is
        // typed.
        if(StringUtils.isEmpty(currentName)){
            txtSave.setOnClickListener(null);
        }else {
            txtSave.setOnClickListener(new SaveNameClickListener());
        }
        imgHeaderLeft.setOnClickListener(this);
        edtUsername.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Each change either removes the listener or installs a fresh
                // SaveNameClickListener, so save follows the field's current emptiness.
                if(StringUtils.isEmpty(charSequence.toString())){
                    txtSave.setOnClickListener(null);
                }else {
                    txtSave.setOnClickListener(new SaveNameClickListener());
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.img_common_header_left) {
            finish();
        }
    }

    private class SaveNameClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {

            //限制作家号长度
            String text = edtUsername.getText().toString();
            if(StringUtils.isEmpty(text)){
                ToastUtils.show("用户名不能为空！");
                return;
            }else if(text.length() < 2 || text.length() > 10){
                ToastUtils.show("作家号用户名长度为2-10个字！");
                return;
            }else if(PhoneUtils.hasSpecialSymbol(text)){
                ToastUtils.show("不能含有特殊符号！");
                return;
            } else if (IllegalCharChecker.containsIllegalChar(text)) {
                ToastUtils.show("作家号用户名只能使用中英文和数字");
                return;
            }

            //编辑用户名成功
            Intent intent = new Intent(WriterUpdateNameActivity.this, UserInfoActivity.class);
            intent.putExtra("name", text);
            setResult(2, intent);
            finish();
        }
    }

}
