/*
 * Tests the area code view model against a live HTTP server. The model fetches codes through the
 * repository, publishes them as a list of letter headers and code items, and keeps that list when
 * a later fetch fails. The base URL reaches the app through a system property, and tearDown stops
 * the server and clears the property.
 */
package com.brarotia.club.module.area.viewmodel

import app.area.AreaCodeRepository
import app.area.code.AreaCodeItem
import app.area.code.AreaSectionHeader
import app.util.AppConfig
import cache.CacheManager
import com.brarotia.club.application.AppRunner
import com.blankj.utilcode.util.Utils
import com.brarotia.core.network.vo.AccessTokenManager
import com.brarotia.core.network.vo.SkManager
import network.ApiFactory
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import signing.ParamSigner
import stubs.server.StubServer

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "en")
class ChooseAreaCodeViewModelTest {
    private val server = StubServer()

    @After
    fun tearDown() {
        server.stop()
        System.clearProperty("club.api.baseUrl")
    }

    /**
     * Wraps idleUntil so that a timeout names what was awaited.
     */
    private fun await(what: String, done: () -> Boolean) = assertTrue("timed out waiting for $what", AppRunner.idleUntil(done = done))

    @Test
    fun fetchListsServerCodesUnderLettersAndKeepsThemWhenARetryFails() {
        val app = RuntimeEnvironment.getApplication()
        // Utils and CacheManager are set up with the application here because the test builds its
        // model and repository by hand.
        Utils.init(app)
        CacheManager.instance.init(app, app.filesDir.absolutePath + "/mmkv")
        // The property is set before the repository is built and cleared after the test, so no
        // later test uses this server.
        System.setProperty("club.api.baseUrl", server.start())
        val model = ChooseAreaCodeViewModelFactory.newInstance(
            AreaCodeRepository(ApiFactory(app, SkManager(), AccessTokenManager(), AppConfig()), ParamSigner())
        )

        model.fetchAreaCodeData()
        // Waits until a list exists and the load state reads 0, the value the model holds once the
        // first fetch is done.
        await("the list") { model.areaCodeListLiveData.value != null && model.loadStateLiveData.value == 0 }
        val list = model.areaCodeListLiveData.value!!
        assertTrue(list.first() is AreaSectionHeader)
        val china = list.filterIsInstance<AreaCodeItem>().first { it.englishName == "China" }
        assertEquals("+86", china.dialCode)
        val headers = list.filterIsInstance<AreaSectionHeader>().map { it.letter }
        // The headers must already be sorted: A, C, D passes, while C, A fails.
        assertEquals(headers.sorted(), headers)

        // Stopping the server makes the second fetch fail.
        server.stop()
        model.fetchAreaCodeData()
        await("the failure") { model.loadStateLiveData.value == 3 }
        // After load state 3, the list from the first fetch must still be the one published.
        assertEquals(list, model.areaCodeListLiveData.value)
    }
}
