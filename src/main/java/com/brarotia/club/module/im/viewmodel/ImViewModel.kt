/*
 * Runs IM repository requests on the IO dispatcher and passes their results to callbacks on the
 * main thread, and reads the signed-in user's id from cached user info.
 */
package com.brarotia.club.module.im.viewmodel

import com.brarotia.core.mvvm.base.BaseViewModel
import com.brarotia.core.user.UserRepo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.im2.ImRepository
import network.ResponseUtils

class ImViewModel(
    private val userRepo: UserRepo,
    private val imApi: ImRepository,
) : BaseViewModel() {
    /***
     * 获取im usersign
     */

    fun getIMUserSign(onSucceed: (String?) -> Unit) {
        launchOnIO(
            {
                try {
                    var api = imApi.getUserSign()
                    if (ResponseUtils.isSuccess(api)) {
                        // The signature can be null even on success, and a non-success response
                        // invokes no callback at all.
                        withContext(Dispatchers.Main) { onSucceed.invoke(api.content?.userSign) }
                    }
                } catch (e: Exception) {
                    // Any thrown exception reports an empty string rather than null.
                    withContext(Dispatchers.Main) { onSucceed.invoke("") }
                }

            },
            {})


    }

    /***
     * 获取当前用户id
     */
    fun getCurrentUserId(): String {

        // Reads the LiveData's current value without waiting, so it returns an empty string
        // whenever the user info or its id is absent.
        return userRepo.getUserInfoLiveData().value?.data?.user_info?.id?.toString() ?: ""
    }

    /**
     * 提前先检查是否允许发消息
     */
    fun preSendCheck(toUserId: Int, onSucceed: (()->Unit)){
        launchOnIO({
            try {
                val api=imApi.postUserSign(toUserId)
                if(ResponseUtils.isSuccess(api)){
                    withContext(Dispatchers.Main) { onSucceed.invoke() }
                }

            }
            catch (e: Exception) {
                // An exception during the check still lets sending go ahead; only a non-success
                // response withholds the callback.
                withContext(Dispatchers.Main) {  onSucceed.invoke() }
            }

        },{})

    }

}
