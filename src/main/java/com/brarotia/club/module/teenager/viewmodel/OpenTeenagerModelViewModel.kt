/*
 * Queries the server for the teenager-mode state, stores the resulting flag in the user
 * repository, and reports the outcome through callbacks. The request runs in launchOnIO, and
 * loading is posted true before the call. It is posted false on the success, error-response and
 * thrown-failure paths. When is_continue is true, only onProtectMode runs and the stored flag is
 * left alone. Otherwise the flag is set from is_close before onTeenagerMode runs.
 */
package com.brarotia.club.module.teenager.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.brarotia.club.module.teenager.response.TeenagerModeStateBean
import com.brarotia.core.mvvm.base.BaseViewModel
import com.brarotia.core.network.vo.Resource
import com.brarotia.core.user.UserInfoBean
import com.brarotia.core.user.UserRepo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import api.TeenagerModeApi
import network.ResponseUtils

class OpenTeenagerModelViewModel(
        val userRepo: UserRepo,
        private val apiService: TeenagerModeApi,
) : BaseViewModel() {

    /**
     * Written with postValue because it changes from the IO coroutine, not the main thread.
     */
    val loading = MutableLiveData<Boolean>(false)

    /**
     * Each callback is switched onto Dispatchers.Main, so callers may touch UI inside it.
     */
    fun fetchTeenagerModeState(
            onTeenagerMode: (data: TeenagerModeStateBean) -> Unit,
            onProtectMode: () -> Unit,
            onRequestError: () -> Unit,
    ) {
        launchOnIO(
                block = {
                    loading.postValue(true)

                    val response = apiService.getTeenagerModeState()
                    if (ResponseUtils.isSuccess(response)) {
                        loading.postValue(false)
                        // is_continue - 可延长保护授权 boolean ；is_close - 保护期结束取消模式 boolean ；
                        if (response.content?.is_continue == true) {
                            // 是否再次授权保护期
                            withContext(Dispatchers.Main) { onProtectMode() }
                        } else {
                            // A null content or a missing is_close counts as not closed, so
                            // teenager mode is stored as on.
                            if (response.content?.is_close == true) {
                                // 保护期结束，取消青少年模式
                                userRepo.updateTeenagerMode(false)
                            } else {
                                userRepo.updateTeenagerMode(true)
                            }

                            // With null content the flag is still saved as true, but no callback
                            // runs.
                            withContext(Dispatchers.Main) { response.content?.let { onTeenagerMode(it) } }
                        }
                    }
                    if (ResponseUtils.isError(response)) {
                        // This mirrors onError below, so a failed response and a thrown exception
                        // look the same to the caller.
                        loading.postValue(false)
                        withContext(Dispatchers.Main) { onRequestError() }
                    }
                },
                onError = {
                    loading.postValue(false)
                    withContext(Dispatchers.Main) { onRequestError() }
                }
        )
    }

    fun getUserInfo(): LiveData<Resource<UserInfoBean>> = userRepo.getUserInfoLiveData()



}
