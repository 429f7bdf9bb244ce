/*
 * Vibrates the device once for the given number of milliseconds, 100 by default, through the
 * system vibrator service.
 */
package com.brarotia.club.utils

import android.app.Activity
import android.content.Context
import android.os.Vibrator

object VibratorHelper {
    fun vibrate(activity: Activity, milliseconds: Long = 100 ){
        val vibrator = activity.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        vibrator.vibrate(milliseconds)
    }
}
