/*
 * Hosts the moments tabs: a ViewPager2 filled by MomentPagerAdapter and a CommonNavigator tab
 * strip built from the moment_tabs string array, bound together. The selected tab is kept in a
 * companion-object field, so a recreated view goes back to the last page; a pending square-tab
 * flag on HomeActivity resets it to 1. Tab 0 keeps the screen on.
 */
package com.brarotia.club.module.home

import android.view.View
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.blankj.utilcode.util.StringUtils
import com.brarotia.club.R
import com.brarotia.club.module.home.adapter.MomentPagerAdapter
import com.brarotia.club.module.home.adapter.MomentTabAdapter
import com.brarotia.club.view.ViewPagerTouchSlop
import com.brarotia.core.mvvm.base.BaseBindingActivity
import com.brarotia.core.mvvm.base.DataBindingFragment
import app.databinding.TabPagerBinding
import app.indicator.ViewPagerBinder
import logging.Logger
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator

class MomentFragment :  DataBindingFragment<TabPagerBinding>() {

   companion object {
        /**
         * Shared by every instance and kept for the process lifetime; it starts at 1.
         */
        private var selectedTab = 1

        fun setSelectedTab(tab: Int) {
            selectedTab = tab
        }
    }

    override fun getLayoutId(): Int = R.layout.fragment_moment


    // 返回键处理
    override fun onBack() {
        if (!findNavController().navigateUp()) requireActivity().finish()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Pairs with the registration done in the posted block in bindView.
        binding.viewPager.unregisterOnPageChangeCallback(pageListener)
    }

    override fun bindView(binding: TabPagerBinding) {
        println("MomentFragment-initViewBinding")
        val viewPager = binding.viewPager
        println("MomentFragment-initViewBinding-adapter")

// 设置适配器
        viewPager.adapter = MomentPagerAdapter(this)

// 设置预加载数量
        viewPager.offscreenPageLimit = 3
        // 关闭内部 RecyclerView 的越界滚动效果
       val recyclerView = viewPager.getChildAt(0) as RecyclerView
        recyclerView.overScrollMode = View.OVER_SCROLL_NEVER
        ViewPagerTouchSlop.tripleTouchSlop(viewPager)
        val tabs = StringUtils.getStringArray(R.array.moment_tabs).toList()


// 设置导航器
        val navigator = CommonNavigator(requireContext()).apply {
            scrollPivotX = 0.25f
            // A tab tap turns keep-screen-on on only for index 0 and moves the pager to that page.
            adapter = MomentTabAdapter(tabs.toMutableList()) { index ->
                (requireActivity() as? BaseBindingActivity<*>)?.setKeepScreenOn(index == 0, true)
                binding.viewPager.currentItem = index
            }
            isFollowTouch = true
            isEnablePivotScroll = false
            isReselectWhenLayout = true
        }.also { binding.indicator.navigator = it }

// 初始化 ViewPager 与指示器
        ViewPagerBinder.bind(binding.indicator, binding.viewPager)
        // The flag is used once: it is cleared right away so later view rebuilds restore the
        // remembered tab instead.
        if (HomeActivity.squareTabPending) {
            Logger.info("MomentFragment initViewBinding needChangeTabSquare")
            HomeActivity.squareTabPending = false
            selectedTab = 1
        }

        // 恢复 ViewPager 的状态
        binding.viewPager.post {
            binding.viewPager.currentItem = selectedTab

            // 在页面切换时记录选中的标签页
            binding.viewPager.registerOnPageChangeCallback(pageListener)


            (requireActivity() as? BaseBindingActivity<*>)?.setKeepScreenOn(binding.viewPager.currentItem == 0, true)
        }

    }


    override fun initData() {
    }

    // 页面切换监听器类
    private class PageChangeListener : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
            setSelectedTab(position)
        }
    }

    // 页面切换监听器
    private val pageListener = PageChangeListener()

}
