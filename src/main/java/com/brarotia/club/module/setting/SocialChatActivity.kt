/*
 * Hosts the social chat navigation graph in a single container and chooses its start arguments.
 * bindView starts from the intent's extras, but if the intent carries a link whose path is exactly
 * social_conversation followed by a numeric user id, it swaps those extras for a bundle holding
 * only that id under "key_social_user_id" before setting the graph.
 */
package com.brarotia.club.module.setting

import android.os.Bundle
import androidx.navigation.fragment.NavHostFragment
import app.databinding.FragmentContainerBinding
import com.brarotia.club.R
import com.brarotia.core.mvvm.base.BaseBindingActivity
import logging.Logger

class SocialChatActivity : BaseBindingActivity<FragmentContainerBinding>() {
    override fun needsRestore(savedInstanceState: Bundle?): Boolean {
        return false
    }

    companion object {
    }

    override fun getLayoutId(): Int = R.layout.activity_single_container

    override fun bindView(binding: FragmentContainerBinding) {
        var bundle = intent.extras
        val uri = intent.data
        Logger.e("bundle:$bundle, intent:${intent.data}")

        val navHostFragment = supportFragmentManager.findFragmentById(R.id.single_container) as NavHostFragment
        val navController = navHostFragment.navController
        val navInflater = navController.navInflater

        val navGraph = navInflater.inflate(R.navigation.nav_social_chat)
        // A ".../social_conversation/<userId>" link opens the chat with that user
        if (uri?.pathSegments?.isNotEmpty() == true) {
            val pathList = uri.pathSegments
            if (pathList.size == 2 && pathList[0] == "social_conversation") {
                // A non-numeric or overflowing id gives null, so the original extras are kept; for
                // example /social_conversation/42 yields id 42, while /social_conversation/abc
                // keeps intent.extras.
                pathList[1].toIntOrNull()?.let { userId ->
                    bundle = Bundle().also { it.putInt("key_social_user_id", userId) }
                }
            }
        }
        navController.setGraph(navGraph, bundle)
    }

    override fun initData() {
    }

    override fun onDestroy() {
        super.onDestroy()

    }
}
