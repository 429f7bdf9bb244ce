/*
 * Binds the list header that shows two topic entries and a row of ordering tabs. onBindViewHolder
 * sets the TopicLabelPair on the data binding, loads each topic's picture, and rebuilds a strip of
 * overlapping member avatars for each of the pair's two entries. Taps on the two topic cards
 * report "hot" or "activity" through onSortSelected. Taps on the tabs in firstLayout report
 * "latest", "hot" or "latest_comment" through onTabSelected. On each bind the highlighted tab is
 * restored from the ordering held by a TopicViewModel, when the helper's listener is one.
 */
package com.brarotia.club.module.club.binder

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.view.children
import androidx.databinding.DataBindingUtil
import com.blankj.utilcode.util.ColorUtils
import com.drakeet.multitype.ItemViewBinder
import com.hjq.shape.view.ShapeTextView
import com.brarotia.club.R
import com.brarotia.club.module.topic.viewmodel.TopicViewModel
import app.databinding.MemberInfoBinding
import feed.mapper.TopicLabelPair
import app.image.buildResizedUrl
import app.image.loadCircleImage
import app.image.loadRoundedImage
import app.util.DensityUtils
import viewholder.BindingViewHolder

class MomentListHeaderBinder(
    private val viewBinderHelper: MomentViewBinderHelper?,
    private val onSortSelected: ((String) -> Unit)?,
    private val onTabSelected: ((String) -> Unit)?
) : ItemViewBinder<TopicLabelPair, BindingViewHolder>() {
    override fun onBindViewHolder(holder: BindingViewHolder, item: TopicLabelPair) {
        val binding = holder.binding as MemberInfoBinding
        binding.setViewModel(item)
        // A null topic or picture is replaced by an empty pattern rather than skipping the load.
        // Each picture is requested at 48dp square with 7dp corners and the stroke-circle drawable
        // as placeholder.
        binding.arrowView.loadRoundedImage(
            (item.first?.picture_ident?.url_pattern ?: "").buildResizedUrl(DensityUtils.dpToPx(48), DensityUtils.dpToPx(48)),
            DensityUtils.dpToPx(7),R.drawable.bg_btn_white_stroke_circle)
        binding.bottomArrow.loadRoundedImage(
            (item.second?.picture_ident?.url_pattern ?: "").buildResizedUrl(DensityUtils.dpToPx(48), DensityUtils.dpToPx(48)),
            DensityUtils.dpToPx(7),R.drawable.bg_btn_white_stroke_circle)

        // Index 0 (first) fills thirdLayout and index 1 (second) fills bottomContainer. A null
        // topic still has its container cleared, which leaves it empty.
        listOf(item.first, item.second).forEachIndexed { index, topicLabelBean ->
            val layout = when (index){
                0 -> {
                    binding.thirdLayout
                }
                1 -> {
                    binding.bottomContainer
                }
                else -> null
            }
            // Holders are recycled, so clearing first keeps avatars from an earlier bind from
            // piling up.
            layout?.removeAllViews()
            topicLabelBean?.users?.forEachIndexed { usersIndex, userBeans ->  
                val imageView = ImageView(binding.root.context).apply { 
                    setBackgroundResource(R.drawable.bg_btn_white_stroke_circle)
                    loadCircleImage(
                        userBeans.avatar.url_pattern.buildResizedUrl(DensityUtils.dpToPx(10), DensityUtils.dpToPx(10)),
                        R.mipmap.ic_default_avatar
                    )
                    val padding = DensityUtils.dpToPx(1)
                    setPadding(padding,padding,padding,padding)
                    layoutParams = LinearLayout.LayoutParams(
                        DensityUtils.dpToPx(12),
                        DensityUtils.dpToPx(12)
                    ).apply {  
                        // Every avatar after the first gets a -4dp start margin, so the 12dp
                        // avatars overlap into a stack; for example, three avatars span 12 + 8 + 8
                        // = 28dp.
                        if (usersIndex != 0){
                            setMargins(-DensityUtils.dpToPx(4),0,0,0)
                        }
                    }
                    scaleType = ImageView.ScaleType.CENTER_CROP
                }
                layout?.addView(imageView)
            }
        }
        // The index comes from listOf order: contentLayout reports "hot" and bottomLayout reports
        // "activity", so reordering the list swaps the reported sort.
        listOf(binding.contentLayout,binding.bottomLayout).forEachIndexed { index, shapeConstraintLayout ->
                shapeConstraintLayout.setOnClickListener {
                    val type = when (index) {
                        0 -> "hot"
                        1 -> "activity"
                        else -> ""
                    }
                    onSortSelected?.invoke(type)
                }
        }

        // Marks one tab of firstLayout as active. It passes the text_white2/white colour pair to
        // every child's builders, then the white/black pair to the child at index. Every child
        // must be a ShapeTextView or the cast throws.
        val activeBtnStatus:(Int) -> Unit = { index ->
            binding.firstLayout.children.forEach {
                it as ShapeTextView
                it.textColorBuilder.g(ColorUtils.getColor(R.color.text_white2)).c()
                it.shapeDrawableBuilder.k(ColorUtils.getColor(R.color.white)).e()
            }
            binding.firstLayout.children.elementAt(index).let {
                it as ShapeTextView
                it.textColorBuilder.g(ColorUtils.getColor(R.color.white)).c()
                it.shapeDrawableBuilder.k(ColorUtils.getColor(R.color.black)).e()
            }
        }
        // Only a TopicViewModel listener supplies the current ordering. With any other listener,
        // no listener, or a null orderingLive or value, the tabs keep whatever styling the layout
        // or an earlier bind gave them.
        when (val viewModel = viewBinderHelper?.listener as? TopicViewModel) {
            null -> ""
            else -> {
                viewModel.orderingLive?.value?.also {
                    // Unknown ordering values fall back to tab 0, so "latest_comment" selects the
                    // third tab while any unlisted string selects the first.
                    activeBtnStatus.invoke(
                        when (it) {
                            "latest" -> {
                                0
                            }

                            "hot" -> {
                                1
                            }

                            "latest_comment" -> {
                                2
                            }

                            else -> 0
                        }
                    )
                }
            }
        }
        
        // The tapped tab is styled before the type is reported, so the highlight moves even when
        // onTabSelected is null. Positions 0 to 2 must stay aligned with the ordering strings
        // matched above.
        binding.firstLayout.children.forEachIndexed { index, c ->
            (c as ShapeTextView)
                .setOnClickListener {
            activeBtnStatus.invoke(index)
            val type = when (index) {
                0 -> "latest"
                1 -> "hot"
                2 -> "latest_comment"
                else -> ""
            }
            onTabSelected?.invoke(type)
        } }
    }


    override fun onCreateViewHolder(inflater: LayoutInflater, group: ViewGroup): BindingViewHolder {
        val binding = DataBindingUtil.inflate<MemberInfoBinding>(
            inflater, R.layout.item_club_fenvenix_list_header, group, false
        )
        return BindingViewHolder(binding)
    }
}
