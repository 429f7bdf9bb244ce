/*
 * Binds MembershipState items into membership cards in a multitype list, sizing and spacing each
 * card from the list length and its adapter position. onCreateViewHolder inflates
 * item_membership_service into a BindingViewHolder. onBindViewHolder then sets the data-binding
 * item, adjusts card width and root margins, and picks the price text and tvPaset visibility from
 * the good's type and the install channel. It also swaps the background on selection and routes
 * taps back to the caller with the good. Widths and margins are computed only at bind time from
 * adapterItems, so a change in list size leaves visible cards stale until they are bound again.
 */
package binders

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import app.databinding.MembershipItemBaseBinding
import app.util.DensityUtils
import club.jalnenor.bindPrice
import com.blankj.utilcode.util.ScreenUtils
import com.drakeet.multitype.ItemViewBinder
import com.brarotia.club.R
import com.brarotia.club.application.WaClubApp
import com.brarotia.club.module.membership.response.MembershipGood
import com.brarotia.club.utils.AppHelper
import membership.MembershipState
import viewholder.BindingViewHolder

/**
 * onItemClick receives the MembershipGood of whichever card's root view is tapped, and
 * showPreferentialDesc decides whether tvShow is shown and filled for every card this binder
 * draws.
 */
class MembershipGoodBinder(
    private val onItemClick: (good: MembershipGood) -> Unit,
    private val showPreferentialDesc: Boolean = true
) : ItemViewBinder<MembershipState, BindingViewHolder>() {
    override fun onCreateViewHolder(inflater: LayoutInflater, group: ViewGroup): BindingViewHolder {
        val binding: MembershipItemBaseBinding =
            DataBindingUtil.inflate(
                inflater,
                R.layout.item_membership_service,
                group,
                false
            )
        return BindingViewHolder(binding)
    }

    override fun onBindViewHolder(holder: BindingViewHolder, item: MembershipState) {
        // The hard cast relies on onCreateViewHolder always producing a MembershipItemBaseBinding.
        // A holder built elsewhere with another binding type would throw a ClassCastException
        // here.
        val binding = holder.binding as MembershipItemBaseBinding
        binding.setItem(item)

        // With exactly one entry in adapterItems, the card stretches to ScreenUtils.getScreenWidth() minus 40 dp. Otherwise
        // every card is a fixed 120 dp wide.
        if (adapterItems.size == 1) {
            //在这边要从新对原点位置和计算宽度
            val index = holder.bindingAdapterPosition
            val rootLayoutParams = binding.cardBase.layoutParams
            // For example, if dpToPx(40) returns 120, a 1080 px wide screen gives a 960 px card.
            rootLayoutParams.width = ScreenUtils.getScreenWidth() - DensityUtils.dpToPx(40)

            // Reassigning layoutParams, rather than only mutating the object, makes the view
            // request a new layout so the width change takes effect.
            binding.cardBase.layoutParams = rootLayoutParams
            if (index == 0) {
                val itemRootLayoutParams = binding.root.layoutParams
                // Margins are only adjusted when the root's params are MarginLayoutParams. With
                // any other params type the margin step is skipped silently and the card keeps its
                // current spacing.
                val marginItemLayoutParams: ViewGroup.MarginLayoutParams? =
                    if (itemRootLayoutParams is ViewGroup.MarginLayoutParams) {
                        itemRootLayoutParams
                    } else {
                        null
                    }
                // setMargins replaces all four sides, so this also clears any trailing margin a
                // recycled view kept from an earlier bind.
                marginItemLayoutParams?.setMargins(
                    DensityUtils.dpToPx(12),
                    DensityUtils.dpToPx(0),
                    DensityUtils.dpToPx(0),
                    DensityUtils.dpToPx(0)
                )
                if (marginItemLayoutParams != null) {
                    binding.root.layoutParams = marginItemLayoutParams
                }
            }
        } else {
            val index = holder.bindingAdapterPosition
            val cardLayoutParams = binding.cardBase.layoutParams
            cardLayoutParams.width =
                DensityUtils.dpToPx(120)
            binding.cardBase.layoutParams = cardLayoutParams
            (binding.root.layoutParams as? ViewGroup.MarginLayoutParams)?.let {
                // Holders are recycled, so margins are zeroed first. A view that was once the
                // first or last card would otherwise keep its old 12 dp margin in a middle
                // position.
                it.setMargins(0, 0, 0, 0)
                binding.root.layoutParams = it
            }
            // With five items, position 0 gets a 12 dp leading margin, position 4 gets a 12 dp
            // trailing margin, and positions 1 to 3 keep the zero margins set above.
            if (index == 0) {
                val itemRootLayoutParams = binding.root.layoutParams
                val marginItemLayoutParams: ViewGroup.MarginLayoutParams? =
                    if (itemRootLayoutParams is ViewGroup.MarginLayoutParams) {
                        itemRootLayoutParams
                    } else {
                        null
                    }
                marginItemLayoutParams?.setMargins(
                    DensityUtils.dpToPx(12),
                    DensityUtils.dpToPx(0),
                    DensityUtils.dpToPx(0),
                    DensityUtils.dpToPx(0)
                )
                if (marginItemLayoutParams != null) {
                    binding.root.layoutParams = marginItemLayoutParams
                }
            }

            // The last item gets a trailing margin
            if (index == adapterItems.size - 1) {
                val itemRootLayoutParams = binding.root.layoutParams
                val marginItemLayoutParams: ViewGroup.MarginLayoutParams? =
                    if (itemRootLayoutParams is ViewGroup.MarginLayoutParams) {
                        itemRootLayoutParams
                    } else {
                        null
                    }
                // This branch means adapterItems has at least two entries, so the first and last items
                // differ and this never overwrites the 12 dp leading margin.
                marginItemLayoutParams?.setMargins(
                    DensityUtils.dpToPx(0),
                    DensityUtils.dpToPx(0),
                    DensityUtils.dpToPx(12),
                    DensityUtils.dpToPx(0)
                )
                if (marginItemLayoutParams != null) {
                    binding.root.layoutParams = marginItemLayoutParams
                }
            }
        }

        // Goods of type 3 or 4 always hide tvPaset and show the price followed by money_type,
        // separated by a space, for example "9.99 USD". All other types show display_price alone.
        if(item.good.type == 3 || item.good.type == 4) {
            binding.tvPaset.isVisible = false
            binding.tvPresentAmt.text = String.format("%s %s", item.good.display.display_price, item.good.display.money_type)
        } else {
            // tvPaset is hidden when AppHelper.isInstallChannel reports true for "google" and
            // shown otherwise. The check runs again on every bind.
            if (AppHelper.isInstallChannel("google", WaClubApp.getInstance())) {
                binding.tvPaset.isVisible = false
            } else {
                binding.tvPaset.isVisible = true
            }
            binding.tvPresentAmt.text = item.good.display.display_price
        }

        // Only the card background reflects selection, so a selection change needs a rebind for
        // the stroke to appear or disappear.
        if (item.selected) {
            binding.cardBase.setBackgroundResource(R.drawable.bg_text_black1_stroke_radius8)
        } else {
            binding.cardBase.setBackgroundResource(R.drawable.bg_white_radius8)
        }

        if (showPreferentialDesc) {
            binding.tvShow.isVisible = true
            // preferential_desc is handed to bindPrice, which writes it into tvShow. When
            // showPreferentialDesc is false, tvShow stays hidden and is not written.
            bindPrice(binding.tvShow, item.good.display.preferential_desc)
        } else {
            binding.tvShow.isVisible = false
        }
        // The remaining-time view is shown only while promotion is non-empty.
        binding.tvTimeRemainView.isVisible = item.good.display.promotion.isNotEmpty()
        // The listener is set again on each bind so that it captures the current item. A recycled
        // holder would otherwise report the good it showed before.
        binding.root.setOnClickListener {
            onItemClick(item.good)
        }
    }
}
