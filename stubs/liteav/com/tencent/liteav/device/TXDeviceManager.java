/* Stand-in for the LiteAV SDK (see com.tencent.live2.impl.V2TXLivePusherImpl): the pusher's camera, front or back. */
package com.tencent.liteav.device;

public class TXDeviceManager {
    private boolean front = true;

    public int switchCamera(boolean frontCamera) {
        front = frontCamera;
        return 0;
    }
}
