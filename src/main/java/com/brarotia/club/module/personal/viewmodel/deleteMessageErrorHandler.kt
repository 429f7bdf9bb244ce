/*
 * Takes a throwable, ignores it, and returns Unit with no other effect.
 */
package com.brarotia.club.module.personal.viewmodel

import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.deleteMessageErrorHandler(e: Throwable) = Unit
