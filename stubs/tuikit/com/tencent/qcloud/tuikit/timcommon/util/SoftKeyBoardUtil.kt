/* Stand-in for TUIKit common's SoftKeyBoardUtil (not served): hides the soft keyboard of a window. */
package com.tencent.qcloud.tuikit.timcommon.util

import android.content.Context
import android.view.Window
import android.view.inputmethod.InputMethodManager

object SoftKeyBoardUtil {
    @JvmStatic
    fun hideKeyBoard(window: Window) {
        val imm = window.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(window.decorView.windowToken, 0)
    }
}
