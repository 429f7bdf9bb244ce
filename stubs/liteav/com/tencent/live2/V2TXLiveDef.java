/* Stand-in for the LiteAV SDK (see com.tencent.live2.impl.V2TXLivePusherImpl): the pusher's modes and video settings. */
package com.tencent.live2;

public class V2TXLiveDef {
    /**
     * Only one mode here, unlike the SDK, which also offers TXLiveMode_RTC.
     */
    public enum V2TXLiveMode { TXLiveMode_RTMP }

    public enum V2TXLiveVideoResolution { V2TXLiveVideoResolution1920x1080 }

    public enum V2TXLiveVideoResolutionMode { V2TXLiveVideoResolutionModeLandscape, V2TXLiveVideoResolutionModePortrait }

    public enum V2TXLiveRotation { V2TXLiveRotation0 }

    public static class V2TXLiveVideoEncoderParam {
        public V2TXLiveVideoResolution videoResolution;
        public V2TXLiveVideoResolutionMode videoResolutionMode = V2TXLiveVideoResolutionMode.V2TXLiveVideoResolutionModeLandscape;
        public int videoFps = 15;

        public V2TXLiveVideoEncoderParam(V2TXLiveVideoResolution resolution) {
            videoResolution = resolution;
        }
    }
}
