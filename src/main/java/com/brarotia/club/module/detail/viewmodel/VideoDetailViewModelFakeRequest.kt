/*
 * Fetches the remote config and, on success, copies its feedback URL, upload duration limit,
 * agreement pop-up and like and comment thresholds into DeviceSettings. The thresholds also go to
 * InteractionThresholds. On failure nothing is written.
 */
package com.brarotia.club.module.detail.viewmodel

import com.blankj.utilcode.util.GsonUtils
import com.brarotia.club.utils.DeviceSettings
import com.brarotia.club.utils.InteractionThresholds
import network.ResponseUtils

suspend fun VideoDetailViewModel.fakeRequest() {
    val res = homeRepo.getRemoteConfig()
    if (ResponseUtils.isSuccess(res)) {
        val user = res.content
        DeviceSettings.setFeedBackUrl(user?.feedback_url.orEmpty())
        DeviceSettings.setUserUploadVideoDuration(user?.user_upload_video_duration)
        val currentCode = DeviceSettings.getAgreementVersionCode()
        // A missing pop-up counts as version 4, so a stored code of 3 with no remote pop-up still
        // takes the branch below.
        val remoteCode = res.content?.agreement_pop_up?.version_code ?: 4
        if (currentCode < remoteCode) {
            DeviceSettings.setAgreementPopJson(GsonUtils.toJson(res.content?.agreement_pop_up))
            DeviceSettings.setRemoteAgreementVersionCode(remoteCode)
        }

        // Missing thresholds become 0, and both stores always get the same pair.
        val likeThreshold = res.content?.like_count_threshold ?: 0
        val commentThreshold = res.content?.comment_count_threshold ?: 0
        DeviceSettings.setLikeThreshold(likeThreshold)
        DeviceSettings.setCommentThreshold(commentThreshold)
        InteractionThresholds.setThresholds(likeThreshold, commentThreshold)
    }
}
