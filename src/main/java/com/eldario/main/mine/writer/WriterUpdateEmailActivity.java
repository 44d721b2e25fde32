/*
 * Edits the writer's e-mail in a single field prefilled from the "email" extra. Saving checks that
 * the text is non-empty and well-formed. It then sends the text through
 * UpdateWriterCommLyInfoRequest together with the geo id from the "address" extra, the same
 * request the region screen uses. Success returns the new e-mail to the caller and closes the
 * screen; failure shows the server's message.
 */
package com.eldario.main.mine.writer;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.eldario.base.BaseActivity;
import com.eldario.main.R;
import com.eldario.net.request.UpdateWriterCommLyInfoRequest;
import com.eldario.utils.PhoneUtils;
import com.eldario.utils.StringUtils;
import com.eldario.utils.ToastUtils;

/**
 * Change the writer's e-mail: saved with the writer's region (extra "address", the geo id); the
 * new e-mail goes back under "email".
 */
public class WriterUpdateEmailActivity extends BaseActivity implements View.OnClickListener {

    private EditText emailEdit;
    private int geoId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_writer_update_email);
        emailEdit = (EditText) findViewById(R.id.edt_writer_update_email);
        findViewById(R.id.img_writer_update_email_back).setOnClickListener(this);
        findViewById(R.id.txt_writer_update_email_save).setOnClickListener(this);
        // A missing extra gives 0, which is sent as it is, because this screen only passes the
        // region through.
        geoId = getIntent().getIntExtra("address", 0);
        String email = getIntent().getStringExtra("email");
        if (!StringUtils.isEmpty(email)) {
            emailEdit.setText(email);
            // Puts the cursor after the prefilled text, so typing appends to it.
            emailEdit.setSelection(email.length());
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_writer_update_email_back:
                finish();
                break;
            case R.id.txt_writer_update_email_save:
                // It is final so that the anonymous callback can put the exact saved value into
                // the result.
                final String email = emailEdit.getText().toString().trim();
                if (StringUtils.isEmpty(email)) {
                    ToastUtils.show("邮箱不能为空！");
                } else if (!PhoneUtils.isEmail(email)) {
                    ToastUtils.show("邮箱格式不正确！");
                } else {
                    showLoadingMessage("");
                    new UpdateWriterCommLyInfoRequest() {
                        @Override
                        public void onPostExecute(Object result) {
                            dismissLoading();
                            Intent intent = new Intent();
                            intent.putExtra("email", email);
                            setResult(RESULT_OK, intent);
                            finish();
                        }

                        @Override
                        public void onErrorExecute(String error) {
                            dismissLoading();
                            ToastUtils.show(error);
                        }
                    }.request(getApplicationContext(), geoId, email);
                }
                break;
        }
    }
}
