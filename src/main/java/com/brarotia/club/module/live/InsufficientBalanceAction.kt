/*
 * Does the same steps as the belongings recharge action: dismisses any gifts popup, then shows the
 * recharge bottom dialog.
 */
package com.brarotia.club.module.live

import kotlin.jvm.internal.Lambda

internal class InsufficientBalanceAction(
    private val fragment: LivePullStreamV2Fragment
) : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        fragment.giftsPopup?.dismiss()
        fragment.showRechargeBottomDialog()
    }
}
