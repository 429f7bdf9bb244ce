/*
 * Hosts the social follow-info navigation graph in the single NavHostFragment container, passing
 * the launching intent's extras to the graph.
 */
package com.brarotia.club.module.setting

import android.os.Bundle
import androidx.navigation.fragment.NavHostFragment
import app.databinding.FragmentContainerBinding
import com.brarotia.club.R
import com.brarotia.core.mvvm.base.BaseBindingActivity

class SocialFollowInfoActivity : BaseBindingActivity<FragmentContainerBinding>() {

    companion object {}

    override fun getLayoutId(): Int = R.layout.activity_single_container

    override fun initData() {}

    override fun bindView(binding: FragmentContainerBinding) {
        // The cast throws ClassCastException if the container fragment is not a NavHostFragment.
        val host = supportFragmentManager.findFragmentById(R.id.single_container) as NavHostFragment
        val graph = host.navController.navInflater.inflate(R.navigation.nav_social_follow_info)
        // The intent extras become the start destination's arguments.
        host.navController.setGraph(graph, intent.extras)
    }

    override fun needsRestore(bundle: Bundle?): Boolean = false

    override fun onDestroy() {
        super.onDestroy()
    }

}
