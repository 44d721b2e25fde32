/*
 * Collects a title and a body from two text fields. Once both are non-empty after trimming, it
 * sends them as a content record with type code 3 and the stored user pid through
 * PostPublishContentRequest. A loading message covers the request. Success closes the screen with
 * a notice that the article awaits review; failure shows the server's error and keeps the typed
 * text for another try.
 */
package com.eldario.main.mine.writer;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.eldario.base.BaseActivity;
import com.eldario.bean.vo.ContentVo;
import com.eldario.main.R;
import com.eldario.net.request.PostPublishContentRequest;
import com.eldario.utils.SpUtils;
import com.eldario.utils.StringUtils;
import com.eldario.utils.ToastUtils;

/**
 * Publish a new article (content type 3, text) as the logged-in writer.
 */
public class WriterPublishArticleActivity extends BaseActivity implements View.OnClickListener {

    private EditText titleEdit;
    private EditText detailEdit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_writer_publish_article);
        setNeedLogin(true);
        titleEdit = (EditText) findViewById(R.id.edt_publish_article_title);
        detailEdit = (EditText) findViewById(R.id.edt_publish_article_detail);
        findViewById(R.id.img_publish_article_back).setOnClickListener(this);
        findViewById(R.id.txt_publish_article_submit).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_publish_article_back:
                finish();
                break;
            case R.id.txt_publish_article_submit:
                // Trimming means input made only of spaces counts as empty and is rejected before
                // any request.
                String title = titleEdit.getText().toString().trim();
                String detail = detailEdit.getText().toString().trim();
                if (StringUtils.isEmpty(title)) {
                    ToastUtils.show("标题不能为空！");
                } else if (StringUtils.isEmpty(detail)) {
                    ToastUtils.show("内容不能为空！");
                } else {
                    ContentVo contentVo = new ContentVo();
                    contentVo.setContentTypeCode(3);
                    contentVo.setContentTitle(title);
                    contentVo.setContentDetail(detail);
                    // The author is taken from the stored user pid, not from the form.
                    contentVo.setPid(SpUtils.getUserPid(getApplicationContext()));
                    showLoadingMessage("发布中...");
                    // The request is an anonymous subclass, so its callbacks act on this activity;
                    // both paths dismiss the loading message first.
                    new PostPublishContentRequest() {
                        @Override
                        public void onPostExecute(Object result) {
                            // Closing after success returns to the previous screen without setting
                            // a result.
                            dismissLoading();
                            ToastUtils.show("发布成功，等待审核");
                            finish();
                        }

                        @Override
                        public void onErrorExecute(String error) {
                            dismissLoading();
                            ToastUtils.show(error);
                        }
                    }.request(getApplicationContext(), contentVo);
                }
                break;
        }
    }
}
