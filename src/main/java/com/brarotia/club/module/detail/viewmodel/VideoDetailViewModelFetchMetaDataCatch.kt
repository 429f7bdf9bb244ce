package com.brarotia.club.module.detail.viewmodel

import kotlinx.coroutines.CoroutineScope

suspend fun VideoDetailViewModel.fetchMetaDataCatch(coroutineScope: CoroutineScope, e: Throwable) {
}
