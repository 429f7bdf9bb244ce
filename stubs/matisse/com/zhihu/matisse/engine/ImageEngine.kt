/*
 * Stand-in for Matisse's image engine interface (not served), with the members that the app's
 * GlideImageLoader implements.
 */
package com.zhihu.matisse.engine

import android.content.Context
import android.graphics.drawable.Drawable
import android.net.Uri
import android.widget.ImageView

interface ImageEngine {
    fun loadImage(context: Context, width: Int, height: Int, destView: ImageView, uri: Uri)
    fun loadPlaceholderImage(context: Context, targetSize: Int, placeholder: Drawable, destView: ImageView, uri: Uri)
    fun loadImageCentered(context: Context, width: Int, height: Int, destView: ImageView, uri: Uri)
    fun loadPlaceholderImageNoResize(context: Context, targetSize: Int, placeholder: Drawable, destView: ImageView, uri: Uri)
}
