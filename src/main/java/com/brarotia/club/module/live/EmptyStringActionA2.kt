/*
 * Accepts a string value and ignores it, doing nothing when invoked.
 */
package com.brarotia.club.module.live

internal object EmptyStringActionA2 : Function1<@ParameterName(name = "value") String, Unit> {

    override fun invoke(value: String) {
    }

}
