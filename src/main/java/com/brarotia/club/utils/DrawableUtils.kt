package com.brarotia.club.utils

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.Drawable
import android.widget.ImageView

/**
 * check whether the image view currently shows the drawable of the given resource id
 */
@SuppressLint("UseCompatLoadingForDrawables")
fun isSameDrawable(context: Context?, imageView: ImageView?, resId: Int): Boolean {
    // Returns false when the context, the view or its drawable is null.
    if (context != null && imageView != null && imageView.drawable != null) {
        val sourceDrawable: Drawable.ConstantState? = context.resources.getDrawable(resId, context.theme).constantState
        // Compares ConstantState by identity. Drawables loaded from the same resource normally
        // share one.
        return imageView.drawable.constantState === sourceDrawable
    }
    return false
}
