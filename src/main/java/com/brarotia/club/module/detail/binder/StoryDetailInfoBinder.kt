package com.brarotia.club.module.detail.binder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.drakeet.multitype.ItemViewBinder
import com.brarotia.club.R
import app.databinding.TwoTextBinding2
import viewholder.BindingViewHolder
import comment.model.StringPair

class StoryDetailInfoBinder : ItemViewBinder<StringPair, BindingViewHolder>() {

    override fun onBindViewHolder(holder: BindingViewHolder, pair: StringPair) {
        // With the safe cast, a holder of another binding type leaves the row unchanged instead of
        // throwing; first fills primaryText and second fills secondaryText.
        val binding = holder.binding as? TwoTextBinding2
        binding?.primaryText?.text = pair.first
        binding?.secondaryText?.text = pair.second
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, group: ViewGroup) =
        BindingViewHolder(DataBindingUtil.inflate<TwoTextBinding2>(inflater, R.layout.item_story_detail_info, group, false))
}
