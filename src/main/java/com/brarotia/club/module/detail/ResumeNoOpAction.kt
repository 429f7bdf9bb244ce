/*
 * A parameterless callback that does nothing when invoked.
 */
package com.brarotia.club.module.detail

internal object ResumeNoOpAction : () -> Unit {
    override fun invoke() = Unit
}
