/*
 * Shows an ArtistSection as a full-width container with one inflated child row per artist. Each
 * row displays the artist's name, club name and circular avatar. A tap on a row's bubble reports
 * that artist's userId to onChatClick.
 */
package app.home.feed

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.databinding.ItemHomeChatChildBinding
import app.databinding.LinearContainerBinding
import app.home.converter.ArtistSection
import app.image.loadCircleImage
import com.drakeet.multitype.ItemViewBinder
import com.brarotia.club.R
import viewholder.BindingViewHolder

class ChatBinder(private val onChatClick: (userId: Int) -> Unit): ItemViewBinder<ArtistSection, BindingViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): BindingViewHolder {
        val binding    = DataBindingUtil.inflate<LinearContainerBinding>(inflater, R.layout.item_home_chat, parent, false)
        return BindingViewHolder(binding)
    }

    override fun onBindViewHolder(holder: BindingViewHolder, item: ArtistSection) {

        val lp = holder.binding.root.layoutParams as StaggeredGridLayoutManager.LayoutParams
        // The row spans every column of the staggered grid; the cast requires
        // StaggeredGridLayoutManager.
        lp.isFullSpan = true
        val binding = holder.binding as LinearContainerBinding
        val context = binding.root.context

        // Recycled holders still hold the children from their previous bind, so they are cleared
        // first; without this, rows would pile up. An empty artists list leaves the container
        // empty.
        binding.root.removeAllViews()

        item.artists.forEach { artist ->

            val itemChatChildBinding = ItemHomeChatChildBinding.inflate(LayoutInflater.from(context), binding.root, false)
            itemChatChildBinding.timeText.text = artist.name
            itemChatChildBinding.nameText.text = artist.clubName
            itemChatChildBinding.avatar.loadCircleImage(artist.avatar.url_pattern, R.mipmap.ic_default_avatar)
            // Only the bubble view reacts to taps, not the whole child row.
            itemChatChildBinding.bubble.setOnClickListener {
                onChatClick.invoke(artist.userId)
            }
            binding.root.addView(itemChatChildBinding.root)
        }

    }

}
