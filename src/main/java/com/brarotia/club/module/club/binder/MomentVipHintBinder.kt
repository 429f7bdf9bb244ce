/*
 * Binds a hint card whose subtitle depends on the item's style, and reports taps on its title
 * through onHintClick. The item is also set as the layout's viewModel, so the layout's own
 * bindings can fill the other fields. The two style checks only override the subtitle text, and
 * any other style leaves it to those bindings.
 */
package com.brarotia.club.module.club.binder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.StringUtils
import com.drakeet.multitype.ItemViewBinder
import com.brarotia.club.R
import com.brarotia.club.module.club.bean.MomentVipCardBeanStyle
import app.databinding.ItemClubFenvenixVipHintBinding
import feed.mapper.ListItemViewModel
import viewholder.BindingViewHolder

// subscription/renewal hint card
class MomentVipHintBinder(
    private val onHintClick: (ListItemViewModel) -> Unit
) : ItemViewBinder<ListItemViewModel, BindingViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): BindingViewHolder {
        val binding = DataBindingUtil.inflate<ItemClubFenvenixVipHintBinding>(inflater, R.layout.item_club_fenvenix_vip_hint, parent, false)
        return BindingViewHolder(binding)
    }

    override fun onBindViewHolder(holder: BindingViewHolder, item: ListItemViewModel) {
        // With a safe cast, every later binding access uses ?., so a holder with another binding
        // type is left unchanged instead of throwing.
        val binding = holder.binding as? ItemClubFenvenixVipHintBinding
        binding?.viewModel = item

        if (item.style === MomentVipCardBeanStyle.ACTIVE_GUIDE) {
            // The subscript_hint resource is used as a format string, with item.text as its
            // argument.
            binding?.subtitleText?.setText(String.format(StringUtils.getString(R.string.subscript_hint), item.text))
        }

        if (item.style === MomentVipCardBeanStyle.RENEW_GUIDE) {
            // Five spans are joined. The before text, item.text, the middle text and the after
            // text use text_black1, while the count, padded by a space on each side, uses
            // text_red5 (for example, count 7 becomes " 7 ").
            binding?.subtitleText?.setText(
                SpanUtils.with(binding?.subtitleText)
                    .append(StringUtils.getString(R.string.renew_hint_before)).setForegroundColor(ColorUtils.getColor(R.color.text_black1))
                    .append(item.text).setForegroundColor(ColorUtils.getColor(R.color.text_black1))
                    .append(StringUtils.getString(R.string.renew_hint_middle)).setForegroundColor(ColorUtils.getColor(R.color.text_black1))
                    .append(String.format(" %d ", item.count)).setForegroundColor(ColorUtils.getColor(R.color.text_red5))
                    .append(StringUtils.getString(R.string.renew_hint_after)).setForegroundColor(ColorUtils.getColor(R.color.text_black1))
                    .create())
        }

        binding?.titleText?.setOnClickListener { onHintClick(item) }
        // Focus goes to the subtitle after the title's click listener is set.
        binding?.subtitleText?.requestFocus()
    }
}
