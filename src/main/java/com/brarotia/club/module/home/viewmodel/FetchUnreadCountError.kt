package com.brarotia.club.module.home.viewmodel

// Failures are ignored.
suspend fun fetchUnreadCountError(throwable: Throwable) {
}
