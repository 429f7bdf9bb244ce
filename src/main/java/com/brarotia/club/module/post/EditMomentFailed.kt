/*
 * Calls onEditFiled directly; unlike editMomentError, no switch to the main dispatcher happens.
 */
package com.brarotia.club.module.post

internal suspend fun editMomentFailed(onEditFiled: () -> Unit): Unit = onEditFiled()
