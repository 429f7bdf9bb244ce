/*
 * Stand-in for GSYVideoPlayer (not served): a player view with its layout (surface, cover, start button, title,
 * back and full-screen buttons, bottom bar) and its start button wired to play and pause.
 */
package com.shuyu.gsyvideoplayer.video.base;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

public abstract class GSYVideoPlayer extends GSYVideoView implements SeekBar.OnSeekBarChangeListener, View.OnTouchListener {
    protected ViewGroup mTextureViewContainer;
    protected ViewGroup mThumbImageViewLayout;
    protected View mThumbImageView;
    protected View mStartButton;
    protected TextView mTitleTextView;
    protected ImageView mBackButton;
    protected ImageView mFullscreenButton;
    protected ViewGroup mBottomContainer;
    protected ViewGroup mTopContainer;
    protected boolean mShowPauseCover;
    protected ProgressBar mBottomProgressBar;
    protected ImageView mLockScreen;
    protected boolean mIsTouchWiget = true;
    protected boolean mShowFullAnimation;
    /** Whether the full-screen player offers its lock button, and whether the user locked it. */
    protected boolean mNeedLockFull;
    protected boolean mLockCurScreen;

    public GSYVideoPlayer(Context context) { super(context); }
    public GSYVideoPlayer(Context context, AttributeSet attrs) { super(context, attrs); }

    /** The layout to inflate; 0 builds the plain default views. */
    public int getLayoutId() { return 0; }

    @Override
    protected void init(Context context) {
        super.init(context);
        if (getLayoutId() != 0) inflate(context, getLayoutId(), this);
        mTextureViewContainer = find("surface_container");
        mThumbImageViewLayout = find("thumb");
        mStartButton = find("start");
        mTitleTextView = find("title");
        mBackButton = find("back");
        mFullscreenButton = find("fullscreen");
        mBottomContainer = find("layout_bottom");
        mTopContainer = find("layout_top");
        mBottomProgressBar = find("bottom_progressbar");
        mLockScreen = find("lock_screen");
        if (mTextureViewContainer == null) mTextureViewContainer = add(new FrameLayout(context), Gravity.FILL);
        if (mThumbImageViewLayout == null) mThumbImageViewLayout = add(new FrameLayout(context), Gravity.FILL);
        if (mStartButton == null) {
            ImageView start = new ImageView(context);
            start.setImageResource(android.R.drawable.ic_media_play);
            mStartButton = add(start, Gravity.CENTER);
        }
        if (mTopContainer == null) mTopContainer = add(new FrameLayout(context), Gravity.TOP);
        if (mTitleTextView == null) mTitleTextView = add(new TextView(context), Gravity.TOP);
        if (mBackButton == null) mBackButton = add(new ImageView(context), Gravity.TOP | Gravity.START);
        if (mFullscreenButton == null) mFullscreenButton = add(new ImageView(context), Gravity.BOTTOM | Gravity.END);
        TextureView texture = new TextureView(context);
        texture.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
            @Override public void onSurfaceTextureAvailable(SurfaceTexture st, int w, int h) { onSurfaceAvailable(new Surface(st)); }
            @Override public void onSurfaceTextureSizeChanged(SurfaceTexture st, int w, int h) {}
            @Override public boolean onSurfaceTextureDestroyed(SurfaceTexture st) { return onSurfaceDestroyed(null); }
            @Override public void onSurfaceTextureUpdated(SurfaceTexture st) { onSurfaceUpdated(null); }
        });
        mTextureViewContainer.addView(texture, new FrameLayout.LayoutParams(-1, -1, Gravity.CENTER));
        mStartButton.setOnClickListener(v -> clickStartIcon());
        if (mThumbImageViewLayout != null) mThumbImageViewLayout.setOnClickListener(v -> clickStartIcon());
        // Only flips the flag, and onTouch here never reads it, so taps keep toggling the
        // controls. In the library, a locked full-screen player hides its controls and ignores
        // gestures until it is unlocked.
        if (mLockScreen != null) mLockScreen.setOnClickListener(v -> mLockCurScreen = !mLockCurScreen);
        setOnTouchListener(this);
    }

    /** A tap toggles the controls; the player takes the touches while it shows controls to toggle. */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (mIsTouchWiget && event.getAction() == MotionEvent.ACTION_UP) onClickUiToggle(event);
        return mIsTouchWiget;
    }

    @SuppressWarnings("unchecked")
    private <T extends View> T find(String name) {
        int id = getResources().getIdentifier(name, "id", getContext().getPackageName());
        return id == 0 ? null : (T) findViewById(id);
    }

    private <T extends View> T add(T view, int gravity) {
        int size = gravity == Gravity.FILL ? -1 : -2;
        addView(view, new FrameLayout.LayoutParams(size, size, gravity));
        return view;
    }

    /** The start button plays, pauses or resumes. */
    protected void clickStartIcon() {
        if (mCurrentState == CURRENT_STATE_PLAYING) onVideoPause();
        else if (mCurrentState == CURRENT_STATE_PAUSE) onVideoResume();
        else if (!isInPlayingState()) startPlayLogic();
    }

    public void setThumbImageView(View view) {
        mThumbImageView = view;
        mThumbImageViewLayout.removeAllViews();
        mThumbImageViewLayout.addView(view, new FrameLayout.LayoutParams(-1, -1));
    }

    public View getThumbImageView() { return mThumbImageView; }
    public View getStartButton() { return mStartButton; }
    public TextView getTitleTextView() { return mTitleTextView; }
    public ImageView getBackButton() { return mBackButton; }
    public ImageView getFullscreenButton() { return mFullscreenButton; }
    public ViewGroup getTopContainer() { return mTopContainer; }
    /** Shows the cover over the paused picture. */
    public void setShowPauseCover(boolean show) { mShowPauseCover = show; }
    public void setIsTouchWiget(boolean touch) { mIsTouchWiget = touch; }
    public void setShowFullAnimation(boolean show) { mShowFullAnimation = show; }
    public void setNeedLockFull(boolean needLockFull) { mNeedLockFull = needLockFull; }

    @Override
    public boolean setUp(String url, boolean cacheWithPlay, String title) {
        boolean set = super.setUp(url, cacheWithPlay, title);
        if (mTitleTextView != null) mTitleTextView.setText(mTitle);
        return set;
    }

    @Override
    protected void onStateUi(int state) {
        switch (state) {
            case CURRENT_STATE_NORMAL: changeUiToNormal(); break;
            case CURRENT_STATE_PREPAREING: changeUiToPreparingShow(); break;
            case CURRENT_STATE_PLAYING: changeUiToPlayingShow(); break;
            case CURRENT_STATE_PLAYING_BUFFERING_START: changeUiToPlayingBufferingShow(); break;
            case CURRENT_STATE_PAUSE: changeUiToPauseShow(); break;
            case CURRENT_STATE_AUTO_COMPLETE: changeUiToCompleteShow(); break;
            case CURRENT_STATE_ERROR: changeUiToError(); break;
        }
        updateStartImage();
    }

    protected void changeUiToNormal() {
        setViewShowState(mStartButton, VISIBLE);
        setViewShowState(mThumbImageViewLayout, VISIBLE);
    }
    protected void changeUiToPreparingShow() {
        setViewShowState(mStartButton, INVISIBLE);
        setViewShowState(mThumbImageViewLayout, VISIBLE);
    }
    protected void changeUiToPlayingShow() {
        setViewShowState(mStartButton, VISIBLE);
        setViewShowState(mThumbImageViewLayout, INVISIBLE);
    }
    protected void changeUiToPlayingBufferingShow() { changeUiToPreparingShow(); }
    protected void changeUiToPauseShow() {
        setViewShowState(mStartButton, VISIBLE);
        if (mShowPauseCover) setViewShowState(mThumbImageViewLayout, VISIBLE);
    }
    protected void changeUiToCompleteShow() { changeUiToNormal(); }
    protected void changeUiToError() { changeUiToNormal(); }
    protected void changeUiToClear() { hideAllWidget(); }

    protected void hideAllWidget() {
        setViewShowState(mStartButton, INVISIBLE);
        setViewShowState(mBottomContainer, INVISIBLE);
        setViewShowState(mTitleTextView, INVISIBLE);
    }

    /** A tap shows or hides the controls. */
    protected void onClickUiToggle(MotionEvent e) {
        int show = mStartButton.getVisibility() == VISIBLE ? INVISIBLE : VISIBLE;
        setViewShowState(mStartButton, show);
        setViewShowState(mBottomContainer, show);
    }

    protected void updateStartImage() {
        if (mStartButton instanceof ImageView) {
            ((ImageView) mStartButton).setImageResource(mCurrentState == CURRENT_STATE_PLAYING
                    ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play);
        }
    }

    @Override public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {}
    @Override public void onStartTrackingTouch(SeekBar seekBar) {}
    @Override public void onStopTrackingTouch(SeekBar seekBar) {
        if (mMediaPlayer != null && isInPlayingState()) mMediaPlayer.seekTo((int) (getDuration() * seekBar.getProgress() / 100));
    }
}
