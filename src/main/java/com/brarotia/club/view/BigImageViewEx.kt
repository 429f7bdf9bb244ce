package com.brarotia.club.view

import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import com.github.piasy.biv.view.BigImageView

/**
 * A zoomable big image that can be asked to save the original once it has loaded: the flag set by
 * showImageAndSave stays until the caller saves and resets it.
 */
class BigImageViewEx @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : BigImageView(context, attrs) {
    private var needSave = false

    fun needSaveImage(): Boolean = needSave

    fun resetNeedSaveFlag() {
        needSave = false
    }

    fun showImageAndSave(thumbnail: Uri, origin: Uri) {
        needSave = true
        showImage(thumbnail, origin)
    }
}
