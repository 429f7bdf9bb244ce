/*
 * A full-screen-capable video player view built on the GSY standard player, adding a cover image,
 * quality switching, subtitle and setting hooks, and long-press double-speed playback. Cover,
 * quality, subtitle, speed and setting fields are copied onto the separate player instance used
 * when entering fullscreen (startWindowFullscreen and cloneParams) and back when leaving it
 * (resolveNormalVideoShow). Playback is driven through the Initializer singleton, which supplies
 * the manager and the fullscreen and small-window view ids. A quality change rebuilds the URL from
 * a template, saves the position and restarts preparation, with startPrepare applying the stored
 * playSpeed before preparing. The controlsLocked flag, set on a tap or a seek drag and cleared
 * when the UI returns to normal, decides whether the playing states hide the bottom bar and start
 * button.
 */
package com.brarotia.club.view.video;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Point;
import android.media.AudioManager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.exoplayer2.ui.CaptionStyleCompat;
import com.google.android.exoplayer2.ui.SubtitleView;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.shuyu.gsyvideoplayer.utils.CommonUtil;
import com.shuyu.gsyvideoplayer.utils.Debuger;
import com.shuyu.gsyvideoplayer.utils.GSYVideoType;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;
import com.brarotia.club.R;
import com.brarotia.club.module.detail.response.SubTitleInfo;
import com.brarotia.club.utils.DeviceSettings;
import com.brarotia.club.utils.XPopUtils;

import video.Initializer;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Each fullscreen or small-window switch creates another instance of this class, so per-video
 * settings live in instance fields and must be copied by hand in the clone and restore methods.
 */
public class FullScreenCoverVideo extends StandardGSYVideoPlayer {

    public LinearLayout topLayout;

    ImageView playButton;

    public FullScreenCoverVideo(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FullScreenCoverVideo(Context context) {
        super(context);
    }

    /**
     * coverResId is used as a cover only when non-zero; coverFallbackResId is the placeholder and
     * error image for either kind of cover.
     */
    int coverResId = 0, coverFallbackResId;
    /**
     * Holds the cover image URL given to loadCover, not the playback URL; when non-null,
     * startWindowFullscreen reloads the cover from it in preference to coverResId.
     */
    String videoUrl;
    ImageView thumbImageView;

    TextView qualityText;

    boolean canAdjustQuality = false;
    /**
     * Playback URL pattern whose "{resolution}" token is replaced by a quality name, e.g.
     * "clip_{resolution}.mp4" with "1080P" gives "clip_1080P.mp4".
     */
    public String urlTemplate = "";

    /**
     * Quality names in display order; currentQualityIndex indexes into this list.
     */
    ArrayList<String> qualityNames = new ArrayList<>();
    List<SubTitleInfo> subTitleInfoList = new ArrayList<>();
    String subTitle = "";
    /**
     * Starts as the localized close string and is only copied between instances and returned here.
     */
    String captionName = StringUtils.getString(R.string.close);

    /**
     * Normal playback speed; long-press raises playback to 2x, and touch-up or scroll returns to
     * this value.
     */
    float playSpeed = 1.0f;
    public interface SettingClickListener {
        void onSettingClick(Boolean fullscreen, FullScreenCoverVideo video);
    }
    SettingClickListener settingClickListener;
    /**
     * True after a tap toggle or seek drag, which stops the playing and buffering UI states from
     * forcing the bottom bar and start button invisible; changeUiToNormal clears it.
     */
    protected boolean controlsLocked;
    public Boolean settingShown = false, settingVisible = false;

    private Initializer mediaPlayer;
    /**
     * previousQualityIndex keeps the index from before the last quality change; both start at the
     * first entry.
     */
    private int currentQualityIndex = 0, previousQualityIndex = 0;

    /**
     * Written before restarting at a new quality and copied to the fullscreen instance, so
     * playback can resume at the same millisecond.
     */
    private long savedPosition = 0; // Store the position for seamless switching

    public SubtitleView subtitleView;
    public ImageView settingButton;
    public LinearLayout pressSpeedBlock;

    @Override
    public int getLayoutId() {
        return R.layout.sample_video_layout;
    }

    @Override
    protected void init(Context context) {
        super.init(context);
        thumbImageView = findViewById(R.id.thumbImage);
        playButton = findViewById(R.id.play_btn);
        qualityText = findViewById(R.id.quality);
        subtitleView = findViewById(R.id.sub_title_view);
        settingButton = findViewById(R.id.setting);
        pressSpeedBlock = findViewById(R.id.press_speed_block);

        topLayout = findViewById(R.id.layout_top);
        // White text on a semi-transparent background with no edge and a transparent window.
        CaptionStyleCompat captionStyleCompat = new CaptionStyleCompat(
                Color.WHITE, Color.parseColor("#99151515"),
                Color.TRANSPARENT, CaptionStyleCompat.EDGE_TYPE_NONE, Color.TRANSPARENT, null);
        subtitleView.setStyle(captionStyleCompat);
        // Subtitles are a fixed 14dp.
        subtitleView.setFixedTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);

        // During construction mCurrentState may not be set yet, so -1 is accepted along with
        // normal and error as a state in which the cover should show.
        if (mThumbImageViewLayout != null &&
                (mCurrentState == CURRENT_STATE_NORMAL
                        || mCurrentState == CURRENT_STATE_ERROR
                        || mCurrentState == -1)) {
            mThumbImageViewLayout.setVisibility(VISIBLE);
        }

        playButton.setOnClickListener(this::onPlayButtonClick);
        settingButton.setOnClickListener(this::onSettingClick);

        // init runs from the superclass constructor before this class's field initializers, so
        // subTitle can still be null here; the check covers both null and empty.
        if (this.subTitle != null && !this.subTitle.isEmpty())
            setSubTitle(this.subTitle);
    }
    /**
     * Uses the application context so the request is not tied to this view's activity;
     * frame(1000000L) asks Glide for the video frame at one second (microseconds), with the
     * default image as both placeholder and error.
     */
    public void loadCover(String imageUrl, int defaultImage) {
        videoUrl = imageUrl;
        coverFallbackResId = defaultImage;
        ((RequestBuilder) Glide
                .with(getContext().getApplicationContext())
                .load(imageUrl)
                .apply(new RequestOptions().frame(1000000L).centerCrop().placeholder(defaultImage).error(defaultImage))
                .centerCrop())
                .into(thumbImageView);
    }
    /**
     * Sets a static cover resource and records both ids so startWindowFullscreen can reapply them.
     */
    public void setCoverResource(int resId, int defaultImage) {
        coverResId = resId;
        coverFallbackResId = defaultImage;
        thumbImageView.setImageResource(resId);
    }
    /**
     * The quality label shows the quality saved in DeviceSettings, not an entry from qualityList,
     * so the label can name a quality that is not in the list.
     */
    public void setQualityList(String template, ArrayList<String> qualityList) {
        urlTemplate = template;
        qualityNames = qualityList;
        qualityText.setText(DeviceSettings.INSTANCE.getVideoQuality());
    }
    public void setSubTitleInfoList(List<SubTitleInfo> subTitleInfoList) {
        this.subTitleInfoList = subTitleInfoList;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public String getCaptionName() {
        return captionName;
    }

    public void setCanAdjustQuality(boolean canAdjustQuality) {
        this.canAdjustQuality = canAdjustQuality;
    }

    public void setSettingClickListener(SettingClickListener settingClickListener) {
        this.settingClickListener = settingClickListener;
    }

    public void setOnProgressChangedListener(ProgressChangedListener progressListener) {
        this.progressListener = progressListener;
    }

    // region Swich quality
    private void releaseMediaPlayer() {
        // Releases the player held in mediaPlayer if there is one and clears the reference, so a
        // repeat call does nothing.
        if (mediaPlayer != null) {
            mediaPlayer.releaseMediaPlayer();
            mediaPlayer = null;
        }
    }
    /**
     * Sets both mOriginUrl and mUrl to the new URL; mUrl is what startPrepare passes to prepare,
     * so this must run before startPlayLogic.
     */
    private void applyCacheSettings(boolean cache, File cachePath, String originUrl) {
        if (mediaPlayer != null) {
            mCache = cache;
            mCachePath = cachePath;
            mOriginUrl = originUrl;
            mUrl = originUrl;
        }
        mCache = cache;
        mCachePath = cachePath;
        mOriginUrl = originUrl;
        mUrl = originUrl;
    }
    // endregion

    // region 监听
    @Override
    public void onAutoCompletion() {
        // Both completion paths release the extra player after the superclass has handled
        // completion.
        super.onAutoCompletion();
        releaseMediaPlayer();
    }
    @Override
    public void onCompletion() {
        super.onCompletion();
        releaseMediaPlayer();
    }
    // endregion

    // region Play Button
    @SensorsDataInstrumented
    private void onPlayButtonClick(View v) {
        // Playing pauses; error resumes; auto-complete restarts from preparation because the
        // finished stream cannot simply resume; any other state resumes.
        if (mCurrentState == CURRENT_STATE_PLAYING) {
            onVideoPause();
        } else if (mCurrentState == CURRENT_STATE_ERROR) {
            onVideoResume();
        } else if (mCurrentState == CURRENT_STATE_AUTO_COMPLETE) {
            startPlayLogic();
        } else {
            onVideoResume();
        }
    }

    @Override
    public void onVideoResume() {
        super.onVideoResume();
    }
    // endregion

    // region Setting
    @Override
    protected void hideAllWidget() {
        // The setting button is not one of the superclass widgets, so it is hidden here
        // explicitly.
        super.hideAllWidget();
        settingButton.setVisibility(INVISIBLE);
    }
    @Override
    protected void changeUiToNormal() {
        super.changeUiToNormal();
        // Returning to the normal state unlocks the controls so the next playing state hides them
        // again.
        controlsLocked = false;
    }
    /**
     * 准备
     */
    @Override
    protected void changeUiToPreparingShow() {
        super.changeUiToPreparingShow();
        // Only a loading state is shown while preparing; the bottom bar and start button stay
        // hidden.
        setViewShowState(mBottomContainer, INVISIBLE);
        setViewShowState(mStartButton, INVISIBLE);
    }

    /**
     * 播放
     */
    @Override
    protected void changeUiToPlayingShow() {
        super.changeUiToPlayingShow();
        // If the user has not tapped or dragged since the UI returned to normal, playing keeps the
        // bottom bar and start button hidden; after a tap the superclass layout stays as is.
        if (!controlsLocked) {
            setViewShowState(mBottomContainer, INVISIBLE);
            setViewShowState(mStartButton, INVISIBLE);
        }
    }

    /**
     * 缓冲
     */
    @Override
    protected void changeUiToPlayingBufferingShow() {
        super.changeUiToPlayingBufferingShow();
        if (!controlsLocked) {
            setViewShowState(mBottomContainer, INVISIBLE);
            setViewShowState(mStartButton, INVISIBLE);
        }
    }

    /**
     * 清空
     */
    @Override
    protected void changeUiToClear() {
        super.changeUiToClear();
        settingButton.setVisibility(INVISIBLE);
    }
    @Override
    protected void onClickUiToggle(MotionEvent e) {
        // When fullscreen lock is active, a tap only reveals the lock button and leaves controls
        // and controlsLocked unchanged.
        if (mIfCurrentIsFullscreen && mLockCurScreen && mNeedLockFull) {
            setViewShowState(mLockScreen, VISIBLE);
            return;
        }
        // Set before the superclass toggle so the playing-state handlers it triggers keep the
        // controls visible.
        controlsLocked = true;
        if (this.settingVisible)
            this.settingButton.setVisibility(VISIBLE);
        else
            this.settingButton.setVisibility(INVISIBLE);

        super.onClickUiToggle(e);
    }
    /**
     * The thumbnail layer may only be shown here, never hidden
     */
    @Override
    protected void setViewShowState(View view, int visibility) {
        // All hide requests for the cover layer through this method are ignored; the surface
        // callbacks hide it with setVisibility directly, which bypasses this check.
        if (view == mThumbImageViewLayout && visibility != VISIBLE) {
            return;
        } else {
            super.setViewShowState(view, visibility);
        }
    }
    /**
     * set进度条
     */
    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // Dragging the seek bar locks controls so they are not hidden while the user scrubs.
        controlsLocked = true;
        super.onStartTrackingTouch(seekBar);
    }

    ProgressChangedListener progressListener;
    public interface ProgressChangedListener {
        void onProgress(int progress);
    }
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        super.onProgressChanged(seekBar, progress, fromUser);
        // Forwards every progress change, from the user or from playback, after the superclass has
        // handled it.
        if (progressListener != null)
            progressListener.onProgress(progress);
    }
    /**
     * Copies the state back to the normal player and restarts playback at the current position
     */
    @Override
    protected void resolveNormalVideoShow(View oldF, ViewGroup vp, GSYVideoPlayer gsyVideoPlayer) {
        super.resolveNormalVideoShow(oldF, vp, gsyVideoPlayer);
        // gsyVideoPlayer is the normal player being returned to; the cast assumes it is this
        // class.
        FullScreenCoverVideo video = (FullScreenCoverVideo) gsyVideoPlayer;
        video.canAdjustQuality = this.canAdjustQuality;
        video.setCanAdjustQuality(this.canAdjustQuality);
        video.urlTemplate = this.urlTemplate;
        video.qualityNames = this.qualityNames;
        video.settingClickListener = this.settingClickListener;
        video.subTitleInfoList = this.subTitleInfoList;
        video.subTitle = this.subTitle;
        video.playSpeed = this.playSpeed;
        video.captionName = this.captionName;
        video.settingVisible = this.settingVisible;
        video.settingShown = this.settingShown;
        // Stores the fullscreen position on the normal player so it can resume where fullscreen
        // left off.
        video.savedPosition = getCurrentPositionWhenPlaying(); // Save the current position

        setSubTitle(subTitle);
        // With no quality names the URL uses "720P"; otherwise the current index is used, e.g.
        // names ["480P","1080P"] with index 1 turns "a_{resolution}.mp4" into "a_1080P.mp4".
        String sd = this.qualityNames == null || this.qualityNames.isEmpty() ? "720P" : this.qualityNames.get(this.currentQualityIndex);
        String sdUrl = this.urlTemplate.replace("{resolution}", sd);

        setUp(sdUrl, mCache, mCachePath, mTitle);

        // Returns after setUp without seeking or restarting when the view's tag is the same object
        // as urlTemplate.
        if (getTag() == urlTemplate)
            return;

        // Seek to the saved position and start playback
        setSeekOnStart(getCurrentPositionWhenPlaying());
        startPlayLogic();
    }
    /**
     * 退出全屏
     */
    @Override
    protected boolean backFromFull(Context context) {
        // Initializer decides whether a fullscreen window existed and was closed; the result tells
        // the caller whether back was handled.
        return Initializer.backFromWindowFull(context);
    }

    /**
     * 退出全屏
     */
    @Override
    protected void clearFullscreenLayout() {
        // Ignored until the fullscreen enter animation has ended, so a quick back press during the
        // animation does nothing.
        if (!mFullAnimEnd) {
            return;
        }
        mIfCurrentIsFullscreen = false;
        int delay = 0;
        // Restoring portrait returns the animation delay in milliseconds; the orientation helper
        // is then disabled and released so it no longer rotates the screen.
        if (mOrientationUtils != null) {
            delay = mOrientationUtils.backToProtVideo();
            mOrientationUtils.setEnable(false);
            if (mOrientationUtils != null) {
                mOrientationUtils.releaseListener();
                mOrientationUtils = null;
            }
        }
        // The fullscreen player is found by getFullId inside the activity content view and marked
        // as not fullscreen before the view is torn down.
        ViewGroup vp = (CommonUtil.scanForActivity(getContext())).findViewById(Window.ID_ANDROID_CONTENT);
        final View oldF = vp.findViewById(getFullId());
        if (oldF != null) {
            FullScreenCoverVideo gsyVideoPlayer = (FullScreenCoverVideo) oldF;
            gsyVideoPlayer.mIfCurrentIsFullscreen = false;
        }
        // With animation on and a non-zero delay, backToNormal waits for the orientation change;
        // otherwise it runs at once.
        if (mShowFullAnimation && delay != 0) {
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    backToNormal();
                }
            }, delay);
        } else {
            backToNormal();
        }
    }
    /**
     * 全屏幕按键处理
     */
    @Override
    public GSYBaseVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        // The superclass builds the new fullscreen player; the cover and settings below are copied
        // onto it before it is returned.
        GSYBaseVideoPlayer gsyBaseVideoPlayer = super.startWindowFullscreen(context, actionBar, statusBar);
        FullScreenCoverVideo full = (FullScreenCoverVideo) gsyBaseVideoPlayer;
        // The URL cover takes precedence; a resource cover is applied only when non-zero, and with
        // neither the fullscreen cover is left unset.
        if (videoUrl != null) {
            full.loadCover(videoUrl, coverFallbackResId);
        } else if (coverResId != 0) {
            full.setCoverResource(coverResId, coverFallbackResId);
        }
        full.canAdjustQuality = this.canAdjustQuality;
        full.setCanAdjustQuality(this.canAdjustQuality);
        full.urlTemplate = this.urlTemplate;
        full.qualityNames = this.qualityNames;
        full.settingClickListener = this.settingClickListener;
        full.subTitleInfoList = this.subTitleInfoList;
        full.subTitle = this.subTitle;
        full.captionName = this.captionName;
        full.settingVisible = this.settingVisible;
        full.settingShown = this.settingShown;
        full.savedPosition = this.savedPosition;
        full.playSpeed = this.playSpeed;

        return gsyBaseVideoPlayer;
    }
    /**
     * 小窗口显示
     */
    @Override
    public GSYBaseVideoPlayer showSmallVideo(Point size, boolean actionBar, boolean statusBar) {
        FullScreenCoverVideo full = (FullScreenCoverVideo) super.showSmallVideo(size, actionBar, statusBar);
        // The small window hides its start button and drops the reference, so later code in this
        // instance must not use mStartButton without a null check.
        full.mStartButton.setVisibility(GONE);
        full.mStartButton = null;
        return full;
    }
    @Override
    protected void cloneParams(GSYBaseVideoPlayer from, GSYBaseVideoPlayer to) {
        super.cloneParams(from, to);
        FullScreenCoverVideo f = (FullScreenCoverVideo) from;
        FullScreenCoverVideo t = (FullScreenCoverVideo) to;
        // setQualityList also resets the target's quality label from DeviceSettings.
        t.mShowFullAnimation = f.mShowFullAnimation;
        t.canAdjustQuality = f.canAdjustQuality;
        t.setCanAdjustQuality(f.canAdjustQuality);
        t.setQualityList(f.urlTemplate, f.qualityNames);
        t.settingClickListener = f.settingClickListener;
        t.subTitleInfoList = f.subTitleInfoList;
        t.subTitle = f.subTitle;
        t.playSpeed = f.playSpeed;
        t.captionName = f.captionName;
        t.settingVisible = f.settingVisible;
        t.settingShown = f.settingShown;
    }
    // endregion

    // region Manager
    @Override
    public Initializer getGSYVideoManager() {
        // Binds the singleton to the application context on every call before returning it, so
        // callers always get a manager with a context.
        Initializer.getInstance().initContext(getContext().getApplicationContext());
        return Initializer.getInstance();
    }

    @Override
    protected int getFullId() {
        return Initializer.FULLSCREEN_ID;
    }

    @Override
    protected int getSmallId() {
        return Initializer.SMALL_ID;
    }

    @Override
    protected void releaseVideos() {
        Initializer.releaseAllVideos();
    }
    // endregion

    // region Surface
    @Override
    public void onSurfaceAvailable(Surface surface) {
        super.onSurfaceAvailable(surface);
        // With a texture render the cover is left alone here; otherwise it is hidden once the
        // surface exists.
        if (GSYVideoType.getRenderType() != GSYVideoType.TEXTURE) {
            if (mThumbImageViewLayout != null && mThumbImageViewLayout.getVisibility() == VISIBLE) {
                mThumbImageViewLayout.setVisibility(INVISIBLE);
            }
        }
    }

    @Override
    public void onSurfaceUpdated(Surface surface) {
        super.onSurfaceUpdated(surface);
        // The first frame drawn to the surface hides the cover for any render type.
        if (mThumbImageViewLayout != null && mThumbImageViewLayout.getVisibility() == VISIBLE) {
            mThumbImageViewLayout.setVisibility(INVISIBLE);
        }
    }

    @Override
    public boolean onSurfaceDestroyed(Surface surface) {
        // Detaches the display and returns true so the surface is treated as released by this
        // view.
        setDisplay(null);
        return true;
    }
    // endregion

    // region Quality Seekbar
    @Override
    public void startAfterPrepared() {
        super.startAfterPrepared();
        // Once prepared, only the thin bottom progress bar stays visible until the user taps.
        setViewShowState(mBottomContainer, View.INVISIBLE);
        setViewShowState(mStartButton, View.INVISIBLE);
        setViewShowState(mBottomProgressBar, View.VISIBLE);
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The quality label is visible and clickable only in fullscreen with quality adjustment
        // enabled; otherwise its click listener is removed and it is gone.
        if (this.canAdjustQuality) {
            if (mIfCurrentIsFullscreen) {
                if (this.settingVisible)
                    this.settingButton.setVisibility(VISIBLE);
                else
                    this.settingButton.setVisibility(INVISIBLE);

                this.qualityText.setVisibility(VISIBLE);
                this.qualityText.setOnClickListener(this::onQualityClick);
            } else {
                this.qualityText.setOnClickListener(null);
                this.qualityText.setVisibility(GONE);
            }
        } else {
            this.qualityText.setOnClickListener(null);
            this.qualityText.setVisibility(GONE);
        }
    }
    @Override
    protected void startPrepare() {
        // The manager's previous listener, typically another player, is told it has completed
        // before this view takes over as listener.
        if (getGSYVideoManager().listener() != null) {
            getGSYVideoManager().listener().onCompletion();
        }
        if (mVideoAllCallBack != null) {
            Debuger.printfLog("onStartPrepared");
            mVideoAllCallBack.onStartPrepared(mOriginUrl, mTitle, this);
        }
        getGSYVideoManager().setListener(this);
        getGSYVideoManager().setPlayTag(mPlayTag);
        getGSYVideoManager().setPlayPosition(mPlayPosition);
        // Requests transient audio focus for music and keeps the screen on; a failure to set the
        // window flag is only logged.
        mAudioManager.requestAudioFocus(onAudioFocusChangeListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
        try {
            if (mContext instanceof Activity) {
                ((Activity) mContext).getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        mBackUpPlayingBufferState = -1;
        // Prepare with the current play speed
        setSpeed(playSpeed);
        // setSpeed above stores playSpeed in mSpeed, so the stream is prepared at the saved speed,
        // not 1x.
        getGSYVideoManager().prepare(mUrl, mMapHeadData, mLooping, mSpeed, mCache, mCachePath, null);
        setStateAndUi(CURRENT_STATE_PREPAREING);
    }
    @Override
    protected void updateStartImage() {
        if (mStartButton instanceof ImageView) {
            ImageView imageView = (ImageView) mStartButton;
            // Error and all non-playing states show the same start icons; only playing shows the
            // stop icons, on both the overlay button and the bar button.
            if (mCurrentState == CURRENT_STATE_PLAYING) {
                imageView.setImageResource(R.mipmap.ic_player_stop);
                playButton.setImageResource(R.mipmap.ic_player_bar_stop);
            } else if (mCurrentState == CURRENT_STATE_ERROR) {
                imageView.setImageResource(R.mipmap.ic_player_start);
                playButton.setImageResource(R.mipmap.ic_player_bar_start);
            } else {
                imageView.setImageResource(R.mipmap.ic_player_start);
                playButton.setImageResource(R.mipmap.ic_player_bar_start);
            }
        }
    }

    /**
     * Created during construction with mContext; long-press switches to 2x and shows the speed
     * badge, and scroll restores playSpeed and hides it.
     */
    private GestureDetector gestureDetector = new GestureDetector(this.mContext, new GestureDetector.OnGestureListener() {
        @Override
        public boolean onDown(MotionEvent motionEvent) {
            return false;
        }

        @Override
        public void onShowPress(MotionEvent motionEvent) {
        }

        public boolean onSingleTapUp(MotionEvent motionEvent) {
            return false;
        }

        public boolean onScroll(MotionEvent motionEvent, MotionEvent motionEvent2, float f, float f2) {
            // A scroll during or after a long press cancels the 2x speed so seeking or volume
            // gestures run at normal speed.
            setSpeedPlaying(playSpeed, false);
            pressSpeedBlock.setVisibility(GONE);
            return false;
        }

        public void onLongPress(MotionEvent motionEvent) {
            // Playback runs at 2x while the finger is held; ACTION_UP in onTouch restores
            // playSpeed.
            setSpeedPlaying(2, false);
            pressSpeedBlock.setVisibility(VISIBLE);
        }

        public boolean onFling(MotionEvent motionEvent, MotionEvent motionEvent2, float f, float f2) {
            return false;
        }
    });
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        int actionEvent = event.getAction();
        // Fed every event first so long-press detection works while the superclass still gets the
        // event for its own gestures.
        gestureDetector.onTouchEvent(event);
        // Lifting the finger (ACTION_UP) ends any long-press 2x playback
        // and restores playSpeed. When the player is not playing, only the stored speed is set.
        if (actionEvent == MotionEvent.ACTION_UP) {
            if (isInPlayingState()) {
                setSpeedPlaying(playSpeed, false);
            } else {
                setSpeed(playSpeed);
            }
            pressSpeedBlock.setVisibility(GONE);
        }

        return super.onTouch(view, event);
    }

    // region 设置弹窗
    @SensorsDataInstrumented
    private void onSettingClick(View v) {
        // Without a listener the setting button does nothing.
        if (this.settingClickListener == null)
            return;

        this.settingClickListener.onSettingClick(this.isIfCurrentIsFullscreen(), this);
    }
    // endregion

    // region Change Quality
    @SensorsDataInstrumented
    private void onQualityClick(View v) {
        XPopUtils.INSTANCE.showExchangeVideoQualityDialog(
                this.getContext(),
                this.urlTemplate,
                this.qualityNames,
                (originUrl, index) -> {

                    // The dialog callback switches quality only while playing or paused; in other
                    // states the choice is ignored and neither the saved quality nor the label
                    // changes.
                    if (mCurrentState == CURRENT_STATE_PLAYING || mCurrentState == CURRENT_STATE_PAUSE) {

                        cancelProgressTimer();
                        hideAllWidget(); // Hide all widgets
                        if (mTitle != null && mTitleTextView != null) {
                            mTitleTextView.setText(mTitle);
                        }

                        // Save the player's current position
                        savedPosition = getCurrentPositionWhenPlaying(); // Save current position

                        // Set new URL and apply the current settings
                        this.previousQualityIndex = this.currentQualityIndex;
                        this.currentQualityIndex = index;
                        // The dialog supplies the finished URL, so urlTemplate is not used here;
                        // mCache and mCachePath are kept as they were.
                        applyCacheSettings(this.mCache, this.mCachePath, originUrl);

                        // Seek to the saved position and start playback
                        setSeekOnStart(savedPosition);
                        startPlayLogic();
                        // The chosen quality is saved in DeviceSettings, so setQualityList later
                        // shows it as the label.
                        DeviceSettings.INSTANCE.setVideoQuality(this.qualityNames.get(index));
                        // Set the UI text
                        this.qualityText.setText(this.qualityNames.get(index));
                    }
                    return null;
                }
        );
        // Controls are hidden as soon as the dialog opens, before any choice is made.
        this.hideAllWidget();
    }
    // endregion
}
