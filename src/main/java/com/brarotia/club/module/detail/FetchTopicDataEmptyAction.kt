/*
 * A stateless no-argument callback object; invoking it has no effect.
 */
package com.brarotia.club.module.detail

internal object FetchTopicDataEmptyAction : () -> Unit {
    override fun invoke() {
        // no-op
    }
}
