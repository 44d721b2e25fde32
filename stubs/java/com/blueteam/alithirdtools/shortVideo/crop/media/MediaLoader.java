// Stand-in for the maker's alithirdtools lib: shortVideo.crop.media.MediaLoader (library not served here): reads the
// device's videos from the MediaStore on a background thread (newest first, within the duration range), hands them to
// the gallery on the main thread, reports the video at the start position as the first loaded one, and passes
// gallery taps on to the click listener.
package com.blueteam.alithirdtools.shortVideo.crop.media;

import android.content.Context;
import android.database.Cursor;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;

import com.aliyun.jasonparse.JSONSupportImpl;

import java.util.ArrayList;
import java.util.List;

public class MediaLoader {
    public interface OnFirstMediaLoadedListener {
        void onFirstMediaLoaded(String videoPath);
    }

    public interface OnItemClickListener {
        void onItemClick(MediaItem item);
    }

    interface OnMediaLoadedListener {
        void onMediaLoaded(List<MediaItem> items);
    }

    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private volatile boolean cancelled;
    private int startPosition;
    private long minDuration;
    private long maxDuration = Long.MAX_VALUE;
    private OnFirstMediaLoadedListener firstLoadedListener;
    private OnItemClickListener itemClickListener;
    OnMediaLoadedListener galleryListener;

    public MediaLoader(Context context, JSONSupportImpl jsonSupport) {
        this.context = context.getApplicationContext();
    }

    public void setSelectedPosition(int position) {
        startPosition = position;
    }

    public void setDurationRange(int minMs, int maxMs) {
        minDuration = minMs;
        maxDuration = maxMs;
    }

    public void setOnFirstMediaLoadedListener(OnFirstMediaLoadedListener listener) {
        firstLoadedListener = listener;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }

    public void loadMedia() {
        cancelled = false;
        new Thread(new Runnable() {
            @Override
            public void run() {
                final List<MediaItem> items = query();
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (cancelled) {
                            return;
                        }
                        if (galleryListener != null) {
                            galleryListener.onMediaLoaded(items);
                        }
                        if (firstLoadedListener != null && !items.isEmpty()) {
                            int first = Math.max(0, Math.min(startPosition, items.size() - 1));
                            firstLoadedListener.onFirstMediaLoaded(items.get(first).filePath);
                        }
                    }
                });
            }
        }, "media-loader").start();
    }

    public void stopLoading() {
        cancelled = true;
    }

    public void destroy() {
        stopLoading();
        mainHandler.removeCallbacksAndMessages(null);
        firstLoadedListener = null;
        itemClickListener = null;
        galleryListener = null;
    }

    void dispatchItemClick(MediaItem item) {
        if (itemClickListener != null) {
            itemClickListener.onItemClick(item);
        }
    }

    private List<MediaItem> query() {
        List<MediaItem> items = new ArrayList<>();
        String[] columns = {MediaStore.Video.Media._ID, MediaStore.Video.Media.DATA, MediaStore.Video.Media.DURATION};
        Cursor cursor = context.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, columns,
                MediaStore.Video.Media.DURATION + ">=? AND " + MediaStore.Video.Media.DURATION + "<=?",
                new String[]{String.valueOf(minDuration), String.valueOf(maxDuration)},
                MediaStore.Video.Media.DATE_ADDED + " DESC");
        if (cursor == null) {
            return items;
        }
        try {
            while (cursor.moveToNext() && !cancelled) {
                MediaItem item = new MediaItem();
                item.id = cursor.getLong(0);
                item.filePath = cursor.getString(1);
                item.duration = cursor.getLong(2);
                items.add(item);
            }
        } finally {
            cursor.close();
        }
        return items;
    }
}
