/*
 * Shows a short success toast when the big-image view reports a saved image, whatever path it
 * gives.
 */
package com.brarotia.club.module.image

import com.blankj.utilcode.util.ToastUtils
import com.brarotia.club.R

class GallerySaveCallback : com.github.piasy.biv.view.ImageSaveCallback {
    override fun onSuccess(path: String?) {
        ToastUtils.showShort(R.string.gallery_save_succeed)
    }

    override fun onFail(error: Throwable?) {
    }

}
