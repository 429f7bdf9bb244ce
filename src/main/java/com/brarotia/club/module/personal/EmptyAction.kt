/*
 * A shared no-op callback for places that need a function argument.
 */
package com.brarotia.club.module.personal

object EmptyAction : () -> Unit {

    override fun invoke() { }
}
