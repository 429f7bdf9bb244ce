/*
 * Keeps like and comment thresholds in memory. loadThresholds copies them from DeviceSettings,
 * while setThresholds changes memory only and never writes them back.
 */
package com.brarotia.club.utils

object InteractionThresholds {

    var likeThreshold = 0
        private set

    var commentThreshold = 0
        private set

    fun loadThresholds() {
        likeThreshold = DeviceSettings.getLikeThreshold()
        commentThreshold = DeviceSettings.getCommentThreshold()
    }

    fun setThresholds(likeThreshold: Int, commentThreshold: Int) {
        InteractionThresholds.likeThreshold = likeThreshold
        InteractionThresholds.commentThreshold = commentThreshold
    }
}
