/*
 * Binds a TextItem into a tag-group layout. The item's topics, when present, become tappable tags,
 * and its text fills titleText. Tapping a tag calls helper.openComments with a null first argument
 * and the topic's id, or 0 when the topic is null. Nothing happens on a tap when helper is null.
 */
package com.brarotia.club.module.detail.binder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.drakeet.multitype.ItemViewBinder
import com.brarotia.club.R
import com.brarotia.club.module.club.binder.MomentViewBinderHelper
import app.databinding.TagGroupBinding
import app.topic.label.TopicItemNameMapper
import app.topic.label.TopicItemViewFactory
import com.brarotia.club.module.topic.response.TopicItem
import comment.model.TextItem
import viewholder.BindingViewHolder

class MomentDetailTextViewBinder(private val helper: MomentViewBinderHelper?) : ItemViewBinder<TextItem, BindingViewHolder>() {
    override fun onBindViewHolder(holder: BindingViewHolder, item: TextItem) {
        val binding = holder.binding as TagGroupBinding
        // Tags are cleared and set again only when topics is non-null; a null topics list leaves
        // the group as it was.
        item.topics?.run {
            binding.tagGroup.clearTags()
            // The topics are copied into a MutableList of nullable TopicItem, the element type
            // that the factory and mapper receive.
            binding.tagGroup.setTags(this.toMutableList<TopicItem?>(),
                TopicItemViewFactory { index, item ->
                    helper?.openComments(null, item?.id ?: 0)
                },
                TopicItemNameMapper()
            )
        }
        binding.titleText.text = item.text
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup) = BindingViewHolder(DataBindingUtil.inflate<TagGroupBinding>(
        inflater, R.layout.item_moment_detail_text, parent, false
    ))

}
