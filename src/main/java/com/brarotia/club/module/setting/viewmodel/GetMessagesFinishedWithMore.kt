/*
 * Reports status true to a non-null callback, with hasMore read from the BooleanRef's element at
 * call time; a null callback does nothing.
 */
package com.brarotia.club.module.setting.viewmodel

import kotlin.jvm.internal.Ref

private suspend fun getMessagesFinishedWithMore(
    onRequestFinished: ((status: Boolean, hasMore: Boolean) -> Unit)?,
    hasMore: Ref.BooleanRef
) {
    onRequestFinished ?: return
    onRequestFinished(true, hasMore.element)
}
