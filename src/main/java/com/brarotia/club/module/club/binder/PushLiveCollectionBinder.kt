/*
 * Binds a row that holds a horizontal RecyclerView listing two item types, each with its own
 * binder and click callback. Every bind reuses the RecyclerView's existing MultiTypeAdapter, or
 * makes one if none is there. It then registers both binders, sets a horizontal layout manager and
 * passes the row's items to BindingAdapters.bindItems.
 */
package com.brarotia.club.module.club.binder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.drakeet.multitype.ItemViewBinder
import com.drakeet.multitype.MultiTypeAdapter
import com.brarotia.club.R
import com.brarotia.club.utils.BindingAdapters
import app.databinding.RecyclerBinding
import app.home.converter.ClubJoinEvent
import app.home.converter.ClubUpdateEvent
import app.home.converter.ClubLinkList
import viewholder.BindingViewHolder

// dynamic list model: live + collection
class PushLiveCollectionBinder(
    private val onLiveClick: (ClubUpdateEvent) -> Unit,
    private val onCollectionClick: (ClubJoinEvent) -> Unit
): ItemViewBinder<ClubLinkList, BindingViewHolder>() {
    /**
     * Not used for the nested lists; each row's RecyclerView holds its own adapter.
     */
    private val linkAdapter = MultiTypeAdapter()
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): BindingViewHolder {
        val binding: RecyclerBinding = DataBindingUtil.inflate<RecyclerBinding>(inflater, R.layout.item_push_live_collection_club, parent, false)
        return BindingViewHolder(binding)
    }

    override fun onBindViewHolder(holder: BindingViewHolder, item: ClubLinkList) {
        val binding: RecyclerBinding = holder.binding as RecyclerBinding
        // A recycled row keeps its adapter, so a new one is created only when the view has none.
        // An adapter that is not a MultiTypeAdapter is replaced.
        val linkAdapter = binding.recyclerView.adapter as? MultiTypeAdapter ?: MultiTypeAdapter()
        // ClubUpdateEvent items go to PushLiveHeaderViewBinder with onLiveClick, and ClubJoinEvent
        // items go to ArtistHeaderViewBinder with onCollectionClick. Both registrations repeat on
        // every bind.
        linkAdapter.register(ClubUpdateEvent::class.java, PushLiveHeaderViewBinder(onLiveClick))
        linkAdapter.register(ClubJoinEvent::class.java, ArtistHeaderViewBinder(onCollectionClick))
        binding.recyclerView.adapter = linkAdapter
        // A new horizontal, non-reversed LinearLayoutManager is created and set on each bind.
        binding.recyclerView.layoutManager = LinearLayoutManager(binding.root.context, LinearLayoutManager.HORIZONTAL, false)
        BindingAdapters.bindItems(binding.recyclerView, item.items)
    }
}
