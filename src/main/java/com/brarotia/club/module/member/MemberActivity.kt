/*
 * Hosts the member navigation graph: it reads club_id and is_group_club from the launching intent,
 * defaulting to 0 and false, and hands them to the graph as start arguments. Nothing is restored
 * from saved state.
 */
package com.brarotia.club.module.member

import android.os.Bundle
import androidx.navigation.fragment.NavHostFragment
import com.brarotia.club.R
import com.brarotia.core.mvvm.base.BaseBindingActivity
import app.databinding.FragmentContainerBinding

/**
 * Member模块的容器Activity，负责承载导航图
 */
class MemberActivity : BaseBindingActivity<FragmentContainerBinding>() {

    override fun getLayoutId(): Int = R.layout.activity_single_container

    override fun initData() { }

    override fun needsRestore(savedInstanceState: Bundle?): Boolean = false

    override fun bindView(binding: FragmentContainerBinding) {
        // These are the same keys MemberFragmentArgs.fromBundle reads, so the values reach the
        // fragment unchanged.
        val clubId = intent.getIntExtra("club_id", 0)
        val isGroupClub = intent.getBooleanExtra("is_group_club", false)

        // The cast fails if single_container does not hold a NavHostFragment.
        val navHostFragment = supportFragmentManager
            .findFragmentById(com.brarotia.club.R.id.single_container) as NavHostFragment
        val navController = navHostFragment.navController

        val graph = navController.navInflater.inflate(R.navigation.nav_member)
        val args = Bundle().apply {
            putInt("club_id", clubId)
            putBoolean("is_group_club", isGroupClub)
        }
        navController.setGraph(graph, args)
    }

    companion object

}
