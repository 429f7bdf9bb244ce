/*
 * Stand-in for GSYVideoPlayer (not served): the callback base class whose every state method does nothing, so a
 * subclass overrides only the states it cares about.
 */
package com.shuyu.gsyvideoplayer.listener;

public class GSYSampleCallBack implements VideoAllCallBack {
    @Override public void onStartPrepared(String url, Object... objects) {}
    @Override public void onPrepared(String url, Object... objects) {}
    @Override public void onAutoComplete(String url, Object... objects) {}
    @Override public void onComplete(String url, Object... objects) {}
    @Override public void onPlayError(String url, Object... objects) {}
    @Override public void onEnterFullscreen(String url, Object... objects) {}
    @Override public void onQuitFullscreen(String url, Object... objects) {}
    @Override public void onClickStop(String url, Object... objects) {}
}
