/*
 * A bottom XPopup sheet offering four share targets. A() wires each LinearLayout from dialog_share
 * to one of the four constructor actions. A tap runs that target's action and closes the sheet;
 * the sheet holds no share logic of its own.
 */
package com.brarotia.club.view.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.widget.LinearLayout
import com.lxj.xpopup.core.BottomPopupView
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.brarotia.club.R

/**
 * description: 分享弹窗
 */
@SuppressLint("ViewConstructor")
class ShareDialog(
    context: Context,
    private val wechatAction: () -> Unit,
    private val momentAction: () -> Unit,
    private val qqAction: () -> Unit,
    private val weiboAction: () -> Unit
) : BottomPopupView(context) {

    /**
     * These stay null until A() runs. The ?. calls below mean that an id missing from the layout
     * leaves that option without a listener, rather than throwing.
     */
    private var wechatView: LinearLayout? = null
    private var momentView: LinearLayout? = null
    private var qqView: LinearLayout? = null
    private var weiboView: LinearLayout? = null

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_share
    }

    override fun A() {
        super.A()

        this.wechatView = findViewById<LinearLayout>(R.id.share_wechat)
        this.momentView = findViewById<LinearLayout>(R.id.share_moment)
        this.qqView = findViewById<LinearLayout>(R.id.share_qq)
        this.weiboView = findViewById<LinearLayout>(R.id.share_weibo)

        // Every share option follows the same order: its action, then dismiss(), then click tracking.
        wechatView?.setOnClickListener { view: View ->
            wechatAction.invoke()
            // If an action throws, the dismiss() and tracking after it do not run, and the sheet
            // stays open.
            dismiss()
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }

        momentView?.setOnClickListener { view: View ->
            momentAction.invoke()
            dismiss()
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }

        qqView?.setOnClickListener { view: View ->
            qqAction.invoke()
            dismiss()
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }

        weiboView?.setOnClickListener { view: View ->
            weiboAction.invoke()
            dismiss()
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
    }
}
