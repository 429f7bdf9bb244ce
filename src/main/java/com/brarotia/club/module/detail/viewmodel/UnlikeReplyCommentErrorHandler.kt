package com.brarotia.club.module.detail.viewmodel

import kotlinx.coroutines.CoroutineScope

// Failures while unliking a reply comment are ignored.
private val unlikeReplyCommentErrorHandler: suspend CoroutineScope.(Throwable) -> Unit = { }
