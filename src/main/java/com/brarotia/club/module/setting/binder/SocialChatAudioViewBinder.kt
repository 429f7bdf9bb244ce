/*
 * Binds audio chat messages into list rows. Each row shows the formatted duration and sizes its
 * bubble to that duration. Tapping the icon reports the message to onItemClick. Tapping the bubble
 * starts a frame animation and hands the message to onPlay, together with a callback the caller
 * runs to stop that animation.
 */
package com.brarotia.club.module.setting.binder

import android.graphics.drawable.AnimationDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import chat.AudioMessage
import com.blankj.utilcode.util.ScreenUtils
import com.drakeet.multitype.ItemViewBinder
import com.brarotia.club.R
import com.brarotia.club.utils.TimeUtils
import app.databinding.ItemSocialChatDetailVoiceBinding
import app.util.dpToPx
import logging.Logger
import viewholder.BindingViewHolder

class SocialChatAudioViewBinder(
    private val onItemClick: ((audio: AudioMessage) -> Unit)?,
    private val onPlay: ((audio: AudioMessage, action: ActionCallback) -> Unit)?,
) : ItemViewBinder<AudioMessage, BindingViewHolder>() {
    override fun onBindViewHolder(holder: BindingViewHolder, audio: AudioMessage) {
        (holder.binding as ItemSocialChatDetailVoiceBinding).apply {

            Logger.e("SocialChatAudioViewBinder:item=${audio}")

            icon.visibility = View.VISIBLE

            icon.setOnClickListener {
                onItemClick?.invoke(audio)
            }

            // A null duration sets the label to null and skips the bubble resizing below.
            label.text = audio.duration?.let { TimeUtils.formatDuration(it) } //语音时长

            val voiceDuration = audio.duration //语音时长

            //气泡宽度动态修改
            voiceDuration?.also {
                cardView.layoutParams.also { param ->
                    val width = (ScreenUtils.getScreenWidth() - dpToPx(234)) / 58f
                    // Only the seconds past 2 widen the bubble, and this is capped at 58.
                    // Durations of 2 or less give 0, 10 gives 8, and 60 or more give 58.
                    val delta = if (voiceDuration > 2) {
                        if (voiceDuration - 2 >= 58)
                            58
                        else voiceDuration - 2
                    } else 0
                    // The base width is 94 dp, so 10 seconds on the screen above gives 8 * 6.52 +
                    // 282 ≈ 334 px.
                    param.width = ((delta) * width + dpToPx(94)).toInt()
                }
            }

            cardView.setOnClickListener {
                // Setting the resource again on every tap gives a fresh animation drawable in
                // place of the previous one.
                voiceImage.setImageResource(R.drawable.bg_play_voice_animation)
                val drawable = voiceImage.drawable as? AnimationDrawable
                // Frame 0 is selected so the animation always starts from its first frame.
                drawable?.selectDrawable(0)
                // The caller runs this callback to stop the animation and leave it on frame index
                // 2.
                onPlay?.invoke(audio, object : ActionCallback {
                    override fun run() {
                        drawable?.stop()
                        drawable?.selectDrawable(2)
                    }
                })
                // The animation starts after onPlay returns.
                drawable?.start()
            }

        }
    }

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup,
    ): BindingViewHolder {
        return BindingViewHolder(
            DataBindingUtil.inflate<ItemSocialChatDetailVoiceBinding>(
                inflater, R.layout.item_social_chat_detail_voice, parent, false
            )
        )
    }
}
