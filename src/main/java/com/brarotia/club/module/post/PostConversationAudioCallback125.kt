/*
 * Returns a lambda that runs the finish callback each time it is invoked.
 */
package com.brarotia.club.module.post

internal fun postConversationAudioCallback125(onPostFinished: () -> Unit): () -> Unit = {
    onPostFinished.invoke()
}
