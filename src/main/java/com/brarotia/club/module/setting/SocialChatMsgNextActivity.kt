/*
 * Hosts the chat navigation graph in a single container and passes the launching intent's extras
 * to the graph's start destination as its arguments.
 */
package com.brarotia.club.module.setting

import android.os.Bundle
import androidx.navigation.fragment.NavHostFragment
import com.brarotia.club.R
import com.brarotia.core.mvvm.base.BaseBindingActivity
import app.databinding.FragmentContainerBinding

class SocialChatMsgNextActivity : BaseBindingActivity<FragmentContainerBinding>() {

    override fun getLayoutId(): Int {
        return R.layout.activity_single_container
    }

    override fun bindView(binding: FragmentContainerBinding) {
        val navHost =
            supportFragmentManager.findFragmentById(R.id.single_container) as NavHostFragment
        val navGraph =
            navHost.navController.navInflater.inflate(R.navigation.nav_social_chat_next)
        // Setting the graph here, with the extras, is what fills the start fragment's arguments.
        navHost.navController.setGraph(navGraph, intent.extras)
    }

    /**
     * Returning false means saved state is not used to restore the screen.
     */
    override fun needsRestore(savedInstanceState: Bundle?): Boolean = false

    override fun initData() {}

    override fun onDestroy() {
        super.onDestroy()
    }
}
