/*
 * Stateless report action whose only effect is a short toast of the report_succeed string.
 */
package com.brarotia.club.module.personal

import com.blankj.utilcode.util.ToastUtils
import com.brarotia.club.R

object LeftAudioReportAction : () -> Unit {
    override operator fun invoke() {
        ToastUtils.showShort(R.string.report_succeed)
    }
}
