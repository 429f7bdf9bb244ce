/*
 * Hosts the social user info navigation graph in a single container and hands it a user id.
 * bindView inflates the graph and takes the id from a deep link path of the form
 * social_user_info/<number> when one matches. Otherwise it uses the intent extra. It then sets the
 * graph with that bundle as the start destination's arguments. Up navigation is handled by the
 * same NavController.
 */
package com.brarotia.club.module.setting

import android.os.Bundle
import androidx.navigation.fragment.NavHostFragment
import app.databinding.FragmentContainerBinding
import com.brarotia.club.R
import com.brarotia.core.mvvm.base.BaseBindingActivity
import logging.Logger

class SocialUserInfoActivity : BaseBindingActivity<FragmentContainerBinding>() {

    override fun bindView(binding: FragmentContainerBinding) {
        val bundle = Bundle()
        val intent = intent
        // At this point the bundle is still empty; only the intent's data URI carries information.
        Logger.e("bundle:$bundle, intent:${intent.data}")

        val navHostFragment =
            supportFragmentManager.findFragmentById(R.id.single_container) as NavHostFragment
        val navController = navHostFragment.navController
        val navGraph = navController.navInflater.inflate(R.navigation.nav_social_user_info)

        var needsBundle = false
        intent.data?.let {
            if (it.pathSegments.isNullOrEmpty().not()) {
                val pathSegments = it.pathSegments
                // For example, the path /social_user_info/42 gives the segments social_user_info
                // and 42, so the id is 42. The path /social_user_info/abc, or a path with three
                // segments, falls through to the intent extra.
                if (pathSegments.size == 2 &&
                    pathSegments[0] == "social_user_info" &&
                    pathSegments[1].toIntOrNull() != null
                ) {
                    needsBundle = true
                    bundle.putInt(
                        "key_social_user_id",
                        pathSegments[1].toInt()
                    )
                }
            }
        }

        if (needsBundle.not()) {
            // The id is 0 when the extra is absent.
            val userId = intent.getIntExtra("key_social_user_id", 0)
            bundle.putInt("key_social_user_id", userId)
        }

        // The graph is set only after the bundle is complete, because these arguments go to the
        // start destination when the graph is attached.
        navController.setGraph(navGraph, bundle)
    }

    override fun onSupportNavigateUp(): Boolean {
        val navHostFragment =
            supportFragmentManager.findFragmentById(R.id.single_container) as NavHostFragment
        val navController = navHostFragment.navController
        // Falls back to the default behaviour when the controller has nothing to navigate up to.
        return navController.navigateUp() || super.onSupportNavigateUp()
    }

    override fun needsRestore(saved: Bundle?): Boolean {
        return false
    }

    override fun initData() {
    }

    override fun getLayoutId(): Int = R.layout.activity_single_container

    override fun onDestroy() {
        super.onDestroy()
    }

    companion object {

    }
}
