/*
 * Toggles the collected state of a feed item through collectRepo, logging a Collect event only
 * when collecting; items with a negative id are skipped.
 */
package com.brarotia.club.module.feed.viewmodel

import app.feed.items.FeedItem
import com.brarotia.club.utils.AppHelper

internal suspend fun FeedDetailViewModel.exchangeFeedCollectBody(
  feedItem: FeedItem,
  isCollectedByMe: Boolean,
) {
  if (feedItem.id >= 0) {
    // The flag is the current state, so true means remove the collection.
    if (isCollectedByMe) {
      collectRepo.uncollectFeed(targetId = feedItem.id.toString(), targetType = "6")
    } else {
      AppHelper.trackEvent(event = "Collect", properties = mutableMapOf<String, Any>().apply {
        this["club_id"] = feedItem.clubID
        this["artist_id"] = feedItem.userId
        this["content_id"] = feedItem.id
        this["content_category"] = "刷刷"
        this["collect_location"] = "刷刷详情"
      })
      collectRepo.collectFeed(targetId = feedItem.id.toString(), targetType = "6")
    }
  }
}
