/*
 * Shows download progress in a frameless dialog centered on screen. updateProgress, fed by the
 * download listener, writes the size, percent and speed, and sets a layered progress bar scaled to
 * 10000 steps. While shown, it listens for connectivity changes and shows a tip when there is no
 * connected network. The receiver is registered in the constructor and removed when the dialog is
 * dismissed.
 */
package com.baidu.soleagencysdk.dialog;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.baidu.soleagencysdk.R;
import com.baidu.soleagencysdk.ui.LayerProgressbar;

public class DownloadDialog extends Dialog implements DialogInterface.OnDismissListener{
    private static final int MAX_PROGRESS = 10000;

    private Context context;
    private TextView sizeText, percentText, speedText;
    private TextView networkTips;
    private LayerProgressbar progressBar;

    /**
     * Byte count and time of the last speed update; the speed is computed from the change since
     * these values.
     */
    private int lastBytes;
    private long lastUpdateTime;

    public DownloadDialog(Context context) {
        this(context, R.layout.download_dialog_layout);
    }

    public DownloadDialog(Context context, int layoutId) {
        super(context, R.style.custom_Dialog_Noframe);
        this.context = context;
        View contentView = LayoutInflater.from(context).inflate(layoutId, null);

        sizeText = (TextView)contentView.findViewById(R.id.size_text);
        percentText = (TextView)contentView.findViewById(R.id.percent_text);
        speedText = (TextView)contentView.findViewById(R.id.speed_text);
        networkTips = (TextView)contentView.findViewById(R.id.network_tips);

        progressBar = (LayerProgressbar)contentView.findViewById(R.id.download_progress);
        progressBar.setLayerProgress(R.id.background, MAX_PROGRESS);
        progressBar.setLayerProgress(R.id.progress, 0);
        lastUpdateTime = System.currentTimeMillis();

        super.setContentView(contentView);
        getWindow().setGravity(Gravity.CENTER);
        setOnDismissListener(this);

        // networkReceiver is already set at this point, because field initializers run before the
        // constructor body, wherever they appear in the class.
        if(networkReceiver!=null) {
            IntentFilter filter = new IntentFilter();
            filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
            context.registerReceiver(networkReceiver, filter);
        }
    }

    /**
     * Negative inputs, such as the -1 sent before the download row exists, are clamped to 0, and
     * percent stays 0 while the total is unknown. Example: 512000 of 2048000 bytes gives 25.0% and
     * a progress of 2500. The speed is refreshed only when bytes grew and more than 50 ms passed:
     * 200000 more bytes in 500 ms gives 400000 B/s, shown as 390.6KB/s.
     */
    public void updateProgress(int bytes, int totalBytes) {
        bytes = Math.max(0, bytes);
        totalBytes = Math.max(0, totalBytes);
        String curBytesStr = formatSize(bytes);
        String totalBytesStr = formatSize(totalBytes);
        sizeText.setText(curBytesStr+"/"+totalBytesStr);

        float percent = 0;
        if(totalBytes>0)
            percent = bytes/(float)totalBytes;
        percentText.setText(String.format("%.1f", 100*percent)+"%");

        progressBar.setLayerProgress(R.id.progress, (int)(percent*MAX_PROGRESS));
        long time = System.currentTimeMillis();
        if(bytes>lastBytes && time-lastUpdateTime>50) {
            String speed = formatSize((int)((bytes-lastBytes)/((time-lastUpdateTime)/1000f)));
            speedText.setText(speed+"/s");
            lastBytes = bytes;
            lastUpdateTime = time;
        }
    }

    /**
     * Uses 1024-based units with one decimal: 800 gives 800B, 1536 gives 1.5KB and 3145728 gives
     * 3.0MB.
     */
    private String formatSize(int bytes) {
        String str = null;
        if (bytes < 1024) {
            str = bytes+"B";
        } else if (0 <= bytes && bytes < 1024 * 1024) {
            str = String.format("%.1f", ( bytes / 1024f )) + "KB";
        } else {
            str = String.format("%.1f", ( bytes / (1024f*1024) )) + "MB";
        }
        return str;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // The receiver is set to null after unregistering, so a repeated dismiss does not
        // unregister it twice.
        if(networkReceiver!=null) {
            context.unregisterReceiver(networkReceiver);
            networkReceiver = null;
        }
    }

    private BroadcastReceiver networkReceiver = new BroadcastReceiver() {
        public void onReceive(Context context, Intent intent) {
            updateNetworkTips();
        }
    };

    private void updateNetworkTips() {
        ConnectivityManager connectivity = null;
        NetworkInfo info = null;
        try{
            connectivity = (ConnectivityManager)context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
            info = connectivity.getActiveNetworkInfo();
        }catch (Exception e){
            e.printStackTrace();
        }
        // The tip is hidden only for a connected active network. A missing service, no active
        // network or any other state shows it.
        if(info!=null && info.getState() == NetworkInfo.State.CONNECTED) {
            networkTips.setVisibility(View.INVISIBLE);
        } else {
            networkTips.setVisibility(View.VISIBLE);
        }
    }
}
