/*
 * Only shows the report-succeeded toast; no request or state change is made.
 */
package com.brarotia.club.module.personal

import com.blankj.utilcode.util.ToastUtils
import com.brarotia.club.R

object ReportSucceedAction : () -> Unit {

    override fun invoke() {
        ToastUtils.showShort(R.string.report_succeed)
    }
}
