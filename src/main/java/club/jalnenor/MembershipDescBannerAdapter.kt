/*
 * Feeds a banner with one page per VipRightGroup, each page being a three-column grid of that
 * group's items. onCreateHolder inflates the page layout and finds its inner RecyclerView once.
 * onBindView then gives that RecyclerView a new MultiTypeAdapter, registered so
 * ServiceDescItemBean rows use ServiceItemBinder, and passes the group's items through bindItems.
 */
package club.jalnenor

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.drakeet.multitype.MultiTypeAdapter
import com.brarotia.club.R
import com.brarotia.club.R.id as ViewIds
import com.brarotia.club.utils.bindItems
import binders.ServiceItemBinder
import membership.ServiceDescItemBean
import membership.VipRightGroup
import com.youth.banner.adapter.BannerAdapter

/**
 * banner Adapter
 */
class MembershipDescBannerAdapter(list: List<VipRightGroup>) :
    BannerAdapter<VipRightGroup, MembershipDescBannerAdapter.DescBannerHolder>(list) {

    override fun onBindView(
        holder: DescBannerHolder?,
        data: VipRightGroup?,
        position: Int,
        size: Int
    ) {

        // The adapter and grid layout manager are rebuilt on every bind, so no adapter is shared
        // between banner pages.
        val mAdapter = MultiTypeAdapter()
        mAdapter.register(ServiceDescItemBean::class.java, ServiceItemBinder())

        holder?.recyclerView?.let {
            it.layoutManager = GridLayoutManager(it.context, 3)
        }
        holder?.recyclerView?.adapter = mAdapter

        holder?.recyclerView?.bindItems(data?.items)
    }

    override fun onCreateHolder(parent: ViewGroup?, viewType: Int): DescBannerHolder {
        val from = LayoutInflater.from(parent?.context)
        return DescBannerHolder(
            from.inflate(
                R.layout.item_membership_desc_banner_child,
                parent,
                false
            )
        )
    }

    class DescBannerHolder(view: View) : RecyclerView.ViewHolder(view) {
        val recyclerView: RecyclerView = view.findViewById(ViewIds.desc_banner_rcy)
    }
}
