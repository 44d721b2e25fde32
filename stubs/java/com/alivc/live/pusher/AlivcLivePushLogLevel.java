// Stand-in for the AliVC live pusher SDK's AlivcLivePushLogLevel (library not served here): the SDK log level.
package com.alivc.live.pusher;

public enum AlivcLivePushLogLevel {
    /**
     * The stub has only the error level; the SDK's enum also offers other log levels.
     */
    AlivcLivePushLogLevelError
}
