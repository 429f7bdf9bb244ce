/*
 * Hosts the user-info editing screens in a single navigation container. bindView inflates the
 * edit-user-info graph, sets its start page to the user info setting page, and passes the intent's
 * serializable extra "key_social_user_info" to it under the new key "user_info".
 */
package com.brarotia.club.module.setting

import android.os.Bundle
import androidx.navigation.fragment.NavHostFragment
import app.databinding.FragmentContainerBinding
import com.brarotia.club.R
import com.brarotia.core.mvvm.base.BaseBindingActivity

class SettingUserInfoActivity : BaseBindingActivity<FragmentContainerBinding>() {
    companion object {
    }

    override fun bindView(binding: FragmentContainerBinding) {
        // The cast assumes single_container holds a NavHostFragment; anything else throws
        // ClassCastException.
        val navHostFragment = supportFragmentManager.findFragmentById(R.id.single_container) as NavHostFragment
        val navController = navHostFragment.navController
        val navInflater = navController.navInflater

        val navGraph = navInflater.inflate(R.navigation.nav_edit_user_info)
        navGraph.setStartDestination(R.id.page_setting_user_info)

        val args = Bundle()
        args.putSerializable("user_info", intent.getSerializableExtra("key_social_user_info"))
        navController.setGraph(navGraph, args)
    }

    override fun getLayoutId(): Int = R.layout.activity_single_container

    override fun initData() {

    }

    override fun onDestroy() {
        super.onDestroy()

    }

    override fun needsRestore(savedInstanceState: Bundle?): Boolean = false
}
