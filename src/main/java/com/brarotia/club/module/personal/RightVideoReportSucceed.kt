/*
 * A stateless singleton, so one instance is reused every time the menu opens; it shows the
 * report_succeed string as a short toast.
 */
package com.brarotia.club.module.personal

import com.blankj.utilcode.util.ToastUtils
import com.brarotia.club.R
import kotlin.jvm.internal.Lambda

internal object RightVideoReportSucceed : Lambda<Unit>(0), Function0<Unit> {

    override fun invoke() {
        ToastUtils.showShort(R.string.report_succeed)
    }
}
