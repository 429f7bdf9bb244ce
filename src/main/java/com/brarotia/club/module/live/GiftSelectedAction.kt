/*
 * Handles a picked gift by updating the view model's combo state first, then opening the gifts
 * bottom dialog for it in a coroutine on the fragment's lifecycleScope, cancelled with that
 * lifecycle.
 */
package com.brarotia.club.module.live

import androidx.lifecycle.lifecycleScope
import app.live.message.LiveGiftBean
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.launch

internal class GiftSelectedAction(
    private val fragment: LivePullStreamV2Fragment
) : Lambda<Unit>(1), Function1<LiveGiftBean, Unit> {
    override fun invoke(gift: LiveGiftBean) {
        fragment.viewModel.updateGiftsComboState(gift)
        fragment.lifecycleScope.launch { fragment.showGiftsBottomDialog(gift) }
    }
}
