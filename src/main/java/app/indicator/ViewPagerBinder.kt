/*
 * Connects a MagicIndicator to a ViewPager2 by registering a page-change callback. That callback
 * forwards every scroll-state, scroll-offset and selection event to the indicator with the same
 * arguments. As a result, the indicator follows the pager while the pager holds no reference to
 * any indicator type.
 */
package app.indicator

import androidx.viewpager2.widget.ViewPager2
import net.lucode.hackware.magicindicator.MagicIndicator

object ViewPagerBinder {
    fun bind(indicator: MagicIndicator, viewPager2: ViewPager2) {
        // Each call registers a new callback and none is removed here, so binding the same pair
        // twice forwards every event twice.
        viewPager2.registerOnPageChangeCallback(PageChangeListener(indicator))
    }

    private class PageChangeListener(private val indicator: MagicIndicator) :
        ViewPager2.OnPageChangeCallback() {
        override fun onPageScrollStateChanged(state: Int) {
            super.onPageScrollStateChanged(state)
            indicator.onPageScrollStateChanged(state)
        }

        override fun onPageScrolled(
            position: Int,
            positionOffset: Float,
            positionOffsetPixels: Int
        ) {
            super.onPageScrolled(position, positionOffset, positionOffsetPixels)
            indicator.onPageScrolled(position, positionOffset, positionOffsetPixels)
        }

        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
            indicator.onPageSelected(position)
        }
    }
}
