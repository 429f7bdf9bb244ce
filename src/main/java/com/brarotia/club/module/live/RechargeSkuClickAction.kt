/*
 * Opens the recharge pay dialog with the fragment's context and view model, wiring
 * RechargePayAction as the callback that gets the chosen SKU and channel.
 */
package com.brarotia.club.module.live

import com.brarotia.club.module.home.bean.EchoSKU
import com.brarotia.club.utils.XPopUtils
import kotlin.jvm.internal.Lambda

internal class RechargeSkuClickAction(
    private val fragment: LivePullStreamV2Fragment
) : Lambda<Unit>(1), Function1<EchoSKU, Unit> {
    override fun invoke(sku: EchoSKU) {
        XPopUtils.showRechargePayDialog(
            fragment.requireContext(),
            fragment.viewModel,
            RechargePayAction(fragment)
        )
    }
}
