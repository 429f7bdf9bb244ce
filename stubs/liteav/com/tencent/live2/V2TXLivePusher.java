/* Stand-in for the LiteAV SDK (see com.tencent.live2.impl.V2TXLivePusherImpl): the live pusher's calls. */
package com.tencent.live2;

import com.tencent.liteav.beauty.TXBeautyManager;
import com.tencent.liteav.device.TXDeviceManager;
import com.tencent.rtmp.ui.TXCloudVideoView;

/**
 * Declares only part of the SDK pusher's calls; it lacks setObserver, for one.
 */
public interface V2TXLivePusher {
    int setRenderView(TXCloudVideoView view);

    int setRenderRotation(V2TXLiveDef.V2TXLiveRotation rotation);

    int setEncoderMirror(boolean mirror);

    int setVideoQuality(V2TXLiveDef.V2TXLiveVideoEncoderParam param);

    int startCamera(boolean frontCamera);

    int stopCamera();

    int startMicrophone();

    int stopMicrophone();

    int startPush(String url);

    int stopPush();

    TXBeautyManager getBeautyManager();

    TXDeviceManager getDeviceManager();
}
