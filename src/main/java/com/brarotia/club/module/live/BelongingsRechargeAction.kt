/*
 * Closes the gifts popup if one is showing, then opens the recharge bottom dialog on the same
 * fragment.
 */
package com.brarotia.club.module.live

import kotlin.jvm.internal.Lambda

internal class BelongingsRechargeAction(
    private val fragment: LivePullStreamV2Fragment
) : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        fragment.giftsPopup?.dismiss()
        fragment.showRechargeBottomDialog()
    }
}
