/*
 * Copies each current beauty level whose item type appears in tabItemTypes into mBeautyInfo. It
 * then saves that object as Gson JSON, along with the last beauty and filter values, in the
 * default SPUtils store.
 */
package com.brarotia.club.module.live.viewmodel

import com.blankj.utilcode.util.SPUtils
import com.google.gson.Gson
import com.tencent.liteav.demo.beauty.view.BeautyPanel

internal fun saveBeautyPanelParam(beautyPanel: BeautyPanel) {
    val defaultBeautyPanelData = beautyPanel.defaultBeautyPanelData
    val mBeautyInfo = beautyPanel.mBeautyInfo
    for (tabItemType in LivePushStreamViewModel.tabItemTypes) {
        for ((indexTab, tabInfo) in defaultBeautyPanelData.beauty_tab_list.withIndex()) {
            tabInfo.tab_item_list.forEachIndexed { indexItem: Int, itemInfo ->
                if (tabItemType == itemInfo.item_type) {
                    val itemInfo1 = beautyPanel.getItemInfo(indexTab, indexItem)
                    val level = itemInfo1.itemLevel
                    // The level is written at the same tab and item indices found in the default
                    // data, so mBeautyInfo must have at least that layout.
                    mBeautyInfo.beautyTabList[indexTab].tabItemList[indexItem].item_level = level
                }
            }
        }
    }
    // The whole of mBeautyInfo is serialised, including entries whose types the loop did not
    // update.
    val s = Gson().toJson(mBeautyInfo)
    SPUtils.getInstance().put(LivePushStreamViewModel.beautyKey, s)
    SPUtils.getInstance().put(LivePushStreamViewModel.lastBeautyKey, beautyPanel.mLastBeauty.toString())
    SPUtils.getInstance().put(LivePushStreamViewModel.lastFilterKey, beautyPanel.mLastFilter.toString())
}
