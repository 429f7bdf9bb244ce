/*
 * Loads remote config through the view model's home repository and, only when ResponseUtils
 * reports success, copies the feedback URL, upload duration, agreement popup and interaction
 * thresholds into DeviceSettings and InteractionThresholds.
 */
package com.brarotia.club.module.detail.viewmodel

import network.ResponseUtils
import com.blankj.utilcode.util.GsonUtils
import com.brarotia.club.utils.DeviceSettings
import com.brarotia.club.utils.InteractionThresholds

internal class FakeRequestAction(private val model: PlaybackDetailViewModel) {
    suspend fun run() {
        // If agreement_pop_up is null, this default of 4 is stored, so a local code of 3 still
        // saves the null popup's JSON and a remote code of 4.
        var agreementVersionCode = 4
        val response = model.homeRepo.getRemoteConfig()
        if (ResponseUtils.isSuccess(response)) {
            val deviceSettings: DeviceSettings = DeviceSettings
            deviceSettings.setFeedBackUrl(response.content?.feedback_url.orEmpty())
            deviceSettings.setUserUploadVideoDuration(response.content?.user_upload_video_duration)
            // The popup is saved only when the local code is strictly lower, so equal codes skip
            // it.
            if (deviceSettings.getAgreementVersionCode() < (response.content
                    ?.agreement_pop_up?.version_code ?: 4)
            ) {
                deviceSettings.setAgreementPopJson(GsonUtils.toJson(response.content?.agreement_pop_up))
                response.content?.agreement_pop_up?.let {
                    agreementVersionCode = it.version_code
                }
                deviceSettings.setRemoteAgreementVersionCode(agreementVersionCode)
            }
            // Missing thresholds become 0 and go to both stores, keeping them in step.
            val likeThreshold: Int = response.content?.like_count_threshold ?: 0
            val commentThreshold: Int = response.content?.comment_count_threshold ?: 0
            deviceSettings.setLikeThreshold(likeThreshold)
            deviceSettings.setCommentThreshold(commentThreshold)
            InteractionThresholds.setThresholds(likeThreshold, commentThreshold)
        }
    }
}
