/*
 * Collects the settings of one run through a builder. start() then hands compress() to a new
 * thread and posts the outcome to the main looper. compress() decodes the file at a power-of-two
 * sample size, turns it upright from its EXIF orientation, lowers JPEG quality in steps of 10
 * until the bytes fit the limit, and writes them to a new file under cache/compress. The worker
 * thread reads the settings, so they must all be set before start().
 */
package com.eldario.utils.compress;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Compresses one image to a JPEG of at most sizeLimit KB on a worker thread:
 * {@code ImageCompressor.with(ctx).load(file).setSizeLimit(250).setListener(l).start()}.
 * The result goes to the cache directory; files already small enough, and GIFs, are passed on
 * unchanged.
 */
public class ImageCompressor {

    /**
     * Longer side of the decoded bitmap, before quality is lowered.
     */
    private static final int MAX_SIDE = 1920;

    private final Context context;
    private File source;
    private int sizeLimitKb = 250;
    private CompressListener listener;
    /**
     * This handler is bound to the main looper, so both result callbacks run on the main thread
     * whatever thread called start().
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private ImageCompressor(Context context) {
        // Keeping the application context means a builder made from an activity does not hold that
        // activity for the worker thread's lifetime.
        this.context = context.getApplicationContext();
    }

    public static ImageCompressor with(Context context) {
        return new ImageCompressor(context);
    }

    public ImageCompressor load(File file) {
        this.source = file;
        return this;
    }

    public ImageCompressor setSizeLimit(int kb) {
        this.sizeLimitKb = kb;
        return this;
    }

    public ImageCompressor setListener(CompressListener listener) {
        this.listener = listener;
        return this;
    }

    public void start() {
        if (listener != null) {
            // onStart runs at once, on the thread that calls start(), before the worker thread
            // exists.
            listener.onStart();
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    final File result = compress();
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (listener != null) {
                                listener.onSuccess(result);
                            }
                        }
                    });
                } catch (final Throwable t) {
                    // Any Throwable, including an OutOfMemoryError from decoding, reaches onError
                    // instead of ending the worker thread unseen.
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (listener != null) {
                                listener.onError(t);
                            }
                        }
                    });
                }
            }
        }).start();
    }

    private File compress() throws IOException {
        if (source == null || !source.exists()) {
            throw new IOException("image not found: " + source);
        }
        // Files already within the limit, or named .gif in any letter case, come back as the very
        // same File, not a copy. For example, a 200 KB photo with the default 250 KB limit is
        // never decoded.
        if (source.length() <= sizeLimitKb * 1024L || source.getName().toLowerCase().endsWith(".gif")) {
            return source;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // Only the bounds are read here, and no pixels are allocated.
        BitmapFactory.decodeFile(source.getAbsolutePath(), options);
        int sample = 1;
        // The sample doubles while halving once more would still leave the longer side at or above
        // 1920. Example: a 4000x3000 photo tests 4000/2 = 2000 ≥ 1920 and gets sample 2, then
        // 4000/4 = 1000 stops the loop, so it decodes at about 2000x1500.
        while (Math.max(options.outWidth, options.outHeight) / (sample * 2) >= MAX_SIDE) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(source.getAbsolutePath(), options);
        // decodeFile returns null for a file it cannot read as an image, and that becomes the
        // error.
        if (bitmap == null) {
            throw new IOException("cannot decode " + source);
        }
        bitmap = rotateByExif(bitmap);

        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int quality = 90;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        // Quality goes 90, 80 and so on down to 10, so there are at most eight re-encodes. If even
        // quality 10 is above the limit, that last encoding is written anyway.
        while (out.size() > sizeLimitKb * 1024 && quality > 10) {
            quality -= 10;
            // reset() empties the buffer, so each try measures only its own encoding.
            out.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        }
        // The JPEG bytes are now in the buffer, so the bitmap's pixels are released before the
        // file is written.
        bitmap.recycle();

        File dir = new File(context.getCacheDir(), "compress");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // The millisecond time plus the hash of the source name keeps files from different runs
        // apart. This class never deletes them.
        File target = new File(dir, System.currentTimeMillis() + "_" + source.getName().hashCode() + ".jpg");
        FileOutputStream fos = new FileOutputStream(target);
        try {
            out.writeTo(fos);
        } finally {
            fos.close();
        }
        return target;
    }

    /**
     * Re-encoding drops the EXIF data, so a camera photo's orientation is applied to the pixels.
     */
    private Bitmap rotateByExif(Bitmap bitmap) {
        // Only the three pure rotations map to an angle. Flipped or transposed orientations, and a
        // missing tag, keep 0, and the bitmap is returned as it is.
        int degrees = 0;
        try {
            int orientation = new ExifInterface(source.getAbsolutePath())
                    .getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            if (orientation == ExifInterface.ORIENTATION_ROTATE_90) {
                degrees = 90;
            } else if (orientation == ExifInterface.ORIENTATION_ROTATE_180) {
                degrees = 180;
            } else if (orientation == ExifInterface.ORIENTATION_ROTATE_270) {
                degrees = 270;
            }
        } catch (IOException e) {
            // An EXIF block that cannot be read leaves the image unrotated instead of failing the
            // run.
            return bitmap;
        }
        if (degrees == 0) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        Bitmap rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        // createBitmap can return the same instance, so the input is recycled only when a new
        // bitmap replaced it.
        if (rotated != bitmap) {
            bitmap.recycle();
        }
        return rotated;
    }
}
