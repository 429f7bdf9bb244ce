/*
 * Describes one selectable live gift, with fixed gift, price, animation and badge data plus
 * mutable selection and combo state.
 */
package app.live.message

import com.brarotia.club.module.live.bean.AnimationZIP
import com.brarotia.club.module.live.bean.PRICE_UNIT

data class LiveGiftBean(
    val giftID: Int,
    val giftImg: String,
    val giftName: String,
    val giftPrice: String, //带有金币和钻石单位
    val giftPriceNum: Int,
    val priceUnit: PRICE_UNIT,
    var isChecked: Boolean, // 选中状态
    var isComboMode: Boolean, // 是否是连击模式
    var comboCount: Int, //连击数
    val type: Int,
    val animation: AnimationZIP?,
    val badgeText: String?,
    val badgeBackgroundColor: String?,
    val badgeFontColor: String?,
) {

    /**
     * Returns a copy instead of mutating this bean. With reset true, the combo count becomes 1 and
     * selection and combo mode are cleared. With reset false, the copy equals this.
     */
    fun withCombo(reset: Boolean = true): LiveGiftBean {
        return this.copy(
            comboCount = if (reset) 1 else this.comboCount,
            isChecked = if (reset) false else this.isChecked, // 选中态重置
            isComboMode = if (reset) false else this.isComboMode    //连击模态重置
        )
    }


}
