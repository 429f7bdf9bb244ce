/*
 * Stand-in for GSYVideoPlayer (not served): a player that goes full screen, or into a small window, as a second
 * player of its own class laid over its activity's content; the playback moves to that player and back.
 */
package com.shuyu.gsyvideoplayer.video.base;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import com.shuyu.gsyvideoplayer.utils.CommonUtil;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import video.Initializer;

public abstract class GSYBaseVideoPlayer extends GSYVideoPlayer {
    protected View.OnClickListener mBackFromFullScreenListener;
    protected boolean mAutoFullWithSize;
    protected OrientationUtils mOrientationUtils;
    /** False while an enter animation runs; the stand-in shows none. */
    protected boolean mFullAnimEnd = true;
    /** On a full-screen or small player: the player it was opened from. */
    private GSYBaseVideoPlayer mNormalPlayer;

    public GSYBaseVideoPlayer(Context context) { super(context); }
    public GSYBaseVideoPlayer(Context context, android.util.AttributeSet attrs) { super(context, attrs); }

    /** Lays a copy of this player over the activity's content and moves the playback to it; returns the copy. */
    public GSYBaseVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        GSYBaseVideoPlayer full = openCopy(context, getFullId(), new FrameLayout.LayoutParams(-1, -1));
        if (full == null) return this;
        full.mIfCurrentIsFullscreen = true;
        View.OnClickListener back = v -> {
            if (mBackFromFullScreenListener != null) mBackFromFullScreenListener.onClick(v);
            else clearFullscreenLayout();
        };
        full.getBackButton().setOnClickListener(back);
        full.getFullscreenButton().setOnClickListener(back);
        mOrientationUtils = new OrientationUtils(CommonUtil.scanForActivity(context), full);
        if (mVideoAllCallBack != null) mVideoAllCallBack.onEnterFullscreen(mOriginUrl, mTitle, full);
        return full;
    }

    /** Lays a copy of this player of [size] at the bottom end of the activity's content and moves the playback to it. */
    public GSYBaseVideoPlayer showSmallVideo(Point size, boolean actionBar, boolean statusBar) {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(size.x, size.y, Gravity.BOTTOM | Gravity.END);
        GSYBaseVideoPlayer small = openCopy(getContext(), getSmallId(), params);
        return small == null ? this : small;
    }

    private GSYBaseVideoPlayer openCopy(Context context, int id, FrameLayout.LayoutParams params) {
        Activity activity = CommonUtil.scanForActivity(context);
        if (activity == null) return null;
        ViewGroup content = activity.findViewById(Window.ID_ANDROID_CONTENT);
        View old = content.findViewById(id);
        if (old != null) content.removeView(old);
        GSYBaseVideoPlayer copy;
        try {
            copy = getClass().getConstructor(Context.class).newInstance(activity);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        copy.setId(id);
        copy.mNormalPlayer = this;
        cloneParams(this, copy);
        content.addView(copy, params);
        handOverPlayback(copy);
        return copy;
    }

    /** Copies the settings a player plays with from [from] to [to]. */
    protected void cloneParams(GSYBaseVideoPlayer from, GSYBaseVideoPlayer to) {
        to.mUrl = from.mUrl;
        to.mOriginUrl = from.mOriginUrl;
        to.mTitle = from.mTitle;
        to.mCache = from.mCache;
        to.mCachePath = from.mCachePath;
        to.mLooping = from.mLooping;
        to.mMapHeadData = from.mMapHeadData;
        to.mPlayTag = from.mPlayTag;
        to.mPlayPosition = from.mPlayPosition;
        to.mSpeed = from.mSpeed;
        to.mShowPauseCover = from.mShowPauseCover;
        to.mIsTouchWiget = from.mIsTouchWiget;
        to.mNeedLockFull = from.mNeedLockFull;
        to.mVideoAllCallBack = from.mVideoAllCallBack;
        to.mGSYVideoProgressListener = from.mGSYVideoProgressListener;
        if (to.mTitleTextView != null) to.mTitleTextView.setText(from.mTitle);
    }

    /** Back from full screen: on the player it was opened from, which takes the playback back. */
    public void onBackFullscreen() {
        if (mNormalPlayer != null) mNormalPlayer.onBackFullscreen();
        else clearFullscreenLayout();
    }

    /** Leaves full screen: turns the screen back, then puts the playback back on this player. */
    protected void clearFullscreenLayout() {
        if (!mFullAnimEnd) return;
        mIfCurrentIsFullscreen = false;
        int delay = 0;
        if (mOrientationUtils != null) {
            delay = mOrientationUtils.backToProtVideo();
            mOrientationUtils.releaseListener();
            mOrientationUtils = null;
        }
        if (mShowFullAnimation && delay > 0) postDelayed(this::backToNormal, delay);
        else backToNormal();
    }

    /** Takes the full-screen copy off the activity's content and the playback back from it. */
    protected void backToNormal() {
        Activity activity = CommonUtil.scanForActivity(getContext());
        if (activity == null) return;
        ViewGroup vp = activity.findViewById(Window.ID_ANDROID_CONTENT);
        View oldF = vp.findViewById(getFullId());
        if (oldF instanceof GSYVideoPlayer) resolveNormalVideoShow(oldF, vp, (GSYVideoPlayer) oldF);
    }

    /** Removes [oldF] from [vp] and moves the playback of [gsyVideoPlayer] back to this player. */
    protected void resolveNormalVideoShow(View oldF, ViewGroup vp, GSYVideoPlayer gsyVideoPlayer) {
        if (oldF != null && oldF.getParent() == vp) vp.removeView(oldF);
        if (gsyVideoPlayer != null && gsyVideoPlayer != this) gsyVideoPlayer.handOverPlayback(this);
        mIfCurrentIsFullscreen = false;
        if (mVideoAllCallBack != null) mVideoAllCallBack.onQuitFullscreen(mOriginUrl, mTitle, this);
    }

    /** The ids the full-screen and small copies carry, and how back leaves full screen: the shared manager's. */
    protected int getFullId() { return Initializer.FULLSCREEN_ID; }
    protected int getSmallId() { return Initializer.SMALL_ID; }
    protected void releaseVideos() { Initializer.releaseAllVideos(); }
    protected boolean backFromFull(Context context) { return Initializer.backFromWindowFull(context); }

    public void setBackFromFullScreenListener(View.OnClickListener listener) { mBackFromFullScreenListener = listener; }

    /** The player that is playing: the full-screen copy while there is one, else this one. */
    public GSYVideoPlayer getCurrentPlayer() {
        Activity activity = CommonUtil.scanForActivity(getContext());
        View full = activity == null ? null : activity.findViewById(Window.ID_ANDROID_CONTENT).findViewById(getFullId());
        return full instanceof GSYVideoPlayer ? (GSYVideoPlayer) full : this;
    }

    public boolean isAutoFullWithSize() { return mAutoFullWithSize; }
    public void setAutoFullWithSize(boolean auto) { mAutoFullWithSize = auto; }
}
