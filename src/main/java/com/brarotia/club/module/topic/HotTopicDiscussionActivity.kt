/*
 * Activity that holds one NavHostFragment and loads the hot-topic discussion navigation graph into
 * it. The activity's intent extras become the start destination's arguments.
 */
package com.brarotia.club.module.topic

import android.os.Bundle
import androidx.navigation.fragment.NavHostFragment
import com.brarotia.club.R
import com.brarotia.core.mvvm.base.BaseBindingActivity
import app.databinding.FragmentContainerBinding

class HotTopicDiscussionActivity : BaseBindingActivity<FragmentContainerBinding>() {
    override fun needsRestore(savedInstanceState: Bundle?): Boolean { return false }
    override fun getLayoutId(): Int { return R.layout.activity_single_container }
    override fun initData() {}
    override fun bindView(binding: FragmentContainerBinding) {
        // The cast throws if the single_container view does not hold a NavHostFragment.
        val fragmentHost = supportFragmentManager
            .findFragmentById(R.id.single_container) as NavHostFragment
        fragmentHost.navController.setGraph(
            fragmentHost.navController.navInflater.inflate(R.navigation.nav_hot_topic_discussion), intent.extras
        )
    }

    companion object {
    }

    override fun onResume() {
        super.onResume()
        setKeepScreenOn(false, true)
    }
}
