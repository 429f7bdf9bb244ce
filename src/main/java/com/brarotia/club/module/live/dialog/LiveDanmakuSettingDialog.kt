/*
 * Builds a bottom popup where the viewer turns gift effects and danmaku on or off and tunes
 * danmaku speed, size, display area and opacity. The A() override finds the views, draws both
 * switches from the constructor flags, attaches listeners, then loads the stored values from
 * DeviceSettings into the controls. Each control change updates its hint text, writes the value
 * back to DeviceSettings and calls the matching constructor callback, so the caller applies it
 * live. The danmaku switch also enables or disables the four tuning controls, while the gift
 * switch affects only itself.
 */
package com.brarotia.club.module.live.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import com.blankj.utilcode.util.ResourceUtils
import com.blankj.utilcode.util.StringUtils
import com.google.android.material.slider.Slider
import com.lxj.xpopup.core.BottomPopupView
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.brarotia.club.R
import com.brarotia.club.utils.DeviceSettings

/**
 * The two Boolean flags only decide how the switches are first drawn; after that, each switch's
 * state is read back from its icon drawable. The six lambdas receive every change, including
 * changes made by code while the popup sets itself up.
 */
@SuppressLint("ViewConstructor")
class LiveDanmakuSettingDialog(
    context: Context,
    private val giftEnabled: Boolean,
    private val danmakuEnabled: Boolean,
    private val onGiftSwitch: (Boolean) -> Unit,
    private val onDanmakuSwitch: (Boolean) -> Unit,
    private val onSpeedChange: (Float) -> Unit,
    private val onSizeChange: (Float) -> Unit,
    private val onAreaChange: (Float) -> Unit,
    private val onAlphaChange: (Int) -> Unit
) : BottomPopupView(context) {

    /**
     * All view fields stay null until A() looks them up, and every later access uses a safe call,
     * so an id missing from the layout skips that control instead of throwing.
     */
    private var giftSwitchIcon: ImageView? = null
    private var giftStateHint: TextView? = null
    private var danmakuSwitchIcon: ImageView? = null
    private var danmakuStateHint: TextView? = null
    private var danmakuSpeedSlider: Slider? = null
    private var danmakuSpeedHint: TextView? = null
    private var danmakuSizeSlider: Slider? = null
    private var danmakuSizeHint: TextView? = null
    private var danmakuAreaSlider: Slider? = null
    private var danmakuAreaHint: TextView? = null
    private var alphaProgressBar: SeekBar? = null
    private var alphaHint: TextView? = null

    /**
     * This layout must contain every id that A() looks up.
     */
    override fun getImplLayoutId(): Int = R.layout.dialog_live_danmaku_setting

    /**
     * The base A() is called first, then the steps run in order: find views, draw switch states,
     * attach listeners, restore stored values. Listeners are attached before restoring values, so
     * the restored values also go through persistence and the callbacks.
     */
    override fun A() {
        super.A()

        giftSwitchIcon = findViewById(R.id.exchange_gift_state)
        giftStateHint = findViewById(R.id.gift_state_hint)
        danmakuSwitchIcon = findViewById(R.id.exchange_danmaku_state)
        danmakuStateHint = findViewById(R.id.danmaku_state_hint)

        danmakuSpeedSlider = findViewById(R.id.danmaku_speed_slider)
        danmakuSpeedHint = findViewById(R.id.danmaku_speed_hint)

        danmakuSizeSlider = findViewById(R.id.danmaku_size_slider)
        danmakuSizeHint = findViewById(R.id.danmaku_size_hint)

        danmakuAreaSlider = findViewById(R.id.danmaku_area_slider)
        danmakuAreaHint = findViewById(R.id.danmaku_area_hint)

        alphaProgressBar = findViewById(R.id.alpha_progress_bar)
        alphaHint = findViewById(R.id.danmaku_alpha_hint)

        // 初始化礼物开关状态
        if (giftEnabled) {
            // On shows the launch string and the on icon, off shows the close string; the click
            // listener below depends on this icon choice.
            giftSwitchIcon?.setImageDrawable(ResourceUtils.getDrawable(R.drawable.ic_push_switch_on))
            giftStateHint?.text = StringUtils.getString(R.string.launch)
        } else {
            giftSwitchIcon?.setImageDrawable(ResourceUtils.getDrawable(R.drawable.ic_push_switch_off))
            giftStateHint?.text = StringUtils.getString(R.string.close)
        }

        // 初始化弹幕开关状态
        if (danmakuEnabled) {
            // When danmaku is on, the three sliders and the seek bar are enabled with dark thumb
            // strokes and the light thumb; when off they are disabled with pale thumbs. Their
            // values are kept either way.
            danmakuSwitchIcon?.setImageDrawable(ResourceUtils.getDrawable(R.drawable.ic_push_switch_on))
            danmakuStateHint?.text = StringUtils.getString(R.string.launch)
            danmakuSizeSlider?.isEnabled = true
            danmakuSpeedSlider?.isEnabled = true
            danmakuAreaSlider?.isEnabled = true
            alphaProgressBar?.isEnabled = true
            danmakuSizeSlider?.setThumbStrokeColorResource(R.color.black)
            danmakuSpeedSlider?.setThumbStrokeColorResource(R.color.black)
            danmakuAreaSlider?.setThumbStrokeColorResource(R.color.black)
            alphaProgressBar?.thumb = ResourceUtils.getDrawable(R.drawable.bg_progress_thumb_light)
        } else {
            danmakuSwitchIcon?.setImageDrawable(ResourceUtils.getDrawable(R.drawable.ic_push_switch_off))
            danmakuStateHint?.text = StringUtils.getString(R.string.close)
            danmakuSizeSlider?.isEnabled = false
            danmakuSpeedSlider?.isEnabled = false
            danmakuAreaSlider?.isEnabled = false
            alphaProgressBar?.isEnabled = false
            danmakuSizeSlider?.setThumbStrokeColorResource(R.color.btn_white1)
            danmakuSpeedSlider?.setThumbStrokeColorResource(R.color.btn_white1)
            danmakuAreaSlider?.setThumbStrokeColorResource(R.color.btn_white1)
            alphaProgressBar?.thumb = ResourceUtils.getDrawable(R.drawable.bg_progress_thumb)
        }

        // 礼物开关点击监听
        giftSwitchIcon?.setOnClickListener { view ->
            if (giftSwitchIcon?.drawable?.current?.constantState ==
                ResourceUtils.getDrawable(R.drawable.ic_push_switch_on).constantState) {
                // The current state comes from comparing the icon's constantState with a freshly
                // loaded on drawable. For example, when giftEnabled was true the icon matches, so
                // a click switches it off and reports false. Any other drawable counts as off.
                giftSwitchIcon?.setImageDrawable(ResourceUtils.getDrawable(R.drawable.ic_push_switch_off))
                giftStateHint?.text = StringUtils.getString(R.string.close)
                onGiftSwitch(false)
            } else {
                giftSwitchIcon?.setImageDrawable(ResourceUtils.getDrawable(R.drawable.ic_push_switch_on))
                giftStateHint?.text = StringUtils.getString(R.string.launch)
                onGiftSwitch(true)
            }
            // The click is sent to analytics after either branch, once the new state is shown.
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }

        // 弹幕开关点击监听
        danmakuSwitchIcon?.setOnClickListener { view ->
            if (danmakuSwitchIcon?.drawable?.current?.constantState ==
                ResourceUtils.getDrawable(R.drawable.ic_push_switch_on).constantState) {
                // Turning danmaku off greys out and locks the tuning controls but leaves their
                // values and the stored settings unchanged.
                danmakuSwitchIcon?.setImageDrawable(ResourceUtils.getDrawable(R.drawable.ic_push_switch_off))
                danmakuStateHint?.text = StringUtils.getString(R.string.close)
                danmakuSizeSlider?.isEnabled = false
                danmakuSpeedSlider?.isEnabled = false
                danmakuAreaSlider?.isEnabled = false
                alphaProgressBar?.isEnabled = false
                danmakuSizeSlider?.setThumbStrokeColorResource(R.color.btn_white1)
                danmakuSpeedSlider?.setThumbStrokeColorResource(R.color.btn_white1)
                danmakuAreaSlider?.setThumbStrokeColorResource(R.color.btn_white1)
                alphaProgressBar?.thumb = ResourceUtils.getDrawable(R.drawable.bg_progress_thumb)
                // The callback fires only after the views are updated, so the caller sees the
                // dialog already in its new state.
                onDanmakuSwitch(false)
            } else {
                danmakuSwitchIcon?.setImageDrawable(ResourceUtils.getDrawable(R.drawable.ic_push_switch_on))
                danmakuStateHint?.text = StringUtils.getString(R.string.launch)
                danmakuSizeSlider?.isEnabled = true
                danmakuSpeedSlider?.isEnabled = true
                danmakuAreaSlider?.isEnabled = true
                alphaProgressBar?.isEnabled = true
                danmakuSizeSlider?.setThumbStrokeColorResource(R.color.black)
                danmakuSpeedSlider?.setThumbStrokeColorResource(R.color.black)
                danmakuAreaSlider?.setThumbStrokeColorResource(R.color.black)
                alphaProgressBar?.thumb = ResourceUtils.getDrawable(R.drawable.bg_progress_thumb_light)
                onDanmakuSwitch(true)
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }

        // 滑块监听
        danmakuSpeedSlider?.addOnChangeListener { slider, value, fromUser ->
            updateSpeedHint(value)
            // fromUser is ignored, so changes set by code, such as the restore below, are also
            // saved and passed to onSpeedChange, not only drags.
            DeviceSettings.setLivePushDanmakuSpeedValue(value)
            onSpeedChange(value)
        }
        // If the stored value differs from the slider's current value, setValue fires the listener
        // above. The explicit hint update covers the case where the listener does not fire.
        danmakuSpeedSlider?.setValue(DeviceSettings.getLivePushDanmakuSpeedValue())
        updateSpeedHint(DeviceSettings.getLivePushDanmakuSpeedValue())

        danmakuSizeSlider?.addOnChangeListener { slider, value, fromUser ->
            updateSizeHint(value)
            // This follows the same order as speed: hint, then save, then callback.
            DeviceSettings.setLivePushDanmakuSizeValue(value)
            onSizeChange(value)
        }
        // Same restore pattern as speed; the stored size value is applied after the listener
        // exists.
        danmakuSizeSlider?.setValue(DeviceSettings.getLivePushDanmakuSizeValue())
        updateSizeHint(DeviceSettings.getLivePushDanmakuSizeValue())

        danmakuAreaSlider?.addOnChangeListener { slider, value, fromUser ->
            updateAreaHint(value)
            DeviceSettings.setLivePushDanmakuAreaValue(value)
            // Area changes are saved and reported in the same order as speed and size.
            onAreaChange(value)
        }
        danmakuAreaSlider?.setValue(DeviceSettings.getLivePushDanmakuAreaValue())
        updateAreaHint(DeviceSettings.getLivePushDanmakuAreaValue())

        alphaProgressBar?.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // The hint shows the raw progress as a percentage; for example, progress 40 gives
                // "40%". %% writes a literal percent sign.
                alphaHint?.text = String.format("%d%%", progress)
                // Every progress change, from the user or from code, is saved and passed to
                // onAlphaChange.
                DeviceSettings.setLivePushDanmakuAlphaValue(progress)
                onAlphaChange(progress)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}

            // Only the end of a drag is sent to analytics, once per gesture, not each progress
            // step.
            @SensorsDataInstrumented
            override fun onStopTrackingTouch(seekBar: SeekBar) {
                SensorsDataAutoTrackHelper.trackViewOnClick(seekBar)
            }
        })
        // Setting progress after the listener exists sends the stored value through
        // onProgressChanged when it changes the bar. The next line sets the hint directly for the
        // case where it does not.
        alphaProgressBar?.progress = DeviceSettings.getLivePushDanmakuAlphaValue()
        alphaHint?.text = String.format("%d%%", DeviceSettings.getLivePushDanmakuAlphaValue())
    }

    /**
     * Only the exact values 0, 50 and 100 map to text: 0 is slower, 50 is moderate, 100 is faster.
     * A value such as 25 matches no branch and leaves the previous hint in place.
     */
    private fun updateSpeedHint(value: Float) {
        when (value) {
            0f -> danmakuSpeedHint?.text = StringUtils.getString(R.string.slower)
            50f -> danmakuSpeedHint?.text = StringUtils.getString(R.string.moderate)
            100f -> danmakuSpeedHint?.text = StringUtils.getString(R.string.faster)
        }
    }

    private fun updateSizeHint(value: Float) {
        when (value) {
            // The size scale starts at moderate: 0 shows moderate, 50 shows the lager string and
            // 100 shows big. Other values keep the current text.
            0f -> danmakuSizeHint?.text = StringUtils.getString(R.string.moderate)
            50f -> danmakuSizeHint?.text = StringUtils.getString(R.string.lager)
            100f -> danmakuSizeHint?.text = StringUtils.getString(R.string.big)
        }
    }

    private fun updateAreaHint(value: Float) {
        when (value) {
            // Area maps 0 to the lower part, 50 to the centre and 100 to full screen; values in
            // between leave the hint unchanged.
            0f -> danmakuAreaHint?.text = StringUtils.getString(R.string.lowerpart)
            50f -> danmakuAreaHint?.text = StringUtils.getString(R.string.central)
            100f -> danmakuAreaHint?.text = StringUtils.getString(R.string.fullscreen)
        }
    }
}
