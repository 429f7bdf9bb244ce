/*
 * Stand-in for GSYVideoPlayer's OrientationUtils (the library is not served): turns the player's activity between
 * portrait and landscape on request. Sensor-driven rotation is not done; enable only records the wish.
 */
package com.shuyu.gsyvideoplayer.utils;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

public class OrientationUtils {
    /** How long the turn back to portrait takes before the player leaves full screen, in ms. */
    private static final int TURN_DELAY = 300;
    private final Activity activity;
    private boolean enable = true;

    public OrientationUtils(Activity activity, GSYBaseVideoPlayer player) { this.activity = activity; }

    public void setEnable(boolean enable) { this.enable = enable; }
    public boolean isEnable() { return enable; }

    /** Switches to landscape, or back to portrait when already landscape. */
    public void resolveByClick() {
        boolean land = activity.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
        activity.setRequestedOrientation(land ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }

    /** Turns a landscape activity back to portrait; returns how long to wait for it, 0 when it was portrait. */
    public int backToProtVideo() {
        if (activity == null || activity.getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) return 0;
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        return TURN_DELAY;
    }

    /** No sensor listener is registered (see the top), so there is nothing to let go of. */
    public void releaseListener() {}
}
