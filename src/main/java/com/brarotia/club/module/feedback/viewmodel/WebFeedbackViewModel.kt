/*
 * Holds state for a web feedback page: a progress value, a message and a timed check that calls
 * back with an error when the page has not finished loading in time. startLoadingStateCheck stores
 * its job in loadingJob, and cancelLoading and onCleared cancel that job so the check ends without
 * reporting.
 */
package com.brarotia.club.module.feedback.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.tencent.mmkv.MMKV
import com.brarotia.club.module.webview.AACWebViewClient
import com.brarotia.core.mvvm.base.BaseViewModel
import com.brarotia.core.user.UserRepo

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart

import cache.CacheManager

class WebFeedbackViewModel(
    private val userRepo: UserRepo
) : BaseViewModel() {

    var url: String? = null
    private val cache: MMKV = CacheManager.instance.mmkvWithId("mmkv_web_cache")

    val progress = MutableLiveData(5)
    val message = MutableLiveData("")

    var loadingJob: Job? = null
        private set

    /**
     * Six values are emitted, each after a one-second delay, so the check runs about six seconds
     * after this call. The empty collect only drives the flow.
     */
    fun startLoadingStateCheck(webClient: AACWebViewClient, onLoadingError: () -> Unit) {
        loadingJob = viewModelScope.launch {
            // Counts down from 5 to 0 once per second; when done, reports an error
            // if the check was not cancelled and the page still has not finished loading.
            flow {
                for (i in 5 downTo 0) {
                    delay(1000)
                    emit(i)
                }
            }.flowOn(Dispatchers.Default)
                .onStart { }
                .onCompletion {
                    // onCompletion also runs on cancellation. Comparing to false skips the error
                    // when the job was cancelled and also when cancelLoading has already set
                    // loadingJob to null.
                    if (loadingJob?.isCancelled == false && !webClient.isPageFinished()) {
                        onLoadingError()
                    }
                }
                .collect { }
        }
    }

    fun cancelLoading() {
        loadingJob?.cancel()
        loadingJob = null
    }

    fun refreshUser() {
        userRepo.refreshCookies()
    }

    override fun onCleared() {
        super.onCleared()
        loadingJob?.cancel()
    }

    companion object {

    }
}
