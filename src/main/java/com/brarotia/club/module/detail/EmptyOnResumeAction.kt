/*
 * No-op callback singleton; invoking it does nothing at all.
 */
package com.brarotia.club.module.detail

internal object EmptyOnResumeAction : (() -> Unit) {
    override fun invoke() {
    }
}
