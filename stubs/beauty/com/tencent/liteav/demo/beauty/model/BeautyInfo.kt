// Stand-in for the beauty panel model of Tencent's LiteAV demo kit (not served): the tabs of beauty items and
// their levels, as the live push screen stores them (Gson) and reads them back.
package com.tencent.liteav.demo.beauty.model

/** One adjustable beauty item: its type (1 smooth, 2 whiteness, 3 ruddy) and its level (0-9). */
class ItemInfo(
    var item_id: Int = 0,
    var item_type: Int = 0,
    var item_name: String = "",
    var item_level: Int = 0,
) {
    var itemLevel: Int
        get() = item_level
        set(value) { item_level = value }
}

class TabInfo(
    var tab_id: Int = 0,
    var tab_name: String = "",
    var tab_item_list: MutableList<ItemInfo> = mutableListOf(),
) {
    val tabItemList: MutableList<ItemInfo> get() = tab_item_list
}

class BeautyInfo(var beauty_tab_list: MutableList<TabInfo> = mutableListOf()) {
    val beautyTabList: MutableList<TabInfo> get() = beauty_tab_list
}
