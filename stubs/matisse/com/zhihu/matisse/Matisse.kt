/*
 * Stand-in for the Matisse media picker (not served): it hands the pick to the system's content picker
 * (ACTION_GET_CONTENT with the chosen MIME types) and reads the chosen files back from the result.
 */
package com.zhihu.matisse

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.fragment.app.Fragment

class Matisse private constructor(private val activity: Activity?, private val fragment: Fragment?) {

    fun choose(types: Set<MimeType>): SelectionCreator = SelectionCreator(this, types)

    internal fun start(intent: Intent, requestCode: Int) {
        @Suppress("DEPRECATION")
        if (fragment != null) fragment.startActivityForResult(intent, requestCode)
        else activity?.startActivityForResult(intent, requestCode)
    }

    companion object {
        @JvmStatic
        fun from(activity: Activity): Matisse = Matisse(activity, null)

        @JvmStatic
        fun from(fragment: Fragment): Matisse = Matisse(fragment.activity, fragment)

        /** The files chosen, in order: one from the result's data, several from its clip data. */
        @JvmStatic
        fun obtainResult(data: Intent?): List<Uri> {
            val clip = data?.clipData
            if (clip != null) return (0 until clip.itemCount).mapNotNull { clip.getItemAt(it).uri }
            return listOfNotNull(data?.data)
        }
    }
}
