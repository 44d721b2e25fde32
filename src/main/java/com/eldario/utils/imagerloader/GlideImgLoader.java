/*
 * Adapts the image picker's loader callback to Glide. Glide ties each load to the activity's
 * lifecycle and fills the ImageView from the local file at path.
 */
package com.eldario.utils.imagerloader;

import android.app.Activity;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.lzy.imagepicker.loader.ImageLoader;

import java.io.File;

/**
 * Draws the picker's local image files with Glide.
 */
public class GlideImgLoader implements ImageLoader {

    @Override
    public void displayImage(Activity activity, String path, ImageView imageView, int width, int height) {
        // ALL keeps both the source data and the resized result in Glide's disk cache, so a
        // repeated load of the same file can come from that cache.
        Glide.with(activity)
                .load(new File(path))
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(imageView);
    }
}
