/*
 * Receives a bitmap together with the UserQrcodeDialogFragment that produced it.
 */
package com.brarotia.club.module.setting.dialog

import android.graphics.Bitmap

interface BitmapCallback {
    fun onBitmap(bitmap: Bitmap, dialog: UserQrcodeDialogFragment)
}
