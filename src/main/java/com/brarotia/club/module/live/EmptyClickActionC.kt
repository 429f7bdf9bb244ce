/*
 * Does nothing when invoked; it serves as an empty no-argument callback.
 */
package com.brarotia.club.module.live

internal object EmptyClickActionC : Function0<Unit> {

    override fun invoke() {
    }

}
