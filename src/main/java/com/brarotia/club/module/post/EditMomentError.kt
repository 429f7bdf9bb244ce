/*
 * Switches to Dispatchers.Main, runs onEditFiled there, and resumes the caller once it returns.
 */
package com.brarotia.club.module.post

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun editMomentError(onEditFiled: () -> Unit): Unit = withContext(Dispatchers.Main) { onEditFiled() }
