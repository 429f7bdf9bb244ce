/*
 * Builds an item View from context, position, title and data.
 */
package com.brarotia.club.view

import android.content.Context
import android.view.View

interface ItemViewFactory<T> {
    fun createView(context: Context, position: Int, title: String, data: T): View
}
