/*
 * Stand-in for GSYVideoPlayer's OrientationUtils (the library is not served): turns the player's activity between
 * portrait and landscape on request. Sensor-driven rotation is not done; enable only records the wish.
 */
package com.shuyu.gsyvideoplayer.utils;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

public class OrientationUtils {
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
}
