package com.brarotia.club.module.club.binder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.GridLayoutManager
import blur.RenderBlurAlgorithm
import com.blankj.utilcode.util.GsonUtils
import com.drakeet.multitype.ItemViewBinder
import com.brarotia.club.R
import com.brarotia.club.utils.ActivityNavigator
import app.databinding.ItemClubArticleBinding
import app.image.loadRoundedImage
import app.util.dpToPx
import feed.mapper.RouteService
import viewholder.BindingViewHolder

/**
 * article feed
 */

class ArticleBinder(
    private val onArticleClick: (String) -> Unit
) : ItemViewBinder<RouteService, BindingViewHolder>() {
    // blur state management
    private var blurEnabled: Boolean = true
    // reusable blur algorithm
    private var blurAlgorithm: RenderBlurAlgorithm? = null
    // set blur enabled state
    fun setBlurEnabled(enabled: Boolean) {
        // This affects only items bound after the call. Rows already on screen keep their state
        // until they are rebound.
        blurEnabled = enabled
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): BindingViewHolder {
        val binding = DataBindingUtil.inflate<ItemClubArticleBinding>(inflater, R.layout.item_club_article, parent, false)
        return BindingViewHolder(binding)
    }

    override fun onBindViewHolder(holder: BindingViewHolder, item: RouteService) {
        val binding = holder.binding as ItemClubArticleBinding
        val blurview = binding.blurView

        // show the blur overlay only for stories that are neither free nor open to the member, while blur is enabled
        if (!item.isFree && !item.userMembership && blurEnabled) {
            blurview.setVisibility(View.VISIBLE)

            // GridLayoutManager params mark the two-column arrangement. Both branches set scale
            // and margin explicitly, so a recycled view always gets the values for its current
            // layout.
            if (binding.root.layoutParams is GridLayoutManager.LayoutParams) {
                // 2 columns layout: slightly adjust text size
                binding.tvCount.setScaleX(0.75F)
                binding.tvCount.setScaleY(0.75F)
                binding.tvContent.setScaleX(0.75F)
                binding.tvContent.setScaleY(0.75F)

                // adjust content layout margins
                val params = binding.tvContent.getLayoutParams() as ViewGroup.MarginLayoutParams
                params.topMargin = dpToPx(5)
                binding.tvContent.setLayoutParams(params)
            } else {

                binding.tvCount.setScaleX(1f)
                binding.tvCount.setScaleY(1f)
                binding.tvContent.setScaleX(1f)
                binding.tvContent.setScaleY(1f)

                // adjust content layout margins
                val params = binding.tvContent.getLayoutParams() as ViewGroup.MarginLayoutParams
                params.topMargin = dpToPx(10)
                binding.tvContent.setLayoutParams(params)
            }

            // reuse the RenderBlurAlgorithm instance to avoid repeated memory allocation
            val rootLayout = binding.rootLayout
            // The "init" tag marks a blur view that is already set up, so setupWith runs once per
            // view even when the holder is rebound.
            val blurViewTag = (blurview.tag ?: "").toString()
            if (!blurViewTag.contains("init")) {
                // One RenderBlurAlgorithm is shared by every holder of this binder. It is created lazily
                // from the first bound item's context.
                if (blurAlgorithm == null) {
                    blurAlgorithm = RenderBlurAlgorithm(rootLayout.context)
                }
                blurview.setupWith(rootLayout, blurAlgorithm!!)
                    .setFrameClearDrawable(rootLayout.background)
                    .setBlurRadius(10f) // 模糊半径
                blurview.setTag("init");
            }

            // A tap on the content opens the club page instead of going through onArticleClick.
            binding.tvContent.setOnClickListener { ActivityNavigator.startClub(rootLayout.context, item.id, "Club主页") }
        } else {
            blurview.setVisibility(View.GONE)
            binding.tvContent.setOnClickListener(null)
            binding.tvContent.setClickable(false)
        }
        binding.ivMore.loadRoundedImage(item.cover, dpToPx(10), R.drawable.bg_btn_white1_radius10)
        binding.tvName.setText(item.title)
        binding.tvTitle.setText("${item.count}")
        // The whole item is serialized to JSON for the callback.
        binding.root.setOnClickListener { onArticleClick(GsonUtils.toJson(item)) }
    }
}
