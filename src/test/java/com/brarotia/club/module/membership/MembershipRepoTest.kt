package com.brarotia.club.module.membership

import com.brarotia.club.module.membership.repo.MembershipRepo
import com.brarotia.club.module.setting.SocialServerRule
import kotlinx.coroutines.runBlocking
import network.ResponseUtils
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.server.PaywebState

/** Jobs 133-135: a membership order is created and stays unpaid; an unknown good is refused. */
@RunWith(RobolectricTestRunner::class)
class MembershipRepoTest {
    @get:Rule val rule = SocialServerRule()

    @Test
    fun anOrderStaysUnpaidAndAnUnknownGoodIsRefused() = runBlocking {
        PaywebState.reset()
        val repo = MembershipRepo(rule.apiFactory, rule.paramSigner)
        assertTrue(ResponseUtils.isSuccess(repo.createPayOrder("1", "1")))
        assertFalse(ResponseUtils.isSuccess(repo.queryGoodsState(1)))
        assertFalse(ResponseUtils.isSuccess(repo.createPayOrder("9", "1")))
    }
}
