/*
 * Callback object taking an index and a ReplyItem; invoke ignores both arguments.
 */
package com.brarotia.club.module.detail

import comment.model.ReplyItem
import kotlin.jvm.internal.Lambda

internal object ReplyItemClickNoopAction : Lambda<Unit>(2), (Int, ReplyItem) -> Unit {
    override fun invoke(p1: Int, p2: ReplyItem) {}
}
