/*
 * Holds the report screen's navigation arguments and rebuilds them from a Bundle, giving a null
 * JSON string and type 0 for any missing key.
 */
package com.brarotia.club.module.report

import android.os.Bundle
import androidx.navigation.NavArgs

data class ReportFragmentArgs(
    val reportJson: String? = null,
    val reportType: Int = 0
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ReportFragmentArgs {
            // The class loader is set on the bundle before any value is read from it.
            bundle.classLoader = ReportFragmentArgs::class.java.classLoader
            val reportJson: String? = if (bundle.containsKey("report_json"))
                bundle.getString("report_json") else null
            val reportType: Int = if (bundle.containsKey("report_type"))
                bundle.getInt("report_type") else 0
            return ReportFragmentArgs(reportJson, reportType)
        }
    }
}
