/*
 * Hosts the nav_download_task graph: bindView finds the NavHostFragment in single_container,
 * inflates the graph and sets it on that controller, inside the activity_single_container layout.
 */
package com.brarotia.club.module.download

import android.os.Bundle
import androidx.navigation.fragment.NavHostFragment
import app.databinding.FragmentContainerBinding
import com.brarotia.club.R
import com.brarotia.core.mvvm.base.BaseBindingActivity

class DownloadTaskActivity : BaseBindingActivity<FragmentContainerBinding>() {
    /**
     * The hard cast throws if the container holds no NavHostFragment.
     */
    override fun bindView(binding: FragmentContainerBinding) {
        //获取fragment
        val navHostFragment: NavHostFragment =
            supportFragmentManager.findFragmentById(R.id.single_container) as NavHostFragment
        // 加载xml 序列文件
        val inflater = navHostFragment.navController.navInflater
        val graph = inflater.inflate(R.navigation.nav_download_task)
        //设置导航图
        navHostFragment.navController.graph = graph
    }

    override fun needsRestore(savedInstanceState: Bundle?): Boolean {
        // Always false, whatever savedInstanceState holds.
        return false
    }

    /**
     * Nothing to load; all setup happens in bindView.
     */
    override fun initData() {
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_single_container
    }
}
