/*
 * Shows a bottom menu of four live-stream actions: share, resolution, danmaku and gifts. The
 * caller passes the current danmaku and gifts flags and one callback per action. onCreate sets
 * each toggle row's icon and label from its flag. It then wires every row to run its callback and
 * dismiss the menu. The dialog never changes the flags itself.
 */
package com.brarotia.club.module.live.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.blankj.utilcode.util.ResourceUtils
import com.blankj.utilcode.util.StringUtils
import com.lxj.xpopup.core.BottomPopupView
import com.brarotia.club.R

/**
 * The flags are read once in onCreate, so the labels reflect the values passed when this instance
 * was built.
 */
@SuppressLint("ViewConstructor")
class LivePullMenuDialog(
    context: Context,
    private val giftsEnabled: Boolean,
    private val danmakuEnabled: Boolean,
    private val shareAction: () -> Unit,
    private val resolutionAction: () -> Unit,
    private val danmakuAction: () -> Unit,
    private val giftsAction: () -> Unit

) : BottomPopupView(context) {

    private var layoutShare: LinearLayout? = null
    private var layoutResolution: LinearLayout? = null
    private var layoutDanmaku: LinearLayout? = null
    private var layoutGifts: LinearLayout? = null
    private var imgDanmaku: ImageView? = null
    private var tvDanmaku: TextView? = null
    private var imgGifts: ImageView? = null
    private var tvGifts: TextView? = null

    override fun onCreate() {
        super.onCreate()
        layoutShare = findViewById(R.id.layout_share)
        layoutResolution = findViewById(R.id.layout_resolution)
        layoutDanmaku = findViewById(R.id.layout_enable_danmaku)
        layoutGifts = findViewById(R.id.layout_enable_gifts)
        imgDanmaku = findViewById(R.id.img_danmaku)
        tvDanmaku = findViewById(R.id.tv_danmaku)
        imgGifts = findViewById(R.id.img_gifts)
        tvGifts = findViewById(R.id.tv_gifts)

        // Each toggle shows the action a tap would take: with gifts enabled the row gets the off
        // icon and the disable text, and the reverse when disabled.
        if(giftsEnabled) {
            imgGifts?.setImageDrawable(
                ResourceUtils.getDrawable(R.mipmap.ic_live_gifts_off)
            )
            tvGifts?.text = StringUtils.getString(R.string.disable_gifts)
        } else {
            imgGifts?.setImageDrawable(
                ResourceUtils.getDrawable(R.mipmap.ic_live_gifts_on)
            )
            tvGifts?.text = StringUtils.getString(R.string.enable_gifts)
        }
        if(danmakuEnabled) {
            imgDanmaku?.setImageDrawable(
                ResourceUtils.getDrawable(R.mipmap.ic_live_danmaku_off)
            )
            tvDanmaku?.text = StringUtils.getString(R.string.disable_danmaku)
        } else {
            imgDanmaku?.setImageDrawable(
                ResourceUtils.getDrawable(R.mipmap.ic_live_danmaku_on)
            )
            tvDanmaku?.text = StringUtils.getString(R.string.enable_danmaku)
        }

        layoutShare?.setOnClickListener {
            // The callback runs before dismiss, so it is invoked while the popup is still showing.
            shareAction()
            dismiss()
        }
        layoutResolution?.setOnClickListener {
            resolutionAction()
            dismiss()
        }
        layoutDanmaku?.setOnClickListener {
            danmakuAction()
            dismiss()
        }
        layoutGifts?.setOnClickListener {
            giftsAction()
            dismiss()
        }
    }

    /**
     * Every findViewById in onCreate looks for its id in this layout; a missing id leaves that
     * field null, and the safe calls then skip it.
     */
    override fun getImplLayoutId(): Int = R.layout.dialog_live_pull_menu
}
