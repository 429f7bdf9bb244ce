/*
 * Hosts the topic screens: the NavHostFragment in single_container gets the nav_topic graph, and
 * the launching intent's extras are passed as arguments for its start destination.
 */
package com.brarotia.club.module.topic

import android.os.Bundle
import androidx.navigation.fragment.NavHostFragment
import app.databinding.FragmentContainerBinding
import com.brarotia.club.R
import com.brarotia.core.mvvm.base.BaseBindingActivity

/**
 * 话题Activity
 * */
class TopicActivity : BaseBindingActivity<FragmentContainerBinding>() {

    companion object {

    }

    override fun bindView(binding: FragmentContainerBinding) {
        val args = intent.extras
        (supportFragmentManager.findFragmentById(R.id.single_container) as NavHostFragment).run {
            // If the intent has no extras, null is passed through and the start destination gets
            // no arguments.
            navController.setGraph(navController.navInflater.inflate(R.navigation.nav_topic), args)
        }
    }

    override fun onResume() {
        super.onResume()
        setKeepScreenOn(false, true)
    }

    override fun getLayoutId(): Int = R.layout.activity_single_container

    override fun initData() {

    }

    override fun needsRestore(savedInstanceState: Bundle?): Boolean = false
}
