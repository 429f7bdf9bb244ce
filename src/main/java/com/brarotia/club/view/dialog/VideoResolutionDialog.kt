/*
 * Shows up to three resolution labels in a bottom popup, marks the one equal to the saved video
 * quality, and reports a tap back to the caller. A() looks up the nine views, fills the labels
 * from resolutions and sets the first highlight. Each block's click listener then builds a string
 * from template and the tapped label, passes it with the list index to onResolutionSelected, moves
 * the highlight and dismisses. List entries map onto the views in reverse, so entry 0 uses the
 * resolution2 views and entry 2 uses the resolution0 views.
 */
package com.brarotia.club.view.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.ScreenUtils
import com.lxj.xpopup.core.BottomPopupView
import com.brarotia.club.R
import com.brarotia.club.utils.DeviceSettings
import com.brarotia.club.utils.bindVisible

/**
 * template is expected to contain "{resolution}", and resolutions is read only inside A(). The
 * callback gets the filled template and the list position 0, 1 or 2.
 */
@SuppressLint("ViewConstructor")
class VideoResolutionDialog(
    context: Context,
    private val template: String,
    private val resolutions: ArrayList<String>,
    private val onResolutionSelected: (String, Int) -> Unit
) : BottomPopupView(context) {

    /**
     * The numbered views run in reverse of list order: resolution0Text and resolution0Selected
     * show entry 2, and resolution2Text and resolution2Selected show entry 0.
     */
    private var resolution0Text: TextView? = null

    private var resolution0Selected: ImageView? = null

    private var resolution1Text: TextView? = null

    private var resolution1Selected: ImageView? = null

    private var resolution2Text: TextView? = null

    private var resolution2Selected: ImageView? = null


    /**
     * The blocks carry the click listeners, and their numbers follow the same reversed mapping as
     * the text and check views.
     */
    private var resolution0Block: LinearLayout? = null

    private var resolution1Block: LinearLayout? = null

    private var resolution2Block: LinearLayout? = null

    override fun A() {
        super.A()

        resolution0Block = findViewById(R.id.resolution_0_block)
        resolution1Block = findViewById(R.id.resolution_1_block)
        resolution2Block = findViewById(R.id.resolution_2_block)

        resolution0Text = findViewById(R.id.resolution_0)
        resolution1Text = findViewById(R.id.resolution_1)
        resolution2Text = findViewById(R.id.resolution_2)

        resolution0Selected = findViewById(R.id.resolution_0_selected)
        resolution1Selected = findViewById(R.id.resolution_1_selected)
        resolution2Selected = findViewById(R.id.resolution_2_selected)

        // This is read once per A() call and compared with == to each label, so a match must be
        // exact, including letter case.
        val videoQuality = DeviceSettings.getVideoQuality()
        // With resolutions ["1080P", "720P", "480P"] and a saved "720P", 1080P lands in
        // resolution2Text, and 720P lands in resolution1Text with its check shown and the black1
        // colour. 480P lands in resolution0Text. Entries after index 2 are skipped, and views with
        // no entry keep their layout text.
        for ((index, resolution) in resolutions.withIndex()) {
            if (index == 0) {
                resolution2Text?.text = resolution
                // Each matching branch sets all three colours and all three checks. If two labels
                // match, the later one wins, and if none match, the layout's defaults stay.
                if (resolution == videoQuality) {
                    resolution2Text?.setTextColor(ColorUtils.getColor(R.color.text_black1))
                    resolution1Text?.setTextColor(ColorUtils.getColor(R.color.text_black2))
                    resolution0Text?.setTextColor(ColorUtils.getColor(R.color.text_black2))
                    resolution2Selected?.bindVisible(true)
                    resolution1Selected?.bindVisible(false)
                    resolution0Selected?.bindVisible(false)
                }
            } else if (index == 1) {
                resolution1Text?.text = resolution
                if (resolution == videoQuality) {
                    resolution1Text?.setTextColor(ColorUtils.getColor(R.color.text_black1))
                    resolution2Text?.setTextColor(ColorUtils.getColor(R.color.text_black2))
                    resolution0Text?.setTextColor(ColorUtils.getColor(R.color.text_black2))
                    resolution2Selected?.bindVisible(false)
                    resolution1Selected?.bindVisible(true)
                    resolution0Selected?.bindVisible(false)
                }
            } else if (index == 2) {
                resolution0Text?.text = resolution
                if (resolution == videoQuality) {
                    resolution0Text?.setTextColor(ColorUtils.getColor(R.color.text_black1))
                    resolution1Text?.setTextColor(ColorUtils.getColor(R.color.text_black2))
                    resolution2Text?.setTextColor(ColorUtils.getColor(R.color.text_black2))
                    resolution2Selected?.bindVisible(false)
                    resolution1Selected?.bindVisible(false)
                    resolution0Selected?.bindVisible(true)
                }
            }
        }

        // 第一个分辨率块
        resolution2Block?.setOnClickListener {
            // The index passed back is the list position, not the view number: this block shows
            // entry 0. Every "{resolution}" in the template becomes the shown label, so
            // "a/{resolution}/b" with "720P" gives "a/720P/b". The callback runs before the
            // highlight changes and before dismiss().
            onResolutionSelected.invoke(template.replace("{resolution}", resolution2Text?.text.toString()), 0)
            resolution2Text?.setTextColor(ColorUtils.getColor(R.color.text_black1))
            resolution1Text?.setTextColor(ColorUtils.getColor(R.color.text_black2))
            resolution0Text?.setTextColor(ColorUtils.getColor(R.color.text_black2))

            resolution2Selected?.bindVisible(true)
            resolution1Selected?.bindVisible(false)
            resolution0Selected?.bindVisible(false)

            dismiss()
        }

        // 第二个分辨率块
        resolution1Block?.setOnClickListener {
            // Middle block: list index 1 maps to the resolution1 views, the one place where the
            // view number and the index agree.
            onResolutionSelected.invoke(template.replace("{resolution}", resolution1Text?.text.toString()), 1)
            resolution1Text?.setTextColor(ColorUtils.getColor(R.color.text_black1))
            resolution2Text?.setTextColor(ColorUtils.getColor(R.color.text_black2))
            resolution0Text?.setTextColor(ColorUtils.getColor(R.color.text_black2))

            resolution2Selected?.bindVisible(false)
            resolution1Selected?.bindVisible(true)
            resolution0Selected?.bindVisible(false)

            dismiss()
        }

        // 第三个分辨率块
        resolution0Block?.setOnClickListener {
            // The third block shows entry 2 through the resolution0 views, so it reports index 2.
            onResolutionSelected.invoke(template.replace("{resolution}", resolution0Text?.text.toString()), 2)
            resolution0Text?.setTextColor(ColorUtils.getColor(R.color.text_black1))
            resolution1Text?.setTextColor(ColorUtils.getColor(R.color.text_black2))
            resolution2Text?.setTextColor(ColorUtils.getColor(R.color.text_black2))

            resolution2Selected?.bindVisible(false)
            resolution1Selected?.bindVisible(false)
            resolution0Selected?.bindVisible(true)

            dismiss()
        }
    }

    /**
     * Supplies the view ids that A() looks up. An id missing from the layout leaves that field
     * null, and every safe call on it does nothing.
     */
    override fun getImplLayoutId(): Int {
        return R.layout.dialog_video_resolution
    }

    /**
     * Integer half of ScreenUtils.getScreenHeight(), so 1920 gives 960 and 1921 also gives 960.
     */
    override fun getMaxHeight() = ScreenUtils.getScreenHeight() / 2
}
