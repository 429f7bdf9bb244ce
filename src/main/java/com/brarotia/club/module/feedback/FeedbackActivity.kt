/*
 * Hosts the feedback screen: once the view is bound, it loads the nav_feedback graph into the
 * NavHostFragment in single_container, so the feedback fragments run inside this activity.
 */
package com.brarotia.club.module.feedback

import android.os.Bundle
import androidx.navigation.fragment.NavHostFragment
import app.databinding.FragmentContainerBinding
import com.brarotia.club.R
import com.brarotia.core.mvvm.base.BaseBindingActivity

class FeedbackActivity : BaseBindingActivity<FragmentContainerBinding>() {
  override fun getLayoutId(): Int {
    return R.layout.activity_single_container
  }

  override fun initData() {}

  override fun bindView(binding: FragmentContainerBinding) {
    val navFragment = supportFragmentManager.findFragmentById(R.id.single_container) as NavHostFragment
    navFragment.let {
      val navController = it.navController
      // The controller has no destination until this graph is assigned, and the cast above throws
      // if single_container holds any other fragment type.
      val navHostFragment = navController.navInflater.inflate(R.navigation.nav_feedback)
      navController.graph = navHostFragment
    }
  }

  override fun needsRestore(savedInstanceState: Bundle?): Boolean {
    return false
  }
}
