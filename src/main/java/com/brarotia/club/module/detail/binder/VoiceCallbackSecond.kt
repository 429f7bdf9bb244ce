/*
 * Handles playback events the same way as VoiceCallbackFirst. End-of-playback and error events
 * return the voice card's avatar to the static voice icon, while prepare and fullscreen events
 * clear the mute flag on Initializer. VoicePlayerBinder attaches this callback when the bound item
 * is selected.
 */
package com.brarotia.club.module.detail.binder

import android.graphics.drawable.AnimationDrawable
import app.databinding.VideoCardBinding
import com.brarotia.club.R
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack
import video.Initializer

class VoiceCallbackSecond(private val binding: VideoCardBinding) : GSYSampleCallBack() {

    override fun onPlayError(url: String, vararg objects: Any) {
        super.onPlayError(url, *objects)
        // Setting the animation resource first gives a fresh AnimationDrawable to stop before the
        // static icon replaces it, so the card ends idle after any of these three events.
        binding.avatarImage.setImageResource(R.drawable.bg_play_voice_animation)
        (binding.avatarImage.drawable as? AnimationDrawable)?.stop()
        binding.avatarImage.setImageResource(R.mipmap.ic_play_voice_2)
    }

    override fun onAutoComplete(url: String, vararg objects: Any) {
        super.onAutoComplete(url, *objects)
        binding.avatarImage.setImageResource(R.drawable.bg_play_voice_animation)
        (binding.avatarImage.drawable as? AnimationDrawable)?.stop()
        binding.avatarImage.setImageResource(R.mipmap.ic_play_voice_2)
    }

    override fun onComplete(url: String, vararg objects: Any) {
        super.onComplete(url, *objects)
        binding.avatarImage.setImageResource(R.drawable.bg_play_voice_animation)
        (binding.avatarImage.drawable as? AnimationDrawable)?.stop()
        binding.avatarImage.setImageResource(R.mipmap.ic_play_voice_2)
    }

    override fun onEnterFullscreen(url: String, vararg objects: Any) {
        super.onEnterFullscreen(url, *objects)
        Initializer.instance().setNeedMute(false)
        // The title comes from the first extra argument, which must be present and must be a
        // String or null.
        binding.videoPlayer.currentPlayer.titleTextView.text = objects[0] as String?
    }

    override fun onPrepared(url: String, vararg objects: Any) {
        super.onPrepared(url, *objects)
        Initializer.instance().setNeedMute(false)
    }

    override fun onQuitFullscreen(url: String, vararg objects: Any) {
        super.onQuitFullscreen(url, *objects)
        // The check uses the player's own fullscreen flag, so unmuting happens only once
        // fullscreen has actually been left.
        if (!binding.videoPlayer.isIfCurrentIsFullscreen) Initializer
            .instance().setNeedMute(false)
    }

}
