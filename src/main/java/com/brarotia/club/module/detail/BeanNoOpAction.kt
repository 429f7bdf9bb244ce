/*
 * Callback taking an index and a comment that ignores both.
 */
package com.brarotia.club.module.detail

import comment.model.CommentItem

internal object BeanNoOpAction : (Int, CommentItem) -> Unit {
    override fun invoke(index: Int, bean: CommentItem) = Unit
}
