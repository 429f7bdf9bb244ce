/*
 * Renders an author comment row in a multitype list. onCreateViewHolder inflates the layout and
 * wires a row click that reports no item, and onBindViewHolder hands the UserAvatarComment to the
 * data binding, loads a circular avatar and applies the current text size.
 */
package com.brarotia.club.module.live.binder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.MutableLiveData
import app.image.loadCircleImage
import app.databinding.ItemLiveAuthorCommentBinding
import app.live.message.UserAvatarComment
import com.drakeet.multitype.ItemViewBinder
import com.brarotia.club.R
import viewholder.BindingViewHolder

class AuthorCommentBinder(
    private val onClick: () -> Unit,
    private val textSize: MutableLiveData<Float>? = MutableLiveData(12f)
) : ItemViewBinder<UserAvatarComment, BindingViewHolder>() {
    override fun onBindViewHolder(holder: BindingViewHolder, item: UserAvatarComment) {
        // A safe cast, so a holder carrying any other binding type is left untouched instead of
        // throwing.
        val binding = holder.binding as? ItemLiveAuthorCommentBinding
        binding?.setViewModel(item)
        binding?.imageView?.loadCircleImage(item.avatar, R.mipmap.ic_default_avatar)
        // Text size is read once per bind, so a later change to textSize only shows once the row
        // is rebound; a null LiveData or a null value falls back to 12.
        binding?.subtitleText?.setTextSize(textSize?.value ?: 12f)
        binding?.titleText?.setTextSize(textSize?.value ?: 12f)
    }

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): BindingViewHolder {
        val binding = DataBindingUtil.inflate<ItemLiveAuthorCommentBinding>(
            inflater,
            R.layout.item_live_author_comment,
            parent,
            false
        )
        binding.root.setOnClickListener {
            onClick()
        }
        return BindingViewHolder(binding)
    }
}
