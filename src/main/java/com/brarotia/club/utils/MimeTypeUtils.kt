package com.brarotia.club.utils

import android.annotation.SuppressLint
import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import android.webkit.MimeTypeMap
import java.util.Locale

object MimeTypeUtils {

    @SuppressLint("DefaultLocale")
    @JvmStatic
    fun getMimeType(context: Context, uri: Uri): String? {

        // content URIs ask the ContentResolver. Other schemes guess the type from the extension in
        // the URI string, which is lowercased before lookup. Both paths return null when the type
        // is unknown.
        return when (uri.scheme) {
            ContentResolver.SCHEME_CONTENT -> {
                context.contentResolver.getType(uri)
            }
            else -> {
                val extension = MimeTypeMap.getFileExtensionFromUrl(uri.toString())
                MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.lowercase(Locale.getDefault()))
            }
        }

    }

}
