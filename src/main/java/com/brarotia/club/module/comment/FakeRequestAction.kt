/*
 * Fetches the remote configuration through the view model's home repository. On success, it copies
 * the configuration into DeviceSettings and InteractionThresholds. A failed response leaves every
 * stored setting unchanged. The response content is cast to RemoteConfigBean at each read.
 */
package com.brarotia.club.module.comment

import com.blankj.utilcode.util.GsonUtils
import com.brarotia.club.module.home.response.RemoteConfigBean
import com.brarotia.club.utils.DeviceSettings
import com.brarotia.club.utils.InteractionThresholds
import kotlinx.coroutines.CoroutineScope
import network.ResponseUtils

class FakeRequestAction(
    private val model: CommentViewModel
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        val response = model.homeRepo.getRemoteConfig()
        if (ResponseUtils.isSuccess(response)) {
            DeviceSettings.setFeedBackUrl((response.content as RemoteConfigBean?)?.feedback_url.orEmpty())
            DeviceSettings.setUserUploadVideoDuration((response.content as RemoteConfigBean?)?.user_upload_video_duration)
            val oldVersion = DeviceSettings.getAgreementVersionCode()
            // A missing popup or version code falls back to 4, so a stored version below 4 still
            // triggers the write below.
            val latestVersion = (response.content as RemoteConfigBean?)?.agreement_pop_up?.version_code ?: 4
            // Only a strictly newer remote version replaces the stored popup JSON and version
            // code. An equal one keeps the stored values.
            if (oldVersion < latestVersion) {
                val agreement = (response.content as RemoteConfigBean?)?.agreement_pop_up
                DeviceSettings.setAgreementPopJson(GsonUtils.toJson(agreement))
                DeviceSettings.setRemoteAgreementVersionCode(latestVersion)
            }

            // Missing thresholds default to 0, and the same pair is written to both DeviceSettings
            // and InteractionThresholds.
            val likeThreshold = (response.content as RemoteConfigBean?)?.like_count_threshold ?: 0
            val commentThreshold = (response.content as RemoteConfigBean?)?.comment_count_threshold ?: 0
            DeviceSettings.setLikeThreshold(likeThreshold)
            DeviceSettings.setCommentThreshold(commentThreshold)
            InteractionThresholds.setThresholds(likeThreshold, commentThreshold)
        }
    }
}
