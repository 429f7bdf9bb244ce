/*
 * Extends the standard GSY video player with a cover image, a setting button, a quality switch
 * that rebuilds the play URL from a template, subtitle data, and a hold-to-play-at-2x gesture.
 * Playback runs through the Initializer singleton rather than the default manager, and every
 * fullscreen, small-window or cloned instance is a separate SampleCoverVideo. Because of that,
 * each hand-off (cloneParams, startWindowFullscreen, resolveNormalVideoShow) copies the quality,
 * subtitle, speed and setting fields to the new instance. A field added here must also be added to
 * those copies, or it is lost when the view switches modes.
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
import com.bumptech.glide.request.RequestOptions;
import com.google.android.exoplayer2.ui.CaptionStyleCompat;
import com.google.android.exoplayer2.ui.SubtitleView;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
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
import com.brarotia.club.view.video.subtitle.SubtitlePlayer;

import video.Initializer;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import kotlin.Unit;

public class SampleCoverVideo extends StandardGSYVideoPlayer {
    public ImageView settingButton;
    public LinearLayout pressSpeedBlock;
    public LinearLayout topLayout;
    /**
     * Zero means no resource cover. startWindowFullscreen uses coverUrl first and falls back to
     * this only when it is non-zero.
     */
    int coverResId = 0;
    String coverUrl;
    public SubtitleView subtitleView;
    /**
     * Holds a "{resolution}" placeholder that resolveNormalVideoShow replaces with an entry of
     * qualityNames. It is also handed to the quality dialog.
     */
    public String urlTemplate = "";
    List<SubTitleInfo> subTitleInfoList = new ArrayList<>();
    String subTitle = "";
    /**
     * Defaults to the localized "close" string. It is copied to each new instance but only read
     * here through getCaptionName.
     */
    String captionName = StringUtils.getString(R.string.close);
    ImageView playButton, coverImage;
    TextView qualityText;
    int placeholderResId;
    ProgressChangedListener progressChangedListener;
    /**
     * The first argument reports whether the clicked player is the fullscreen instance, so the
     * receiver can tell the two apart.
     */
    public interface SettingClickListener {
        void onSettingClick(Boolean isFull, SampleCoverVideo videoPlayer);
    }

    SettingClickListener settingClickListener;

    public interface ProgressChangedListener {
        void onProgress(int progress);
    }

    /**
     * Read only in onConfigurationChanged. When false, the quality label is hidden and unclickable
     * in every orientation.
     */
    boolean canAdjustQuality = false;

    /**
     * Only stores the flag. The quality label does not change until the next configuration change.
     */
    public void setCanAdjustQuality(boolean canAdjustQuality) {
        this.canAdjustQuality = canAdjustQuality;
    }

    public void setOnProgressChangedListener(ProgressChangedListener listener) {
        this.progressChangedListener = listener;
    }

    public void setSettingClickListener(SettingClickListener listener) {
        this.settingClickListener = listener;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public void setSubTitleInfoList(List<SubTitleInfo> subTitleInfoList) {
        this.subTitleInfoList = subTitleInfoList;
    }

    public String getCaptionName() {
        return captionName;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public SampleCoverVideo(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SampleCoverVideo(Context context) {
        super(context);
    }

    @Override
    protected void init(Context context) {
        super.init(context);
        // These views come from sample_video_layout, so the lookups depend on getLayoutId
        // returning that layout.
        coverImage = (ImageView) findViewById(R.id.thumbImage);
        playButton = findViewById(R.id.play_btn);
        qualityText = findViewById(R.id.quality);
        subtitleView = (SubtitleView) findViewById(R.id.sub_title_view);
        settingButton = findViewById(R.id.setting);
        pressSpeedBlock = findViewById(R.id.press_speed_block);
        topLayout = findViewById(R.id.layout_top);
        // Captions stay at 14dp whatever the view size.
        subtitleView.setStyle(new CaptionStyleCompat(Color.WHITE, Color.parseColor("#99151515"), Color.TRANSPARENT, CaptionStyleCompat.EDGE_TYPE_NONE, Color.TRANSPARENT, null));
        subtitleView.setFixedTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        // -1 is the player's state before any state has been set
        if (mThumbImageViewLayout != null && (mCurrentState == -1 || mCurrentState == CURRENT_STATE_NORMAL || mCurrentState == CURRENT_STATE_ERROR)) {
            mThumbImageViewLayout.setVisibility(VISIBLE);
        }
        // onPlayClick chooses pause, resume or restart from mCurrentState at click time.
        playButton.setOnClickListener(this::onPlayClick);
        settingButton.setOnClickListener(this::onSettingClick);
        if (subTitle != null && !subTitle.isEmpty()) {
            setSubTitle(subTitle);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.sample_video_layout;
    }

    /**
     * Stores the URL and placeholder so a fullscreen copy can reload the same cover. Glide's frame
     * option takes microseconds, so 1000000 asks for the frame at one second when the source is a
     * video. The placeholder also serves as the error image.
     */
    public void setCoverImage(String cover, int placeholderId) {
        coverUrl = cover;
        placeholderResId = placeholderId;
        Glide.with(this.getContext().getApplicationContext())
                .load(cover)
                .apply(
                        new RequestOptions()
                                .frame((long) 1000000)
                                .centerCrop()
                                .placeholder(placeholderId)
                                .error(placeholderId)
                )
                .centerCrop()
                .into(coverImage);
    }

    /**
     * coverUrl is not cleared here, so if both setters were used, startWindowFullscreen still
     * prefers the URL.
     */
    public void setCoverResource(int resId, int placeholderId) {
        coverResId = resId;
        placeholderResId = placeholderId;
        coverImage.setImageResource(resId);
    }

    /**
     * The label shows the quality saved in DeviceSettings, not an entry of the passed list. The
     * list is kept by reference, not copied.
     */
    public void setQualityInfo(String urlTemplate, ArrayList<String> qualityName) {
        this.urlTemplate = urlTemplate;
        this.qualityNames = qualityName;
        qualityText.setText(DeviceSettings.INSTANCE.getVideoQuality());
    }


    /**
     * Indexed by qualityIndex. When null or empty, resolveNormalVideoShow falls back to "720P".
     */
    ArrayList<String> qualityNames = new ArrayList<>();
    /**
     * The user's chosen speed. The long-press gesture temporarily plays at 2.0 and then restores
     * this value.
     */
    float speed = 1f;

    /**
     * 是否展示设置按钮
     */
    public Boolean settingVisible = Boolean.FALSE;
    /**
     * Within this class it is only copied between player instances.
     */
    public Boolean showSettingFlag = Boolean.FALSE;

    /**
     * Runs after the base copy and casts both players, so both must be SampleCoverVideo or a
     * ClassCastException is thrown. Unlike startWindowFullscreen, it does not carry savedPosition,
     * qualityIndex or the cover.
     */
    @Override
    protected void cloneParams(GSYBaseVideoPlayer from, GSYBaseVideoPlayer to) {
        super.cloneParams(from, to);
        SampleCoverVideo sf = (SampleCoverVideo) from;
        SampleCoverVideo st = (SampleCoverVideo) to;
        st.mShowFullAnimation = sf.mShowFullAnimation;
        st.canAdjustQuality = sf.canAdjustQuality;
        st.setCanAdjustQuality(sf.canAdjustQuality);
        // setQualityInfo also refreshes the target's quality label from DeviceSettings. The target
        // shares the source's list object.
        st.setQualityInfo(sf.urlTemplate, sf.qualityNames);
        st.settingClickListener = sf.settingClickListener;
        st.subTitleInfoList = sf.subTitleInfoList;
        st.subTitle = sf.subTitle;
        st.speed = sf.speed;
        st.captionName = sf.captionName;
        st.settingVisible = sf.settingVisible;
        st.showSettingFlag = sf.showSettingFlag;
    }

    /**
     * The base call creates the fullscreen instance. Everything below is copied onto it so that
     * quality switching, subtitles, speed and the setting button behave the same there.
     * savedPosition and qualityIndex are included so a later quality switch or return to normal
     * starts from the right entry.
     */
    @Override
    public GSYBaseVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        GSYBaseVideoPlayer gsyBaseVideoPlayer = super.startWindowFullscreen(context, actionBar, statusBar);
        SampleCoverVideo sampleCoverVideo = (SampleCoverVideo) gsyBaseVideoPlayer;

        if (coverUrl != null) {
            sampleCoverVideo.setCoverImage(coverUrl, placeholderResId);
        } else if (coverResId != 0) {
            sampleCoverVideo.setCoverResource(coverResId, placeholderResId);
        }
        sampleCoverVideo.canAdjustQuality = canAdjustQuality;
        sampleCoverVideo.setCanAdjustQuality(canAdjustQuality);
        sampleCoverVideo.urlTemplate = urlTemplate;
        sampleCoverVideo.qualityNames = qualityNames;
        sampleCoverVideo.settingClickListener = settingClickListener;
        sampleCoverVideo.subTitleInfoList = subTitleInfoList;
        sampleCoverVideo.subTitle = subTitle;
        sampleCoverVideo.captionName = captionName;
        sampleCoverVideo.settingVisible = settingVisible;
        sampleCoverVideo.showSettingFlag = showSettingFlag;
        sampleCoverVideo.savedPosition = savedPosition;
        sampleCoverVideo.qualityIndex = qualityIndex;
        sampleCoverVideo.speed = speed;
        return gsyBaseVideoPlayer;
    }

    @Override
    public GSYBaseVideoPlayer showSmallVideo(Point size, boolean actionBar, boolean statusBar) {
        // Hides the small window's start button and drops its reference. updateStartImage's
        // instanceof check is false for null, so that instance skips icon updates.
        SampleCoverVideo sampleCoverVideo = (SampleCoverVideo) super.showSmallVideo(size, actionBar, statusBar);
        sampleCoverVideo.mStartButton.setVisibility(GONE);
        sampleCoverVideo.mStartButton = null;
        return sampleCoverVideo;
    }

    /**
     * Set true by a tap toggle or a seek-bar drag and reset to false in changeUiToNormal. While
     * true, the playing and buffering states leave the controls as the base class set them instead
     * of hiding them.
     */
    protected boolean userTouching;

    @Override
    protected void changeUiToPlayingShow() {
        super.changeUiToPlayingShow();
        if (!userTouching) {
            setViewShowState(mBottomContainer, INVISIBLE);
            setViewShowState(mStartButton, INVISIBLE);
        }

    }

    @Override
    protected void changeUiToPlayingBufferingShow() {
        super.changeUiToPlayingBufferingShow();
        if (!userTouching) {
            setViewShowState(mBottomContainer, INVISIBLE);
            setViewShowState(mStartButton, INVISIBLE);
        }
    }

    @Override
    protected void changeUiToClear() {
        super.changeUiToClear();
        settingButton.setVisibility(INVISIBLE);
    }


    @Override
    protected void changeUiToPreparingShow() {
        // Unlike the playing states, preparing hides the controls even while the user is touching.
        super.changeUiToPreparingShow();
        setViewShowState(mBottomContainer, INVISIBLE);
        setViewShowState(mStartButton, INVISIBLE);
    }

    @Override
    protected void changeUiToNormal() {
        super.changeUiToNormal();
        userTouching = false;
    }

    @Override
    protected void onClickUiToggle(MotionEvent e) {
        if (mIfCurrentIsFullscreen && mLockCurScreen && mNeedLockFull) {
            setViewShowState(mLockScreen, VISIBLE);
            return;
        }
        userTouching = true;
        if (settingVisible) {
            settingButton.setVisibility(VISIBLE);
        } else {
            settingButton.setVisibility(INVISIBLE);
        }
        super.onClickUiToggle(e);
    }

    /**
     * {@inheritDoc}
     * <ul>
     * <li>Provides callback to  {@link SampleCoverVideo.ProgressChangedListener}</li>
     * </ul>
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        super.onProgressChanged(seekBar, progress, fromUser);
        if (progressChangedListener != null) {
            progressChangedListener.onProgress(progress);
        }
    }

    /**
     * 移除SubtitlePlayer
     */
    private void releaseSubtitlePlayer() {
        if (subtitlePlayer != null) {
            subtitlePlayer.releaseMediaPlayer();
            subtitlePlayer = null;
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // Set before the base call so that UI updates triggered by the drag already see the user
        // as touching.
        userTouching = true;
        super.onStartTrackingTouch(seekBar);
    }

    @Override
    public void onCompletion() {
        // Both the manual and the automatic completion paths release the subtitle player. A second
        // call does nothing because the field is nulled.
        super.onCompletion();
        releaseSubtitlePlayer();
    }

    @Override
    public void onAutoCompletion() {
        super.onAutoCompletion();
        releaseSubtitlePlayer();
    }

    @Override
    public void startAfterPrepared() {
        super.startAfterPrepared();
        setViewShowState(mBottomContainer, INVISIBLE);
        setViewShowState(mStartButton, INVISIBLE);
        setViewShowState(mBottomProgressBar, VISIBLE);
    }

    @Override
    protected void updateStartImage() {
        if (mStartButton instanceof ImageView) {
            ImageView imageView = (ImageView) mStartButton;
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

    @Override
    public void onVideoResume() {
        super.onVideoResume();
    }

    @Override
    protected void resolveNormalVideoShow(View oldF, ViewGroup vp, GSYVideoPlayer gsyVideoPlayer) {
        super.resolveNormalVideoShow(oldF, vp, gsyVideoPlayer);
        SampleCoverVideo sf = (SampleCoverVideo) gsyVideoPlayer;
        sf.canAdjustQuality = canAdjustQuality;
        sf.setCanAdjustQuality(canAdjustQuality);
        sf.urlTemplate = urlTemplate;
        sf.qualityNames = qualityNames;
        sf.settingClickListener = settingClickListener;
        sf.subTitleInfoList = subTitleInfoList;
        sf.subTitle = subTitle;
        sf.speed = speed;
        sf.captionName = captionName;
        sf.settingVisible = settingVisible;
        sf.showSettingFlag = showSettingFlag;
        sf.savedPosition = this.getCurrentPositionWhenPlaying();
        qualityIndex = sf.qualityIndex;
        setSubTitle(subTitle);
        String resolution = qualityNames != null && !qualityNames.isEmpty()
                ? qualityNames.get(qualityIndex) : "720P";
        String playUrl = urlTemplate.replace("{resolution}", resolution);
        setUp(playUrl, mCache, mCachePath, mTitle);
        // == compares references, so this is true only when the tag is the same String object as
        // urlTemplate. In that case setUp has run but playback is not restarted. Otherwise
        // playback restarts at the current position.
        boolean isActive = getTag() == urlTemplate;
        if (isActive) {
            return;
        }
        setSeekOnStart(getCurrentPositionWhenPlaying());
        startPlayLogic();
    }

    @Override
    public void onSurfaceAvailable(Surface surface) {
        super.onSurfaceAvailable(surface);
        // With texture rendering the thumbnail is left for onSurfaceUpdated to hide. Other render
        // types hide it as soon as a surface exists.
        if (GSYVideoType.getRenderType() != GSYVideoType.TEXTURE) {
            if (mThumbImageViewLayout != null && mThumbImageViewLayout.getVisibility() == View.VISIBLE) {
                mThumbImageViewLayout.setVisibility(INVISIBLE);
            }

        }
    }

    @Override
    public void onSurfaceUpdated(Surface surface) {
        super.onSurfaceUpdated(surface);
        // Hides the thumbnail once frames start arriving. This goes through setVisibility directly
        // because setViewShowState refuses to hide it.
        if (mThumbImageViewLayout != null && mThumbImageViewLayout.getVisibility() == View.VISIBLE) {
            mThumbImageViewLayout.setVisibility(INVISIBLE);
        }
    }

    @Override
    public boolean onSurfaceDestroyed(Surface surface) {
        // Clears the display without calling the base implementation and reports the surface as
        // handled.
        setDisplay(null);
        return true;
    }

    @Override
    protected void releaseVideos() {
        // Releasing, the fullscreen and small-window view IDs, and the back-from-full check all go
        // to Initializer, so they match the manager returned by getGSYVideoManager.
        Initializer.releaseAllVideos();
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
    public Initializer getGSYVideoManager() {
        // Passes the application context on every call before returning the singleton, so any
        // caller gets an initialized manager.
        Initializer.instance().initContext(getContext().getApplicationContext());
        return Initializer.instance();
    }

    @Override
    protected boolean backFromFull(Context context) {
        return Initializer.backFromWindowFull(context);
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (canAdjustQuality) {
            if (mIfCurrentIsFullscreen) {
                if (settingVisible) {
                    settingButton.setVisibility(VISIBLE);
                } else {
                    settingButton.setVisibility(INVISIBLE);
                }
                qualityText.setVisibility(VISIBLE);
                qualityText.setOnClickListener(this::onQualityClick);
            } else {
                qualityText.setOnClickListener(null);
                qualityText.setVisibility(GONE);
            }
        } else {
            qualityText.setOnClickListener(null);
            qualityText.setVisibility(GONE);
        }
    }

    @Override
    protected void hideAllWidget() {
        super.hideAllWidget();
        settingButton.setVisibility(View.INVISIBLE);
    }

    /**
     * Callback from the quality dialog. It acts only while playing or paused; in any other state
     * the selection is ignored. It records the position and previous index, points the player at
     * the selected source, seeks back to the saved position, and restarts. The chosen name is then
     * saved and shown.
     */
    private Unit onQualitySelected(String qualitySelected, Integer qualityIndex) {
        int currentState = mCurrentState;
        if (currentState == CURRENT_STATE_PLAYING || currentState == CURRENT_STATE_PAUSE) {
            cancelProgressTimer();
            hideAllWidget();
            if (mTitle != null && mTitleTextView != null) {
                mTitleTextView.setText(mTitle);
            }
            savedPosition = getCurrentPositionWhenPlaying();
            previousQualityIndex = this.qualityIndex;
            this.qualityIndex = qualityIndex;
            applyCacheSource(mCache, mCachePath, qualitySelected);
            setSeekOnStart(savedPosition);
            startPlayLogic();
            // qualityIndex here is the parameter, so it must be a valid index into qualityNames or
            // get throws.
            DeviceSettings.INSTANCE.setVideoQuality(qualityNames.get(qualityIndex));
            qualityText.setText(qualityNames.get(qualityIndex));
        }

        // The dialog expects a Kotlin function returning Unit; null is returned to it.
        return null;
    }

    private SubtitlePlayer subtitlePlayer;

    /**
     * Does nothing until the fullscreen animation has ended. Rotating back to portrait reports how
     * long to wait. That wait is dropped when mShowFullAnimation is off, and backToNormal then
     * runs at once instead of after the delay in milliseconds.
     */
    @Override
    protected void clearFullscreenLayout() {
        if (!mFullAnimEnd) {
            return;
        }
        mIfCurrentIsFullscreen = false;
        int delay = 0;
        if (mOrientationUtils != null) {
            delay = mOrientationUtils.backToProtVideo();
            mOrientationUtils.setEnable(false);
            if (mOrientationUtils != null) {
                mOrientationUtils.releaseListener();
                mOrientationUtils = null;
            }
        }
        if (!mShowFullAnimation) {
            delay = 0;
        }
        // The fullscreen player is found by getFullId in the activity's content view and marked
        // non-fullscreen before the normal view is restored.
        final ViewGroup vp = (CommonUtil.scanForActivity(getContext())).findViewById(Window.ID_ANDROID_CONTENT);
        final View oldF = vp.findViewById(getFullId());
        if (oldF != null) {
            SampleCoverVideo sampleCoverVideo = (SampleCoverVideo) oldF;
            sampleCoverVideo.mIfCurrentIsFullscreen = false;
        }
        if (delay == 0) {
            backToNormal();
        } else {
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    backToNormal();
                }
            }, delay);
        }
    }

    /**
     * Whatever subtitlePlayer holds, the call ends with the cache flag, cache directory,
     * mOriginUrl and mUrl all set from the arguments.
     */
    private void applyCacheSource(boolean cache, File cacheDir, String source) {
        if (subtitlePlayer != null) {
            mCache = cache;
            mCachePath = cacheDir;
            mOriginUrl = source;
            mUrl = source;
        }
        mCache = cache;
        mCachePath = cacheDir;
        mOriginUrl = source;
        mUrl = source;
    }

    @Override
    protected void startPrepare() {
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
        // Requests transient audio focus for music playback. The screen is kept on only when the
        // context is an Activity, and a failure there is only printed.
        mAudioManager.requestAudioFocus(onAudioFocusChangeListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
        try {
            if (mContext instanceof Activity) {
                ((Activity) mContext).getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        mBackUpPlayingBufferState = -1;
        setSpeed(speed);
        // With a subtitle set, the header map is never null and mOverrideExtension is passed.
        // Without one, the map is passed as is and no extension override is used.
        if (subTitle != null && !subTitle.isEmpty()) {
            getGSYVideoManager().prepare(
                    mUrl,
                    (mMapHeadData == null) ? new HashMap<String, String>() : mMapHeadData,
                    mLooping,
                    mSpeed,
                    mCache,
                    mCachePath,
                    mOverrideExtension
            );
        } else {
            getGSYVideoManager().prepare(mUrl, mMapHeadData, mLooping, mSpeed, mCache, mCachePath, null);
        }
        setStateAndUi(CURRENT_STATE_PREPAREING);
    }

    /**
     * A long press plays at 2.0 and shows the speed badge. Any scroll restores the saved speed and
     * hides the badge, so dragging after a long press ends the boost. The other callbacks return
     * false and do nothing.
     */
    private GestureDetector gestureDetector = new GestureDetector(mContext, new GestureDetector.OnGestureListener() {
        @Override
        public boolean onDown(MotionEvent e) {
            return false;
        }

        @Override
        public void onShowPress(MotionEvent e) {

        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            return false;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            setSpeedPlaying(speed, false);
            pressSpeedBlock.setVisibility(GONE);
            return false;
        }

        @Override
        public void onLongPress(MotionEvent e) {
            setSpeedPlaying(2.0f, false);
            pressSpeedBlock.setVisibility(VISIBLE);
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            return false;
        }
    });

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int flag = event.getAction();
        gestureDetector.onTouchEvent(event);
        if (flag == MotionEvent.ACTION_UP) {
            if (isInPlayingState()) {
                setSpeedPlaying(speed, false);
            } else {
                setSpeed(speed);
            }
            pressSpeedBlock.setVisibility(GONE);
        }
        return super.onTouch(v, event);
    }

    @SensorsDataInstrumented
    private void onPlayClick(View v) {
        int currentState = mCurrentState;
        if (currentState == CURRENT_STATE_PLAYING) {
            onVideoPause();
        } else if (currentState == CURRENT_STATE_ERROR) {
            onVideoResume();
        } else if (currentState == CURRENT_STATE_AUTO_COMPLETE) {
            startPlayLogic();
        } else {
            onVideoResume();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onSettingClick(View v) {
        if (settingClickListener == null) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }
        settingClickListener.onSettingClick(isIfCurrentIsFullscreen(), this);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    protected void setViewShowState(View view, int visibility) {
        if (view == mThumbImageViewLayout && visibility != VISIBLE) {
            return;
        }
        super.setViewShowState(view, visibility);
    }

    /**
     * qualityIndex indexes qualityNames. previousQualityIndex is written only in
     * onQualitySelected.
     */
    private int qualityIndex = 0, previousQualityIndex = 0;
    /**
     * Playback position captured before a quality switch or a mode change, then used as the seek
     * target when playback restarts.
     */
    private long savedPosition = 0;

    @SensorsDataInstrumented
    private void onQualityClick(View v) {

        XPopUtils.INSTANCE.showExchangeVideoQualityDialog(getContext(), urlTemplate, qualityNames, this::onQualitySelected);
        hideAllWidget();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
