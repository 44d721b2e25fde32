// Stand-in for lzy ImagePicker's loader.ImageLoader (library not served here): what the app supplies (GlideImgLoader)
// to draw an image file into the picker's views.
package com.lzy.imagepicker.loader;

import android.app.Activity;
import android.widget.ImageView;

import java.io.Serializable;

public interface ImageLoader extends Serializable {
    void displayImage(Activity activity, String path, ImageView imageView, int width, int height);
}
