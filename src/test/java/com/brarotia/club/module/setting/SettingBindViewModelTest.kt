package com.brarotia.club.module.setting

import app.feature.AccountRepository
import com.brarotia.club.module.setting.viewmodel.SettingBindViewModel
import com.brarotia.club.module.setting.viewmodel.SettingBindViewModelFactory
import model3.TextValue
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.server.LoginStore

/** Jobs 117-120: bind and change a phone, bind and revoke a third party, unregister. */
@RunWith(RobolectricTestRunner::class)
class SettingBindViewModelTest {
    @get:Rule val rule = SocialServerRule()

    private fun viewModel(): SettingBindViewModel =
        SettingBindViewModelFactory.newInstance(AccountRepository(rule.apiFactory, rule.paramSigner))

    private fun sms(key: String) = LoginStore.smsInbox.getValue(key).code

    @Test
    fun bindsAPhoneThenChangesIt() {
        val vm = viewModel()
        var done = 0
        var error: String? = null
        vm.phoneNumber.value = "13800001111"
        vm.sendSmsForBind({ done++ }, { error = it })
        rule.await { done == 1 || error != null }
        assertNull(error)

        vm.verifyCode.value = "000000"
        vm.verifySmsForBind({ done++ }, { error = it })
        rule.await { error != null }
        assertNull(rule.me.phone)

        vm.verifyCode.value = sms("86 13800001111")
        vm.verifySmsForBind({ done++ }, { error = it })
        rule.await { done == 2 }
        assertEquals("86 13800001111", rule.me.phone)

        // Change: a code to the old number, then the new number with its own code.
        vm.sendSmsToOldNumber({ done++ }, { error = it })
        rule.await { done == 3 }
        val oldCode = sms("86 13800001111")
        vm.oldVerifyCode.value = oldCode
        vm.verifySmsToOldNumber({ done++ }, { error = it })
        rule.await { done == 4 }
        // The verification page hands the old number's code on as the new number's origin code.
        vm.newPhoneNumber = oldCode
        vm.phoneNumber.value = "13900002222"
        vm.sendSmsForBind({ done++ }, { error = it })
        rule.await { done == 5 }
        vm.verifyCode.value = sms("86 13900002222")
        vm.verifySmsToNewNumber({ done++ }, { error = it })
        rule.await { done == 6 }
        assertEquals("86 13900002222", rule.me.phone)

        var shown = false
        vm.fetchThirdPartyDetails { shown = true }
        rule.await { shown }
        assertEquals("+86 139****2222", vm.phoneDisplay.value)
    }

    @Test
    fun bindsAndRevokesWeChat() {
        val vm = viewModel()
        var succeeded = false
        vm.setListener(object : SettingBindViewModel.ResultListener {
            override fun onSucceed() { succeeded = true }
            override fun onError(message: String) {}
        })
        EventBus.getDefault().post(TextValue("wx-auth-code"))
        rule.await { succeeded }
        assertTrue("1:wx-auth-code" in rule.me.platforms)

        var loaded = false
        vm.fetchThirdPartyDetails { loaded = true }
        rule.await { loaded && vm.platformOneBound.value == true }

        // The only way to sign in stays: the request is not even sent.
        var revoked = false
        vm.revokePlatform(1) { revoked = true }
        rule.await { true }
        assertFalse(revoked)
        assertTrue("1:wx-auth-code" in rule.me.platforms)

        rule.me.phone = "86 13800001111"
        loaded = false
        vm.fetchThirdPartyDetails { loaded = true }
        rule.await { loaded && vm.phoneBindStatus.value == true }
        vm.revokePlatform(1) { revoked = true }
        rule.await { revoked }
        assertFalse(rule.me.platforms.any { it.startsWith("1:") })
    }

    @Test
    fun unregistersWithTheSmsCode() {
        rule.me.phone = "86 13800001111"
        val vm = viewModel()
        var done = 0
        var error: String? = null
        vm.sendUnregisterSMS({ done++ }, { error = it })
        rule.await { done == 1 }
        vm.unregisterCode.value = "111111"
        vm.verifyUnregisterSMS({ done++ }, { error = it })
        rule.await { error != null }
        assertFalse(rule.me.unregistering)

        vm.unregisterCode.value = sms("86 13800001111")
        vm.verifyUnregisterSMS({ done++ }, { error = it })
        rule.await { done == 2 }
        assertTrue(rule.me.unregistering)
        assertFalse(rule.me in LoginStore.sessions.values)
    }
}
