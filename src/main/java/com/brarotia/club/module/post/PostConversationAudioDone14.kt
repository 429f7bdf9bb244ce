/*
 * Runs the given finish callback at once, on the calling thread.
 */
package com.brarotia.club.module.post

internal fun postConversationAudioDone14(onPostFinished: () -> Unit) {
    onPostFinished.invoke()
}
