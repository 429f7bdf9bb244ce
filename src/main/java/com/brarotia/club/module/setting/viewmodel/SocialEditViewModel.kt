/*
 * Backs a profile edit screen by holding the bio, background image URL and four privacy flags as
 * LiveData and sending changes to the repository from coroutines started by launchOnIO. Each
 * update method reports its outcome through an optional callback, and every branch shown switches
 * to the main thread before invoking it. Changing the background takes two requests: the image is
 * uploaded first, then the returned ident is sent to the profile.
 */
package com.brarotia.club.module.setting.viewmodel

import android.net.Uri
import androidx.lifecycle.MutableLiveData
import com.blankj.utilcode.util.ToastUtils
import com.brarotia.core.mvvm.base.BaseViewModel
import app.feature.SocialRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.moment.repository.MomentMediaRepository
import network.ResponseUtils

class SocialEditViewModel(
    private val repository: SocialRepository,
    private val uploader: MomentMediaRepository,
) : BaseViewModel() {

    /**
     * updateBio does not write this value, so callers must keep it in step with what they send.
     */
    val bio = MutableLiveData<String>()
    // 背景图 URL
    val backgroundUrl = MutableLiveData<String>()
    // 隐私
    val postTabIsPublic = MutableLiveData<Boolean>()
    val likeTabIsPublic = MutableLiveData<Boolean>()
    val followingIsPublic = MutableLiveData<Boolean>()
    val followersIsPublic = MutableLiveData<Boolean>()

    fun updateBackgroundImage(backgroundImage: Uri, onRequestFinished: ((Boolean) -> Unit)?) {
        launchOnIO({
            // The profile request runs only if this upload succeeds, so a failed upload never
            // reaches the repository.
            val response = uploader.uploadMedia(backgroundImage, "0")
            if (ResponseUtils.isSuccess(response)) {
                val content = response.content
                // Content can still be null on a successful upload, and the ident is then passed
                // as null.
                val result = repository.updateBackgroundImage(content?.ident)
                if (ResponseUtils.isSuccess(result)) {
                    withContext(Dispatchers.Main) {
                        // 刷新背景
                        backgroundUrl.value = content?.original_url
                        onRequestFinished?.invoke(true)
                    }
                } else {
                    withContext(Dispatchers.Main) {
                        onRequestFinished?.invoke(false)
                    }
                }
            } else {
                withContext(Dispatchers.Main) {
                    onRequestFinished?.invoke(false)
                }
            }
        }, {
            // This second block reports false without a toast, unlike a rejected response in the
            // other methods.
            withContext(Dispatchers.Main) {
                onRequestFinished?.invoke(false)
            }
        })
    }

    fun updateBio(bio: String, onRequestFinished: ((Boolean) -> Unit)?) {
        launchOnIO({
            val response = repository.updateBio(bio)
            if (ResponseUtils.isSuccess(response)) {
                withContext(Dispatchers.Main) {
                    onRequestFinished?.invoke(true)
                }
            } else {
                withContext(Dispatchers.Main) {
                    // The server's message is shown only when the response is rejected.
                    ToastUtils.showShort(response.msg)
                    onRequestFinished?.invoke(false)
                }
            }
        }, {
            withContext(Dispatchers.Main) {
                onRequestFinished?.invoke(false)
            }
        })
    }

    /**
     * All four flags go in one request from their current values, so callers set every flag they
     * want to change before calling.
     */
    fun updatePrivacySetting(onRequestFinished: ((Boolean) -> Unit)?) {
        launchOnIO({
            // A setting never assigned is passed as null.
            val response = repository.updatePrivacySettings(
                postTabIsPublic.value,
                likeTabIsPublic.value,
                followingIsPublic.value,
                followersIsPublic.value
            )
            if (ResponseUtils.isSuccess(response)) {
                withContext(Dispatchers.Main) {
                    onRequestFinished?.invoke(true)
                }
            } else {
                withContext(Dispatchers.Main) {
                    ToastUtils.showShort(response.msg)
                    onRequestFinished?.invoke(false)
                }
            }
        }, {
            withContext(Dispatchers.Main) {
                onRequestFinished?.invoke(false)
            }
        })
    }
}
