/*
 * A MultiTypeAdapter that applies list changes through DiffUtil. updateItems diffs its private
 * copy of the shown items against the new list and swaps in both the list and the copy. Only then
 * does it dispatch updates, so the adapter already reports the new list when change callbacks run.
 */
package club.rallazo

import androidx.recyclerview.widget.DiffUtil
import com.drakeet.multitype.MultiTypeAdapter
import comment.model.CommentItem
import comment.model.ReplyItem

class LiveListAdapter(items: List<Any>) : MultiTypeAdapter(items) {

    override var items: List<Any> = items
    /**
     * Separate copy used as the old list for the next diff, so later edits to the caller's list do
     * not change it.
     */
    private val currentItems: MutableList<Any> = items.toMutableList()

    fun updateItems(newItems: MutableList<Any>) {
        val callback = ListDiffCallback(currentItems, newItems)
        val diffResult = DiffUtil.calculateDiff(callback)

        items = newItems
        currentItems.clear()
        currentItems.addAll(newItems)

        diffResult.dispatchUpdatesTo(this)
    }

    inner class ListDiffCallback(
        private val oldItems: List<Any>,
        private val newItems: List<Any>
    ) : DiffUtil.Callback() {

        override fun getOldListSize(): Int = oldItems.size
        override fun getNewListSize(): Int = newItems.size

        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val oldItem = oldItems[oldItemPosition]
            val newItem = newItems[newItemPosition]

            // Items whose classes have different names are never the same. CommentItem pairs match
            // on role and like state, ReplyItem pairs on id and like state, and any other
            // same-class pair counts as the same item.
            if (oldItem::class.java.simpleName != newItem::class.java.simpleName) return false

            return when {
                oldItem is CommentItem && newItem is CommentItem ->
                    oldItem.role == newItem.role &&
                            oldItem.likedByMe == newItem.likedByMe &&
                            oldItem.likeCount == newItem.likeCount

                oldItem is ReplyItem && newItem is ReplyItem ->
                    oldItem.id == newItem.id &&
                            oldItem.likedByMe == newItem.likedByMe &&
                            oldItem.likeCount == newItem.likeCount

                else -> true
            }
        }

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return oldItems[oldItemPosition] == newItems[newItemPosition]
        }
    }
}
