// Stand-in for the maker's alithirdtools lib: base.CropParam (library not served here): the settings handed to the
// crop screen.
package com.blueteam.alithirdtools.base;

import com.aliyun.svideo.sdk.external.struct.common.VideoQuality;
import com.aliyun.svideo.sdk.external.struct.encoder.VideoCodecs;

import java.io.Serializable;

public class CropParam implements Serializable {
    int frameRate;
    int gop;
    int cropMode;
    VideoQuality videoQuality;
    int resolutionMode;
    int ratioMode;
    boolean needRecord;
    VideoCodecs videoCodec;
    int sortMode;
    MediaInfo mediaInfo;
    int minCropDuration;
    String outputDirName;
    int minVideoDuration;

    public MediaInfo getMediaInfo() {
        return mediaInfo;
    }

    public int getMinVideoDuration() {
        return minVideoDuration;
    }

    public static class Builder {
        private final CropParam param = new CropParam();

        public Builder setFrameRate(int frameRate) {
            param.frameRate = frameRate;
            return this;
        }

        public Builder setGop(int gop) {
            param.gop = gop;
            return this;
        }

        public Builder setCropMode(int cropMode) {
            param.cropMode = cropMode;
            return this;
        }

        public Builder setVideoQuality(VideoQuality videoQuality) {
            param.videoQuality = videoQuality;
            return this;
        }

        public Builder setResolutionMode(int resolutionMode) {
            param.resolutionMode = resolutionMode;
            return this;
        }

        public Builder setRatioMode(int ratioMode) {
            param.ratioMode = ratioMode;
            return this;
        }

        public Builder setNeedRecord(boolean needRecord) {
            param.needRecord = needRecord;
            return this;
        }

        public Builder setVideoCodec(VideoCodecs videoCodec) {
            param.videoCodec = videoCodec;
            return this;
        }

        public Builder setSortMode(int sortMode) {
            param.sortMode = sortMode;
            return this;
        }

        public Builder setMediaInfo(MediaInfo mediaInfo) {
            param.mediaInfo = mediaInfo;
            return this;
        }

        public Builder setMinCropDuration(int minCropDuration) {
            param.minCropDuration = minCropDuration;
            return this;
        }

        public Builder setOutputDirName(String outputDirName) {
            param.outputDirName = outputDirName;
            return this;
        }

        public Builder setMinVideoDuration(int minVideoDuration) {
            param.minVideoDuration = minVideoDuration;
            return this;
        }

        public CropParam build() {
            return param;
        }
    }
}
