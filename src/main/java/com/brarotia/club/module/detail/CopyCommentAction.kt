/*
 * Copies the reply item's text to the clipboard through ShareUtils, then shows a short
 * copy-succeeded toast.
 */
package com.brarotia.club.module.detail

import com.blankj.utilcode.util.ToastUtils
import com.brarotia.club.R
import com.brarotia.club.utils.ShareUtils
import comment.model.ReplyItem
import kotlin.jvm.internal.Lambda

internal class CopyCommentAction(
    private val bean: ReplyItem
) : Lambda<Unit>(0), () -> Unit {
    override fun invoke() {
        ShareUtils.copyToClipboard(bean.text)
        ToastUtils.showShort(R.string.copy_succeed)
    }
}
