/*
 * Binds an ArtistsDataBean as a nested horizontal list of ClubMomentActorBinder rows built from
 * item.clubs, passing selection state and follow visibility down to each row. The binder instance
 * owns one MultiTypeAdapter and one saved scroll state, so every holder it binds shares them. A
 * scroll listener records the nested list's layout state whenever scrolling settles, and the next
 * bind restores it.
 */
package com.brarotia.club.module.club.binder

import android.os.Parcelable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.drakeet.multitype.ItemViewBinder
import com.drakeet.multitype.MultiTypeAdapter
import com.brarotia.club.R
import com.brarotia.club.module.topic.response.ArtistsDataBean
import com.brarotia.club.module.topic.response.ArtistsItem
import viewholder.BindingViewHolder
import app.databinding.ArtistsListBinding

class ArtistsViewBinder  constructor(
    private val helper: MomentViewBinderHelper,
    private val selectedIndex:MutableLiveData<Int>,
    private val showFollow:Boolean,
    private val onArtistItemClick: Function1<ArtistsItem, Unit>
) : ItemViewBinder<ArtistsDataBean, BindingViewHolder>() {

    /**
     * Shared by every list this binder binds; setting items on each bind swaps in the current
     * bean's clubs.
     */
    private val artistAdapter = MultiTypeAdapter()

    /**
     * Null until the first scroll comes to rest; after that it holds the layout manager state
     * saved at the most recent idle moment.
     */
    private var savedLayoutState: Parcelable? = null

    private val scrollStateSaver = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                savedLayoutState = recyclerView.layoutManager?.onSaveInstanceState()
            }

        }
    }
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): BindingViewHolder = BindingViewHolder(
        DataBindingUtil.inflate<ArtistsListBinding>(inflater,
            R.layout.item_club_fenvenix_actors_list,parent,false
        )
    )

    override fun onBindViewHolder(holder: BindingViewHolder, item: ArtistsDataBean) {

        val binding = holder.binding as ArtistsListBinding
        binding.artists = item
        // Registration happens before the adapter is attached, so the ArtistsItem type is known by
        // the time the nested list starts binding rows.
        artistAdapter.register(ArtistsItem::class.java, ClubMomentActorBinder(selectedIndex,showFollow,onArtistItemClick))

        binding.artistList.adapter = artistAdapter
        artistAdapter.items = item.clubs

        // Remember the horizontal scroll position so it can be restored on rebind
        binding.artistList.removeOnScrollListener(scrollStateSaver)
        binding.artistList.addOnScrollListener(scrollStateSaver)
        // Until a scroll has settled, the list keeps the horizontal manager its layout gives it. After that, each
        // bind installs a new horizontal manager and restores the saved position into it.
        if (savedLayoutState != null) {
            binding.artistList.layoutManager = LinearLayoutManager(binding.artistList.context,
                LinearLayoutManager.HORIZONTAL,false)
            binding.artistList.layoutManager?.onRestoreInstanceState(savedLayoutState)
        }
    }
}
