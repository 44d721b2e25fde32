// Stand-in for the AliVC live pusher SDK's AlivcResolutionEnum (library not served here): the push resolution.
package com.alivc.live.pusher;

public enum AlivcResolutionEnum {
    /**
     * Only this constant exists in the stub; the SDK's enum also offers other resolutions.
     */
    RESOLUTION_720P
}
