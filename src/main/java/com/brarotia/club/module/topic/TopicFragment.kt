/*
 * Shows one topic's detail page: a collapsing header filled from a detail fetch, two pager tabs,
 * pull-to-refresh and a publish button. The topic and club ids from the arguments are stored in
 * the fragment-scoped view model. The fetched label is stored there too, so the publish button can
 * pass it on. An app bar offset listener resizes the header and switches the title and icon tint
 * between the expanded and collapsed looks, while a page callback keeps the two tab labels in step
 * with the pager.
 */
package com.brarotia.club.module.topic

import android.os.Bundle
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.view.View
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.viewModels
import androidx.viewpager2.widget.ViewPager2
import app.databinding.FragmentTopicBinding
import app.image.buildResizedUrl
import app.image.loadCenterInsideRounded
import app.image.loadWithTransforms
import app.topic.ui.TopicPagerAdapter
import app.util.dpToPx
import com.google.android.material.appbar.AppBarLayout
import com.brarotia.club.R
import com.brarotia.club.module.topic.response.TopicLabelBean
import com.brarotia.club.module.topic.viewmodel.TopicViewModel
import com.brarotia.club.utils.ActivityNavigator
import com.brarotia.club.utils.DisplayUtils
import com.brarotia.core.mvvm.base.DataBindingFragment
import transform.RoundedBorderTransform
import kotlin.math.abs

/**
 * 话题详情
 * */
class TopicFragment : DataBindingFragment<FragmentTopicBinding>() {

    override fun bindView(binding: FragmentTopicBinding) {
        arguments?.run {
            val topicId = getInt("topic_id")
            val clubId = getInt("club_id")
            viewModel.topicIdLive.value = topicId
            viewModel.clubIdLive.value = clubId
            // If the fetch yields a null item, the header is left unchanged. Until a non-null item
            // arrives, topicLabelLive stays unset and publishing passes no label.
            viewModel.fetchTopicLabelDetail(topicId) { _, item ->
                item?.let {
                    viewModel.topicLabelLive.value = TopicLabelBean(item.id, item.name)
                    binding.nameText.text = item.name
                    binding.toolbarTitle.text = item.name
                    binding.coverImage.loadWithTransforms(
                        item.picture_ident.original_url,
                        RoundedBorderTransform(16, 4)
                    )
                    binding.descriptionText.text = item.description
                    binding.iconImage.loadCenterInsideRounded(
                        (item.picture_ident.url_pattern ?: "").buildResizedUrl(
                            dpToPx(58),
                            dpToPx(58)
                        ),
                        dpToPx(4), R.drawable.bg_btn_white4_radius2
                    )
                    // For example, content_count 12 and view_count 340 give "12篇讨论·340浏览".
                    binding.statsText.text =
                        String.format("%d篇讨论·%d浏览", item.content_count, item.view_count)
                }

            }
        }

        binding.collapsingToolbar.contentScrim = ResourcesCompat.getDrawable(resources, R.drawable.shape_gradient_user_info_toolbar_bg, activity?.theme)
        binding.collapsingToolbar.setExpandedTitleColor(Color.TRANSPARENT)
        binding.collapsingToolbar.setCollapsedTitleTextColor(Color.BLACK)
        binding.appBarLayout.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
            // 随折叠偏移调整头部容器高度
            val params = binding.headerContainer.layoutParams
            // The header loses one pixel of height for each pixel of collapse: at a verticalOffset
            // of -120, the container is 268dp in pixels minus 120.
            params.height = DisplayUtils.dpToPx(268f) - abs(verticalOffset)
            binding.headerContainer.layoutParams = params
            // Offset 0 means fully expanded: the 14dp spacer shows, the toolbar title is blanked
            // and the back icon turns white. Any collapse hides the spacer, copies the name into
            // the toolbar title and turns the icon black.
            if (verticalOffset == 0) {
                binding.topSpacer.layoutParams.height = DisplayUtils.dpToPx(14f)
                binding.topSpacer.visibility = View.VISIBLE
                // The spacer's params are edited in place, so the parent must be asked for a new
                // layout before the height change takes effect.
                binding.topSpacer.parent.requestLayout()
                binding.toolbarTitle.text = ""
                updateToolbarIconTint(false)
            } else {
                binding.topSpacer.layoutParams.height = 0
                binding.topSpacer.visibility = View.INVISIBLE
                binding.topSpacer.parent.requestLayout()
                binding.toolbarTitle.text = binding.nameText.text
                updateToolbarIconTint(true)
            }
        })
        binding.toolbar.setNavigationOnClickListener {
            onBack()
        }
        binding.viewPager.registerOnPageChangeCallback(pageChangeCallback)
        binding.firstTab.setOnClickListener {
            binding.viewPager.currentItem = 0
        }
        binding.secondTab.setOnClickListener {
            binding.viewPager.currentItem = 1
        }
        // A missing arguments bundle is replaced by an empty one, so the pager adapter always gets
        // a Bundle.
        val adapter = TopicPagerAdapter(this@TopicFragment, arguments ?: Bundle())
        binding.viewPager.adapter = adapter
        // Only the current page is refreshed, and only when it is a TopicNewFragment or
        // TopicHotFragment. The spinner is finished right after the call, without waiting for the
        // page's own loading.
        binding.refreshLayout.setOnRefreshListener {
            val fragment = adapter.getFragment(binding.viewPager.currentItem)
            if(fragment is TopicNewFragment) {
                fragment.refreshList()
            }else if(fragment is TopicHotFragment) {
                fragment.refreshList()
            }
            binding.refreshLayout.finishRefresh()
        }

        binding.publishButton.setOnClickListener {
            // Falls back to club id 0 before any id is stored. It passes null instead of a
            // one-item list while the topic label has not loaded.
            ActivityNavigator.startPublishTopic(
                requireActivity(),
                viewModel.clubIdLive.value ?: 0,
                viewModel.topicLabelLive.value?.let { arrayListOf(it) })
        }
    }

    /**
     * When dark is true, the navigation icon is tinted black with SRC_IN; when false, it is tinted
     * white. A null icon is set back unchanged.
     */
    private fun updateToolbarIconTint(dark: Boolean) {
        val navigationIcon = binding.toolbar.getNavigationIcon()
        navigationIcon?.let {
            it.colorFilter =
                PorterDuffColorFilter(if (dark) Color.BLACK else Color.WHITE, PorterDuff.Mode.SRC_IN)
        }
        binding.toolbar.setNavigationIcon(navigationIcon)
    }

    /**
     * The delegate creates the model on first use, so bindView can refer to it even though it is
     * declared later. The owner is this fragment, not the activity.
     */
    private val viewModel by viewModels<TopicViewModel>(
        { this },
        factoryProducer = { viewModelFactory }
    )

    private val tabs by lazy { resources.getStringArray(R.array.topic_tabs) }

    /**
     * Handles only positions 0 and 1; on any other page both tab labels stay as they were.
     */
    private val pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
            when (position) {
                0 -> {
                    binding.firstTab.isSelected = true
                    binding.firstTab.paint.isFakeBoldText = true
                    binding.secondTab.isSelected = false
                    binding.secondTab.paint.isFakeBoldText = false
                }

                1 -> {
                    binding.firstTab.isSelected = false
                    binding.firstTab.paint.isFakeBoldText = false
                    binding.secondTab.isSelected = true
                    binding.secondTab.paint.isFakeBoldText = true
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Undoes the registration made in bindView, so the callback does not stay attached to this
        // view's pager.
        binding.viewPager.unregisterOnPageChangeCallback(pageChangeCallback)
    }

    override fun onBack() {
        requireActivity().finish()
    }

    override fun getLayoutId(): Int = R.layout.fragment_topic

    override fun initData() {

    }

}
