/*
 * Holds a completion callback and calls it whenever this object is invoked.
 */
package com.brarotia.club.module.post

class PostConversationImages1_7(private val onPostFinished: () -> Unit) : Function0<Unit> {
    override fun invoke() = onPostFinished()
}
