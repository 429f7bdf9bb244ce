/*
 * Uploads a new avatar or submits a new nickname through the user repository, then writes the
 * server's returned value into a copy of the cached user info and hands it back to the repository.
 * Each edit runs inside launchOnIO, switching to Dispatchers.Main for toasts, the nickname event
 * and the success callback.
 */
package com.brarotia.club.module.setting.viewmodel

import android.net.Uri
import androidx.lifecycle.LiveData
import com.blankj.utilcode.util.ToastUtils
import com.brarotia.core.mvvm.base.BaseViewModel
import com.brarotia.core.network.vo.Resource
import com.brarotia.core.user.UserInfoBean
import com.brarotia.core.user.UserRepo
import event.UserInfoChangedEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import network.ResponseUtils
import app.moment.repository.MomentMediaRepository
import org.greenrobot.eventbus.EventBus

class SettingEditUserInfoViewModel(
    private val userRepo: UserRepo,
    private val mediaUploader: MomentMediaRepository
) : BaseViewModel() {

    var status = 0
    var nickname = ""
    /**
     * Holds the returned avatar's original_url, set only after both the upload and the profile
     * edit succeed.
     */
    var avatarUrl = ""

    val userInfoLiveData: LiveData<Resource<UserInfoBean>> get() = userRepo.getUserInfoLiveData()

    // 用户修改头像
    fun editUserAvatar(imageUri: Uri, onEditSucceed: () -> Unit) {
        launchOnIO({
            val uploadAvatar = mediaUploader.uploadMedia(imageUri, "0")
            // A failed upload ends here before the profile update, with no message.
            if (!ResponseUtils.isSuccess(uploadAvatar)) return@launchOnIO
            val userInfo = userRepo.editUserInfo(
                null,
                uploadAvatar.content?.ident
            )
            if (!ResponseUtils.isSuccess(userInfo)) return@launchOnIO
            // When no user info is cached, this is null, so the repository is not updated, yet the
            // success callback still runs.
            val userInfoBean = userRepo.getUserInfoLiveData().value?.data?.copy()
            userInfo.content?.avatar?.let {
                userInfoBean?.user_info?.avatar = it
                avatarUrl = it.original_url
            }
            userInfoBean?.also {
                userRepo.updateUser(it)
            }
            withContext(Dispatchers.Main) {
                onEditSucceed.invoke()
            }
        }, {
            // Exceptions thrown inside the block end up here and show their message.
            ToastUtils.showShort(it.message)
        })
    }

    // 用户修改昵称
    fun editUserName(name: String?, onEditSucceed: () -> Unit) {
        launchOnIO({
            val userInfo = userRepo.editUserInfo(name, null)
            // Unlike the avatar path, a rejected nickname edit shows the server's message, on the
            // main thread.
            if (!ResponseUtils.isSuccess(userInfo)) {
                withContext(Dispatchers.Main) {
                    ToastUtils.showShort(userInfo.msg)
                }
                return@launchOnIO
            }
            val userInfoBean = userRepo.getUserInfoLiveData().value?.data?.copy()
            userInfo.content?.name?.let {
                userInfoBean?.user_info?.name = it
            }
            userInfoBean?.also {
                userRepo.updateUser(it)
            }
            withContext(Dispatchers.Main) {
                // Stores the requested name, with null becoming an empty string, rather than the
                // name the server returned.
                nickname = name.orEmpty()
                // Only the nickname edit posts this event; the avatar edit does not.
                EventBus.getDefault().post(UserInfoChangedEvent())
                onEditSucceed.invoke()
            }
        }, {
            ToastUtils.showShort(it.message)
        })
    }

}
