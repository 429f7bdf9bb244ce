/*
 * Writes a bitmap as a full-quality PNG into the shared Pictures folder, under a sub-folder, and
 * reports whether the bytes were written. From Android Q on it goes through a MediaStore row,
 * whose relative path creates the folder. Earlier versions write a plain file and create the
 * folder first.
 */
package com.brarotia.club.utils

import android.content.ContentValues
import android.content.Context
import android.graphics.Bitmap
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import java.io.File

/** Saves a bitmap as a PNG into the pictures album, in its own folder. */
object ImageSaver {

    /** Writes [bitmap] as [fileName].png under Pictures/[dirName]; true when the file was written. */
    fun save(context: Context, bitmap: Bitmap, dirName: String, fileName: String): Boolean {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val values = ContentValues().apply {
                put(MediaStore.Images.Media.DISPLAY_NAME, "$fileName.png")
                put(MediaStore.Images.Media.MIME_TYPE, "image/png")
                put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + "/" + dirName)
            }
            val uri = context.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values) ?: return false
            // A null stream also gives false. Otherwise the result is what compress returns, and
            // use closes the stream either way.
            return context.contentResolver.openOutputStream(uri)?.use {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, it)
            } ?: false
        }
        val dir = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), dirName)
        if (!dir.exists() && !dir.mkdirs()) return false
        return File(dir, "$fileName.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
