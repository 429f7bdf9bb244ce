/*
 * Drives the teenager password view model against the rule's server. A password put in its
 * LiveData is sent to open the mode, then closePassword is sent twice, first wrong and then right.
 * StartState.teenagerMode, keyed by the account id, shows what the server recorded after each
 * step.
 */
package com.brarotia.club.module.teenager

import api.TeenagerModeApi
import com.brarotia.club.module.setting.SocialServerRule
import com.brarotia.club.module.teenager.viewmodel.TeenagerPasswordViewModelFactory
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.server.PaywebState
import stubs.server.StartState

/** Teenager mode turned on with a password, a wrong password refused, then turned off. */
@RunWith(RobolectricTestRunner::class)
class TeenagerPasswordViewModelTest {
    @get:Rule val rule = SocialServerRule()

    @Test
    fun turnsOnRefusesAWrongPasswordAndTurnsOff() {
        // PaywebState is static, so passwords left by earlier tests are cleared before this one
        // sets its own.
        PaywebState.reset()
        val viewModel = TeenagerPasswordViewModelFactory.create({ rule.apiFactory.getService(TeenagerModeApi::class.java) }, { rule.userRepo }).get()
        val user = rule.me.id.toString()
        var opened = false
        viewModel.password.value = "1234"
        viewModel.openTeenagerMode { opened = true }
        rule.await { opened }
        assertEquals(true, StartState.teenagerMode[user])

        var refused = false
        viewModel.closePassword.value = "0000"
        // closeTeenagerMode takes a success callback and a refusal callback; only the refusal is
        // waited on here.
        viewModel.closeTeenagerMode({}, { refused = true })
        rule.await { refused }
        assertEquals(true, StartState.teenagerMode[user])

        var closed = false
        viewModel.closePassword.value = "1234"
        viewModel.closeTeenagerMode({ closed = true }, {})
        rule.await { closed }
        assertEquals(false, StartState.teenagerMode[user])
    }
}
