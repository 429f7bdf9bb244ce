package com.brarotia.club.module.home.viewmodel

import event.LikeEvent

/**
 * Fits anywhere a (Boolean) -> Unit callback is expected.
 */
object LikeEventNotifier : (Boolean) -> Unit {
    override fun invoke(hasOptions: Boolean) {
        // Each call sends a new LikeEvent carrying the flag as given.
        mg.c.c().l(LikeEvent(hasOptions))
    }
}
