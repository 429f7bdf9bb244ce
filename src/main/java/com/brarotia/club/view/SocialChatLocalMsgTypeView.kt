/*
 * Shows one locally held chat message as text, an image or an audio bubble inside an inflated
 * layout. setMessage is the entry point: it stores the click callback, then picks a show method by
 * message type. Each show method first switches the three child areas with setLayoutType and then
 * fills its own part. Image and audio taps report the type code together with the url last stored
 * by showImage or showAudio.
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
import com.brarotia.club.module.setting.response.SocialMessageLocal
import app.image.buildResizedUrl
import app.image.loadRoundedImage
import app.util.DensityUtils
import logging.Logger

class SocialChatLocalMsgTypeView : FrameLayout {

    /**
     * Each view is looked up on first read and the result is kept, so the inflate in initView must
     * run before any of these is touched, and the inflated layout must contain all six ids.
     */
    private val mMsgTypeTextLayout by lazy { findViewById<View>(R.id.msg_layout_text) }
    private val mMsgTypeTextView by lazy { findViewById<TextView>(R.id.local_msg_text) }
    private val mMsgTypeImageView by lazy { findViewById<ImageView>(R.id.local_msg_image) }
    private val mMsgTypeAudioLayout by lazy { findViewById<View>(R.id.msg_layout_audio) }
    private val mMsgTypeAudioTextView by lazy { findViewById<TextView>(R.id.local_msg_audio) }
    private val mMsgTypeAudioBgView by lazy { findViewById<View>(R.id.local_msg_audio_bg) }

    /**
     * Called with 1 and imageUrl, or with 2 and audioUrl; replaced on every setMessage call, and
     * when it is null taps do nothing.
     */
    private var clickCallback: ((Int, String?) -> Unit)? = null
    /**
     * Each keeps the url of the latest image or audio shown; neither is cleared when the view
     * switches to another type, but the area that would report it is then hidden.
     */
    private var imageUrl: String? = null
    private var audioUrl: String? = null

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
        inflate(context, R.layout.layout_social_chat_local_msg_mix, this)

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
        // A null url clears imageUrl and shows the default image.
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
     * Each call replaces the callback first, so a type other than 0, 1 or 2 still drops the old
     * callback but keeps the earlier content and visibility.
     */
    fun setMessage(messageLocal: SocialMessageLocal, clickCallback: ((Int, String?) -> Unit)?) {
        Logger.tag("RemoteMsgTypeView")
            .e("setMessage:type=${messageLocal.message.type}")
        this.clickCallback = clickCallback
        when (messageLocal.message.type) {
            0 -> {
                showText(messageLocal.message.content)
            }

            1 -> {
                // A null index becomes 0; the index is only logged.
                showImage(messageLocal.image_url, messageLocal.index ?: 0)
            }

            2 -> {
                // A missing audio entry gives an empty url and duration 0, so the bubble takes the
                // base width.
                val url = messageLocal.message.content_info?.audio?.url ?: ""
                val duration = messageLocal.message.content_info?.audio?.duration ?: 0
                showAudio(url, duration)
            }
        }
    }

    companion object
}
