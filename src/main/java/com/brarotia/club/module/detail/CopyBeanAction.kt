/*
 * Copies one comment's text to the clipboard, then confirms with a short toast.
 */
package com.brarotia.club.module.detail

import com.blankj.utilcode.util.ToastUtils
import com.brarotia.club.R
import com.brarotia.club.utils.ShareUtils
import comment.model.CommentItem

/**
 * Copies the comment text to the clipboard.
 */
internal class CopyBeanAction(
    private val bean: CommentItem,
) : () -> Unit {
    override fun invoke() {
        // The copy runs before the toast, so the confirmation always follows it.
        ShareUtils.copyToClipboard(bean.text)
        ToastUtils.showShort(R.string.copy_succeed)
    }
}
