/*
 * Stand-in for GSYVideoPlayer's PlayerFactory (the library is not served): remembers which player kernel the app
 * picks. The stand-in players play through android.media.MediaPlayer whichever kernel is picked.
 */
package com.shuyu.gsyvideoplayer.player;

public class PlayerFactory {
    private static Class<?> playManager = SystemPlayerManager.class;

    public static void setPlayManager(Class<?> manager) {
        playManager = manager;
    }

    public static Class<?> getPlayManager() {
        return playManager;
    }
}
