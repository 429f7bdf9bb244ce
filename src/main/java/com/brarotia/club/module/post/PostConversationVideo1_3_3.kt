/*
 * Exposes the completion callback as a Function0 that delegates directly to it.
 */
package com.brarotia.club.module.post

class PostConversationVideo1_3_3(private val onPostFinished: () -> Unit) : Function0<Unit> {
    override fun invoke() = onPostFinished()
}
