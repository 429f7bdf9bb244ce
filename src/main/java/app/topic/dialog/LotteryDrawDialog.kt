/*
 * Runs a two-button gift-opening dialog that tells its base class it can be neither cancelled nor
 * touch-cancelled. Opening swaps in the opening image, disables the button and passes the dialog
 * itself to the listener, leaving dismissal to it. Closing dismisses first, then calls close.
 */
package app.topic.dialog

import android.view.View
import android.widget.ImageView
import androidx.fragment.app.FragmentManager
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.brarotia.club.R
import com.brarotia.club.view.widget.BaseDialogFragment

/**
 * Gift-opening dialog whose outcome is handled by listener. A dialog that the fragment manager
 * recreates has none.
 */
class LotteryDrawDialog(private val listener: LotteryListener? = null) : BaseDialogFragment() {

    override fun getLayoutRes(): Int {
        return R.layout.dialog_topic_content_lottery_draw
    }

    override fun canCancel(): Boolean {
        return false
    }

    override fun isTouchCancelable(): Boolean {
        return false
    }

    override fun bindView(view: View) {
        val giftOpen: ImageView = view.findViewById<ImageView>(R.id.lottery_open_gift)
        giftOpen.setOnClickListener { v ->
            giftOpen.setImageResource(R.mipmap.ic_gift_opening)
            // Disabling stops a second tap from reporting onOpened twice.
            giftOpen.isEnabled = false
            listener?.onOpened(this)
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }
        view.findViewById<View>(R.id.lottery_close)
            .setOnClickListener { v ->
                dismissAllowingStateLoss()
                listener?.close()
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
    }

    companion object LotteryDrawLauncher {
        fun show(manager: FragmentManager, listener: LotteryListener) {
            val dialog = LotteryDrawDialog(listener)
            dialog.show(manager, "LotteryDrawDialogFragment")
        }
    }
}
