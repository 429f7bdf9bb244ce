/*
 * Takes a nullable Throwable but runs no statements, so calling it has no effect.
 */
package com.brarotia.club.module.login.viewmodel

@Suppress("NOTHING_TO_INLINE")
internal inline fun phoneReactivate2(e: Throwable?) {
}
