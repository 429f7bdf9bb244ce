/*
 * Builds the club tab strip for a magic-indicator navigator: one scaling title view per title,
 * plus a single line indicator. Tapping a title first passes its index to onItemClick and then
 * reports the click to Sensors analytics.
 */
package club.rallazo

import android.content.Context
import com.blankj.utilcode.util.ColorUtils
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.brarotia.club.R
import com.brarotia.club.module.club.view.ScaleTransitionPagerTitleView
import app.util.DensityUtils
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import navigator.PageIndicator
import navigator.TabItemView
import navigator.TabNavigatorAdapter

/**
 * club tab
 */
class ScaleTabAdapter(
    private val titles: List<String>,
    private val onItemClick: ((Int) -> Unit)
) : TabNavigatorAdapter() {
    override fun getCount(): Int {
        return titles.size
    }

    override fun getIndicator(context: Context?): PageIndicator {
        val indicator = LinePagerIndicator(context)
        // In wrap-content mode the line follows the title's content width. The offsets are 6dp and
        // 40dp converted to pixels.
        indicator.mode = LinePagerIndicator.MODE_WRAP_CONTENT
        indicator.yOffset = DensityUtils.dpToPx(6)
        indicator.xOffset = DensityUtils.dpToPx(40)
        indicator.lineWidth = DensityUtils.dpToPx(0)
        indicator.lineHeight = DensityUtils.dpToPx(0)
        indicator.roundRadius = DensityUtils.dpToPx(1000)
        indicator.setColors(ColorUtils.getColor(R.color.btn_white3))
        return indicator
    }

    override fun getTitleView(context: Context?, index: Int): TabItemView {
        val simplePagerTitleView = ScaleTransitionPagerTitleView(context)
        simplePagerTitleView.normalColor = ColorUtils.getColor(R.color.text_black2)
        simplePagerTitleView.selectedColor = ColorUtils.getColor(R.color.text_black1)
        // titles[index] throws for any index outside 0 until getCount().
        simplePagerTitleView.text = titles[index]
        simplePagerTitleView.textSize = 22f
        // The lambda captures index, so each title reports its own position.
        simplePagerTitleView.setOnClickListener {
            onItemClick(index)
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        return simplePagerTitleView
    }
}
