/*
 * Starts the report flow by reading the "report_json" string and "report_type" int extras from the
 * launching intent and passing them, under the same keys, as start arguments when it sets the
 * report navigation graph on the single container's NavHostFragment.
 */
package com.brarotia.club.module.report

import android.os.Bundle
import androidx.navigation.fragment.NavHostFragment
import com.brarotia.club.R
import com.brarotia.core.mvvm.base.BaseBindingActivity
import app.databinding.FragmentContainerBinding

class ReportActivity : BaseBindingActivity<FragmentContainerBinding>() {
    companion object {}

    override fun getLayoutId(): Int = R.layout.activity_single_container

    override fun needsRestore(savedInstanceState: Bundle?): Boolean {
        return false
    }

    override fun initData() {
        // no-op
    }

    override fun bindView(binding: FragmentContainerBinding) {
        // A missing "report_json" extra gives null and a missing "report_type" gives 0, which are
        // the same defaults ReportFragmentArgs.fromBundle uses.
        val reportJson = intent.getStringExtra("report_json")
        val reportType = intent.getIntExtra("report_type", 0)

        val navHostFragment = supportFragmentManager.findFragmentById(
            R.id.single_container
        ) as NavHostFragment
        val navInflater = navHostFragment.navController.navInflater
        val navGraph = navInflater.inflate(R.navigation.nav_report)

        val startArgs = Bundle().apply {
            putString("report_json", reportJson)
            putInt("report_type", reportType)
        }
        // The graph and its start arguments are set together, so the start destination gets the
        // report data; the keys must match those fromBundle reads.
        navHostFragment.navController.setGraph(navGraph, startArgs)
    }
}
