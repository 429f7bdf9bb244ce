/*
 * Singleton callback whose invoke returns immediately and changes no state when it runs.
 */
package com.brarotia.club.module.live

internal object Noop5 :
    Function0<Unit> {
    override fun invoke() {
    }
}
