/*
 * Binds a single action row whose label and tap result depend on a comment count held in
 * ValueHolder.value. Zero or less shows the first-comment prompt, and any positive count shows the
 * new-comment prompt.
 */
package com.brarotia.club.module.detail.binder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.databinding.ItemMomentDetailCommentActionBinding
import com.drakeet.multitype.ItemViewBinder
import com.brarotia.club.R
import comment.model.ValueHolder
import viewholder.BindingViewHolder

/**
 * The callback takes a nullable Boolean, though this binder always passes a non-null value.
 */
class CommentActionBinder(
    private val onInsertCommentToggled: (Boolean?) -> Unit
) : ItemViewBinder<ValueHolder, BindingViewHolder>() {

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): BindingViewHolder {
        val viewBinding = DataBindingUtil.inflate<ItemMomentDetailCommentActionBinding>(
            inflater,
            R.layout.item_moment_detail_comment_action,
            parent,
            false
        )
        return BindingViewHolder(viewBinding)
    }

    override fun onBindViewHolder(holder: BindingViewHolder, item: ValueHolder) {
        (holder.binding as ItemMomentDetailCommentActionBinding).apply {
            if (item.value <= 0) {
                textView.text = root.resources.getString(R.string.insert_first_comment)
            } else {
                textView.text = root.resources.getString(R.string.insert_new_comment)
            }
            root.setOnClickListener {
                // Evaluated from the bound item at tap time: true only when value is exactly 0,
                // and false for positive and negative values alike, e.g. value 3 sends false and
                // value -1 also sends false.
                val addComment = if (item.value == 0) {
                    true
                } else {
                    false
                }
                onInsertCommentToggled.invoke(addComment)
            }
        }
    }



}
