/*
 * Hosts a NavHostFragment in the single container and installs the nav_splash graph on it when the
 * binding is bound, so the splash flow runs as navigation destinations.
 */
package com.brarotia.club.module.splash

import android.annotation.SuppressLint
import android.os.Bundle
import androidx.navigation.fragment.NavHostFragment
import com.brarotia.club.R
import com.brarotia.core.mvvm.base.BaseBindingActivity
import app.databinding.FragmentContainerBinding

@SuppressLint("CustomSplashScreen")
class SplashActivity : BaseBindingActivity<FragmentContainerBinding>() {
    override fun getLayoutId() = R.layout.activity_single_container

    override fun initData() {}

    override fun needsRestore(savedInstanceState: Bundle?) = false

    override fun bindView(binding: FragmentContainerBinding) {
        // The as cast throws if the container holds no fragment or holds one of another type.
        val graphFragment = supportFragmentManager.findFragmentById(R.id.single_container) as NavHostFragment
        val navInflater = graphFragment.navController.navInflater
        val graph = navInflater.inflate(R.navigation.nav_splash)
        graphFragment.navController.graph = graph
    }
}
