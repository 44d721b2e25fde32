/*
 * Decodes a media source step by step, with Android's MediaExtractor feeding a MediaCodec decoder.
 * The calls must run in order: setDataSource creates the extractor and opens the source,
 * configureDecoder picks the video track and starts the decoder, then each getOutputFrame call
 * pushes at most one compressed sample in and takes at most one decoded image out. The extractor
 * and codec fields are the state these methods share, and release frees both.
 */
package com.eldario.utils.media;

import android.annotation.TargetApi;
import android.media.Image;
import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.os.Build;

import java.io.IOException;
import java.nio.ByteBuffer;

public class VideoFrameDecoder {
    /**
     * Package-private and created lazily by setDataSource; it is null until then and null again
     * after release.
     */
    MediaExtractor extractor = null;
    /**
     * Set only by configureDecoder; getOutputFrame needs it already started.
     */
    private MediaCodec codec;

    private void createExtractor() {
        extractor = new MediaExtractor();
    }

    public void setDataSource(String dataSource) throws IOException {
        if (extractor == null) {
            createExtractor();
        }
        // A later call reuses the same extractor instance instead of creating a new one.
        extractor.setDataSource(dataSource);
    }

    public void configureDecoder() throws IOException {
        // 寻找视频轨，只检查第一个轨
        int track = findVideoTrack();
        // findVideoTrack looks only at track 0, so a source whose video sits at a later index also
        // ends up here.
        if (track < 0) {
            throw new RuntimeException("No video track found in");
        }

        // 选择轨
        extractor.selectTrack(track);
        MediaFormat mf = extractor.getTrackFormat(track);
        // Asks the decoder for flexible YUV 4:2:0 output, so getOutputImage can return each frame
        // as an Image with Y, U and V planes.
        mf.setInteger(MediaFormat.KEY_COLOR_FORMAT,
                MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Flexible);


        // 创建给定MediaFormat的 Codec 解码器
        String mime = mf.getString(MediaFormat.KEY_MIME);
        codec = MediaCodec.createDecoderByType(mime);
        // No output Surface is given, so decoded frames stay in codec buffers and are read through
        // getOutputImage.
        codec.configure(mf, null, null, 0);
        codec.start();
    }

    /*
     * timeoutUS: 超时时间，单位us
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public void getOutputFrame(long timeoutUS) {
        // 查询available的input buffer
        int inputIndex = codec.dequeueInputBuffer(timeoutUS);
        // A negative index means no input buffer became free within timeoutUS; this method throws
        // instead of waiting again.
        if (inputIndex < 0) {
            throw new RuntimeException("unknown error");
        }
        ByteBuffer inputBuffer = codec.getInputBuffer(inputIndex);
        int sampleSize = extractor.readSampleData(inputBuffer, 0);
        // readSampleData returns a negative size once no samples are left; the empty buffer is
        // then queued with the end-of-stream flag and the extractor is not advanced.
        if (sampleSize < 0) {
            codec.queueInputBuffer(inputIndex, 0, 0, 0, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
        } else {
            // The sample's presentation time is passed along so the output carries it; advance
            // runs only after the sample is queued.
            codec.queueInputBuffer(inputIndex, 0, sampleSize, extractor.getSampleTime(), 0);
            extractor.advance();
        }

        // 取出输出buffer并获取对应的图像
        MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
        // Output can lag input by several calls; a negative index here (no frame yet, or a format
        // or buffer change) is ignored for this call.
        int outputIndex = codec.dequeueOutputBuffer(info, timeoutUS);
        if (outputIndex >= 0) {
            Image image = codec.getOutputImage(outputIndex);
            if (image != null) {
                // The image is closed right away and its planes are never read.
                image.close();
            }
            // false returns the buffer to the codec without rendering, since no Surface was
            // configured.
            codec.releaseOutputBuffer(outputIndex, false);
        }

    }

    public void release() {
        if (extractor != null) {
            extractor.release();
            extractor = null;
        }
        if (codec != null) {
            // A decoder that was never configured leaves codec null and is skipped; otherwise it
            // is stopped before it is released.
            codec.stop();
            codec.release();
            codec = null;
        }
    }

    private int findVideoTrack() {
        int result = -1;
        // With no tracks, or with a first track that is not video, the result stays -1.
        if(extractor.getTrackCount() > 0){
            MediaFormat mf = extractor.getTrackFormat(0);
            String mediaType = mf.getString(MediaFormat.KEY_MIME);
            if(mediaType.startsWith("video/")){
                result = 0;
            }
        }
        return result;
    }
}
