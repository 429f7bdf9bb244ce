/*
 * Runs the given finish callback at once, on the calling thread.
 */
package com.brarotia.club.module.post

internal fun postChatroomVideoDone(onPostFinished: () -> Unit) {
    onPostFinished.invoke()
}
