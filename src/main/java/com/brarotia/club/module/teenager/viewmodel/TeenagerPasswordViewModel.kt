/*
 * Sends the teenager-mode password held in LiveData fields to TeenagerModeApi off the main thread.
 * On success each method updates UserRepo's teenager flag, clears the fields it used and runs the
 * success callback on the main thread; only closing reports failure.
 */
package com.brarotia.club.module.teenager.viewmodel

import androidx.lifecycle.MutableLiveData
import com.brarotia.club.utils.DeviceSettings
import com.brarotia.core.mvvm.base.BaseViewModel
import com.brarotia.core.user.UserRepo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import api.TeenagerModeApi
import network.ResponseUtils

class TeenagerPasswordViewModel(private val passwordApi: TeenagerModeApi,
                                private val userRepo: UserRepo) : BaseViewModel() {

    companion object

    val code = MutableLiveData<Int>()
    val confirmPassword = MutableLiveData<String>()
    val password = MutableLiveData<String>()
    val closePassword = MutableLiveData<String>()

    fun closeTeenagerMode(onSucceed: () -> Unit, onFailed: () -> Unit) {
        launchOnIO({
            // A null field is sent as an empty string; unlike opening, no empty check happens
            // here.
            val pwd = closePassword.value ?: ""
            val res = passwordApi.closeMode(pwd)
            if (!ResponseUtils.isSuccess(res)) {
                withContext(Dispatchers.Main) {
                    onFailed()
                }
            } else {
                userRepo.updateTeenagerMode(false)
                // postValue is used because this runs off the main thread.
                closePassword.postValue("")
                withContext(Dispatchers.Main) {
                    onSucceed()
                }
            }
        }, onError = {
            withContext(Dispatchers.Main) {
                onFailed()
            }
        })
    }

    fun openTeenagerMode(onSucceed: () -> Unit) {
        launchOnIO({
            val pwd = password.value ?: ""
            // An empty password returns before any request, and onSucceed is not called.
            if (pwd.isEmpty()) return@launchOnIO
            val res = passwordApi.openMode(pwd)
            if (ResponseUtils.isSuccess(res)) {
                // Runs only on success; a rejected response invokes no callback.
                DeviceSettings.setIgnoreTeenagerMode(true)
                userRepo.updateTeenagerMode(true)
                confirmPassword.postValue("")
                password.postValue("")
                withContext(Dispatchers.Main) {
                    onSucceed()
                }
            }
        }, onError = {
            // Errors while enabling the mode are ignored
        })
    }
}
