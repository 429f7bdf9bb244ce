/*
 * Opens one club's page. It reads the club id and an optional source page name from the launching
 * intent, records the source on a ClubViewModel, and starts the nav_club graph with the id as the
 * start destination's arguments.
 */
package com.brarotia.club.module.club

import android.os.Bundle
import androidx.navigation.fragment.NavHostFragment
import com.brarotia.club.R
import com.brarotia.club.module.club.viewmodel.ClubViewModel
import com.brarotia.core.mvvm.base.BaseBindingActivity
import app.databinding.FragmentContainerBinding

class ClubActivity : BaseBindingActivity<FragmentContainerBinding>() {

    private val _viewModel: ClubViewModel by lazy {
        vmProvider.get(ClubViewModel::class.java)
    }

    override fun getLayoutId(): Int = R.layout.activity_single_container

    override fun bindView(binding: FragmentContainerBinding) {
        // A missing extra yields club id 0, which is still passed on.
        val clubId = intent.getIntExtra("club_id", 0)
        val scPageName = intent.getStringExtra("bundle_source")
        // A null or empty source leaves the ViewModel's existing source value untouched.
        if (!scPageName.isNullOrEmpty()) {
            getViewModel().source = scPageName
        }
        val navFragment = supportFragmentManager.findFragmentById(R.id.single_container) as NavHostFragment
        val navGraph = navFragment.navController.navInflater.inflate(R.navigation.nav_club)
        val args = Bundle().apply { putInt("club_id", clubId) }
        navFragment.navController.setGraph(navGraph, args)
    }

    override fun needsRestore(savedInstanceState: Bundle?): Boolean = false

    override fun initData() {
    }

    private fun getViewModel(): ClubViewModel = _viewModel

    companion object
}
