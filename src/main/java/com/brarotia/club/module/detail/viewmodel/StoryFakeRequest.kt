/*
 * Fetches the remote config through the view model's homeRepo and, on success, copies its values
 * into DeviceSettings and InteractionThresholds; a failed response writes nothing. The agreement
 * pop-up and its version are saved only when that version is newer than the locally saved one, so
 * repeated runs with the same config don't rewrite them.
 */
package com.brarotia.club.module.detail.viewmodel

import network.ResponseUtils
import com.blankj.utilcode.util.GsonUtils
import com.brarotia.club.utils.DeviceSettings
import com.brarotia.club.utils.InteractionThresholds
import kotlinx.coroutines.CoroutineScope

private class StoryFakeRequest(
    private val viewModel: StoryDetailViewModel
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        val remoteConfigResp = viewModel.homeRepo.getRemoteConfig()
        if (ResponseUtils.isSuccess(remoteConfigResp)) {
            val configBean = remoteConfigResp.content
            DeviceSettings.setFeedBackUrl(configBean?.feedback_url.orEmpty())
            DeviceSettings.setUserUploadVideoDuration(configBean?.user_upload_video_duration)
            val localAgreementVersionCode: Int = DeviceSettings.getAgreementVersionCode()
            // Falls back to version 4 when the server sends no agreement pop-up
            val remoteAgreementVersionCode: Int
            val agreementPopUp = configBean?.agreement_pop_up
            if (agreementPopUp != null) {
                remoteAgreementVersionCode = agreementPopUp.version_code
            } else {
                remoteAgreementVersionCode = 4
            }
            // Example: local 3 with no pop-up in the config gives remote 4, so the absent pop-up
            // goes to toJson and 4 is saved; local 4 skips both writes.
            if (localAgreementVersionCode < remoteAgreementVersionCode) {
                DeviceSettings.setAgreementPopJson(GsonUtils.toJson(configBean?.agreement_pop_up))
                DeviceSettings.setRemoteAgreementVersionCode(remoteAgreementVersionCode)
            }

            // A missing config or threshold becomes 0, and the same pair goes to both
            // DeviceSettings and InteractionThresholds.
            val likeThreshold = configBean?.like_count_threshold ?: 0
            val commentThreshold = configBean?.comment_count_threshold ?: 0
            
            DeviceSettings.setLikeThreshold(likeThreshold)
            DeviceSettings.setCommentThreshold(commentThreshold)
            InteractionThresholds.setThresholds(likeThreshold, commentThreshold)
        }
    }
}
