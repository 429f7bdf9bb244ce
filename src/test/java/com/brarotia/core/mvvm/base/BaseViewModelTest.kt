/*
 * Calls BaseViewModel.launchOnIO in three failing forms and one succeeding form, gathering results
 * in blocking queues because the blocks run off the test thread. Each failing form must hand its
 * error block the very exception object that was thrown.
 */
package com.brarotia.core.mvvm.base

import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The view models' requests: what a block throws reaches the error block, in each form the screens call. */
@RunWith(RobolectricTestRunner::class)
class BaseViewModelTest {
    private class RequestViewModel : BaseViewModel()

    @Test
    fun aFailedRequestReachesTheErrorBlockAndASuccessfulOneDoesNot() {
        val viewModel = RequestViewModel()
        val refused = IllegalStateException("refused")
        val errors = LinkedBlockingQueue<Throwable>()
        val done = LinkedBlockingQueue<String>()

        viewModel.launchOnIO(block = { throw refused }, onError = { errors.add(it) })
        /**
         * This form's error block takes two arguments; only the second, the throwable, is kept.
         */
        viewModel.launchOnIO({ throw refused }, { _, error -> errors.add(error) })
        viewModel.launchOnIO(tryBlock = { throw refused }, catchBlock = { errors.add(it) })
        viewModel.launchOnIO({ done.add("ok") }, { errors.add(it) })

        /**
         * Each of three polls waits up to 5 s for an error.
         */
        repeat(3) { assertSame(refused, errors.poll(5, TimeUnit.SECONDS)) }
        assertEquals("ok", done.poll(5, TimeUnit.SECONDS))
        /**
         * A short final poll shows that the succeeding launch added no error.
         */
        assertEquals(null, errors.poll(200, TimeUnit.MILLISECONDS))
    }
}
