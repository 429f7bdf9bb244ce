/*
 * Shows one chat message received from the other side as text, an image or an audio bubble inside
 * an inflated layout. setMessage stores the message id and click callback, then picks a show
 * method by message type. Each show method first switches the three child areas with setLayoutType
 * and then fills its own part. Image and audio taps report the type code with the last stored url.
 * A long press on the text reports the stored id and the displayed text to a separate callback set
 * through setTextLongClickAction.
 */
package com.brarotia.club.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.AttrRes
import com.brarotia.club.R
import com.brarotia.club.module.setting.response.SocialMessageRemote
import app.image.buildResizedUrl
import app.image.loadRoundedImage
import app.util.DensityUtils
import logging.Logger

class SocialChatRemoteMsgTypeView : FrameLayout {

    /**
     * Each view is looked up on first read and the result is kept, so the inflate in initView must
     * run before any of these is touched, and the inflated layout must contain all six ids.
     */
    private val mMsgTypeTextLayout by lazy { findViewById<View>(R.id.msg_layout_text) }
    private val mMsgTypeTextView by lazy { findViewById<TextView>(R.id.remote_msg_text) }
    private val mMsgTypeImageView by lazy { findViewById<ImageView>(R.id.remote_msg_image) }
    private val mMsgTypeAudioLayout by lazy { findViewById<View>(R.id.msg_layout_audio) }
    private val mMsgTypeAudioTextView by lazy { findViewById<TextView>(R.id.remote_msg_audio) }
    private val mMsgTypeAudioBgView by lazy { findViewById<View>(R.id.remote_msg_audio_bg) }

    /**
     * Called with 1 and imageUrl, or with 2 and audioUrl; replaced on every setMessage call, and
     * when it is null taps do nothing.
     */
    private var clickCallback: ((Int, String?) -> Unit)? = null
    /**
     * Set only by setTextLongClickAction, so it stays in place across setMessage calls.
     */
    private var longClickCallback: ((Int, String?) -> Unit)? = null
    private var imageUrl: String? = null
    private var audioUrl: String? = null
    /**
     * Stays 0 until the first setMessage and is then overwritten for every message type, including
     * types that change nothing else.
     */
    private var messageId: Int = 0

    /**
     * All three constructors end in initView, so the layout and listeners exist however the view
     * is created; attrs is passed along but never read.
     */
    constructor(context: Context) : super(context, null) {
        initView(context, null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, 0) {
        initView(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, @AttrRes defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initView(context, attrs)
    }

    private fun initView(context: Context, attrs: AttributeSet?) {
        inflate(context, R.layout.layout_social_chat_remote_msg_mix, this)
        // The id and text are read when the press happens, so they match the latest setMessage;
        // returning true consumes the press even when no callback is set.
        mMsgTypeTextView.setOnLongClickListener {
            val messageId = messageId
            val content = mMsgTypeTextView.text.toString()
            longClickCallback?.invoke(messageId, content)
            true
        }
        // The listeners read the fields when tapped, not when set up, so later setMessage calls
        // take effect without registering them again.
        mMsgTypeImageView.setOnClickListener {
            clickCallback?.invoke(1, imageUrl)
        }
        mMsgTypeAudioLayout.setOnClickListener {
            clickCallback?.invoke(2, audioUrl)
        }
    }

    // 0: text, 1: image, 2: audio; other types leave the visibility unchanged
    private fun setLayoutType(type: Int) {
        when (type) {
            2 -> {
                mMsgTypeTextLayout.visibility = View.GONE
                mMsgTypeImageView.visibility = View.GONE
                mMsgTypeAudioLayout.visibility = View.VISIBLE
            }

            1 -> {
                mMsgTypeTextLayout.visibility = View.GONE
                mMsgTypeImageView.visibility = View.VISIBLE
                mMsgTypeAudioLayout.visibility = View.GONE
            }

            0 -> {
                mMsgTypeTextLayout.visibility = View.VISIBLE
                mMsgTypeImageView.visibility = View.GONE
                mMsgTypeAudioLayout.visibility = View.GONE
            }
        }
    }

    private fun showText(text: String?) {
        setLayoutType(0)
        Logger.tag("LocalMsgTypeView").e("text=$text")
        mMsgTypeTextView.text = text
    }

    private fun showImage(url: String?, index: Int) {
        setLayoutType(1)
        // Target size in dp for the resized url; the rounded corners use 5 dp.
        val imageWidth = 140
        val imageHeight = 110
        Logger.tag("LocalMsgTypeView").e("image_url:$url, index=$index")
        // A null url clears imageUrl and shows the default image, so tapping reports null.
        imageUrl = url
        mMsgTypeImageView.loadRoundedImage(
            url?.let { buildResizedUrl(it, DensityUtils.dpToPx(imageWidth), DensityUtils.dpToPx(imageHeight)) },
            DensityUtils.dpToPx(5),
            R.mipmap.ic_default_avatar
        )
    }

    private fun showAudio(url: String, duration: Int) {
        setLayoutType(2)
        Logger.tag("LocalMsgTypeView").e("url:$url, duration=$duration")
        audioUrl = url
        mMsgTypeAudioTextView.text = "$duration"

        // For example, duration 10 gives 8 steps, 1 or 2 give none, and 60 or more cap at 58. With
        // duration 0 or less the bubble takes the base width.
        if (duration > 0) {
            // The bubble widens by one step per second beyond two, up to 58 steps
            val lp = mMsgTypeAudioBgView.layoutParams
            val cNeedWidth = com.blankj.utilcode.util.ScreenUtils.getScreenWidth() - DensityUtils.dpToPx(234)
            val cWid = cNeedWidth / 58.0f
            // With a 1080 px screen where dpToPx(234) is 702 and dpToPx(94) is 282, cNeedWidth is
            // 378 and one step is about 6.52 px, so duration 10 gives 282 + 8 × 6.52 ≈ 334.1,
            // truncated to 334; at 58 steps the full 378 is added.
            val cWidth = DensityUtils.dpToPx(94) + ((if (duration > 2) (if (duration >= 60) 58 else (duration - 2)) else 0) * cWid)
            lp.width = cWidth.toInt()
        } else {
            mMsgTypeAudioBgView.layoutParams.width = DensityUtils.dpToPx(94)
        }
    }

    /**
     * The id is stored before the type check, so a type other than 0, 1 or 2 updates the id and
     * callback but keeps the earlier content and visibility.
     */
    fun setMessage(messageRemote: SocialMessageRemote, clickCallback: ((Int, String?) -> Unit)?) {
        Logger.tag("RemoteMsgTypeView")
            .e("setMessage:type=${messageRemote.message.type}")
        this.messageId = messageRemote.message.id
        this.clickCallback = clickCallback
        when (messageRemote.message.type) {
            0 -> {
                showText(messageRemote.message.content)
            }

            1 -> {
                // A null index becomes 0; the index is only logged.
                showImage(messageRemote.image_url, messageRemote.index ?: 0)
            }

            2 -> {
                // A missing audio entry gives an empty url and duration 0, so the bubble takes the
                // base width.
                val url = messageRemote.message.content_info?.audio?.url ?: ""
                val duration = messageRemote.message.content_info?.audio?.duration ?: 0
                showAudio(url, duration)
            }
        }
    }

    fun setTextLongClickAction(clickCallback: ((Int, String?) -> Unit)?) {
        this.longClickCallback = clickCallback
    }

    companion object
}
