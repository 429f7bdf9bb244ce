/*
 * Stand-in for GSYVideoPlayer (not served): the callbacks a player reports its states through.
 */
package com.shuyu.gsyvideoplayer.listener;

/**
 * Every method has an empty default here, whereas GSYVideoPlayer declares them abstract, so an
 * implementer there must define each one.
 */
public interface VideoAllCallBack {
    default void onStartPrepared(String url, Object... objects) {}
    default void onPrepared(String url, Object... objects) {}
    default void onPlayPause(String url, Object... objects) {}
    default void onPlayResume(String url, Object... objects) {}
    default void onStateChanged(String url, Object... objects) {}
    default void onAutoComplete(String url, Object... objects) {}
    default void onPlayError(String url, Object... objects) {}
    default void onQuitFullscreen(String url, Object... objects) {}
    default void onComplete(String url, Object... objects) {}
    default void onEnterFullscreen(String url, Object... objects) {}
    default void onClickStop(String url, Object... objects) {}
}
