/*
 * Sends a comment report for a message id through the repository inside launchOnIO, then hands
 * control back to the caller's callback on the main dispatcher.
 */
package com.brarotia.club.module.setting.viewmodel

import com.brarotia.core.mvvm.base.BaseViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import report.ReportRepo

class SocialReportViewModel(
    private val repository: ReportRepo
) : BaseViewModel() {

    fun reportComment(
        msgId: Int, reason: String, onRequestSucceed: () -> Unit
    ) {
        launchOnIO({
            // The message id is passed as a string, and the other two arguments are fixed
            // literals.
            repository.reportComment("6", reason, "8", msgId.toString())
            withContext(Dispatchers.Main) {
                onRequestSucceed.invoke()
            }
        }, { _ ->
            // the callback also runs when the request fails
            withContext(Dispatchers.Main) {
                onRequestSucceed.invoke()
            }
        })
    }

}
