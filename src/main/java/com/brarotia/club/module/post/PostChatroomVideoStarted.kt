/*
 * Runs the given start callback at once, on the calling thread.
 */
package com.brarotia.club.module.post

internal fun postChatroomVideoStarted(onPostStart: () -> Unit) {
    onPostStart.invoke()
}
