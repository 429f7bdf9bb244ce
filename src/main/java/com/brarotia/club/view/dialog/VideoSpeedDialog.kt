/*
 * Presents the five playback speeds 0.5, 1, 1.25, 1.5 and 2 as rows in a bottom popup and reports
 * the one the user taps. The constructor fixes the theme flag, the speed to mark and the callback.
 * The override of A() resolves every row view into the nullable fields, styles them for the theme,
 * marks the row whose value equals currentSpeed and attaches a click handler to each row. A tap
 * passes that row's speed to speedListener, re-marks the rows and dismisses the popup.
 * getImplLayoutId supplies the layout those ids are looked up in, and getMaxHeight caps the popup
 * at half the screen height.
 */
package com.brarotia.club.view.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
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
 * The view takes its theme, speed and callback through its constructor, so it lacks the standard
 * view constructors this lint check looks for. It has to be built in code rather than inflated
 * from XML.
 */
@SuppressLint("ViewConstructor")
class VideoSpeedDialog(
    context: Context,
    private val isDarkTheme: Boolean,
    private val currentSpeed: Float,
    private val speedListener: (Float) -> Unit
) : BottomPopupView(context) {

    /**
     * Every view field stays null until A() assigns it, and all later access goes through ?. so a
     * view absent from the layout is skipped rather than throwing.
     */
    private var rootLayout: FrameLayout? = null
    /**
     * The five Block fields are the clickable rows. Each row's speed is fixed by which field its
     * handler is set on, not by anything in the layout.
     */
    private var speed05Block: LinearLayout? = null
    private var speed10Block: LinearLayout? = null
    private var speed125Block: LinearLayout? = null
    private var speed15Block: LinearLayout? = null
    private var speed20Block: LinearLayout? = null
    /**
     * The Text fields hold the row labels, whose color shows the choice. The Selected fields are
     * the check icons, and only the chosen one is made visible.
     */
    private var speed20Text: TextView? = null
    private var speed15Text: TextView? = null
    private var speed125Text: TextView? = null
    private var speed10Text: TextView? = null
    private var speed05Text: TextView? = null
    private var speed20Selected: ImageView? = null
    private var speed15Selected: ImageView? = null
    private var speed125Selected: ImageView? = null
    private var speed10Selected: ImageView? = null
    private var speed05Selected: ImageView? = null

    override fun A() {
        super.A()
        // Both values are color resource ids, not colors, and each setTextColor call resolves them
        // through ColorUtils.getColor. In dark theme the chosen row uses text_blue2 and the others
        // text_white1; in light theme the pair is text_black1 and text_black2.
        val selectedTextColor = if (isDarkTheme) R.color.text_blue2 else R.color.text_black1
        val normalTextColor = if (isDarkTheme) R.color.text_white1 else R.color.text_black2
        rootLayout = findViewById(R.id.root_layout)
        speed05Block = findViewById(R.id.speed_0_5_block)
        speed10Block = findViewById(R.id.speed_1_0_block)
        speed125Block = findViewById(R.id.speed_1_2_5_block)
        speed15Block = findViewById(R.id.speed_1_5_block)
        speed20Block = findViewById(R.id.speed_2_0_block)
        speed20Text = findViewById(R.id.speed_2_0)
        speed15Text = findViewById(R.id.speed_1_5)
        speed125Text = findViewById(R.id.speed_1_2_5)
        speed10Text = findViewById(R.id.speed_1_0)
        speed05Text = findViewById(R.id.speed_0_5)
        speed20Selected = findViewById(R.id.speed_2_0_selected)
        speed15Selected = findViewById(R.id.speed_1_5_selected)
        speed125Selected = findViewById(R.id.speed_1_2_5_selected)
        speed10Selected = findViewById(R.id.speed_1_0_selected)
        speed05Selected = findViewById(R.id.speed_0_5_selected)
        // The theme only changes the popup background and which drawable the check icons use. All
        // five icons get the same drawable, and visibility alone decides which one shows.
        if (isDarkTheme) {
            rootLayout?.background = ResourceUtils.getDrawable(R.drawable.bg_dark_top_radius_5)
            speed20Selected?.setImageDrawable(ResourceUtils.getDrawable(R.mipmap.ic_video_dialog_selected_light))
            speed15Selected?.setImageDrawable(ResourceUtils.getDrawable(R.mipmap.ic_video_dialog_selected_light))
            speed125Selected?.setImageDrawable(ResourceUtils.getDrawable(R.mipmap.ic_video_dialog_selected_light))
            speed10Selected?.setImageDrawable(ResourceUtils.getDrawable(R.mipmap.ic_video_dialog_selected_light))
            speed05Selected?.setImageDrawable(ResourceUtils.getDrawable(R.mipmap.ic_video_dialog_selected_light))
        } else {
            rootLayout?.background = ResourceUtils.getDrawable(R.drawable.bg_white_top_radius_5)
            speed20Selected?.setImageDrawable(ResourceUtils.getDrawable(R.mipmap.ic_resolution_selected))
            speed15Selected?.setImageDrawable(ResourceUtils.getDrawable(R.mipmap.ic_resolution_selected))
            speed125Selected?.setImageDrawable(ResourceUtils.getDrawable(R.mipmap.ic_resolution_selected))
            speed10Selected?.setImageDrawable(ResourceUtils.getDrawable(R.mipmap.ic_resolution_selected))
            speed05Selected?.setImageDrawable(ResourceUtils.getDrawable(R.mipmap.ic_resolution_selected))
        }
        // The match uses exact float equality against five literals that all have exact binary
        // values, so a caller passing 1.25f lands in the third branch. Any other value, such as
        // 0.75f, matches no branch. The labels and icons then keep whatever the layout gives them,
        // and this code marks no row.
        if (currentSpeed == 2f) {
            speed05Text?.setTextColor(ColorUtils.getColor(normalTextColor))
            speed20Text?.setTextColor(ColorUtils.getColor(selectedTextColor))
            speed15Text?.setTextColor(ColorUtils.getColor(normalTextColor))
            speed125Text?.setTextColor(ColorUtils.getColor(normalTextColor))
            speed10Text?.setTextColor(ColorUtils.getColor(normalTextColor))
            // Each branch sets all five labels and all five icons, so the marking does not depend
            // on the layout's starting state.
            speed05Selected?.bindVisible(false)
            speed20Selected?.bindVisible(true)
            speed15Selected?.bindVisible(false)
            speed125Selected?.bindVisible(false)
            speed10Selected?.bindVisible(false)
        } else if (currentSpeed == 1.5f) {
            speed05Text?.setTextColor(ColorUtils.getColor(normalTextColor))
            speed20Text?.setTextColor(ColorUtils.getColor(normalTextColor))
            speed15Text?.setTextColor(ColorUtils.getColor(selectedTextColor))
            speed125Text?.setTextColor(ColorUtils.getColor(normalTextColor))
            speed10Text?.setTextColor(ColorUtils.getColor(normalTextColor))
            speed05Selected?.bindVisible(false)
            speed20Selected?.bindVisible(false)
            speed15Selected?.bindVisible(true)
            speed125Selected?.bindVisible(false)
            speed10Selected?.bindVisible(false)
        } else if (currentSpeed == 1.25f) {
            speed05Text?.setTextColor(ColorUtils.getColor(normalTextColor))
            speed20Text?.setTextColor(ColorUtils.getColor(normalTextColor))
            speed15Text?.setTextColor(ColorUtils.getColor(normalTextColor))
            speed125Text?.setTextColor(ColorUtils.getColor(selectedTextColor))
            speed10Text?.setTextColor(ColorUtils.getColor(normalTextColor))
            speed05Selected?.bindVisible(false)
            speed20Selected?.bindVisible(false)
            speed15Selected?.bindVisible(false)
            speed125Selected?.bindVisible(true)
            speed10Selected?.bindVisible(false)
        } else if (currentSpeed == 1f) {
            speed05Text?.setTextColor(ColorUtils.getColor(normalTextColor))
            speed20Text?.setTextColor(ColorUtils.getColor(normalTextColor))
            speed15Text?.setTextColor(ColorUtils.getColor(normalTextColor))
            speed125Text?.setTextColor(ColorUtils.getColor(normalTextColor))
            speed10Text?.setTextColor(ColorUtils.getColor(selectedTextColor))
            speed05Selected?.bindVisible(false)
            speed20Selected?.bindVisible(false)
            speed15Selected?.bindVisible(false)
            speed125Selected?.bindVisible(false)
            speed10Selected?.bindVisible(true)
        } else if (currentSpeed == 0.5f) {
            speed05Text?.setTextColor(ColorUtils.getColor(selectedTextColor))
            speed20Text?.setTextColor(ColorUtils.getColor(normalTextColor))
            speed15Text?.setTextColor(ColorUtils.getColor(normalTextColor))
            speed125Text?.setTextColor(ColorUtils.getColor(normalTextColor))
            speed10Text?.setTextColor(ColorUtils.getColor(normalTextColor))
            speed05Selected?.bindVisible(true)
            speed20Selected?.bindVisible(false)
            speed15Selected?.bindVisible(false)
            speed125Selected?.bindVisible(false)
            speed10Selected?.bindVisible(false)
        }
        // Each handler calls speedListener first, then sets all five rows so exactly one is marked
        // whatever the earlier state, then calls dismiss(). If the listener throws, the re-marking and
        // dismiss() are skipped. Tapping the row that is already selected still invokes the listener
        // again.
        speed05Block?.setOnClickListener { v: View? ->
            speedListener.invoke(0.5f)
            // This marking lives only in this instance's views. A dialog opened later shows
            // whatever currentSpeed its caller passes, for example 0.5f only if the caller kept
            // the value it got from speedListener.
            speed05Text?.setTextColor(ColorUtils.getColor(selectedTextColor))
            speed20Text?.setTextColor(ColorUtils.getColor(normalTextColor))
            speed15Text?.setTextColor(ColorUtils.getColor(normalTextColor))
            speed125Text?.setTextColor(ColorUtils.getColor(normalTextColor))
            speed10Text?.setTextColor(ColorUtils.getColor(normalTextColor))
            speed05Selected?.bindVisible(true)
            speed20Selected?.bindVisible(false)
            speed15Selected?.bindVisible(false)
            speed125Selected?.bindVisible(false)
            speed10Selected?.bindVisible(false)
            dismiss()
        }
        // The values passed here are the same literals that the currentSpeed branches compare
        // against. A caller that keeps the reported value and passes it back, for example 1f, gets
        // the 1f branch and the 1.0 row marked on the next open. Changing one side alone breaks
        // that round trip.
        speed10Block?.setOnClickListener { v: View? ->
            speedListener.invoke(1f)
            speed05Text?.setTextColor(ColorUtils.getColor(normalTextColor))
            speed20Text?.setTextColor(ColorUtils.getColor(normalTextColor))
            speed15Text?.setTextColor(ColorUtils.getColor(normalTextColor))
            speed125Text?.setTextColor(ColorUtils.getColor(normalTextColor))
            speed10Text?.setTextColor(ColorUtils.getColor(selectedTextColor))
            speed05Selected?.bindVisible(false)
            speed20Selected?.bindVisible(false)
            speed15Selected?.bindVisible(false)
            speed125Selected?.bindVisible(false)
            speed10Selected?.bindVisible(true)
            dismiss()
        }
        speed125Block?.setOnClickListener { v: View? ->
            speedListener.invoke(1.25f)
            speed05Text?.setTextColor(ColorUtils.getColor(normalTextColor))
            speed20Text?.setTextColor(ColorUtils.getColor(normalTextColor))
            speed15Text?.setTextColor(ColorUtils.getColor(normalTextColor))
            speed125Text?.setTextColor(ColorUtils.getColor(selectedTextColor))
            speed10Text?.setTextColor(ColorUtils.getColor(normalTextColor))
            speed05Selected?.bindVisible(false)
            speed20Selected?.bindVisible(false)
            speed15Selected?.bindVisible(false)
            speed125Selected?.bindVisible(true)
            speed10Selected?.bindVisible(false)
            dismiss()
        }
        speed15Block?.setOnClickListener { v: View? ->
            speedListener.invoke(1.5f)
            speed05Text?.setTextColor(ColorUtils.getColor(normalTextColor))
            speed20Text?.setTextColor(ColorUtils.getColor(normalTextColor))
            speed15Text?.setTextColor(ColorUtils.getColor(selectedTextColor))
            speed125Text?.setTextColor(ColorUtils.getColor(normalTextColor))
            speed10Text?.setTextColor(ColorUtils.getColor(normalTextColor))
            speed05Selected?.bindVisible(false)
            speed20Selected?.bindVisible(false)
            speed15Selected?.bindVisible(true)
            speed125Selected?.bindVisible(false)
            speed10Selected?.bindVisible(false)
            dismiss()
        }
        // The 2f reported here matches the first currentSpeed branch above, so reopening with it
        // marks the 2.0 row.
        speed20Block?.setOnClickListener { v: View? ->
            speedListener.invoke(2f)
            speed05Text?.setTextColor(ColorUtils.getColor(normalTextColor))
            speed20Text?.setTextColor(ColorUtils.getColor(selectedTextColor))
            speed15Text?.setTextColor(ColorUtils.getColor(normalTextColor))
            speed125Text?.setTextColor(ColorUtils.getColor(normalTextColor))
            speed10Text?.setTextColor(ColorUtils.getColor(normalTextColor))
            speed05Selected?.bindVisible(false)
            speed20Selected?.bindVisible(true)
            speed15Selected?.bindVisible(false)
            speed125Selected?.bindVisible(false)
            speed10Selected?.bindVisible(false)
            dismiss()
        }
    }

    /**
     * Integer division truncates: a value of 1921 from ScreenUtils.getScreenHeight() gives 960.
     */
    override fun getMaxHeight(): Int {
        return ScreenUtils.getScreenHeight() / 2
    }

    /**
     * The layout must contain root_layout and all fifteen speed ids resolved in A(). An absent id
     * only leaves its field null, so a mismatch shows up as an unstyled row or a row that ignores
     * taps, not as a crash.
     */
    override fun getImplLayoutId(): Int {
        return R.layout.dialog_video_speed
    }
}
