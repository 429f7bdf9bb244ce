/*
 * Takes a possibly null Throwable; the body is empty, so invoking it does nothing.
 */
package com.brarotia.club.module.login.viewmodel

@Suppress("NOTHING_TO_INLINE")
internal inline fun sendSms2(e: Throwable?) {
}
