// Stand-in for the maker's alithirdtools lib: shortVideo.crop.media.MediaProvider (library not served here): makes
// the gallery's video thumbnails from the MediaStore off the main thread and keeps recent ones in memory until release().
package com.blueteam.alithirdtools.shortVideo.crop.media;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.util.LruCache;
import android.widget.ImageView;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class MediaProvider {
    private static final ExecutorService worker = Executors.newSingleThreadExecutor();
    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final LruCache<Long, Bitmap> cache = new LruCache<>(60);

    public MediaProvider(Context context) {
        this.context = context.getApplicationContext();
    }

    public void release() {
        cache.evictAll();
    }

    void showThumbnail(final MediaItem item, final ImageView view) {
        view.setTag(item.id);
        Bitmap cached = cache.get(item.id);
        view.setImageBitmap(cached);
        if (cached != null) {
            return;
        }
        worker.execute(new Runnable() {
            @Override
            public void run() {
                final Bitmap bitmap = MediaStore.Video.Thumbnails.getThumbnail(context.getContentResolver(), item.id,
                        MediaStore.Video.Thumbnails.MINI_KIND, null);
                if (bitmap == null) {
                    return;
                }
                cache.put(item.id, bitmap);
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (Long.valueOf(item.id).equals(view.getTag())) {
                            view.setImageBitmap(bitmap);
                        }
                    }
                });
            }
        });
    }
}
