// Stand-in for the AliVC live pusher SDK's AlivcLivePushConfig (library not served here): resolution and preview
// orientation of a push.
package com.alivc.live.pusher;

public class AlivcLivePushConfig {
    private AlivcResolutionEnum resolution = AlivcResolutionEnum.RESOLUTION_720P;
    private AlivcPreviewOrientationEnum previewOrientation = AlivcPreviewOrientationEnum.ORIENTATION_LANDSCAPE_HOME_RIGHT;

    public void setResolution(AlivcResolutionEnum resolution) {
        this.resolution = resolution;
    }

    public void setPreviewOrientation(AlivcPreviewOrientationEnum orientation) {
        this.previewOrientation = orientation;
    }
}
