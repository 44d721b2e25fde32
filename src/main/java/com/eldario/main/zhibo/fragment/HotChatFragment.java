/*
 * Runs the chat room panel of a live broadcast. It reads the broadcast info from its arguments,
 * opens a ChatWebSocket keyed by the live ID and the user pid, and lists the ChatMessageEvents it
 * receives from the EventBus. Outgoing text goes through the comment editor, which holds it to 200
 * characters before chatSocket.sendMessage. While the fragment is resumed, a HeartbeatRunnable
 * posted on MessageHandler calls sendHeartbeat every 15 seconds and reconnects the socket when a
 * send fails. onCreate must run before onCreateView, because the socket is created with the liveId
 * and webSocketKey set there.
 */
package com.eldario.main.zhibo.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.eldario.base.BaseVisibleFragment;
import com.eldario.bean.ChatMessage;
import com.eldario.bean.DirectSeedingInfo;
import com.eldario.bean.event.ChatMessageEvent;
import com.eldario.bean.event.ChatToShareEvent;
import com.eldario.bean.event.TipNewChatMessageEvent;
import com.eldario.bean.event.UpdatePlayCanYuNumEvent;
import com.eldario.main.BaseWebActivity;
import com.eldario.main.R;
import com.eldario.main.adpater.ChatLsAdapter;
import com.eldario.main.fragments.item.NewsCommonFragment;
import com.eldario.myview.beisaierview.FloatBallsView;
import com.eldario.net.websocket.ChatWebSocket;
import com.eldario.utils.LoginUtils;
import com.eldario.utils.Logger;
import com.eldario.utils.SpUtils;
import com.eldario.utils.StringUtils;
import com.eldario.utils.ToastUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 聊天室
 */

public class HotChatFragment extends BaseVisibleFragment implements AbsListView.OnScrollListener {

    Unbinder unbinder;

    @BindView(R.id.lv_hot_chat)
    ListView mLvHotChat;
    @BindView(R.id.img_writer_comment)
    ImageView imgWriterComment;
    @BindView(R.id.img_dz_hot_chat)
    ImageView mImgDzHotChat;
    @BindView(R.id.img_content_share)
    ImageView mImgContentShare;
    @BindView(R.id.v_houchat_operation)
    RelativeLayout mVHouchatOperation;
    @BindView(R.id.v_hot_chat)
    RelativeLayout mVHotChat;
    @BindView(R.id.v_post_comment)
    RelativeLayout mVPostComment;
    @BindView(R.id.flb_dianzan)
    FloatBallsView mFlbDianzan;
    @BindView(R.id.txt_post_comment)
    TextView mTxtPostComment;
    @BindView(R.id.edt_chat_message)
    EditText mEdtChatMessage;
    @BindView(R.id.v_hot_chat_jingdiankankan)
    View mVJinDianKanKan;
    @BindView(R.id.txt_ads_name)
    TextView mTxtAdsName;
    @BindView(R.id.img_tip_haved_new_message)
    ImageView mImgTipHavedNewMessage;

    private ChatLsAdapter chatAdapter;
    ChatWebSocket chatSocket = null;
    private ArrayList<ChatMessage> messages = new ArrayList<>();
    /**
     * True when the list was last left idle at the bottom. In that case onMoonEvent scrolls to new
     * messages instead of showing the new-message tip.
     */
    private boolean autoScroll = true;
    private DirectSeedingInfo  seedingInfo = null;
    private MessageHandler messageHandler = null;
    private HeartbeatRunnable heartbeat = null;
    /**
     * Starts at 0, so the first sendHeartbeat always finds the interval elapsed and sends.
     */
    private long lastHeartbeatTime = 0;
    private final static long HEARTBEAT_INTERVAL = 1000 * 15; // 发送心跳间隔 15s
    private long   liveId;
    /**
     * Holds the user pid when logged in and 0 otherwise. onResume compares it with the current pid
     * to notice a login change.
     */
    private int webSocketKey;


    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_hot_chat, null);
        unbinder = ButterKnife.bind(this, view);
        initViews();
        // Unregistered in onDestroyView, so each new view registers once.
        EventBus.getDefault().register(this);
        showAdsEntry ();
        // Uses liveId and webSocketKey, which onCreate has already set.
        chatSocket = ChatWebSocket.getChartWebSocket(liveId,webSocketKey, SpUtils.getDeviceId(getContext()),1);
        return view;
    }

    private void initViews (){
        // The adapter holds messages itself, so onMoonEvent only appends to the list and notifies.
        chatAdapter = new ChatLsAdapter(getContext(),messages);
        mLvHotChat.setAdapter(chatAdapter);
        // The watcher keeps the fragment only weakly and calls updateSendButton on each edit.
        mEdtChatMessage.addTextChangedListener(new CommentTextWatcher(this));
        mLvHotChat.setOnScrollListener(this);
        // The handler and the runnable both hold this fragment through weak references, so a
        // queued heartbeat does not keep it alive. onResume and onStop post and remove them, which
        // works because onResume runs after the view is created.
        messageHandler = new MessageHandler(this);
        heartbeat = new HeartbeatRunnable(this);

    }

    public static HotChatFragment newInstance (DirectSeedingInfo seedingInfo){
        Bundle bundle = new Bundle();
        bundle.putSerializable("direct_seeding",seedingInfo);
        HotChatFragment fragment = new HotChatFragment();
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle!=null){
            try{
                seedingInfo  = (DirectSeedingInfo) bundle.getSerializable("direct_seeding");
                // If the arguments lack direct_seeding, seedingInfo is null and getLiveId throws.
                // The exception is logged and liveId stays 0.
                liveId = seedingInfo.getLiveId();
            }catch (NullPointerException e){

            Logger.getInstance().error(NewsCommonFragment.class.getName(),e.getMessage());

            }
        }
        if(LoginUtils.isLogin(getContext())) {
            webSocketKey = SpUtils.getUserPid(getContext());
        } else {
            webSocketKey=0;
        }
    }


    private void  showAdsEntry (){
        // With no seedingInfo the ad entry keeps its layout visibility. With an empty adv URL it
        // is hidden, and the name is set only when it is non-empty.
        if (null!=seedingInfo){
            if (!StringUtils.isEmpty(seedingInfo.getAdvUrl())){
                mVJinDianKanKan.setVisibility(View.VISIBLE);
                if (!StringUtils.isEmpty(seedingInfo.getAdvName())){
                    mTxtAdsName.setText(""+seedingInfo.getAdvName());
                }
            }else {
                mVJinDianKanKan.setVisibility(View.GONE);
            }

        }
    }


    @Override
    public void onResume() {
        super.onResume();

        // A changed pid means the user logged in or out, so the socket is reopened under the new
        // key. In either case the heartbeat chain starts one interval from now.
        int newWebSocketKey = SpUtils.getUserPid(getActivity().getApplicationContext());
        if(newWebSocketKey!=webSocketKey){
            webSocketKey = newWebSocketKey;
            reconnectSocket();
        }
        messageHandler.postDelayed(heartbeat, HEARTBEAT_INTERVAL);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        messageHandler = null;
        heartbeat = null;
        // Ends the connection obtained in onCreateView.
        chatSocket.closeWebSocket();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistering before unbind means onMoonEvent, which touches bound views, is no longer
        // delivered once those fields are nulled.
        EventBus.getDefault().unregister(this);
        unbinder.unbind();
    }

    @OnClick({R.id.v_to_post_message, R.id.img_content_share, R.id.txt_post_comment, R.id.img_dz_hot_chat, R.id.v_hot_chat_jingdiankankan})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.v_to_post_message:
                // Swaps the chat bar for the editor, focuses it and raises the soft keyboard.
                mVHotChat.setVisibility(View.GONE);
                mVPostComment.setVisibility(View.VISIBLE);
                mEdtChatMessage.requestFocus();
                showSoftInput3();
                break;
            case R.id.img_content_share:
                if (seedingInfo!=null){
                    EventBus.getDefault().post(new ChatToShareEvent(seedingInfo.getLiveId()));
                }
                break;
            case R.id.txt_post_comment:

                // A message is sent only when the socket exists and the text is non-empty and at
                // most 200 characters. On success the editor is cleared and closed. Invalid text
                // leaves the editor open so the user can correct it.
                if(chatSocket!=null){
                    String msg = mEdtChatMessage.getText().toString();
                    if(StringUtils.isEmpty(msg)) {
                        ToastUtils.show("消息不能为空！");
                    } else if (msg.length()>200) {
                        ToastUtils.show("消息长度不能大于200！");
                    } else {
                        chatSocket.sendMessage(msg);
                        mEdtChatMessage.setText("");
                        hideCommentInput();
                    }
                } else {
                    // Without a socket the draft is discarded and the editor is closed.
                    ToastUtils.show("聊天室尚未链接！请稍候再试！");
                    mEdtChatMessage.setText("");
                    hideCommentInput();
                }

                break;
            case R.id.img_dz_hot_chat: // 点赞
                mFlbDianzan.addFloatingBall();
                break;
            case R.id.v_hot_chat_jingdiankankan: // 广告跳转
                // Opens the ad URL in BaseWebActivity. showAdsEntry makes this view visible when
                // seedingInfo has a non-empty adv URL.
                Intent intent = new Intent(getActivity(), BaseWebActivity.class);
                intent.putExtra(BaseWebActivity.TAG, seedingInfo.getAdvUrl());
                startActivity(intent);
                break;
        }
    }

    private void hideCommentInput() {
        // Restores the chat bar, hides the editor panel and dismisses the keyboard.
        mVHotChat.setVisibility(View.VISIBLE);
        mVPostComment.setVisibility(View.GONE);
        hideSoftInput();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMoonEvent(ChatMessageEvent message) {
        synchronized (this) {
            // The message is appended and the list refreshed before any scrolling, so a scroll
            // lands on the new last row.
            ChatMessage msg = message.getChatMessage();
            messages.add(msg);
            chatAdapter.notifyDataSetChanged();

            // 是直播间通知类型
            if (msg.getType().equals("notice")) {
                // 更新参与人数
                EventBus.getDefault().post(new UpdatePlayCanYuNumEvent(msg.getPartakeCount(), seedingInfo.getLiveId()));
            }

            // When this page is visible, the list follows new messages or, if the user scrolled
            // away from the bottom, shows the new-message tip. When the page is hidden, a
            // TipNewChatMessageEvent for liveId is posted instead.
            if(getUserVisibleHint()) {
                if (autoScroll) {
                    mLvHotChat.setSelection(mLvHotChat.getBottom());

                } else if (!autoScroll){
                    mImgTipHavedNewMessage.setVisibility(View.VISIBLE);
                }
            } else {
                EventBus.getDefault().post(new TipNewChatMessageEvent(liveId));
            }
        }

    }

    @Override
    public void onScrollStateChanged(AbsListView absListView, int i) {
        // A state of 0 is SCROLL_STATE_IDLE. Once scrolling stops, auto-scroll resumes only if the
        // user ended at the bottom, and the tip is hidden either way.
        if (i==0){
            autoScroll = isAtBottom(absListView);
            mImgTipHavedNewMessage.setVisibility(View.GONE);
        }

    }

    @Override
    public void onScroll(AbsListView absListView, int i, int i1, int i2) {

    }

    /**
     * 判断是否滚动到底部
     */
    private boolean isAtBottom(AbsListView mAbsListView){
        // With 30 rows, the list counts as at the bottom when row 29 is the last one visible and
        // its bottom edge fits within the list height. For example, first visible 22 and last
        // visible 29 checks child index 7. An empty list gives -1 == -1 and a null child at index
        // -1, so it also counts as at the bottom.
        boolean isBottom =mAbsListView.getLastVisiblePosition() == mAbsListView.getCount()-1;
        //如果当listView中有元素时，根据这个屏幕最后一个元素的索引值=这屏幕中有多少个元素-1，判断是不是到了底部。
        if (isBottom){
        View lastView = mAbsListView.getChildAt(mAbsListView.getLastVisiblePosition() - mAbsListView.getFirstVisiblePosition());
        if (lastView == null || mAbsListView.getHeight() >= lastView.getBottom()){
        //这个判断是最后一个元素的底部是不是小于listView的高度，如果小于，或者说，下面还有空余，那么还是到了底部。
        return true;
         }

         }
        return false;
    }

    /**
     * 处理msg， 为了防止handler引起内存泄露，使用静态内部类handler
     */
    private static class MessageHandler extends Handler {

        /**
         * A weak reference, so queued heartbeat posts do not keep the fragment alive.
         */
        WeakReference<HotChatFragment> fragmentRef =null;

        public MessageHandler (HotChatFragment activity){
            this.fragmentRef = new WeakReference<HotChatFragment>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            HotChatFragment activity = fragmentRef.get();
        }
    }

    private static class CommentTextWatcher implements TextWatcher {

        WeakReference<HotChatFragment> fragmentRef =null;

        public CommentTextWatcher(HotChatFragment activity){
            this.fragmentRef = new WeakReference<HotChatFragment>(activity);
        }
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            HotChatFragment activity = fragmentRef.get();
            // The reference is null once the fragment has been collected, and the edit is then
            // ignored.
            if(activity==null){
                return;
            }

            activity.updateSendButton(s.toString());

        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }

    /**
     * Greys out the send text and makes it unclickable for empty input. Over 200 characters, the
     * text is cut to its first 200; a 205-character paste keeps characters 0 to 199. setText
     * triggers onTextChanged again with 200 characters, which passes the check, so the cut happens
     * only once.
     */
    private void updateSendButton (String str){
        if(StringUtils.isEmpty(str)){
            mTxtPostComment.setTextColor(getResources().getColor(R.color.txt_edt_hint));
            mTxtPostComment.setClickable(false);
        }else {
            mTxtPostComment.setTextColor(getResources().getColor(R.color.header_attention_btn));
            mTxtPostComment.setClickable(true);
        }

        if(str.length()>200) { // 长度大于200
            ToastUtils.show("聊天长度不能大于200！");
            mEdtChatMessage.setText( str.substring(0, 200));
        }

    }


    private void showSoftInput3() {
        InputMethodManager m = (InputMethodManager) mEdtChatMessage.getContext().getSystemService(
                Context.INPUT_METHOD_SERVICE);
        // SHOW_FORCED keeps the keyboard up until it is hidden explicitly, which hideSoftInput
        // does.
        m.showSoftInput(mEdtChatMessage,
                InputMethodManager.SHOW_FORCED);
    }


    private void hideSoftInput() {
        try {
            InputMethodManager imm = (InputMethodManager) mEdtChatMessage.getContext()
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            // The keyboard is hidden and the panels switched only when the input method is active.
            // Any exception is swallowed.
            if (imm.isActive()) {
                imm.hideSoftInputFromWindow(mEdtChatMessage.getApplicationWindowToken(), 0);
                mVHouchatOperation.setVisibility(View.VISIBLE);
                mVPostComment.setVisibility(View.GONE);
            }
        }catch (Exception e){

        }

    }



    /**
     * Sends an empty message as a heartbeat only when at least HEARTBEAT_INTERVAL has passed since
     * the last send. For example, a last send at 100000 ms and now at 112000 ms gives an offset of
     * 12000, which is under 15000, so nothing is sent and only the next check is scheduled.
     */
    private void  sendHeartbeat(){

        if(chatSocket==null){
            return;
        }

        long time = System.currentTimeMillis();
        long offset = (time-lastHeartbeatTime);
        if(offset>=HEARTBEAT_INTERVAL){
            boolean ret = chatSocket.sendMessage("");
            if(!ret){
                // A failed send cancels pending heartbeats and reopens the socket. The post below
                // still runs, so the loop continues on the new connection.
                messageHandler.removeCallbacks(heartbeat);
                reconnectSocket();
            }

            lastHeartbeatTime = System.currentTimeMillis();
        }

        // Re-posts itself, so the loop keeps running until onStop removes it.
        messageHandler.postDelayed(heartbeat, HEARTBEAT_INTERVAL);
    }

    private static class HeartbeatRunnable implements Runnable{

        WeakReference<HotChatFragment> fragmentRef =null;
        public HeartbeatRunnable(HotChatFragment activity) {
            this.fragmentRef = new WeakReference<HotChatFragment>(activity);
        }

        @Override
        public void run() {
            HotChatFragment activity = fragmentRef.get();
            // Skips the heartbeat if the fragment has already been collected.
            if(activity!=null){
                activity.sendHeartbeat();
            }
        }

    }


    private void reconnectSocket(){
        // Reuses the same ChatWebSocket object, so chatSocket stays valid across reconnects. The
        // pid is read fresh so the new connection uses the current login.
        chatSocket.canceWebSocket();
        webSocketKey = SpUtils.getUserPid(getActivity().getApplicationContext());
        chatSocket.reInitWebSocket(liveId,webSocketKey,SpUtils.getDeviceId(getContext()));
    }


    @Override
    public void onStop() {
        super.onStop();
        // Stops the heartbeat chain while not visible. onResume starts it again.
        messageHandler.removeCallbacks(heartbeat);
    }

    @Override
    public void onLazyLoad() {

    }
}
