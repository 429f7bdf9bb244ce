/*
 * Builds a card dialog from three strings. show() packs the avatar URL, user name and QR text into
 * the arguments bundle, and bindView reads them back to fill the views. The avatar is requested at
 * 80dp square, and the QR bitmap is drawn at 160dp. The save button snapshots the save_root view
 * into a bitmap for the listener.
 */
package com.brarotia.club.module.setting.dialog

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import app.image.buildResizedUrl
import app.image.loadRoundedImage
import app.util.DensityUtils
import com.brarotia.club.R
import com.brarotia.club.utils.QrCodeUtils
import com.brarotia.club.utils.ViewBitmapUtils
import com.brarotia.club.view.widget.BaseDialogFragment

/**
 * Dialog showing the user's avatar, name and QR code; the listener receives a bitmap of the card
 * when the save button is tapped. A dialog that the fragment manager recreates has none.
 */
class UserQrcodeDialogFragment(private val listener: BitmapCallback? = null)
    : BaseDialogFragment() {

    override fun getLayoutRes(): Int {
        return R.layout.dialog_user_qrcode
    }

    override fun bindView(view: View) {
        val saveRoot = view.findViewById<View>(R.id.save_root)
        val avatarView = view.findViewById<ImageView>(R.id.avatar)
        val saveAlbum = view.findViewById<ImageView>(R.id.save_album)
        saveAlbum.setOnClickListener {
            // If captureView returns null, nothing is delivered. The dialog itself is passed along
            // with the bitmap so the listener can dismiss it.
            ViewBitmapUtils.captureView(saveRoot)?.let { listener?.onBitmap(it, this) }
        }
        val userNameView = view.findViewById<TextView>(R.id.user_name)
        val qrCodeView = view.findViewById<ImageView>(R.id.qrcode)
        view.findViewById<View>(R.id.close).setOnClickListener {
            // Uses the state-loss variant, so closing after the host has saved its state does not
            // throw.
            dismissAllowingStateLoss()
        }
        // Each key is optional. A missing key leaves that view as the layout defines it.
        arguments?.let {
            it.getString("avatar")?.let { url ->
                val avatarSize = DensityUtils.dpToPx(80)
                // Passes the 80dp square URL, 40dp and the default avatar resource to the loader.
                avatarView.loadRoundedImage(
                    buildResizedUrl(url, avatarSize, avatarSize),
                    DensityUtils.dpToPx(40),
                    R.mipmap.ic_default_avatar
                )
            }

            it.getString("username")?.let { username ->
                userNameView.text = username
            }

            it.getString("qrText")?.let { text ->
                val size = DensityUtils.dpToPx(160)
                // The QR bitmap is generated on the calling thread while the view is bound.
                val bitmap = QrCodeUtils.createQrCodeSimple(text, size, size)
                qrCodeView.setImageBitmap(bitmap)
            }
        }
    }

    override fun canCancel(): Boolean {
        // The back button may close the dialog.
        return true
    }

    override fun isTouchCancelable(): Boolean {
        // Taps outside the dialog do not close it.
        return false
    }

    override fun getWindowAlpha(): Float {
        return 0.9f
    }

    companion object {
        fun show(
            fragmentManager: FragmentManager,
            avatar: String,
            username: String,
            qrText: String,
            listener: BitmapCallback
        ) {
            UserQrcodeDialogFragment(listener).apply {
                // These keys must match the ones bindView reads.
                arguments = Bundle().apply {
                    putString("avatar", avatar)
                    putString("username", username)
                    putString("qrText", qrText)
                }
            }.show(fragmentManager, "UserQrcodeDialogFragment")
        }
    }
}
