/*
 * Runs the given start callback at once, on the calling thread.
 */
package com.brarotia.club.module.post

internal fun postConversationImagesStarted(onPostStart: () -> Unit) {
    onPostStart.invoke()
}
