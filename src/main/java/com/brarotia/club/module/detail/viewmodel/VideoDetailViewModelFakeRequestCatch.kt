package com.brarotia.club.module.detail.viewmodel

import kotlinx.coroutines.CoroutineScope

suspend fun VideoDetailViewModel.fakeRequestCatch(coroutineScope: CoroutineScope, e: Throwable) {
}
