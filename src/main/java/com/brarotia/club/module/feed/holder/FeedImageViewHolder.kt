/*
 * Shows one FeedImageBean in a BigImageViewEx by parsing its url into a Uri. A long press opens a
 * titled confirm dialog built with the save and cancel strings, and the second callback given to
 * that dialog passes the holder's image view to onImageClick.
 */
package com.brarotia.club.module.feed.holder

import android.content.Context
import android.net.Uri
import android.view.View
import com.brarotia.club.R
import com.brarotia.club.module.feed.bean.FeedImageBean
import com.brarotia.club.utils.XPopUtils
import com.brarotia.club.view.BigImageViewEx

class FeedImageViewHolder(
    private val context: Context,
    itemView: View,
    val onImageClick: (image: BigImageViewEx) -> Unit
) : BaseAdapterViewHolder(itemView) {

    private val imageView = itemView.findViewById<BigImageViewEx>(R.id.image)

    fun onBind(index: Int, bean: FeedImageBean) {
        imageView.showImage(Uri.parse(bean.url))
        // The listener is set again on every bind, so it replaces the one from an earlier bind.
        imageView.setOnLongClickListener {
            showSaveDialog(it)
        }
    }

    private fun showSaveDialog(view: View): Boolean {
        XPopUtils.showTitledConfirmDialog(
            context,
            R.string.is_save_to_gallery,
            null,
            {},
            { onImageClick(imageView) },
            R.string.save,
            R.string.cancel,
            true,
            false,
            false
        )
        // Returning true marks the long press as consumed, so Android does not also deliver a
        // normal click for the same touch.
        return true
    }
}
