// Stand-in for the beauty panel view of Tencent's LiteAV demo kit (not served): a row a beauty item with a
// slider for its level; a change is stored in the panel's BeautyInfo, applied to the pusher's beauty manager
// and passed to the listener.
package com.tencent.liteav.demo.beauty.view

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView
import com.tencent.liteav.beauty.TXBeautyManager
import com.tencent.liteav.demo.beauty.model.BeautyInfo
import com.tencent.liteav.demo.beauty.model.ItemInfo
import com.tencent.liteav.demo.beauty.model.TabInfo

class BeautyPanel @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    interface OnBeautyListener {
        fun onLevelChanged(item: ItemInfo, level: Int)
    }

    /** The panel's items at their default levels. */
    val defaultBeautyInfo: BeautyInfo
        get() = BeautyInfo(mutableListOf(TabInfo(0, "beauty", mutableListOf(
            ItemInfo(0, 1, "smooth", 4), ItemInfo(1, 2, "whiteness", 1), ItemInfo(2, 3, "ruddy", 0)))))

    val defaultBeautyPanelData: BeautyInfo get() = defaultBeautyInfo

    var mBeautyInfo: BeautyInfo = defaultBeautyInfo
        private set
    var mLastBeauty: ItemInfo? = null
    var mLastFilter: ItemInfo? = null
    private var beautyManager: TXBeautyManager? = null
    private var listener: OnBeautyListener? = null

    init {
        orientation = VERTICAL
        setBeautyInfo(mBeautyInfo)
    }

    fun getItemInfo(tabPosition: Int, itemPosition: Int): ItemInfo =
        mBeautyInfo.beauty_tab_list[tabPosition].tab_item_list[itemPosition]

    /** Shows [info]'s items and applies their levels. */
    fun setBeautyInfo(info: BeautyInfo) {
        mBeautyInfo = info
        removeAllViews()
        info.beauty_tab_list.forEach { tab -> tab.tab_item_list.forEach { addItemRow(it) } }
        info.beauty_tab_list.forEach { tab -> tab.tab_item_list.forEach { apply(it) } }
    }

    fun setBeautyManager(manager: TXBeautyManager?) {
        beautyManager = manager
        mBeautyInfo.beauty_tab_list.forEach { tab -> tab.tab_item_list.forEach { apply(it) } }
    }

    fun show() {
        visibility = VISIBLE
    }

    fun setOnBeautyListener(listener: OnBeautyListener?) {
        this.listener = listener
    }

    private fun addItemRow(item: ItemInfo) {
        addView(TextView(context).apply { text = item.item_name })
        addView(SeekBar(context).apply {
            max = 9
            progress = item.item_level
            setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                    item.item_level = progress
                    mLastBeauty = item
                    apply(item)
                    listener?.onLevelChanged(item, progress)
                }
                override fun onStartTrackingTouch(seekBar: SeekBar?) = Unit
                override fun onStopTrackingTouch(seekBar: SeekBar?) = Unit
            })
        })
    }

    private fun apply(item: ItemInfo) {
        val manager = beautyManager ?: return
        val level = item.item_level.toFloat()
        when (item.item_type) {
            1 -> manager.setBeautyLevel(level)
            2 -> manager.setWhitenessLevel(level)
            3 -> manager.setRuddyLevel(level)
        }
    }
}
