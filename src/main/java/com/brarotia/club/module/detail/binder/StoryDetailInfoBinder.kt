package com.brarotia.club.module.detail.binder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.drakeet.multitype.ItemViewBinder
import com.brarotia.club.R
import app.databinding.ItemStoryDetailInfoBinding
import viewholder.BindingViewHolder
import comment.model.StringPair

class StoryDetailInfoBinder : ItemViewBinder<StringPair, BindingViewHolder>() {

    override fun onBindViewHolder(holder: BindingViewHolder, pair: StringPair) {
        // With the safe cast, a holder of another binding type leaves the row unchanged instead of
        // throwing; first fills the title and second the time.
        val binding = holder.binding as? ItemStoryDetailInfoBinding
        binding?.title?.text = pair.first
        binding?.time?.text = pair.second
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, group: ViewGroup) =
        BindingViewHolder(DataBindingUtil.inflate<ItemStoryDetailInfoBinding>(inflater, R.layout.item_story_detail_info, group, false))
}
