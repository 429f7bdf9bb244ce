/*
 * Binds a header row with two text tabs and reports the chosen tab through onTabSelected. Binding
 * sets the row's margins and gives each tab a click listener. A click restyles both tabs and then
 * passes that tab's id to the callback.
 */
package com.brarotia.club.module.club.binder

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import com.blankj.utilcode.util.ColorUtils
import com.drakeet.multitype.ItemViewBinder
import com.brarotia.club.R
import app.databinding.TextPairBinding
import app.util.dpToPx
import feed.mapper.ArticleListHeaderItem
import viewholder.BindingViewHolder

// tab header with two selectable tabs
class ArticleListHeaderBinder(
    private val onTabSelected: (Int) -> Unit
) : ItemViewBinder<ArticleListHeaderItem, BindingViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): BindingViewHolder {
        val binding = DataBindingUtil.inflate<TextPairBinding>(inflater, R.layout.item_club_article_list_header, parent, false)
        return BindingViewHolder(binding)
    }

    override fun onBindViewHolder(holder: BindingViewHolder, item: ArticleListHeaderItem) {
        val binding = holder.binding as TextPairBinding
        
        // 20dp horizontal and 10dp vertical margins
        val layoutParams = binding.root.layoutParams as ViewGroup.MarginLayoutParams
        // The existing layout params object is changed in place with pixel values from dpToPx.
        layoutParams.setMargins(dpToPx(20), dpToPx(10), dpToPx(20), dpToPx(10))
        val views = listOf(binding.firstText, binding.secondText)
        views.forEachIndexed { index, view  ->
            // tab id passed to the callback
            val tabId = when (index) {
                0 -> 3
                1 -> 1
                else -> 0
            }
            view.setOnClickListener { v ->
                views.forEach { it.setBackgroundResource(R.color.translate) }
                views.forEach { it.setTextColor(ColorUtils.getColor(R.color.text_white2)) }
                (v as TextView).setBackgroundResource(R.drawable.bg_black_radius5)
                v.setTextColor(ColorUtils.getColor(R.color.text_white1))
                onTabSelected(tabId)
            }
        }
    }

}
