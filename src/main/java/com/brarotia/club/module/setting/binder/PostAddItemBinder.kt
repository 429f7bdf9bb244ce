/*
 * Binds the add entry of a multitype list, a row that shows no item data and only calls the
 * supplied onAddClick callback when tapped.
 */
package com.brarotia.club.module.setting.binder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.databinding.ItemPostAddBinding
import com.drakeet.multitype.ItemViewBinder
import com.brarotia.club.R
import app.post.model.PostAddItem
import viewholder.BindingViewHolder

class PostAddItemBinder(
    private val onAddClick: () -> Unit
) : ItemViewBinder<PostAddItem, BindingViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): BindingViewHolder {
        val binding = DataBindingUtil.inflate<ItemPostAddBinding>(
            inflater,
            R.layout.item_post_add,
            parent, false
        )
        return BindingViewHolder(binding)
    }

    override fun onBindViewHolder(holder: BindingViewHolder, item: PostAddItem) {
        // The PostAddItem itself is never read, so every add row behaves the same and the callback
        // gets no position.
        val binding = holder.binding as ItemPostAddBinding
        binding.root.setOnClickListener {
            onAddClick()
        }
    }


}
