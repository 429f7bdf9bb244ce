/*
 * Hosts a single fragment container and, when the view is bound, inflates the topic gift
 * navigation graph into its NavHostFragment. The activity's intent extras become the start
 * destination's arguments, and state restore is turned off.
 */
package com.brarotia.club.module.topic

import android.os.Bundle
import androidx.navigation.fragment.NavHostFragment
import com.brarotia.club.R
import com.brarotia.core.mvvm.base.BaseBindingActivity
import app.databinding.FragmentContainerBinding

class TopicGiftActivity: BaseBindingActivity<FragmentContainerBinding>(){

    override fun initData() {

    }

    override fun bindView(binding: FragmentContainerBinding) {
        // The cast throws if R.id.single_container does not hold a NavHostFragment.
        val navHostFragment = supportFragmentManager.findFragmentById(R.id.single_container) as NavHostFragment
        val navController = navHostFragment.navController
        val navGraph = navController.navInflater.inflate(R.navigation.nav_topic_gift)
        navController.setGraph(navGraph, intent.extras)
    }

    override fun getLayoutId(): Int = R.layout.activity_single_container

    override fun needsRestore(savedInstanceState: Bundle?): Boolean = false

    companion object
}
