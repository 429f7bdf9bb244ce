/*
 * Error handler for the unlike-moment task: takes the coroutine scope and the thrown error, then
 * returns without acting.
 */
package com.brarotia.club.module.topic.viewmodel

import kotlinx.coroutines.CoroutineScope

internal class UnlikeMomentErrorBlock : suspend (CoroutineScope, Throwable) -> Unit {
    // Failures are ignored.
    override suspend operator fun invoke(scope: CoroutineScope, e: Throwable) {}
}
