/*
 * Hosts the teenager navigation graph in one container and picks its start page from an intent
 * extra, so it opens either on the entry page or directly on the close page.
 */
package com.brarotia.club.module.teenager

import android.os.Bundle
import androidx.navigation.fragment.NavHostFragment
import app.databinding.FragmentContainerBinding
import com.brarotia.club.R
import com.brarotia.core.mvvm.base.BaseBindingActivity

/**
 * 青少年模式管理页面
 */
class TeenagerModeActivity : BaseBindingActivity<FragmentContainerBinding>() {
    companion object {
        const val KEY_OPEN_SETTING = "teenager_mode_setting_page"
    }

    override fun getLayoutId(): Int = R.layout.activity_single_container

    override fun needsRestore(bundle: Bundle?): Boolean = false

    override fun bindView(binding: FragmentContainerBinding) {
        // 打开设置入口
        val showSettingPage = intent.getBooleanExtra(KEY_OPEN_SETTING, true)
        val host = (supportFragmentManager.findFragmentById(R.id.single_container) as NavHostFragment)
        val navController = host.navController
        val teenagerGraph = navController.navInflater.inflate(R.navigation.nav_teenager)
        // The start destination is set before setGraph, because setGraph navigates to the graph's
        // start destination right away.
        teenagerGraph.setStartDestination(if (showSettingPage) R.id.page_open_teenager_mode else R.id.page_close_teenager_mode)
        navController.setGraph(teenagerGraph, null)
    }

    override fun initData() {}
}
