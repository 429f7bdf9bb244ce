/*
 * Hosts the notification screens in one fragment container and sets their navigation graph in code
 * rather than in the layout.
 */
package com.brarotia.club.module.notification

import android.os.Bundle
import androidx.navigation.fragment.NavHostFragment
import app.databinding.FragmentContainerBinding
import com.brarotia.club.R
import com.brarotia.core.mvvm.base.BaseBindingActivity

class NotificationActivity : BaseBindingActivity<FragmentContainerBinding>() {
    override fun getLayoutId(): Int = R.layout.activity_single_container

    override fun initData() {
    }

    override fun needsRestore(savedInstanceState: Bundle?): Boolean {
        return false
    }

    override fun bindView(binding: FragmentContainerBinding) {
        // The cast throws if single_container holds no NavHostFragment.
        val navHostFragment = supportFragmentManager.findFragmentById(
            R.id.single_container
        ) as NavHostFragment

        val graph = navHostFragment.navController.navInflater.inflate(R.navigation.nav_notification)
        // Assigning the graph moves the host to its start destination.
        navHostFragment.navController.graph = graph
    }
}
