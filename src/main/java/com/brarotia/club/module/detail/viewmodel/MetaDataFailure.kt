/*
 * Like fakeRequestFailure, takes a scope and an error and changes nothing.
 */
package com.brarotia.club.module.detail.viewmodel

import kotlinx.coroutines.CoroutineScope

private suspend inline fun MomentDetailViewModel.metaDataFailure(
    scope: CoroutineScope,
    e: Throwable
) {
}
