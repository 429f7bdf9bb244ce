/*
 * Satisfies the PageIndicator contract with a plain View whose callbacks do nothing, so tabs,
 * scroll state and selection leave it unchanged.
 */
package com.brarotia.club.module.home.adapter

import android.content.Context
import android.view.View
import navigator.PageIndicator
import tab.MomentTab

class MomentTabIndicator(context: Context) : View(context), PageIndicator {

    override fun setTabs(tabs: List<MomentTab>) {
    }

    override fun onPageScrollStateChanged(state: Int) {
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
    }

    override fun onPageSelected(position: Int) {
    }
}
