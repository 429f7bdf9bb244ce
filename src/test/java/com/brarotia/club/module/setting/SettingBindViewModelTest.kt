package com.brarotia.club.module.setting

import androidx.lifecycle.viewModelScope
import app.feature.AccountRepository
import com.brarotia.club.module.setting.viewmodel.SettingBindViewModel
import com.brarotia.club.module.setting.viewmodel.SettingBindViewModelFactory
import kotlinx.coroutines.job
import model3.WechatBindAuthEvent
import org.greenrobot.eventbus.EventBus
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A third party bound from its sign-in answer, and not revoked while it is the only sign-in; a wrong unregister code. */
@RunWith(RobolectricTestRunner::class)
class SettingBindViewModelTest {
    @get:Rule val rule = SocialServerRule()

    private val made = mutableListOf<SettingBindViewModel>()

    private fun viewModel(): SettingBindViewModel =
        SettingBindViewModelFactory.newInstance(AccountRepository(rule.apiFactory, rule.paramSigner)).also { made += it }

    /** The view models leave the event bus, as they do when cleared: a later test's sign-in answer is not theirs. */
    @After fun leaveTheBus() = made.forEach { EventBus.getDefault().unregister(it) }

    @Test
    fun bindsAndRevokesWeChat() {
        val vm = viewModel()
        var succeeded = false
        vm.setListener(object : SettingBindViewModel.ResultListener {
            override fun onSucceed() { succeeded = true }
            override fun onError(message: String) {}
        })
        EventBus.getDefault().post(WechatBindAuthEvent("wx-auth-code"))
        rule.await { succeeded }
        assertTrue("1:wx-auth-code" in rule.me.platforms)

        var loaded = false
        vm.fetchThirdPartyDetails { loaded = true }
        rule.await { loaded && vm.platformOneBound.value == true }

        // The only way to sign in stays: the request is not even sent.
        var revoked = false
        val work = vm.viewModelScope.coroutineContext.job.children.toList()
        vm.revokePlatform(1) { revoked = true }
        assertTrue(vm.viewModelScope.coroutineContext.job.children.all { it in work })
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
    fun aWrongCodeDoesNotUnregister() {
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
    }

    /** With the server out of reach, sending the bind code still answers the page. */
    @Test
    fun aSendThatCannotReachTheServerIsTold() {
        val vm = viewModel()
        vm.phoneNumber.value = "13900002222"
        rule.server.stop()
        var told = false
        vm.sendSmsForBind({}, { told = true })
        rule.await { told }
    }
}
