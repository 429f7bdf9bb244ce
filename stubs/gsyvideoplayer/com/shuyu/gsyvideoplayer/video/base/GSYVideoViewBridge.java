/*
 * Stand-in for GSYVideoPlayer (not served): the manager that a player view hands its playback to.
 */
package com.shuyu.gsyvideoplayer.video.base;

public interface GSYVideoViewBridge {
    GSYVideoView listener();
    void setListener(GSYVideoView listener);
    void prepare(GSYVideoView view);
    void setPlayPosition(int position);
    void setPlayTag(String tag);
    void releaseMediaPlayer();
}
