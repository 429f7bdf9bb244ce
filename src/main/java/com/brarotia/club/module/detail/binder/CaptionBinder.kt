/*
 * Renders one subtitle-language row per SubTitleInfo and reports taps back through a callback. On
 * each bind it compares the item's url with the selectedUrl given at construction. A match gets a
 * highlighted look, with a check icon whose text colour and drawable depend on dark. Any other row
 * gets a plain look with the icon hidden.
 */
package com.brarotia.club.module.detail.binder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.databinding.ImageTextContainerBinding
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.ResourceUtils
import com.drakeet.multitype.ItemViewBinder
import com.brarotia.club.R
import com.brarotia.club.module.detail.response.SubTitleInfo
import com.brarotia.club.utils.BindingAdapters
import viewholder.BindingViewHolder

/**
 * selectedUrl is fixed for this binder's lifetime, and a null selectedUrl matches every item whose
 * url is also null.
 */
class CaptionBinder(
    private val dark: Boolean,
    private val selectedUrl: String?,
    private val onSubtitleSelected: (SubTitleInfo) -> Unit
): ItemViewBinder<SubTitleInfo, BindingViewHolder>() {

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): BindingViewHolder {
        val viewBinding = DataBindingUtil.inflate<ImageTextContainerBinding>(
            inflater,
            R.layout.item_captions,
            parent,
            false
        )
        return BindingViewHolder(viewBinding)
    }

    override fun onBindViewHolder(holder: BindingViewHolder, item: SubTitleInfo) {
        (holder.binding as ImageTextContainerBinding).apply {
            textView.text = item.language_name
            // Every branch sets the text colour, the icon visibility and the drawable, so a
            // recycled row never keeps the highlight of the row it showed before.
            if(item.url == selectedUrl) {
                BindingAdapters.setVisible(imageView, true)
                if(dark) {
                    textView.setTextColor(ColorUtils.getColor(R.color.text_blue2))
                    imageView.setImageDrawable(ResourceUtils.getDrawable(R.mipmap.ic_captions_selected_dark))
                } else {
                    textView.setTextColor(ColorUtils.getColor(R.color.text_black1))
                    imageView.setImageDrawable(ResourceUtils.getDrawable(R.mipmap.ic_resolution_selected))
                }

            } else {
                textView.setTextColor(ColorUtils.getColor(R.color.text_black2))
                BindingAdapters.setVisible(imageView, false)
                imageView.setImageDrawable(null)
            }

            container.setOnClickListener {
                // The tap only reports the item; this row's highlight does not change until rows
                // are bound again with another selectedUrl.
                onSubtitleSelected.invoke(item)
            }
        }
    }



}
