/*
 * Hosts the publish-topic flow in a single navigation container. bindView inflates the
 * nav_publish_topic graph and hands the activity's intent extras to it as start arguments, so the
 * first destination receives whatever the launcher put in the intent. State restoration is turned
 * off.
 */
package com.brarotia.club.module.topic

import android.os.Bundle
import androidx.navigation.NavGraph
import androidx.navigation.fragment.NavHostFragment
import com.brarotia.club.R
import com.brarotia.club.module.topic.viewmodel.TopicViewModel
import com.brarotia.core.mvvm.base.BaseBindingActivity
import app.databinding.FragmentContainerBinding

class PublishTopicActivity: BaseBindingActivity<FragmentContainerBinding>() {
    /**
     * Lazy, so TopicViewModel is obtained from vmProvider only when something first reads it.
     */
    private val viewModel by lazy {
        vmProvider.get(TopicViewModel::class.java)
    }

    override fun bindView(binding: FragmentContainerBinding) {
        val navHostFragment =
            supportFragmentManager.findFragmentById(R.id.single_container) as NavHostFragment
        val navController = navHostFragment.navController
        val graph: NavGraph = navController.navInflater.inflate(R.navigation.nav_publish_topic)
        navController.setGraph(graph, intent.extras)
    }

    override fun getLayoutId(): Int = R.layout.activity_single_container

    override fun initData() {

    }

    override fun needsRestore(savedInstanceState: Bundle?) = false

    companion object
}
