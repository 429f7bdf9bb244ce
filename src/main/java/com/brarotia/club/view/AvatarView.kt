/*
 * Stacks four ImageViews in a frame, drawn in the order they were added: the ring, the inset round
 * picture, the decoration, and a small verified badge pinned bottom-end. setAvatar refreshes all
 * four; the picture loads on every call, the other layers only when given a url.
 */
package com.brarotia.club.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.ImageView
import app.image.loadCircleImage
import com.brarotia.club.R

/**
 * A user's avatar in layers: the support-colour ring behind, the round picture, the costume
 * decoration over it and the verified mark at the bottom right. An empty url hides its layer.
 */
class AvatarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {
    /**
     * Field order is drawing order, because each layer call appends its view on top of the ones
     * before it.
     */
    private val background = layer(LayoutParams.MATCH_PARENT, 0)
    private val picture = layer(LayoutParams.MATCH_PARENT, 4)
    private val decoration = layer(LayoutParams.MATCH_PARENT, 0)
    private val verified = ImageView(context).also {
        addView(it, LayoutParams(resources.displayMetrics.density.times(14).toInt(), resources.displayMetrics.density.times(14).toInt(), android.view.Gravity.BOTTOM or android.view.Gravity.END))
    }

    private fun layer(size: Int, insetDp: Int): ImageView = ImageView(context).also {
        // At density 3, 4dp becomes a 12px margin on each side and the badge becomes 42px square.
        val inset = (resources.displayMetrics.density * insetDp).toInt()
        addView(it, LayoutParams(size, size).apply { setMargins(inset, inset, inset, inset) })
    }

    fun setAvatar(avatarBackground: String?, avatarForeground: String?, vSource: String?, avatarDecoration: String?) {
        show(background, avatarBackground)
        picture.loadCircleImage(avatarForeground, R.mipmap.ic_default_avatar)
        show(decoration, avatarDecoration)
        show(verified, vSource)
    }

    private fun show(view: ImageView, url: String?) {
        // A hidden layer keeps the image from any earlier call; only its visibility changes.
        view.visibility = if (url.isNullOrEmpty()) GONE else VISIBLE
        if (!url.isNullOrEmpty()) view.loadCircleImage(url, R.mipmap.ic_default_avatar)
    }
}
