/*
 * Receives an item tap with its view, position and text.
 */
package com.brarotia.club.view

import android.view.View

/**
 * description: ItemClickListener
 */
interface ItemClickListener {
    fun onItemClick(view: View, position: Int, text: String)
}
