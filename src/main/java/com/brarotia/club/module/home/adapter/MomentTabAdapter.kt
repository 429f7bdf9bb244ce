/*
 * Provides a tab navigator with one MomentTabItemView per entry in titles and a single
 * MomentTabIndicator. Only the size of titles is used, as the tab count; the text is never put on
 * a view. Tapping a tab sends its index through onTabClicked to the constructor's callback and
 * then reports the click to Sensors Data.
 */
package com.brarotia.club.module.home.adapter

import android.content.Context
import android.view.View
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import navigator.PageIndicator
import navigator.TabItemView
import navigator.TabNavigatorAdapter

class MomentTabAdapter(
    private val titles: MutableList<String>,
    private val clickListener: (Int) -> Unit
) : TabNavigatorAdapter() {

    override fun getCount(): Int {
        // The list is mutable, so the count follows its size at each call.
        return titles.size
    }

    override fun getTitleView(context: Context, index: Int): TabItemView {
        val titleView = MomentTabItemView(context)
        titleView.setOnClickListener(
            object : View.OnClickListener {
                override fun onClick(v: View?) {
                    onTabClicked(index, v)
                }
            }
        )
        return titleView
    }

    override fun getIndicator(context: Context): PageIndicator {
        return MomentTabIndicator(context)
    }

    @SensorsDataInstrumented
    private fun onTabClicked(index: Int, view: View?) {
        clickListener(index)
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }
}
