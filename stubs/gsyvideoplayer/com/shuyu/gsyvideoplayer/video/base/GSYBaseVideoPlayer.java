/*
 * Stand-in for GSYVideoPlayer (not served): a player that can go full screen inside its activity's window and back.
 */
package com.shuyu.gsyvideoplayer.video.base;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public abstract class GSYBaseVideoPlayer extends GSYVideoPlayer {
    protected View.OnClickListener mBackFromFullScreenListener;
    protected boolean mAutoFullWithSize;
    private ViewGroup normalParent;
    private ViewGroup.LayoutParams normalParams;
    private int normalIndex;

    public GSYBaseVideoPlayer(Context context) { super(context); }
    public GSYBaseVideoPlayer(Context context, AttributeSet attrs) { super(context, attrs); }

    /** Moves this player over the activity's content; [onBackFullscreen] puts it back. */
    public GSYBaseVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        Activity activity = scanForActivity(context);
        if (activity == null || mIfCurrentIsFullscreen) return this;
        normalParent = (ViewGroup) getParent();
        if (normalParent != null) {
            normalIndex = normalParent.indexOfChild(this);
            normalParams = getLayoutParams();
            normalParent.removeView(this);
        }
        ViewGroup content = activity.findViewById(android.R.id.content);
        content.addView(this, new FrameLayout.LayoutParams(-1, -1));
        mIfCurrentIsFullscreen = true;
        if (mVideoAllCallBack != null) mVideoAllCallBack.onEnterFullscreen(mOriginUrl, mTitle, this);
        return this;
    }

    public void onBackFullscreen() {
        if (!mIfCurrentIsFullscreen) return;
        ((ViewGroup) getParent()).removeView(this);
        if (normalParent != null) normalParent.addView(this, normalIndex, normalParams);
        mIfCurrentIsFullscreen = false;
        if (mBackFromFullScreenListener != null) mBackFromFullScreenListener.onClick(this);
        if (mVideoAllCallBack != null) mVideoAllCallBack.onQuitFullscreen(mOriginUrl, mTitle, this);
    }

    public void setBackFromFullScreenListener(View.OnClickListener listener) { mBackFromFullScreenListener = listener; }

    /** The player that is playing: this one, whether shown normally or full screen. */
    public GSYVideoPlayer getCurrentPlayer() { return this; }

    public boolean isAutoFullWithSize() { return mAutoFullWithSize; }
    public void setAutoFullWithSize(boolean auto) { mAutoFullWithSize = auto; }

    protected static Activity scanForActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) return (Activity) context;
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
