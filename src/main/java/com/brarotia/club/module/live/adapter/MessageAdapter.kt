/*
 * Updates the gift message list by diffing each new list against the previous snapshot. It then
 * dispatches only the inserts, removals, moves and changes to the adapter, so unchanged rows are
 * not rebound.
 */
package com.brarotia.club.module.live.adapter

import androidx.recyclerview.widget.DiffUtil
import com.drakeet.multitype.MultiTypeAdapter
import app.live.message.CommentIdentifiable
import app.live.message.NormalGiftBean

class MessageAdapter(items: List<Any>) : MultiTypeAdapter(items) {

    /**
     * A private copy of the last list; the list set as items may still be changed by its caller.
     */
    private var snapshot = mutableListOf<NormalGiftBean>()

    override var items: List<Any> = items

    fun updateList(list: MutableList<NormalGiftBean>) {
        val result = DiffUtil.calculateDiff(MessageDiffCallback(snapshot, list))
        // items holds the caller's own list object, while the snapshot keeps a separate copy for
        // the next diff.
        items = list
        snapshot.clear()
        snapshot.addAll(list)
        result.dispatchUpdatesTo(this)
    }

    inner class MessageDiffCallback(private val oldList: List<NormalGiftBean>, private val newList:  List<NormalGiftBean>) : DiffUtil.Callback() {
        override fun getOldListSize(): Int {
            return oldList.size
        }

        override fun getNewListSize(): Int {
            return newList.size
        }

        override fun areItemsTheSame(i: Int, i1: Int): Boolean {
            // If either element is not CommentIdentifiable, its id reads as null, so two such
            // elements match as the same item.
            return (oldList[i] as? CommentIdentifiable)?.commentID ==  (newList[i1] as? CommentIdentifiable)?.commentID
        }

        override fun areContentsTheSame(i: Int, i1: Int): Boolean {
            // Items that match by id but differ by equals are dispatched as changes and rebound in
            // place.
            return oldList[i] == newList[i1]
        }
    }
}
