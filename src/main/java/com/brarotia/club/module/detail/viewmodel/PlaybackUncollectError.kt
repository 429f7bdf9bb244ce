package com.brarotia.club.module.detail.viewmodel

/**
 * Takes the error and does nothing; nothing is logged or shown.
 */
class PlaybackUncollectError {

    // Errors are ignored.
    suspend fun run(th: Throwable) {
    }
}
