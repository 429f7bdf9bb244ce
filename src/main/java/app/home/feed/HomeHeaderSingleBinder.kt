/*
 * Binds a UserProfile into a card in the nested header list. The card shows the nickname, a
 * rounded avatar, the signature, an action label and a row of background images. The label's text
 * and its click target depend on membership: VIP or level 2 profiles go to onItemClick, and all
 * others go to onActionClick. A tap on the card's root also reaches onItemClick. Every handler
 * calls its callback before the analytics click event.
 */
package app.home.feed

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import app.databinding.CardInfoBinding
import app.home.converter.UserProfile
import app.image.loadRoundedImage
import app.image.loadWithTransformsAndPlaceholder
import app.util.DensityUtils
import com.bumptech.glide.load.resource.bitmap.CenterInside
import com.blankj.utilcode.util.StringUtils
import com.drakeet.multitype.ItemViewBinder
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.brarotia.club.R
import viewholder.BindingViewHolder

class HomeHeaderSingleBinder(
    private val onItemClick: (item: UserProfile) -> Unit,
    private val onActionClick: (item: UserProfile) -> Unit
) : ItemViewBinder<UserProfile, BindingViewHolder>() {

    override fun onBindViewHolder(holder: BindingViewHolder, item: UserProfile) {
        val binding = holder.binding
        // onCreateViewHolder only inflates CardInfoBinding, so for holders made here this check
        // succeeds. With any other binding, the ?. calls below skip their work.
        val cardInfoBinding = if (binding is CardInfoBinding) binding else null

        // Basic info
        cardInfoBinding?.textSubtitle?.text = item.nickname
        cardInfoBinding?.imageIcon?.loadRoundedImage(
            item.avatar,
            DensityUtils.dpToPx(3),
            R.drawable.bg_btn_white1_radius5
        )
        cardInfoBinding?.textAction?.text = item.signature

        // Action button
        if (item.isVip || item.level == 2) {
            cardInfoBinding?.textTitle?.text = StringUtils.getString(R.string.enter_club)
            cardInfoBinding?.textTitle?.setOnClickListener { notifyItemClick(item, it) }
        } else {
            cardInfoBinding?.textTitle?.text = StringUtils.getString(R.string.active_club_membership)
            cardInfoBinding?.textTitle?.setOnClickListener { notifyActionClick(item, it) }
        }

        // Background
        cardInfoBinding?.layoutTop?.removeAllViews()
        // A null backgrounds list is read as empty, so no images are added.
        for (background in item.backgrounds.orEmpty()) {
            val imageView = ImageView(cardInfoBinding?.root?.context)
            if (background.url_pattern.isNotEmpty()) {
                val original_width = background.original_width
                val original_height = background.original_height
                var h = DensityUtils.dpToPx(12)
                var w = DensityUtils.dpToPx(12)
                // Fixed 12dp height, width scaled by the image's aspect ratio
                if (original_width > original_height) {
                    h = DensityUtils.dpToPx(12)
                    w = (DensityUtils.dpToPx(12).toFloat() / original_height * original_width).toInt()
                } else if (original_height > original_width) {
                    h = DensityUtils.dpToPx(12)
                    w = (DensityUtils.dpToPx(12).toFloat() / original_height * original_width).toInt()
                }
                val layoutParams = LinearLayout.LayoutParams(w, h)
                layoutParams.gravity = Gravity.CENTER_VERTICAL
                layoutParams.marginEnd = DensityUtils.dpToPx(4)
                imageView.layoutParams = layoutParams

                imageView.loadWithTransformsAndPlaceholder(
                    background.url_pattern,
                    R.drawable.bg_btn_white4_circle,
                    CenterInside()
                )
            } else {
                // The transparent ImageView still gets added, keeping one child per background
                // entry.
                imageView.setImageResource(android.R.color.transparent)
            }
            cardInfoBinding?.layoutTop?.addView(imageView)
        }

        // Click root
        cardInfoBinding?.root?.setOnClickListener { notifyRootClick(item, it) }
    }

    private fun notifyItemClick(item: UserProfile, view: View?) {
        onItemClick.invoke(item)
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    private fun notifyActionClick(item: UserProfile, view: View?) {
        onActionClick.invoke(item)
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    /**
     * The root and, for members, the label both report through onItemClick, so the callback
     * receives the same profile either way and cannot tell which view was tapped.
     */
    private fun notifyRootClick(item: UserProfile, view: View?) {
        onItemClick.invoke(item)
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): BindingViewHolder {
        val binding = DataBindingUtil.inflate<CardInfoBinding>(
            inflater,
            R.layout.item_home_header_single,
            parent,
            false
        )
        return BindingViewHolder(binding)
    }
}
