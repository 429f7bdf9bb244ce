/*
 * A ViewFlipper that shows one inflated row per FlipperData title and reports which entry is on
 * screen. setDataNotifyChanged rebuilds all child views from a new list, and currentDisplayData
 * maps the displayed child index back to that list.
 */
package com.brarotia.club.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import android.widget.ViewFlipper
import com.brarotia.club.R

class WaViewFlipper @JvmOverloads constructor(
    context: Context, attrs: AttributeSet
) : ViewFlipper(context, attrs) {
    private var dataList: List<FlipperData>? = null

    val currentDisplayData: FlipperData?
        get() {
            val displayedChild = getDisplayedChild()
            // Reading this before setDataNotifyChanged throws on dataList!!. With an empty list
            // and child index 0, the check is -1 >= 0, which is false, so the result is null.
            return if (dataList!!.size - 1 >= displayedChild) {
                dataList!!.get(displayedChild)
            } else {
                null
            }
        }

    fun setDataNotifyChanged(dataList: List<FlipperData>) {
        this.dataList = dataList
        removeAllViews()

        for (data in dataList) {
            val view = inflate(getContext(), R.layout.item_view_flipper_normal, null)

            val title = view.findViewById<TextView>(R.id.view_flipper_content)
            title.setText(data.title)
            addView(view)
        }

        // A single entry or an empty list is shown without flipping.
        if (dataList.size <= 1) {
            stopFlipping()
        } else {
            startFlipping()
        }
    }

    data class FlipperData(val commentable: Boolean, val id: Int, val title: String, val url: String)
}
