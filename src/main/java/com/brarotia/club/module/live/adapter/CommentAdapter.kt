/*
 * Keeps a list adapter of mixed comment items in step with new lists. It diffs each new list
 * against a private copy of the previous one and dispatches only the changed positions.
 */
package com.brarotia.club.module.live.adapter

import androidx.recyclerview.widget.DiffUtil
import com.drakeet.multitype.MultiTypeAdapter
import app.live.message.CommentIdentifiable

class CommentAdapter(items: List<Any>) : MultiTypeAdapter(items) {

    /**
     * The copy keeps the old side of the next diff unchanged even if the caller mutates the list
     * it passed in.
     */
    private var snapshot = mutableListOf<Any>()

    override var items: List<Any> = items

    fun updateList(list: MutableList<Any>) {
        val result = DiffUtil.calculateDiff(CommentDiffCallback(snapshot, list))
        // items is replaced before dispatch, so rebinding reads from the new list.
        items = list
        snapshot.clear()
        snapshot.addAll(list)
        result.dispatchUpdatesTo(this)
    }

    inner class CommentDiffCallback(private val oldList: List<Any>, private val newList: List<Any>) : DiffUtil.Callback() {
        override fun getOldListSize(): Int {
            return oldList.size
        }

        override fun getNewListSize(): Int {
            return newList.size
        }

        override fun areItemsTheSame(i: Int, i1: Int): Boolean {
            // Elements that are not CommentIdentifiable have a null id, so any two of them count
            // as the same item and are then compared with equals.
            return (oldList[i] as? CommentIdentifiable)?.commentID ==  (newList[i1] as? CommentIdentifiable)?.commentID
        }

        override fun areContentsTheSame(i: Int, i1: Int): Boolean {
            return oldList[i] == newList[i1]
        }
    }
}
