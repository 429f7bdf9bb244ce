/*
 * A parameterless callback whose invocation has no effect.
 */
package com.brarotia.club.module.detail

internal object ShowMenuNoOpAction : () -> Unit {
    override fun invoke() = Unit
}
