/*
 * Binds a HomeFeedBean into a card of a staggered grid. onCreateViewHolder inflates the item
 * layout into an AvatarItemBinding. onBindViewHolder then sizes the card, loads the cover, title,
 * avatar and name, and attaches the click. A tap on the card reaches the onItemClick lambda first
 * and then the analytics auto-track helper. Each bind overwrites the layout params and the
 * listener, so a recycled holder reflects only the latest item.
 */
package app.home.feed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.databinding.AvatarItemBinding
import app.home.converter.HomeFeedBean
import app.image.loadCircleImage
import app.image.loadRoundedImage
import app.util.DensityUtils
import com.blankj.utilcode.util.ScreenUtils
import com.drakeet.multitype.ItemViewBinder
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.brarotia.club.R
import com.brarotia.club.utils.BindingAdapters
import viewholder.BindingViewHolder

class FeedChildViewBinder(
    private val onItemClick: (HomeFeedBean) -> Unit,
    private val onActionClick: (HomeFeedBean) -> Unit
) : ItemViewBinder<HomeFeedBean, BindingViewHolder>() {
    /**
     * Only typeTwo is read here: an item.type of 2 passes true to bindVisible for the badge, and
     * any other type passes false.
     */
    companion object {
        val typeOne = 1
        val typeTwo = 2
    }
    override fun onBindViewHolder(holder: BindingViewHolder, item: HomeFeedBean) {
        val binding = holder.binding as AvatarItemBinding
        // The cast needs the parent RecyclerView to use StaggeredGridLayoutManager; any other kind
        // of layout params would throw ClassCastException here.
        val layoutParams = binding.container.layoutParams as StaggeredGridLayoutManager.LayoutParams
        // The width is half of ScreenUtils.getScreenWidth(), cut down to an int. The 5dp margins set next are added
        // around this width.
        layoutParams.width = (ScreenUtils.getScreenWidth() * 0.5f).toInt()
        layoutParams.setMargins(
            DensityUtils.dpToPx(5),
            DensityUtils.dpToPx(5),
            DensityUtils.dpToPx(5),
            DensityUtils.dpToPx(5)
        )
        // Assigning the params back makes the card apply the new width and margins on its next
        // layout pass.
        binding.container.layoutParams = layoutParams
        val iconLayoutParams = binding.icon.layoutParams as ConstraintLayout.LayoutParams
        // coverH is used as-is as the cover height in pixels. The card's width is fixed, but its
        // height follows each item.
        iconLayoutParams.height = item.coverH
        binding.icon.layoutParams = iconLayoutParams
        binding.icon.loadRoundedImage(
            item.cover,
            DensityUtils.dpToPx(5),
            R.drawable.bg_btn_white1_radius5
        )
        binding.title.text = item.title
        binding.avatar.loadCircleImage(
            item.user.avatar.url_pattern,
            R.mipmap.ic_default_avatar
        )
        binding.name.text = item.user.name
        BindingAdapters.bindVisible(binding.badge, item.type == typeTwo)
        // The listener is replaced on every bind, so it always captures the item this holder
        // currently shows.
        binding.container.setOnClickListener {
            notifyItemClick(item, it)
        }

    }

    private fun notifyItemClick(item: HomeFeedBean, view: View) {
        onItemClick.invoke(item)
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): BindingViewHolder {
        val binding = DataBindingUtil.inflate<AvatarItemBinding>(inflater, R.layout.item_feed_child, parent, false)
        return BindingViewHolder(binding)
    }


}
