/*
 * Fetches remote config and, on a successful response, saves the feedback URL, upload video
 * duration, agreement popup data and interaction thresholds. Nothing is saved when the response is
 * not a success.
 */
package com.brarotia.club.module.topic.viewmodel

import com.blankj.utilcode.util.GsonUtils
import com.brarotia.club.utils.DeviceSettings
import com.brarotia.club.utils.InteractionThresholds
import network.ResponseUtils

internal suspend fun fakeRequestBlock(viewModel: TopicViewModel) {
    val response = viewModel.configRepo.getRemoteConfig()
    if (ResponseUtils.isSuccess(response)) {
        val content = response.content
        // Overwritten even when content is null.
        DeviceSettings.setFeedBackUrl(content?.feedback_url)
        DeviceSettings.setUserUploadVideoDuration(content?.user_upload_video_duration)
        // 协议更新
        val localAgreementVersion = DeviceSettings.getAgreementVersionCode()
        val remoteAgreementVersion = content?.agreement_pop_up?.version_code ?: 4
        // Popup JSON and version are saved only when the remote version is newer. For example, a
        // local 3 against a missing remote version (which becomes 4) saves them, while a local 4
        // does not.
        if (localAgreementVersion < remoteAgreementVersion) {
            DeviceSettings.setAgreementPopJson(GsonUtils.toJson(content?.agreement_pop_up))
            DeviceSettings.setRemoteAgreementVersionCode(remoteAgreementVersion)
        }

        // Missing thresholds become 0, and the same two values go to both the device settings and
        // the interaction thresholds.
        val likeThreshold = content?.like_count_threshold ?: 0
        val commentThreshold = content?.comment_count_threshold ?: 0
        DeviceSettings.setLikeThreshold(likeThreshold)
        DeviceSettings.setCommentThreshold(commentThreshold)
        InteractionThresholds.setThresholds(
            likeThreshold = likeThreshold,
            commentThreshold = commentThreshold,
        )
    }
}
