/*
 * Stand-in for GSYVideoPlayer (not served): a player view that takes a URL, plays it with the platform MediaPlayer
 * and reports its states (preparing, playing, paused, completed, error) and progress to its callbacks.
 */
package com.shuyu.gsyvideoplayer.video.base;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.View;
import android.widget.FrameLayout;
import com.shuyu.gsyvideoplayer.listener.GSYVideoProgressListener;
import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;
import java.io.File;
import java.util.Map;
import video.Initializer;

/**
 * Each view holds its own android.media.MediaPlayer, opened on the manager's prepare call and
 * handed to the full-screen or small copy and back, whereas the library keeps the one playing
 * player inside its shared manager. Each MediaPlayer report moves the view to one of the state
 * constants, and a progress poll runs only while the state is playing.
 */
public abstract class GSYVideoView extends FrameLayout {
    public static final int CURRENT_STATE_NORMAL = 0;
    public static final int CURRENT_STATE_PREPAREING = 1;
    public static final int CURRENT_STATE_PLAYING = 2;
    public static final int CURRENT_STATE_PLAYING_BUFFERING_START = 3;
    public static final int CURRENT_STATE_PAUSE = 5;
    public static final int CURRENT_STATE_AUTO_COMPLETE = 6;
    public static final int CURRENT_STATE_ERROR = 7;

    protected Context mContext;
    protected int mCurrentState = -1;
    protected int mBackUpPlayingBufferState = -1;
    protected String mUrl;
    protected String mOriginUrl;
    protected String mTitle = "";
    protected boolean mCache;
    protected File mCachePath;
    protected String mOverrideExtension;
    protected boolean mLooping;
    protected String mPlayTag = "";
    protected int mPlayPosition = -22;
    protected long mSeekOnStart = -1;
    protected float mSpeed = 1f;
    protected boolean mIfCurrentIsFullscreen;
    protected Map<String, String> mMapHeadData;
    protected VideoAllCallBack mVideoAllCallBack;
    protected GSYVideoProgressListener mGSYVideoProgressListener;
    protected com.shuyu.gsyvideoplayer.listener.GSYStateUiListener mGSYStateUiListener;
    protected AudioManager mAudioManager;
    protected MediaPlayer mMediaPlayer;
    private Surface mSurface;

    /** Losing the audio focus pauses the player. */
    protected AudioManager.OnAudioFocusChangeListener onAudioFocusChangeListener = focusChange -> {
        if (focusChange == AudioManager.AUDIOFOCUS_LOSS || focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT) {
            post(this::onVideoPause);
        }
    };

    private final Runnable progressTask = new Runnable() {
        @Override
        public void run() {
            if (mMediaPlayer == null || mCurrentState != CURRENT_STATE_PLAYING) return;
            int position = mMediaPlayer.getCurrentPosition();
            int duration = mMediaPlayer.getDuration();
            int percent = duration > 0 ? (int) (position * 100L / duration) : 0;
            // The second argument is the buffered percent in the library, but it is always 0 here.
            if (mGSYVideoProgressListener != null) mGSYVideoProgressListener.onProgress(percent, 0, position, duration);
            postDelayed(this, 300);
        }
    };

    public GSYVideoView(Context context) {
        super(context);
        init(context);
    }

    public GSYVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    protected void init(Context context) {
        mContext = context;
        mAudioManager = (AudioManager) context.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
    }

    public abstract GSYVideoViewBridge getGSYVideoManager();

    public boolean setUp(String url, boolean cacheWithPlay, String title) {
        // The cache flag, like the cache path, is only stored, and openMediaPlayer opens the URL
        // as given. The library caches the video while playing when cacheWithPlay is true.
        mCache = cacheWithPlay;
        mOriginUrl = url;
        mUrl = url;
        mTitle = title == null ? "" : title;
        if (isInPlayingState()) return false;
        setStateAndUi(CURRENT_STATE_NORMAL);
        return true;
    }

    public boolean setUp(String url, boolean cacheWithPlay, File cachePath, String title) {
        mCachePath = cachePath;
        return setUp(url, cacheWithPlay, title);
    }

    public void startPlayLogic() {
        startPrepare();
    }

    /** Hands this view to the manager, which stops the one playing before and prepares this one. */
    protected void startPrepare() {
        getGSYVideoManager().setPlayTag(mPlayTag);
        getGSYVideoManager().setPlayPosition(mPlayPosition);
        getGSYVideoManager().prepare(this);
    }

    private static boolean sMuted;

    /** Whether players play without sound (set through the manager's setNeedMute). */
    public static void setMuted(boolean muted) { sMuted = muted; }

    /** Applies the shared mute setting to this player's MediaPlayer. */
    public void applyMute() {
        if (mMediaPlayer != null) mMediaPlayer.setVolume(sMuted ? 0f : 1f, sMuted ? 0f : 1f);
    }

    /** Called by the manager: opens the URL with a new MediaPlayer. */
    public void prepareMediaPlayer() {
        if (mVideoAllCallBack != null) mVideoAllCallBack.onStartPrepared(mOriginUrl, mTitle, this);
        setStateAndUi(CURRENT_STATE_PREPAREING);
        openMediaPlayer(mUrl, mMapHeadData, mLooping);
    }

    /** Opens [url] with a new MediaPlayer that reports to this view and draws on its surface. */
    public void openMediaPlayer(String url, Map<String, String> headers, boolean looping) {
        releaseMediaPlayer();
        MediaPlayer player = new MediaPlayer();
        mMediaPlayer = player;
        applyMute();
        listenTo(player);
        if (mSurface != null) player.setSurface(mSurface);
        try {
            player.setDataSource(getContext(), Uri.parse(url), headers);
            player.setLooping(looping);
            player.prepareAsync();
        } catch (Exception e) {
            post(() -> onError(-1, 0));
        }
    }

    private void listenTo(MediaPlayer player) {
        player.setOnPreparedListener(mp -> startAfterPrepared());
        player.setOnCompletionListener(mp -> onAutoCompletion());
        player.setOnErrorListener((mp, what, extra) -> {
            onError(what, extra);
            return true;
        });
    }

    /** Moves this view's MediaPlayer and state to [to], which shows the picture and gets the reports from now on. */
    protected void handOverPlayback(GSYVideoView to) {
        cancelProgressTimer();
        to.mMediaPlayer = mMediaPlayer;
        mMediaPlayer = null;
        if (to.mMediaPlayer != null) {
            to.listenTo(to.mMediaPlayer);
            to.mMediaPlayer.setSurface(to.mSurface);
        }
        to.mSpeed = mSpeed;
        to.setStateAndUi(mCurrentState);
        if (getGSYVideoManager().listener() == this) getGSYVideoManager().setListener(to);
    }

    public void startAfterPrepared() {
        if (mMediaPlayer == null) return;
        if (mSeekOnStart > 0) {
            mMediaPlayer.seekTo((int) mSeekOnStart);
            mSeekOnStart = 0;
        }
        mMediaPlayer.start();
        setStateAndUi(CURRENT_STATE_PLAYING);
        if (mSpeed != 1f) applySpeed();
        if (mVideoAllCallBack != null) mVideoAllCallBack.onPrepared(mOriginUrl, mTitle, this);
    }

    public void onAutoCompletion() {
        setStateAndUi(CURRENT_STATE_AUTO_COMPLETE);
        if (mVideoAllCallBack != null) mVideoAllCallBack.onAutoComplete(mOriginUrl, mTitle, this);
    }

    public void onCompletion() {
        setStateAndUi(CURRENT_STATE_NORMAL);
        releaseMediaPlayer();
        if (mVideoAllCallBack != null) mVideoAllCallBack.onComplete(mOriginUrl, mTitle, this);
    }

    protected void onError(int what, int extra) {
        releaseMediaPlayer();
        setStateAndUi(CURRENT_STATE_ERROR);
        if (mVideoAllCallBack != null) mVideoAllCallBack.onPlayError(mOriginUrl, mTitle, this);
    }

    public void onVideoPause() {
        if (mCurrentState == CURRENT_STATE_PLAYING && mMediaPlayer != null) {
            mMediaPlayer.pause();
            setStateAndUi(CURRENT_STATE_PAUSE);
            if (mVideoAllCallBack != null) mVideoAllCallBack.onPlayPause(mOriginUrl, mTitle, this);
        }
    }

    public void onVideoResume() {
        if (mCurrentState == CURRENT_STATE_PAUSE && mMediaPlayer != null) {
            if (mSeekOnStart > 0) {
                mMediaPlayer.seekTo((int) mSeekOnStart);
                mSeekOnStart = 0;
            }
            mMediaPlayer.start();
            setStateAndUi(CURRENT_STATE_PLAYING);
            if (mSpeed != 1f) applySpeed();
            if (mVideoAllCallBack != null) mVideoAllCallBack.onPlayResume(mOriginUrl, mTitle, this);
        }
    }

    public void release() {
        releaseMediaPlayer();
        setStateAndUi(CURRENT_STATE_NORMAL);
    }

    private void releaseMediaPlayer() {
        cancelProgressTimer();
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
    }

    public void setGSYStateUiListener(com.shuyu.gsyvideoplayer.listener.GSYStateUiListener l) { mGSYStateUiListener = l; }

    protected void setStateAndUi(int state) {
        if (mCurrentState == state) return;
        mCurrentState = state;
        cancelProgressTimer();
        if (state == CURRENT_STATE_PLAYING) post(progressTask);
        onStateUi(state);
        if (mGSYStateUiListener != null) mGSYStateUiListener.onStateChanged(state);
        if (mVideoAllCallBack != null) mVideoAllCallBack.onStateChanged(mOriginUrl, mTitle, this, state);
    }

    /** Shows the views of [state]; the players above fill it in. */
    protected void onStateUi(int state) {}

    public void onSurfaceAvailable(Surface surface) {
        setDisplay(surface);
    }

    public void onSurfaceUpdated(Surface surface) {}

    public boolean onSurfaceDestroyed(Surface surface) {
        setDisplay(null);
        return true;
    }

    /** Draws the picture on [surface]; null takes it off. */
    protected void setDisplay(Surface surface) {
        mSurface = surface;
        if (mMediaPlayer != null) mMediaPlayer.setSurface(surface);
    }

    /** The speed the next start plays at. */
    public void setSpeed(float speed) { mSpeed = speed; }

    /** Sets the speed and applies it to the playing video at once. */
    public void setSpeedPlaying(float speed, boolean soundTouch) {
        mSpeed = speed;
        applySpeed();
    }

    private void applySpeed() {
        if (mMediaPlayer != null && mCurrentState == CURRENT_STATE_PLAYING) {
            mMediaPlayer.setPlaybackParams(new PlaybackParams().setSpeed(mSpeed));
        }
    }

    protected void cancelProgressTimer() {
        removeCallbacks(progressTask);
    }

    public boolean isInPlayingState() {
        return mCurrentState >= 0 && mCurrentState != CURRENT_STATE_NORMAL
                && mCurrentState != CURRENT_STATE_AUTO_COMPLETE && mCurrentState != CURRENT_STATE_ERROR;
    }

    /** The position of this view's video; while a full-screen copy plays it, the copy's. */
    public long getCurrentPositionWhenPlaying() {
        if (!(mCurrentState == CURRENT_STATE_PLAYING || mCurrentState == CURRENT_STATE_PAUSE)) return 0;
        GSYVideoView playing = getGSYVideoManager().listener();
        MediaPlayer player = mMediaPlayer != null || playing == null ? mMediaPlayer : playing.mMediaPlayer;
        return player == null ? 0 : player.getCurrentPosition();
    }

    public long getDuration() {
        return mMediaPlayer == null ? 0 : mMediaPlayer.getDuration();
    }

    public int getCurrentState() { return mCurrentState; }
    public void setSeekOnStart(long seekOnStart) { mSeekOnStart = seekOnStart; }
    public String getPlayTag() { return mPlayTag; }
    public void setPlayTag(String playTag) { mPlayTag = playTag; }
    public int getPlayPosition() { return mPlayPosition; }
    public void setPlayPosition(int playPosition) { mPlayPosition = playPosition; }
    public boolean isLooping() { return mLooping; }
    public void setLooping(boolean looping) {
        mLooping = looping;
        if (mMediaPlayer != null) mMediaPlayer.setLooping(looping);
    }
    public void setMapHeadData(Map<String, String> headers) { mMapHeadData = headers; }
    public void setVideoAllCallBack(VideoAllCallBack callBack) { mVideoAllCallBack = callBack; }
    public void setGSYVideoProgressListener(GSYVideoProgressListener listener) { mGSYVideoProgressListener = listener; }
    public boolean isIfCurrentIsFullscreen() { return mIfCurrentIsFullscreen; }
    public void setIfCurrentIsFullscreen(boolean fullscreen) { mIfCurrentIsFullscreen = fullscreen; }
    public String getUrl() { return mUrl; }
    public String getTitle() { return mTitle; }

    protected void setViewShowState(View view, int visibility) {
        if (view != null) view.setVisibility(visibility);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        cancelProgressTimer();
    }

    /** The manager the players share unless they name another. */
    protected GSYVideoViewBridge defaultManager() {
        return Initializer.instance();
    }
}
