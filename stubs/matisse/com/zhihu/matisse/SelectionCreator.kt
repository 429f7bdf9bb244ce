/*
 * Stand-in for Matisse's SelectionCreator (not served): collects the options of a pick and starts it.
 */
package com.zhihu.matisse

import android.content.Intent
import com.zhihu.matisse.engine.ImageEngine

class SelectionCreator internal constructor(private val matisse: Matisse, private val types: Set<MimeType>) {
    private var maxSelectable = 1

    fun countable(countable: Boolean) = this

    fun maxSelectable(max: Int) = apply { maxSelectable = max }

    fun maxSelectablePerMediaType(maxImages: Int, maxVideos: Int) =
        apply { maxSelectable = maxOf(maxImages, maxVideos) }

    fun imageEngine(engine: ImageEngine) = this

    fun showPreview(show: Boolean) = this

    fun showSingleMediaType(single: Boolean) = this

    fun originalEnable(enable: Boolean) = this

    fun capture(enable: Boolean) = this

    /** The system picker does not crop; the files come back as chosen. */
    fun cropAspectRatio(x: Int, y: Int) = this

    /** Opens the content picker; the chosen files come back to onActivityResult under [requestCode]. */
    fun forResult(requestCode: Int) {
        if (maxSelectable <= 0) return
        val intent = Intent(Intent.ACTION_GET_CONTENT)
            .addCategory(Intent.CATEGORY_OPENABLE)
            .setType(if (types.size == 1) types.first().pattern else "*/*")
            .putExtra(Intent.EXTRA_MIME_TYPES, types.map { it.pattern }.toTypedArray())
            .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, maxSelectable > 1)
        matisse.start(intent, requestCode)
    }
}
