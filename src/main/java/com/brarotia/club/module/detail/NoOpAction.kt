/*
 * A callback that does nothing, for places that require an action.
 */
package com.brarotia.club.module.detail

internal object NoOpAction : Function0<Unit> {
    override fun invoke() = Unit
}
