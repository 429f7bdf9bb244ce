/*
 * Shows a bottom sheet with rate, resolution and captions rows, each showing a current value given
 * by the caller, and hands a tap on a row back through a no-argument callback. A() looks up the
 * views, writes the three texts, applies one of two fixed looks chosen by darkTheme, wires the row
 * listeners and shows or hides the captions row. The dialog holds no setting of its own; all
 * values and reactions come in through the constructor.
 */
package com.brarotia.club.view.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.ResourceUtils
import com.blankj.utilcode.util.ScreenUtils
import com.lxj.xpopup.core.BottomPopupView
import com.brarotia.club.R
import com.brarotia.club.utils.bindVisible

/**
 * rateText, resolutionText and captionsText are shown exactly as passed. The callbacks take no
 * arguments, so the caller must already know which choice to act on.
 */
@SuppressLint("ViewConstructor")
class VideoSettingDialog(
    context: Context,
    private val darkTheme: Boolean,
    private val captionsEnabled: Boolean,
    private val rateText: String,
    private val resolutionText: String,
    private val captionsText: String,
    private val rateCallback: () -> Unit,
    private val resolutionCallback: () -> Unit,
    private val captionsCallback: () -> Unit
) : BottomPopupView(context) {

    /**
     * This is the only view that gets the themed background; the rows' own backgrounds are left to
     * the layout.
     */
    private var rootLayout: FrameLayout? = null

    private var rateBlock: LinearLayout? = null

    private var resolutionBlock: LinearLayout? = null

    private var captionsBlock: LinearLayout? = null

    /**
     * The current* views receive the caller's texts, and their colours are set here in neither
     * theme.
     */
    private var currentRate: TextView? = null

    private var currentResolution: TextView? = null

    private var currentCaptions: TextView? = null

    private var rateIcon: ImageView? = null

    private var resolutionIcon: ImageView? = null

    private var captionsIcon: ImageView? = null

    private var rateTitle: TextView? = null

    private var resolutionTitle: TextView? = null

    private var captionsTitle: TextView? = null

    override fun A() {
        super.A()

        rootLayout = findViewById(R.id.root_layout)

        rateBlock = findViewById(R.id.rate_block)
        resolutionBlock = findViewById(R.id.resolution_block)
        captionsBlock = findViewById(R.id.captions_block)

        currentRate = findViewById(R.id.current_rate)
        currentResolution = findViewById(R.id.current_resolution)
        currentCaptions = findViewById(R.id.current_captions)

        rateIcon = findViewById(R.id.img_rate)
        resolutionIcon = findViewById(R.id.img_resolution)
        captionsIcon = findViewById(R.id.img_captions)

        rateTitle = findViewById(R.id.title_rate)
        resolutionTitle = findViewById(R.id.title_resolution)
        captionsTitle = findViewById(R.id.title_captions)

        currentRate?.text = rateText
        currentResolution?.text = resolutionText
        currentCaptions?.text = captionsText

        // Dark theme gives a dark background, the light icon variants and white1 titles. Otherwise
        // the sheet gets a white background, the plain icons and black1 titles.
        if (darkTheme) {
            rootLayout?.background = ResourceUtils.getDrawable(R.drawable.bg_dark_top_radius_5)

            rateIcon?.setImageDrawable(ResourceUtils.getDrawable(R.mipmap.ic_video_rate_light))
            resolutionIcon?.setImageDrawable(ResourceUtils.getDrawable(R.mipmap.ic_resolution_light))
            captionsIcon?.setImageDrawable(ResourceUtils.getDrawable(R.mipmap.ic_captions_light))

            resolutionTitle?.setTextColor(ColorUtils.getColor(R.color.text_white1))
            captionsTitle?.setTextColor(ColorUtils.getColor(R.color.text_white1))
            rateTitle?.setTextColor(ColorUtils.getColor(R.color.text_white1))
        } else {
            rootLayout?.background = ResourceUtils.getDrawable(R.drawable.bg_white_top_radius_5)

            rateIcon?.setImageDrawable(ResourceUtils.getDrawable(R.mipmap.ic_video_rate))
            resolutionIcon?.setImageDrawable(ResourceUtils.getDrawable(R.mipmap.ic_resolution))
            captionsIcon?.setImageDrawable(ResourceUtils.getDrawable(R.mipmap.ic_captions))

            resolutionTitle?.setTextColor(ColorUtils.getColor(R.color.text_black1))
            captionsTitle?.setTextColor(ColorUtils.getColor(R.color.text_black1))
            rateTitle?.setTextColor(ColorUtils.getColor(R.color.text_black1))
        }

        // Each row runs its callback before dismiss(), so the caller acts on the tap first.
        rateBlock?.setOnClickListener {
            rateCallback.invoke()
            dismiss()
        }

        resolutionBlock?.setOnClickListener {
            resolutionCallback.invoke()
            dismiss()
        }

        captionsBlock?.setOnClickListener {
            captionsCallback.invoke()
            dismiss()
        }

        // Only visibility depends on captionsEnabled. The captions listener above is attached
        // either way, so this call alone decides whether the row is shown.
        if (captionsEnabled) {
            captionsBlock?.bindVisible(true)
        } else {
            captionsBlock?.bindVisible(false)
        }
    }

    /**
     * Supplies the ids that A() looks up. A missing id leaves its field null, and every safe call
     * on it does nothing.
     */
    override fun getImplLayoutId(): Int {
        return R.layout.dialog_video_setting
    }

    /**
     * Integer half of ScreenUtils.getScreenHeight(), so 1920 gives 960.
     */
    override fun getMaxHeight() = ScreenUtils.getScreenHeight() / 2
}
