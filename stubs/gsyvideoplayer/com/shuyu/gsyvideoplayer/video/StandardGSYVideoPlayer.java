/*
 * Stand-in for GSYVideoPlayer (not served): the standard player view, playing through the shared manager.
 */
package com.shuyu.gsyvideoplayer.video;

import android.content.Context;
import android.util.AttributeSet;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoViewBridge;

public class StandardGSYVideoPlayer extends GSYBaseVideoPlayer {
    public StandardGSYVideoPlayer(Context context) { super(context); }
    public StandardGSYVideoPlayer(Context context, AttributeSet attrs) { super(context, attrs); }

    @Override
    public GSYVideoViewBridge getGSYVideoManager() { return defaultManager(); }
}
