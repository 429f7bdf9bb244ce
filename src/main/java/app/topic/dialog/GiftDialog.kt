/*
 * Displays a gift image sized to the screen in a dialog that tells its base class it can be
 * neither cancelled nor touch-cancelled. The launcher packs the gift into the arguments under
 * gift_data. bindView reads it back and either sizes and loads the image or dismisses at once.
 * Every dismissal path ends in onDismiss, which forwards to the listener.
 */
package app.topic.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.fragment.app.FragmentManager
import app.image.loadWithTransformsAndPlaceholder
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.brarotia.club.R
import com.brarotia.club.module.topic.response.TopicContentGiftBean
import com.brarotia.club.utils.DisplayUtils
import com.brarotia.club.view.widget.BaseDialogFragment

/**
 * Shows the gift passed in arguments. The listener hears every dismissal, including the close
 * button and a missing gift. A dialog that the fragment manager recreates has none.
 */
class GiftDialog(private val listener: GiftDismissListener? = null) : BaseDialogFragment() {

    override fun getLayoutRes(): Int {
        return R.layout.dialog_topic_content_gift
    }

    override fun canCancel(): Boolean {
        return false
    }

    override fun isTouchCancelable(): Boolean {
        return false
    }

    /**
     * The listener is told only after the base dismissal handling has run.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        listener?.onDismiss()
    }

    override fun bindView(view: View) {
        // The key must match the one the launcher writes; a wrong key yields null and an instant
        // dismiss.
        val gift: TopicContentGiftBean? = arguments?.getSerializable("gift_data") as TopicContentGiftBean?
        if (gift != null) {
            val imageView: ImageView = view.findViewById<ImageView>(R.id.gift_image)
            // Scale the image to the screen width, keeping its aspect ratio
            val ratio = gift.image_width / 375f
            // For example, an image_width of 300 on a 1080 px screen gives ratio 0.8 and width 864
            // px; an image_height of 450 then gives 1296 px.
            val width = DisplayUtils.getScreenWidth() * ratio
            val height = gift.image_height * width / gift.image_width
            val params = imageView.layoutParams
            params.width = width.toInt()
            params.height = height.toInt()
            imageView.layoutParams = params
            imageView.loadWithTransformsAndPlaceholder(
                gift.winning_display_url,
                R.drawable.bg_btn_white1_radius5
            )
        } else {
            // Dismissing here still reaches the listener through onDismiss.
            dismissAllowingStateLoss()
        }
        view.findViewById<View>(R.id.gift_close).setOnClickListener { v ->
            dismissAllowingStateLoss()
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }
    }

    companion object GiftDialogLauncher {
        fun show(
            manager: FragmentManager,
            gift: TopicContentGiftBean?,
            listener: GiftDismissListener
        ) {
            val dialog = GiftDialog(listener)
            val args = Bundle()
            args.putSerializable("gift_data", gift)
            // Unlike the constructor listener, fragment arguments are restored if the fragment is
            // recreated.
            dialog.arguments = args
            dialog.show(manager, "TopicContentGiftDialogFragment")
        }
    }
}
