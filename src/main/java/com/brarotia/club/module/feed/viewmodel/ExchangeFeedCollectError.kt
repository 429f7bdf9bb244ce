package com.brarotia.club.module.feed.viewmodel

private fun exchangeFeedCollectError(throwable: Throwable) {
}
