/*
 * Turns a push message into a system notification that opens a detail screen when tapped.
 * onMessage reads the intent's "body" extra as push JSON and wraps it in a UMessage. Gson then
 * reads the message text as a PushMessage. createPendingIntent picks the target activity from the
 * type code, and showNotification posts the notification with a title from getTypeTitle. Every
 * step runs inside onMessage's try, so any failure along the way ends silently with no
 * notification.
 */
package com.eldario.appservice;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.support.v7.app.NotificationCompat;

import com.eldario.bean.PushMessage;
import com.eldario.main.R;
import com.eldario.main.TransitionActivity;
import com.eldario.main.detail.ContentDetailActivity;
import com.eldario.main.detail.ImagesDetailActivity;
import com.eldario.main.detail.VideoPlayerActivity;
import com.eldario.net.JsonResolve;
import com.eldario.utils.RandomUtils;
import com.umeng.message.UmengMessageService;
import com.umeng.message.entity.UMessage;

import org.json.JSONObject;

public class TjttPushService extends UmengMessageService {
    @Override
    public void onMessage(Context context, Intent intent) {
        // A missing extra, bad JSON, or any exception thrown later while building the intent or
        // the notification lands in the catch below. In each case nothing is shown.
        try {
            String message = intent.getStringExtra("body");
            UMessage msg = new UMessage(new JSONObject(message));
            PushMessage pushMessage = JsonResolve.instance().getGson().fromJson(msg.text, PushMessage.class);
            if (pushMessage != null) {
                showNotification(pushMessage, createPendingIntent(context, pushMessage));
            }
        } catch (Exception ignored) {
        }
    }

    private PendingIntent createPendingIntent(Context context, PushMessage pushMessage) {
        Intent pn = new Intent();
        // Type "1" opens ContentDetailActivity with the content type and id. Type "2" opens
        // TransitionActivity with the content id as live_id and trans_type 3. A null type code
        // throws here, and onMessage's catch absorbs it.
        if (pushMessage.getTypeCode().equals("1")) {
            pn.setClass(this, ContentDetailActivity.class);
            pn.putExtra("contentTypeCode", pushMessage.getContentTypeCode());
            pn.putExtra("contentId", pushMessage.getContentId());
        } else if (pushMessage.getTypeCode().equals("2")) {
            pn.setClass(this, TransitionActivity.class);
            pn.putExtra("live_id", Long.valueOf(pushMessage.getContentId()));
            pn.putExtra("trans_type", 3);
        } else if (pushMessage.getTypeCode().equals("3")) {  //  3 内容推送
            // For type "3" the content type picks the screen: 1 opens the image gallery, 2 the
            // video player and 3 the article detail. Each screen gets the same two extras.
            switch (pushMessage.getContentTypeCode()){
                case 1://图集
                    pn.setClass(this,ImagesDetailActivity.class);
                    pn.putExtra("contentId", pushMessage.getContentId());
                    pn.putExtra("contentTypeCode", pushMessage.getContentTypeCode());
                    break;
                case 2://视屏
                    pn.setClass(this, VideoPlayerActivity.class);
                    pn.putExtra("contentId", pushMessage.getContentId());
                    pn.putExtra("contentTypeCode",pushMessage.getContentTypeCode());
                    break;
                case 3://文章
                    pn.setClass(this, ContentDetailActivity.class);
                    pn.putExtra("contentId", pushMessage.getContentId());
                    pn.putExtra("contentTypeCode",pushMessage.getContentTypeCode());
                    break;
            }

        }
        // The request code ranges from 1001 to 901000. A random value of 0 gives 0 + 1001, and a
        // value near 1 rounds to 899999 + 1001. PendingIntents with equal intents are matched by
        // request code, and extras are not compared. A fresh code therefore keeps
        // FLAG_UPDATE_CURRENT from overwriting the extras of an earlier push's intent, unless two
        // codes collide.
        int id = (int) (Math.round(Math.random() * 899999) + 1000 + 1);
        return PendingIntent.getActivity(context, id, pn, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    private NotificationManager notificationManager;

    private void showNotification(PushMessage msg, PendingIntent pn) {
        // Concatenating with "" turns a null content into the text "null" instead of throwing.
        // Priority 2 is the highest notification priority, and auto-cancel removes the
        // notification once it is tapped.
        Notification notification = new NotificationCompat.Builder(this)
                .setContentTitle(getTypeTitle(msg.getTypeCode())).setContentText("" + msg.getContent())
                .setSmallIcon(R.mipmap.ic_launcher)
                .setLargeIcon(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher))
                .setWhen(System.currentTimeMillis())
                .setContentIntent(pn)
                .setPriority(2)
                .setAutoCancel(true)
                .setLights(0xff0000ff, 2000, 1000).build();
        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // Each push gets a random id, so a new push usually adds a notification rather than
        // replacing one posted under the same id.
        notificationManager.notify(RandomUtils.randomInt(1, 100000), notification);
    }

    /**
     * Type codes other than "1" to "3" keep the default title. A null code throws here as well.
     */
    private CharSequence getTypeTitle(String typeCode) {
        String title = "资讯速递";
        if (typeCode.equals("1"))
            title = "通知";
        else if (typeCode.equals("2")) {
            title = "开播提醒";
        } else if (typeCode.equals("3")) {
            title = "要闻推送";
        }
        return title;
    }
}
