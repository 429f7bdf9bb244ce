/*
 * Hosts the hot-topic selection flow in one navigation container. bindView inflates
 * nav_select_hot_topic_discussion and passes the intent extras to its start destination. It
 * mirrors the publish activity's setup, including an empty initData and needsRestore returning
 * false for any saved state.
 */
package com.brarotia.club.module.topic

import android.os.Bundle
import androidx.navigation.NavGraph
import androidx.navigation.fragment.NavHostFragment
import com.brarotia.club.R
import com.brarotia.core.mvvm.base.BaseBindingActivity
import app.databinding.FragmentContainerBinding

/**
 * 选择热门讨论议题的Activity
 */
class SelectHotTopicDiscussionActivity: BaseBindingActivity<FragmentContainerBinding>() {
    override fun bindView(binding: FragmentContainerBinding) {
        val navHostFragment =
            supportFragmentManager.findFragmentById(R.id.single_container) as NavHostFragment
        val navController = navHostFragment.navController
        val graph: NavGraph =
            navController.navInflater.inflate(com.brarotia.club.R.navigation.nav_select_hot_topic_discussion)
        navController.setGraph(graph, intent.extras)
    }

    override fun getLayoutId(): Int = R.layout.activity_single_container

    override fun initData() {

    }

    override fun needsRestore(savedInstanceState: Bundle?) = false

    companion object {

    }
}
