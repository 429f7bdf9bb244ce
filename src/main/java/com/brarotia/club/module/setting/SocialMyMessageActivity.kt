/*
 * Hosts a single NavHostFragment and loads the social-message navigation graph into it, passing
 * the activity's intent extras as the start destination's arguments.
 */
package com.brarotia.club.module.setting

import android.os.Bundle
import androidx.navigation.fragment.NavHostFragment
import com.brarotia.club.R
import com.brarotia.core.mvvm.base.BaseBindingActivity
import app.databinding.FragmentContainerBinding

class SocialMyMessageActivity : BaseBindingActivity<FragmentContainerBinding>() {

    override fun getLayoutId() = R.layout.activity_single_container

    override fun bindView(binding: FragmentContainerBinding) {
        // The cast throws unless the container with this id holds a NavHostFragment, so the layout
        // must declare one.
        val navFragment = supportFragmentManager.findFragmentById(R.id.single_container) as NavHostFragment
        val navInflater = navFragment.navController.navInflater
        val graph = navInflater.inflate(R.navigation.nav_social_my_message)
        val intentExtras = intent.extras
        navFragment.navController.setGraph(graph, intentExtras)
    }

    /**
     * Returns false for any saved state, whatever it holds.
     */
    override fun needsRestore(savedInstanceState: Bundle?): Boolean {
        return false
    }

    override fun initData() {
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    companion object
}
