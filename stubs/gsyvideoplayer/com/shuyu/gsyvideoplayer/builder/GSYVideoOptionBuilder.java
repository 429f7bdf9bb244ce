/*
 * Stand-in for GSYVideoPlayer (not served): collects a player's options and applies them in build().
 */
package com.shuyu.gsyvideoplayer.builder;

import android.view.View;
import com.shuyu.gsyvideoplayer.listener.GSYStateUiListener;
import com.shuyu.gsyvideoplayer.listener.GSYVideoProgressListener;
import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;
import java.util.Map;

public class GSYVideoOptionBuilder {
    private String url;
    private String title = "";
    private boolean cacheWithPlay;
    private boolean looping;
    private boolean showFullAnimation;
    private boolean touchWidget = true;
    private boolean needLockFull;
    private int playPosition = -22;
    private String playTag = "";
    private Map<String, String> headers;
    private View thumbImageView;
    private VideoAllCallBack callBack;
    private GSYVideoProgressListener progressListener;
    private GSYStateUiListener stateUiListener;

    public GSYVideoOptionBuilder setUrl(String url) { this.url = url; return this; }
    public GSYVideoOptionBuilder setVideoTitle(String title) { this.title = title; return this; }
    public GSYVideoOptionBuilder setCacheWithPlay(boolean cache) { this.cacheWithPlay = cache; return this; }
    public GSYVideoOptionBuilder setLooping(boolean looping) { this.looping = looping; return this; }
    public GSYVideoOptionBuilder setPlayPosition(int position) { this.playPosition = position; return this; }
    public GSYVideoOptionBuilder setPlayTag(String tag) { this.playTag = tag; return this; }
    public GSYVideoOptionBuilder setMapHeadData(Map<String, String> headers) { this.headers = headers; return this; }
    public GSYVideoOptionBuilder setThumbImageView(View view) { this.thumbImageView = view; return this; }
    public GSYVideoOptionBuilder setShowFullAnimation(boolean show) { this.showFullAnimation = show; return this; }
    public GSYVideoOptionBuilder setIsTouchWiget(boolean touch) { this.touchWidget = touch; return this; }
    /**
     * In this stub, setIsTouchWigetFull, setRotateViewAuto, setLockLand, setShrinkImageRes and
     * setEnlargeImageRes ignore their argument and build() applies none of them, whereas in
     * GSYVideoPlayer they set full-screen touch gestures, automatic rotation, the full-screen
     * landscape lock and the icons of the shrink and enlarge buttons.
     */
    public GSYVideoOptionBuilder setIsTouchWigetFull(boolean touch) { return this; }
    public GSYVideoOptionBuilder setRotateViewAuto(boolean auto) { return this; }
    public GSYVideoOptionBuilder setLockLand(boolean lock) { return this; }
    public GSYVideoOptionBuilder setNeedLockFull(boolean lock) { this.needLockFull = lock; return this; }
    public GSYVideoOptionBuilder setShrinkImageRes(int res) { return this; }
    public GSYVideoOptionBuilder setEnlargeImageRes(int res) { return this; }
    public GSYVideoOptionBuilder setVideoAllCallBack(VideoAllCallBack callBack) { this.callBack = callBack; return this; }
    public GSYVideoOptionBuilder setGSYVideoProgressListener(GSYVideoProgressListener l) { this.progressListener = l; return this; }
    public GSYVideoOptionBuilder setGSYStateUiListener(GSYStateUiListener l) { this.stateUiListener = l; return this; }

    public void build(GSYBaseVideoPlayer player) {
        if (thumbImageView != null) player.setThumbImageView(thumbImageView);
        player.setPlayTag(playTag);
        player.setPlayPosition(playPosition);
        player.setLooping(looping);
        player.setShowFullAnimation(showFullAnimation);
        player.setIsTouchWiget(touchWidget);
        player.setNeedLockFull(needLockFull);
        player.setMapHeadData(headers);
        player.setVideoAllCallBack(callBack);
        player.setGSYVideoProgressListener(progressListener);
        player.setGSYStateUiListener(stateUiListener);
        player.setUp(url, cacheWithPlay, title);
    }
}
