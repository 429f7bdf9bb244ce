/*
 * Bottom sheet menu for a live push session that turns taps on its blocks into caller-supplied
 * callbacks. onCreate finds the blocks in the layout and wires each one to run its callback and
 * then dismiss the popup. It uses beautyMuted to decide which of the two mute blocks is shown.
 */
package com.brarotia.club.module.live.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.widget.LinearLayout
import com.lxj.xpopup.core.BottomPopupView
import com.brarotia.club.R
import com.brarotia.club.utils.bindVisible

@SuppressLint("ViewConstructor")
class LivePushMenuDialog(
    context: Context,
    private val flipAction: () -> Unit,
    private val horvAction: () -> Unit,
    private val beautyAction: () -> Unit,
    private val muteAction: () -> Unit,
    private val beautyMuted: Boolean,
) : BottomPopupView(context) {
    /**
     * These stay null until onCreate runs, and every use goes through ?., so a block missing from
     * the layout is skipped rather than crashing.
     */
    private var filpBlock: LinearLayout? = null
    private var horvBlock: LinearLayout? = null
    private var beautyBlock: LinearLayout? = null
    private var beautyMuteOpen: LinearLayout? = null
    private var beautyMuteClose: LinearLayout? = null
    override fun getImplLayoutId(): Int = R.layout.dialog_live_push_more

    override fun onCreate() {
        super.onCreate()
        filpBlock = findViewById(R.id.filp_block)
        horvBlock = findViewById(R.id.horv_block)
        beautyBlock = findViewById(R.id.beauty_block)
        beautyMuteOpen = findViewById(R.id.beauty_mute_open)
        beautyMuteClose = findViewById(R.id.beauty_mute_close)
        filpBlock?.setOnClickListener {
            flipAction()
            dismiss()
        }
        horvBlock?.setOnClickListener {
            horvAction()
            dismiss()
        }
        beautyBlock?.setOnClickListener {
            beautyAction()
            dismiss()
        }
        // Both mute blocks call the same muteAction, so beautyMuted alone decides which one the
        // user sees.
        beautyMuteOpen?.setOnClickListener {
            muteAction()
            dismiss()
        }
        beautyMuteClose?.setOnClickListener {
            muteAction()
            dismiss()
        }
        // When beautyMuted is true, bindVisible gets true for the open block and false for the
        // close block; when it is false, the values are reversed.
        when (beautyMuted) {
            true -> {
                beautyMuteOpen?.bindVisible(true)
                beautyMuteClose?.bindVisible(false)
            }

            false -> {
                beautyMuteOpen?.bindVisible(false)
                beautyMuteClose?.bindVisible(true)
            }
        }

    }
}
