package com.brarotia.club.module.live

/**
 * Object whose invoke has an empty body, so startGroupListening gets a callback with no effect.
 */
internal object Noop7 :
    Function0<Unit> {
    override fun invoke() {
    }
}
