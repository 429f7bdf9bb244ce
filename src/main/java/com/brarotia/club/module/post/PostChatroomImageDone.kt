/*
 * Runs the given finish callback at once, on the calling thread.
 */
package com.brarotia.club.module.post

internal fun postChatroomImageDone(onPostFinished: () -> Unit) {
    onPostFinished.invoke()
}
