package com.brarotia.club.module.teenager

import api.PayService
import api.TeenagerModeApi
import com.brarotia.club.module.setting.SocialServerRule
import kotlinx.coroutines.runBlocking
import network.ResponseUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.server.PaywebState
import stubs.server.StartState

/** Jobs 130-135 at the service: teenager mode on and off by password; an order that stays unpaid. */
@RunWith(RobolectricTestRunner::class)
class TeenagerModeApiTest {
    @get:Rule val rule = SocialServerRule()

    @Test
    fun turnsOnAndRefusesAWrongPasswordThenTurnsOff() = runBlocking {
        PaywebState.reset()
        val api = rule.apiFactory.getService(TeenagerModeApi::class.java)
        val user = rule.me.id.toString()
        assertFalse(ResponseUtils.isSuccess(api.openMode("12a4")))
        assertTrue(ResponseUtils.isSuccess(api.openMode("1234")))
        assertEquals(true, StartState.teenagerMode[user])
        assertEquals(false, api.getTeenagerModeState().content?.is_close)

        assertFalse(ResponseUtils.isSuccess(api.closeMode("0000")))
        assertEquals(true, StartState.teenagerMode[user])
        assertTrue(ResponseUtils.isSuccess(api.closeMode("1234")))
        assertEquals(false, StartState.teenagerMode[user])
    }

    @Test
    fun anOrderStaysUnpaidAndAReceiptIsNotVerified() = runBlocking {
        PaywebState.reset()
        val pay = rule.apiFactory.getService(PayService::class.java)
        val order = pay.createOrder(rule.paramSigner.sign(mapOf("goods_id" to "1", "pay_channel" to "1")))
        assertTrue(ResponseUtils.isSuccess(order))
        assertFalse(ResponseUtils.isSuccess(pay.queryGoodsState(rule.paramSigner.sign(mapOf("goods_id" to "1")))))
        assertFalse(ResponseUtils.isSuccess(pay.verifyReceipt(rule.paramSigner.sign(mapOf("receipt_data" to "r")))))
        assertFalse(ResponseUtils.isSuccess(pay.createOrder(rule.paramSigner.sign(mapOf("goods_id" to "9", "pay_channel" to "1")))))
    }
}
