/*
 * Stand-in for the LiteAV SDK's live pusher (served, but every native call fails on a JVM; the camera, the encoder
 * and the RTMP upload are devices and a remote service, so nothing is captured or sent). It keeps the state the app
 * sets: camera (front or back), microphone, mirror, rotation, video settings, beauty levels. startPush checks the
 * URL, then the SDK's licence: the app sets no licence, so the push is refused with V2TXLIVE_ERROR_INVALID_LICENSE,
 * as the SDK refuses it.
 */
package com.tencent.live2.impl;

import android.content.Context;

import com.tencent.live2.V2TXLiveDef;
import com.tencent.live2.V2TXLivePusher;
import com.tencent.liteav.beauty.TXBeautyManager;
import com.tencent.liteav.device.TXDeviceManager;
import com.tencent.rtmp.ui.TXCloudVideoView;

public class V2TXLivePusherImpl implements V2TXLivePusher {
    private static final int V2TXLIVE_OK = 0;
    private static final int V2TXLIVE_ERROR_INVALID_PARAMETER = -2;
    private static final int V2TXLIVE_ERROR_INVALID_LICENSE = -5;

    private final TXBeautyManager beautyManager = new TXBeautyManager();
    private final TXDeviceManager deviceManager = new TXDeviceManager();
    private final V2TXLiveDef.V2TXLiveMode mode;
    private TXCloudVideoView renderView;
    private V2TXLiveDef.V2TXLiveRotation rotation = V2TXLiveDef.V2TXLiveRotation.V2TXLiveRotation0;
    private V2TXLiveDef.V2TXLiveVideoEncoderParam quality;
    private boolean mirror;
    private boolean camera;
    private boolean microphone;

    public V2TXLivePusherImpl(Context context, V2TXLiveDef.V2TXLiveMode mode) {
        this.mode = mode;
    }

    @Override
    public int setRenderView(TXCloudVideoView view) {
        renderView = view;
        return V2TXLIVE_OK;
    }

    @Override
    public int setRenderRotation(V2TXLiveDef.V2TXLiveRotation rotation) {
        this.rotation = rotation;
        return V2TXLIVE_OK;
    }

    @Override
    public int setEncoderMirror(boolean mirror) {
        this.mirror = mirror;
        return V2TXLIVE_OK;
    }

    @Override
    public int setVideoQuality(V2TXLiveDef.V2TXLiveVideoEncoderParam param) {
        if (param == null) return V2TXLIVE_ERROR_INVALID_PARAMETER;
        quality = param;
        return V2TXLIVE_OK;
    }

    @Override
    public int startCamera(boolean frontCamera) {
        camera = true;
        return deviceManager.switchCamera(frontCamera);
    }

    @Override
    public int stopCamera() {
        camera = false;
        return V2TXLIVE_OK;
    }

    @Override
    public int startMicrophone() {
        microphone = true;
        return V2TXLIVE_OK;
    }

    @Override
    public int stopMicrophone() {
        microphone = false;
        return V2TXLIVE_OK;
    }

    /** -2 for a URL that is not one of the mode's (rtmp://), else -5: no licence has been set. */
    @Override
    public int startPush(String url) {
        if (url == null || !url.startsWith("rtmp://")) return V2TXLIVE_ERROR_INVALID_PARAMETER;
        return V2TXLIVE_ERROR_INVALID_LICENSE;
    }

    @Override
    public int stopPush() {
        return V2TXLIVE_OK;
    }

    @Override
    public TXBeautyManager getBeautyManager() {
        return beautyManager;
    }

    @Override
    public TXDeviceManager getDeviceManager() {
        return deviceManager;
    }
}
