/*
 * Accepts a nullable Throwable and has an empty body, so calls change nothing.
 */
package com.brarotia.club.module.login.viewmodel

@Suppress("NOTHING_TO_INLINE")
internal inline fun removeLastUserDatabase2(e: Throwable?) {
}
