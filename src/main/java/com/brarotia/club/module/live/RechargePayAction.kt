/*
 * Handles a chosen SKU and pay channel: marks the SKU clicked in the view model, then requests a
 * recharge order for its id, with RechargeOrderCreatedAction receiving the result.
 */
package com.brarotia.club.module.live

import com.brarotia.club.module.home.bean.EchoSKU
import kotlin.jvm.internal.Lambda

internal class RechargePayAction(
    private val fragment: LivePullStreamV2Fragment
) : Lambda<Unit>(2), Function2<EchoSKU, String, Unit> {
    override fun invoke(
        sku: EchoSKU,
        channel: String
    ) {
        fragment.viewModel.updateCoinSKUStateClicked(sku)
        fragment.viewModel.createRechargeOrder(
            sku.id.toString(),
            channel,
            RechargeOrderCreatedAction(fragment)
        )
    }
}
