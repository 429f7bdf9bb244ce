/*
 * Wraps a single MediaPlayer to play one audio source at a time and tracks its lifecycle in an
 * integer state field. load stops any current playback, resets the player and starts asynchronous
 * preparation. play and stop either act at once or, before preparation ends, record the request in
 * pendingAction, which onPrepared then carries out. The prepared, error and completion callbacks
 * of MediaPlayer come to this object, which updates the state and forwards completion to an
 * optional listener. release frees the player only once.
 */
package com.brarotia.club.utils;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;

import java.io.IOException;

import logging.Logger;

public class AudioPlayer implements MediaPlayer.OnErrorListener, MediaPlayer.OnCompletionListener, MediaPlayer.OnPreparedListener {

    private final MediaPlayer mediaPlayer;
    // 播放器状态：-2 已释放，-1 出错，1 已创建，2 已准备，3 播放中，6 播放完成
    private int state = 0;
    // 准备完成后要执行的操作：3 播放，5 停止
    private int pendingAction;
    private PreparedListener preparedListener;
    private CompletionListener completionListener;

    public AudioPlayer(Context context) {
        this.mediaPlayer = new MediaPlayer();
        this.mediaPlayer.setOnPreparedListener(this);
        this.mediaPlayer.setOnErrorListener(this);
        this.mediaPlayer.setOnCompletionListener(this);
        this.mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        this.mediaPlayer.setScreenOnWhilePlaying(true);
        this.mediaPlayer.setLooping(false);
        this.state = 1;
    }

    // 释放资源
    public void release() {
        synchronized (this) {
            if (state != -2) {
                mediaPlayer.release();
                state = -2;
            }
        }
        Logger.tag("AndroidMediaPlayer").info("destroy");
    }

    // 加载音频文件
    public void load(String audioUrl) {
        try {
            // stop() also sets pendingAction to stop, so the new source plays only if play() is
            // called after load(); a play() request made before load() is cancelled here.
            stop();
            mediaPlayer.reset();
            state = 1;
            mediaPlayer.setDataSource(audioUrl);
            mediaPlayer.prepareAsync();
            Logger.tag("AndroidMediaPlayer").info("setDataSource-prepareAsync");
        } catch (IOException e) {
            Logger.tag("AndroidMediaPlayer").logException(e, "setDataSource");
        }
    }

    // 开始播放
    public void play() {
        // Before preparation finishes the state is not 2, so nothing starts here. The recorded
        // pendingAction of 3 makes onPrepared call play() again, and that call succeeds.
        if (state == 2) {
            mediaPlayer.start();
            state = 3;
            Logger.tag("AndroidMediaPlayer").info("start");
        }
        pendingAction = 3;
    }

    // 停止播放
    public void stop() {
        try {
            synchronized (this) {
                // MediaPlayer.stop() is issued only once playback has started; states 0, 1, 2, -1
                // and -2 are skipped.
                if (state == 3 || state == 6 || state == 4) {
                    mediaPlayer.stop();
                }
            }
            Logger.tag("AndroidMediaPlayer").info("stop");
        } catch (Throwable e) {
            Logger.tag("AndroidMediaPlayer").logException(e, "stop-exception");
        }
        pendingAction = 5;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        Logger.tag("AndroidMediaPlayer").info("onCompletion");
        state = 6;
        if (completionListener != null) {
            completionListener.onCompletion(mp);
        }
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        Logger.tag("AndroidMediaPlayer").error("onError " + what + " extra " + extra);
        state = -1;
        // Returning false tells MediaPlayer the error was not handled, so it goes on to call
        // onCompletion, which overwrites this -1 with 6.
        return false;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        Logger.tag("AndroidMediaPlayer").info("onPrepared");
        state = 2;
        if (pendingAction == 3) {
            play();
            if (preparedListener != null) {
                preparedListener.onPrepared();
            }
        } else if (pendingAction == 5) {
            stop();
        }
    }

    // 设置播放完成监听器
    public void setCompletionListener(CompletionListener listener) {
        this.completionListener = listener;
    }

    // 监听器接口
    public interface PreparedListener {
        void onPrepared();
    }

    public interface CompletionListener {
        void onCompletion(MediaPlayer mp);
    }

}
