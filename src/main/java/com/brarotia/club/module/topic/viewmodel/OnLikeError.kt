package com.brarotia.club.module.topic.viewmodel

// Errors while liking are ignored
internal fun onLikeError(it: Throwable) {
}
