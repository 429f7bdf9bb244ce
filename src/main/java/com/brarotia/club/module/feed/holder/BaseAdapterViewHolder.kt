/*
 * Gives a RecyclerView view holder a nullable reference to its adapter, which callers set through
 * the field or setAdapter.
 */
package com.brarotia.club.module.feed.holder

import android.view.View

import androidx.recyclerview.widget.RecyclerView

open class BaseAdapterViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    @JvmField
    var adapter: RecyclerView.Adapter<*>? = null

    fun setAdapter(adapter: RecyclerView.Adapter<*>?) {
        this.adapter = adapter
    }
}
