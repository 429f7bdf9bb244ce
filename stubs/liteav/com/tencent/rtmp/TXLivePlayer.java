/*
 * Stand-in for the LiteAV SDK's live player (served, but every native call fails on a JVM; a player is a device-level
 * renderer, so no stream is fetched or decoded). It keeps its state and reports it to the listener on the main
 * thread as the SDK does: startPlay with a URL that fits the play type connects and begins playing
 * (PLAY_EVT_CONNECT_SUCC, PLAY_EVT_PLAY_BEGIN), and while it plays, a network status comes every 2 seconds;
 * stopPlay ends it.
 */
package com.tencent.rtmp;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.tencent.rtmp.ui.TXCloudVideoView;

public class TXLivePlayer {
    private static final int PLAY_TYPE_LIVE_RTMP = 0;
    private static final int PLAY_TYPE_LIVE_FLV = 1;

    private final Handler main = new Handler(Looper.getMainLooper());
    private ITXLivePlayListener listener;
    private TXCloudVideoView view;
    private boolean playing;
    private int renderMode;
    private int renderRotation;

    private final Runnable netStatus = new Runnable() {
        @Override
        public void run() {
            if (!playing) return;
            if (listener != null) listener.onNetStatus(new Bundle());
            main.postDelayed(this, 2000);
        }
    };

    public TXLivePlayer(Context context) {
    }

    public void setPlayerView(TXCloudVideoView view) {
        this.view = view;
    }

    public void setPlayListener(ITXLivePlayListener listener) {
        this.listener = listener;
    }

    /** 0 when playing starts, -1 without a URL, -2 for a URL that the play type can't play. */
    public int startPlay(String url, int type) {
        if (url == null || url.isEmpty()) return -1;
        boolean fits = type == PLAY_TYPE_LIVE_RTMP ? url.startsWith("rtmp://")
                : type == PLAY_TYPE_LIVE_FLV && (url.startsWith("http://") || url.startsWith("https://"));
        if (!fits) return -2;
        stopPlay(false);
        playing = true;
        main.post(() -> {
            if (!playing || listener == null) return;
            listener.onPlayEvent(TXLiveConstants.PLAY_EVT_CONNECT_SUCC, new Bundle());
            listener.onPlayEvent(TXLiveConstants.PLAY_EVT_PLAY_BEGIN, new Bundle());
        });
        main.postDelayed(netStatus, 2000);
        return 0;
    }

    public int stopPlay(boolean clearLastFrame) {
        playing = false;
        main.removeCallbacks(netStatus);
        if (clearLastFrame && view != null) view.removeAllViews();
        return 0;
    }

    public boolean isPlaying() {
        return playing;
    }

    public void setRenderMode(int mode) {
        renderMode = mode;
    }

    public void setRenderRotation(int rotation) {
        renderRotation = rotation;
    }
}
