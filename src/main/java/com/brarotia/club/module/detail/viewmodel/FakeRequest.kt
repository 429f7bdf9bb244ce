/*
 * Fetches the remote config and copies its values into DeviceSettings and InteractionThresholds,
 * so later readers see the server values.
 */
package com.brarotia.club.module.detail.viewmodel

import com.blankj.utilcode.util.GsonUtils
import com.brarotia.club.module.home.response.RemoteConfigBean
import com.brarotia.club.utils.DeviceSettings
import com.brarotia.club.utils.InteractionThresholds
import network.ResponseUtils

/**
 * 占位请求：拉取 getRemoteConfig，更新 DeviceSettings 与 InteractionThresholds。
 */
internal suspend fun fakeRequest(model: MomentDetailViewModel) {
    val response = model.homeRepo.getRemoteConfig()
    // Nothing is stored when ResponseUtils.isSuccess returns false.
    if (ResponseUtils.isSuccess(response)) {
        // A null content passes the nullable cast, and every later read then gives its fallback
        // value.
        val remoteConfigBean = response.content as RemoteConfigBean?
        DeviceSettings.setFeedBackUrl(remoteConfigBean?.feedback_url.orEmpty())
        DeviceSettings.setUserUploadVideoDuration(remoteConfigBean?.user_upload_video_duration)
        val currentVersionCode = DeviceSettings.getAgreementVersionCode()
        // If agreement_pop_up or its version_code is missing, 4 is used in the comparison below.
        val remoteAgreementVersionCode = remoteConfigBean?.agreement_pop_up?.version_code ?: 4
        // Only a newer remote version is stored. For example, local 5 and remote 6 saves the
        // pop-up JSON and 6, while remote 5 saves nothing.
        if (currentVersionCode < remoteAgreementVersionCode) {
            val newVersionCodeJson = GsonUtils.toJson(remoteConfigBean?.agreement_pop_up)
            DeviceSettings.setAgreementPopJson(newVersionCodeJson)
            DeviceSettings.setRemoteAgreementVersionCode(remoteAgreementVersionCode)
        }
        // Missing thresholds become 0.
        val likeThreshold = remoteConfigBean?.like_count_threshold ?: 0
        val commentThreshold = remoteConfigBean?.comment_count_threshold ?: 0
        DeviceSettings.setLikeThreshold(likeThreshold)
        DeviceSettings.setCommentThreshold(commentThreshold)
        // Both stores receive the same pair of values.
        InteractionThresholds.setThresholds(likeThreshold, commentThreshold)
    }
}
