/*
 * Shows one Message passed as the serializable "msg" extra. initViews looks up the text views and
 * sets the header title, then bindMessage reads the extra and fills those views, so the two must
 * run in that order. The back arrow finishes the activity.
 */
package com.eldario.main.mine;

import android.content.Intent;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.eldario.base.BaseActivity;
import com.eldario.bean.Message;
import com.eldario.main.R;

public class MineMessageDetailActivity extends BaseActivity implements View.OnClickListener {
	
	private ImageView back;
	private TextView titleText;
	private TextView messageTitleText;//标题
	private TextView messageTypeText;//消息类型
	private TextView messageDateText;//消息时间
	private TextView messageContentText;//消息内容
	private Message message;
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_message_detail);
		initViews();
		bindMessage();
	}
	
	private void initViews(){
		back = (ImageView) findViewById(R.id.img_common_header_left);
		titleText = (TextView) findViewById(R.id.txt_common_header);
		messageTitleText = (TextView) findViewById(R.id.txt_msg_title);//标题
		messageTypeText = (TextView) findViewById(R.id.txt_msg_type);//消息类型
		messageDateText = (TextView) findViewById(R.id.txt_msg_sj);//消息时间
		messageContentText = (TextView) findViewById(R.id.txt_msg_context);//消息内容
		titleText.setText("消息详情");
		// ScrollingMovementMethod lets long content scroll inside the TextView itself.
		messageContentText.setMovementMethod(new ScrollingMovementMethod());
	}
	

	
	private void bindMessage(){
		back.setOnClickListener(this);
		Intent intent = this.getIntent();
		message = (Message) intent.getSerializableExtra("msg");
		// With no "msg" extra the fields keep their layout text. Prefixing "" turns each value
		// into a String, so a null field appears as the text null.
		if (message != null) {
			messageTitleText.setText(""+message.getName());
			messageTypeText.setText(""+message.getTypeName());
			messageContentText.setText(""+message.getContent());
			messageDateText.setText(""+message.getCreationDateStr());
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.img_common_header_left:
			finish();
			break;

		default:
			break;
		}
	}
}
