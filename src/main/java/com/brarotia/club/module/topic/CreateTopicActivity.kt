/*
 * Hosts the create-topic navigation flow in a single container. bindView inflates nav_create_topic
 * into the NavHostFragment found there and passes the launching intent's extras as the graph's
 * start arguments. needsRestore answers false whatever the saved state.
 */
package com.brarotia.club.module.topic

import android.os.Bundle
import androidx.navigation.fragment.NavHostFragment
import app.databinding.FragmentContainerBinding
import com.brarotia.club.R
import com.brarotia.core.mvvm.base.BaseBindingActivity

class CreateTopicActivity : BaseBindingActivity<FragmentContainerBinding>() {
    override fun getLayoutId(): Int {
        return R.layout.activity_single_container
    }

    override fun bindView(binding: FragmentContainerBinding) {
        // The layout must put a NavHostFragment in single_container; the non-null cast throws
        // otherwise.
        val fragment = supportFragmentManager.findFragmentById(R.id.single_container) as NavHostFragment
        val navGraph = fragment.navController.navInflater.inflate(R.navigation.nav_create_topic)
        fragment.navController.setGraph(navGraph, intent.extras)
    }

    override fun initData() {
    }

    override fun needsRestore(savedInstanceState: Bundle?): Boolean {
        return false
    }
}
