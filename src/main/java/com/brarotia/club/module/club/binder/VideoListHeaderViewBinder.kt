/*
 * Binds the video list header with fixed 20dp side and bottom margins and a title that opens a
 * two-option sort menu when tapped. The chosen option's label replaces the title text, and its
 * sort key goes to onSortChanged if one was given.
 */
package com.brarotia.club.module.club.binder

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.drakeet.multitype.ItemViewBinder
import com.brarotia.club.R
import app.util.DensityUtils
import app.databinding.ItemClubVideoListHeaderBinding
import feed.mapper.HeaderItem
import com.lxj.xpopup.XPopup
import viewholder.BindingViewHolder

class VideoListHeaderViewBinder  constructor(
    private val context:Context,
    private val onSortChanged: Function1<String, Unit>?,
) : ItemViewBinder<HeaderItem, BindingViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): BindingViewHolder {
        return BindingViewHolder(DataBindingUtil.inflate<ItemClubVideoListHeaderBinding>(inflater, R.layout.item_club_video_list_header, parent, false))
    }

    override fun onBindViewHolder(holder: BindingViewHolder, item: HeaderItem) {
        val binding = holder.binding as ItemClubVideoListHeaderBinding
        (binding.root.layoutParams as ViewGroup.MarginLayoutParams).setMargins(
            DensityUtils.dpToPx(20),
            DensityUtils.dpToPx(0),
            DensityUtils.dpToPx(20),
            DensityUtils.dpToPx(20)
        )

        binding.titleText.setOnClickListener {
            // The menu is built with the constructor's context, attached to the tapped title and
            // shifted up by 30dp.
            XPopup.Builder(context)
                .atView(it)
                .offsetY(-DensityUtils.dpToPx(30))
                .shadowBgColor(Color.parseColor("#33000000"))
                .asAttachList(
                    arrayOf("最新", "最热"),
                    null
                ) { i, s ->
                    val sortKey = when (i) {
                        // Index 0 maps to "latest" and 1 maps to "hot"; any other index gives an
                        // empty key, which is still passed on.
                        0 -> "latest"
                        1 -> "hot"
                        else -> ""
                    }
                    binding.titleText.text = s
                    onSortChanged?.invoke(sortKey)
                }.show()
        }
    }
}
