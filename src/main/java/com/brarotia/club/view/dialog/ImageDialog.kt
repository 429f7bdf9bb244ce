/*
 * A centered XPopup dialog showing an image, a message and up to three buttons, each tied to a
 * caller-supplied action. A() looks up the views in dialog_image and fills them from the
 * constructor values. It hides the negative and other buttons when their text is null or empty,
 * and sets the click listeners.
 */
package com.brarotia.club.view.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.lxj.xpopup.core.CenterPopupView
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.brarotia.club.R
import app.image.loadCenterCropImage

/**
 * description: 通用选择弹窗
 */
@SuppressLint("ViewConstructor")
class ImageDialog(
    context: Context,
    private val imageSize: Int,
    private val messageText: String,
    private val positiveText: String?,
    private val negativeText: String?,
    private val otherText: String?,
    private val positiveAction: () -> Unit,
    private val negativeAction: (() -> Unit)?,
    private val otherAction: (() -> Unit)?
) : CenterPopupView(context) {
    /**
     * These are assigned only in A(). Reading any of them before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var img: ImageView
    lateinit var msg: TextView
    lateinit var btnPositive: TextView
    lateinit var btnNegative: TextView
    lateinit var btnOther: TextView

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_image
    }

    override fun A() {
        super.A()

        this.img = findViewById<ImageView>(R.id.dialog_img_img)
        this.msg = findViewById<TextView>(R.id.dialog_img_msg)
        this.btnPositive = findViewById<TextView>(R.id.dialog_img_positive)
        this.btnNegative = findViewById<TextView>(R.id.dialog_img_negative)
        this.btnOther = findViewById<TextView>(R.id.dialog_img_other)

        // imageSize holds the image's resource id, which is also its placeholder.
        img.loadCenterCropImage(imageSize, imageSize)

        msg.setText(messageText)
        // The positive button's visibility is never changed here, whatever positiveText holds.
        btnPositive.setText(positiveText)
        btnNegative.setText(negativeText)

        // Null and empty text are treated alike. For example, negativeText = "" hides the button
        // with GONE, so it takes no layout space.
        if (negativeText.isNullOrEmpty()) {
            btnNegative.setVisibility(View.GONE)
            btnNegative.setText("")
        } else {
            btnNegative.setVisibility(View.VISIBLE)
            btnNegative.setText(negativeText)
        }

        if (otherText.isNullOrEmpty()) {
            btnOther.setVisibility(View.GONE)
            btnOther.setText("")
        } else {
            btnOther.setVisibility(View.VISIBLE)
            btnOther.setText(otherText)
        }

        // Each button runs its action first, then dismiss(), then click tracking.
        btnPositive.setOnClickListener { view: View ->
            positiveAction.invoke()
            // Because the action runs first, an action that throws leaves the dialog open and the
            // click untracked.
            dismiss()
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }

        // A null negativeAction or otherAction skips only the action, and dismiss() still runs.
        btnNegative.setOnClickListener { view: View ->
            if (negativeAction != null) {
                negativeAction.invoke()
            }
            dismiss()
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }

        btnOther.setOnClickListener { view: View ->
            if (otherAction != null) {
                otherAction.invoke()
            }
            dismiss()
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
    }
}
