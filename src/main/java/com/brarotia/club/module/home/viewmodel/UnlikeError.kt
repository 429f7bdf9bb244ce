package com.brarotia.club.module.home.viewmodel

// Errors are ignored.
suspend fun unlikeError(e: Throwable) {
}
