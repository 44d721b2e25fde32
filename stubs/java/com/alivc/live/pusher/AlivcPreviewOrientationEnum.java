// Stand-in for the AliVC live pusher SDK's AlivcPreviewOrientationEnum (library not served here): the preview orientation.
package com.alivc.live.pusher;

public enum AlivcPreviewOrientationEnum {
    /**
     * Only this orientation exists in the stub; the SDK's enum also has portrait and the other
     * landscape orientation.
     */
    ORIENTATION_LANDSCAPE_HOME_RIGHT
}
