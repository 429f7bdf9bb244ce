/*
 * Copies a reply item's text to the clipboard, then shows a short toast with the copy-succeeded
 * string resource.
 */
package com.brarotia.club.module.detail

import com.blankj.utilcode.util.ToastUtils
import com.brarotia.club.utils.ShareUtils
import comment.model.ReplyItem

internal class CopyReplyTextAction(
    private val bean: ReplyItem,
) : () -> Unit {
    override fun invoke() {
        ShareUtils.copyToClipboard(bean.text)
        ToastUtils.showShort(com.brarotia.club.R.string.copy_succeed)
    }
}
