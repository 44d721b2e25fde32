// Stand-in for the maker's alithirdtools lib: shortVideo.crop.AliyunVideoCropActivity (library not served here):
// the crop screen needs the short-video SDK's transcoder, so the stand-in keeps the whole clip: it answers at once
// with the source as "crop_path" and its length in ms as "duration", or cancels when the clip is missing or shorter
// than the minimum video duration.
package com.blueteam.alithirdtools.shortVideo.crop;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.widget.Toast;

import com.blueteam.alithirdtools.base.CropParam;

import java.io.File;

public class AliyunVideoCropActivity extends Activity {
    public static final int DEFAULT_CROP_MODE = 0;
    private static final String EXTRA_PARAM = "crop_param";

    public static void startCropForResult(Activity activity, CropParam param, int requestCode) {
        Intent intent = new Intent(activity, AliyunVideoCropActivity.class);
        intent.putExtra(EXTRA_PARAM, param);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CropParam param = (CropParam) getIntent().getSerializableExtra(EXTRA_PARAM);
        String path = param == null || param.getMediaInfo() == null ? null : param.getMediaInfo().filePath;
        long duration = path != null && new File(path).exists() ? durationOf(path) : -1;
        if (duration < 0 || duration < param.getMinVideoDuration()) {
            Toast.makeText(this, "视频时长太短或无法读取", Toast.LENGTH_SHORT).show();
            setResult(RESULT_CANCELED);
        } else {
            setResult(RESULT_OK, new Intent().putExtra("crop_path", path).putExtra("duration", duration));
        }
        finish();
    }

    private static long durationOf(String path) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            String value = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            return value == null ? -1 : Long.parseLong(value);
        } catch (RuntimeException e) {
            return -1;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }
}
