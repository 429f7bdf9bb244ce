/*
 * Presents up to three video quality choices as a bottom popup and reports the one chosen. A()
 * looks up the three labels and their dividers and writes qualities[0..2] into the low, mid and
 * high labels. It highlights whichever label equals the quality from DeviceSettings by coloring it
 * text_blue2, coloring the others white and showing only its divider. Tapping a label builds a URL
 * from urlTemplate with that label's text, passes it with the slot index 0, 1 or 2 to
 * onQualitySelected, restyles the labels the same way and dismisses. This class only reads the
 * stored quality and never writes it back.
 */
package com.brarotia.club.module.detail.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.blankj.utilcode.util.ColorUtils
import com.lxj.xpopup.core.BottomPopupView
import com.brarotia.club.R
import com.brarotia.club.utils.DeviceSettings
import com.brarotia.club.utils.bindVisible

@SuppressLint("ViewConstructor")
class ExchangeVideoQualityDialog(
    context: Context,
    private val urlTemplate: String,
    private val qualities: ArrayList<String>,
    private val onQualitySelected: (String, Int) -> Unit,
) : BottomPopupView(context) {

    /**
     * Views are nullable because they are looked up only inside A(), and every use goes through a
     * safe call.
     */
    private var rootLayout: ConstraintLayout? = null

    private var lowQualityText: TextView? = null
    private var midQualityText: TextView? = null
    private var highQualityText: TextView? = null

    private var lowQualityDivider: View? = null
    private var midQualityDivider: View? = null
    private var highQualityDivider: View? = null

    override fun A() {
        super.A()
        rootLayout = findViewById(R.id.root_layout)
        lowQualityText = findViewById(R.id.quality_low)
        midQualityText = findViewById(R.id.quality_mid)
        highQualityText = findViewById(R.id.quality_high)

        lowQualityDivider = findViewById(R.id.quality_low_divider)
        midQualityDivider = findViewById(R.id.quality_mid_divider)
        highQualityDivider = findViewById(R.id.quality_high_divider)
        val qualitySelected = DeviceSettings.getVideoQuality()
        // Only indices 0 to 2 have a slot, so entries past the third are ignored. If no entry
        // matches the stored quality, colors and dividers stay as the layout defines them.
        qualities.forEachIndexed { index, quality ->
            when (index) {
                0 -> {
                    lowQualityText?.text = quality
                    if (quality == qualitySelected) {
                        lowQualityText?.setTextColor(ColorUtils.getColor(R.color.text_blue2))
                        midQualityText?.setTextColor(ColorUtils.getColor(R.color.white))
                        highQualityText?.setTextColor(ColorUtils.getColor(R.color.white))
                        lowQualityDivider?.bindVisible(true)
                        midQualityDivider?.bindVisible(false)
                        highQualityDivider?.bindVisible(false)
                    }
                }

                1 -> {
                    midQualityText?.text = quality
                    if (quality == qualitySelected) {
                        lowQualityText?.setTextColor(ColorUtils.getColor(R.color.white))
                        midQualityText?.setTextColor(ColorUtils.getColor(R.color.text_blue2))
                        highQualityText?.setTextColor(ColorUtils.getColor(R.color.white))
                        lowQualityDivider?.bindVisible(false)
                        midQualityDivider?.bindVisible(true)
                        highQualityDivider?.bindVisible(false)
                    }
                }

                2 -> {
                    highQualityText?.text = quality
                    if (quality == qualitySelected) {
                        lowQualityText?.setTextColor(ColorUtils.getColor(R.color.white))
                        midQualityText?.setTextColor(ColorUtils.getColor(R.color.white))
                        highQualityText?.setTextColor(ColorUtils.getColor(R.color.text_blue2))
                        lowQualityDivider?.bindVisible(false)
                        midQualityDivider?.bindVisible(false)
                        highQualityDivider?.bindVisible(true)
                    }
                }
            }
        }
        // Tapping the background area closes the popup without invoking onQualitySelected.
        rootLayout?.setOnClickListener { dismiss() }
        lowQualityText?.setOnClickListener {
            // Every {resolution} in the template is replaced by the label's current text: a
            // template "video_{resolution}.mp4" with label "720p" yields "video_720p.mp4", which
            // is reported with index 0.
            onQualitySelected.invoke(
                urlTemplate.replace("{resolution}", lowQualityText?.text.toString()), 0
            )
            // The highlight is reapplied before dismiss(), using the same color and divider
            // pattern that A() applies for the stored quality.
            lowQualityText?.setTextColor(ColorUtils.getColor(R.color.text_blue2))
            midQualityText?.setTextColor(ColorUtils.getColor(R.color.white))
            highQualityText?.setTextColor(ColorUtils.getColor(R.color.white))
            lowQualityDivider?.bindVisible(true)
            midQualityDivider?.bindVisible(false)
            highQualityDivider?.bindVisible(false)
            dismiss()
        }
        midQualityText?.setOnClickListener {
            onQualitySelected.invoke(
                urlTemplate.replace("{resolution}", midQualityText?.text.toString()), 1
            )
            lowQualityText?.setTextColor(ColorUtils.getColor(R.color.white))
            midQualityText?.setTextColor(ColorUtils.getColor(R.color.text_blue2))
            highQualityText?.setTextColor(ColorUtils.getColor(R.color.white))
            lowQualityDivider?.bindVisible(false)
            midQualityDivider?.bindVisible(true)
            highQualityDivider?.bindVisible(false)
            dismiss()
        }
        highQualityText?.setOnClickListener {
            onQualitySelected.invoke(
                urlTemplate.replace("{resolution}", highQualityText?.text.toString()), 2
            )
            lowQualityText?.setTextColor(ColorUtils.getColor(R.color.white))
            midQualityText?.setTextColor(ColorUtils.getColor(R.color.white))
            highQualityText?.setTextColor(ColorUtils.getColor(R.color.text_blue2))
            lowQualityDivider?.bindVisible(false)
            midQualityDivider?.bindVisible(false)
            highQualityDivider?.bindVisible(true)
            dismiss()
        }
    }

    /**
     * Supplies the layout whose ids A() looks up. Each label and divider id must exist in it for
     * that view to be set.
     */
    override fun getImplLayoutId(): Int {
        return R.layout.dialog_exchange_video_quality
    }
}
