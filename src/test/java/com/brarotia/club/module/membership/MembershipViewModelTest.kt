/*
 * Drives the membership view model against the endpoints of SocialServerRule. It loads the goods
 * of club 1, selects good 2 and creates an order for it, and then asks to redeem. The order state
 * is left unpaid, so the redeem is expected to be refused with the server's message.
 */
package com.brarotia.club.module.membership

import com.brarotia.club.module.membership.repo.MembershipRepoFactory
import com.brarotia.club.module.membership.viewmodel.MembershipViewModelFactory
import com.brarotia.club.module.setting.SocialServerRule
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.server.PaywebState

/** A club's membership goods are listed, an order is created and stays unpaid, so the purchase is refused. */
@RunWith(RobolectricTestRunner::class)
class MembershipViewModelTest {
    @get:Rule val rule = SocialServerRule()

    @Test
    fun anOrderStaysUnpaidAndThePurchaseIsRefused() {
        // Clearing the shared order map first keeps the single lookup below from meeting orders
        // that other tests made for goods 2.
        PaywebState.reset()
        val repo = MembershipRepoFactory.create({ rule.apiFactory }, { rule.paramSigner })
        val viewModel = MembershipViewModelFactory.create({ rule.userRepo }, repo).get()
        viewModel.getMembershipDetail("1")
        rule.await { viewModel.statusLiveData.value == 0 }
        // The goods list must hold ids 1 and 2 in that order before good 2 can be selected.
        assertEquals(listOf(1, 2), viewModel.goodItemsLiveData.value!!.map { it.good.id })

        viewModel.selectGood(2)
        viewModel.selectListTab()
        var ordered = false
        viewModel.createOrder({ assertNotNull(it?.credential); ordered = true }, {})
        rule.await { ordered }
        assertFalse(PaywebState.orders.values.single { it.goodsId == 2 }.paid)

        var refused: String? = null
        // The success callback is empty, so the await only ends through the failure callback,
        // which receives the refusal text.
        viewModel.redeemMembership({}, { refused = it })
        rule.await { refused != null }
        assertEquals("order not paid", refused)
    }
}
