/*
 * Toggles the like on a feed item through clubRepo, sending a LikeContent tracking event before
 * either call; items with a negative id are skipped.
 */
package com.brarotia.club.module.feed.viewmodel

import app.feed.items.FeedItem
import com.brarotia.club.utils.AppHelper

internal suspend fun FeedDetailViewModel.exchangeFeedLikeBody(
  feedItem: FeedItem,
  isLikeByMe: Boolean,
) {
  if (feedItem.id >= 0) {
    // isLikeByMe is the current state: true sends the unlike event and call, false the like ones;
    // only operation_type differs between the two events.
    if (isLikeByMe) {
      AppHelper.trackEvent(event = "LikeContent", properties = mutableMapOf<String, Any>().apply {
        this["club_id"] = feedItem.clubID
        this["artist_id"] = feedItem.userId
        this["content_id"] = feedItem.id
        this["content_category"] = "刷刷"
        this["operation_type"] = "取消点赞"
      })

      clubRepo.unlikeFeed(feedItem.id.toString())
    } else {
      AppHelper.trackEvent(event = "LikeContent", properties = mutableMapOf<String, Any>().apply {
        this["club_id"] = feedItem.clubID
        this["artist_id"] = feedItem.userId
        this["content_id"] = feedItem.id
        this["content_category"] = "刷刷"
        this["operation_type"] = "点赞"
      })

      clubRepo.likeFeed(feedItem.id.toString())
    }
  }
}
