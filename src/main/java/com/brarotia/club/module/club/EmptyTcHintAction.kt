package com.brarotia.club.module.club

/**
 * Shared stateless Function0 whose invoke does nothing, usable wherever an action is required.
 */
object EmptyTcHintAction : Function0<Unit> {
    override fun invoke() { }
}
