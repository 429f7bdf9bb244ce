/*
 * Hosts the collection tabs: a ViewPager2 whose pages come from the pages list, a tab indicator
 * whose titles come from the collection_tabs string array, and ViewPagerBinder linking the two.
 * Titles and pages match by position only, so the array and the list must keep the same length and
 * order.
 */
package com.brarotia.club.module.collection

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.databinding.CollectionLayoutBinding
import app.indicator.ViewPagerBinder
import club.rallazo.ScaleTabAdapter
import com.brarotia.club.R
import com.brarotia.core.mvvm.base.BaseBindingActivity
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator

/**
 * 我的收藏: one tab per kind that can be collected (moments, feed, videos, stories, playbacks), in the order
 * of collection_tabs.
 */
class CollectionActivity : BaseBindingActivity<CollectionLayoutBinding>() {

    /**
     * Constructor references let the adapter build a new fragment whenever it asks for one,
     * including after a page has been destroyed.
     */
    private val pages: List<() -> Fragment> = listOf(
        ::CollectionMomentFragment, ::CollectionFeedFragment, ::CollectionVideoFragment,
        ::CollectionStoryFragment, ::CollectionPlaybackFragment
    )

    override fun getLayoutId(): Int = R.layout.fragment_collection

    override fun bindView(binding: CollectionLayoutBinding) {
        binding.toolbar.setNavigationOnClickListener { finish() }
        binding.title.setText(R.string.my_collection)
        binding.collectionViewPager.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount(): Int = pages.size
            override fun createFragment(position: Int): Fragment = pages[position]()
        }
        val navigator = CommonNavigator(this)
        // Tapping a title jumps straight to its page without a smooth scroll.
        navigator.adapter = ScaleTabAdapter(resources.getStringArray(R.array.collection_tabs).toList()) { position ->
            binding.collectionViewPager.setCurrentItem(position, false)
        }
        binding.collectionIndicator.navigator = navigator
        ViewPagerBinder.bind(binding.collectionIndicator, binding.collectionViewPager)
    }

    /**
     * All setup happens in bindView, and each page loads its own data.
     */
    override fun initData() {
    }
}
