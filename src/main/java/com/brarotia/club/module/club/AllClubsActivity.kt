/*
 * Hosts the all-clubs screen: it decodes the JSON club list from the launching intent into
 * AllClubsData, puts it on a ClubUserViewModel and installs the nav_all_clubs graph in the
 * container.
 */
package com.brarotia.club.module.club

import android.os.Bundle
import androidx.navigation.fragment.NavHostFragment
import com.blankj.utilcode.util.GsonUtils
import com.brarotia.club.R
import com.brarotia.club.module.club.viewmodel.ClubUserViewModel
import com.brarotia.core.mvvm.base.BaseBindingActivity
import app.databinding.FragmentContainerBinding
import app.home.converter.AllClubsData

class AllClubsActivity : BaseBindingActivity<FragmentContainerBinding>() {

    private val _viewModel: ClubUserViewModel by lazy {
        vmProvider.get(ClubUserViewModel::class.java)
    }

    override fun getLayoutId(): Int = R.layout.activity_single_container

    override fun bindView(binding: FragmentContainerBinding) {

        // Stored before the graph is set because the list fragment reads clubInfo once while
        // binding and never observes it.
        val clubInfo = GsonUtils.fromJson(intent.getStringExtra("PARAM_ALL_CLUBS_JSON"), AllClubsData::class.java)
        getViewModel().clubInfo = clubInfo
        // Throws if single_container does not hold a NavHostFragment.
        val navFragment = supportFragmentManager.findFragmentById(R.id.single_container) as NavHostFragment
        val navGraph = navFragment.navController.navInflater.inflate(R.navigation.nav_all_clubs)
        navFragment.navController.graph = navGraph
    }

    override fun needsRestore(savedInstanceState: Bundle?): Boolean = false

    override fun initData() {
    }

    private fun getViewModel(): ClubUserViewModel = _viewModel

    companion object
}
