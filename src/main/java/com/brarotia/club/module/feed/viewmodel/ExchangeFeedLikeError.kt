package com.brarotia.club.module.feed.viewmodel

private fun exchangeFeedLikeError(throwable: Throwable) {
}
