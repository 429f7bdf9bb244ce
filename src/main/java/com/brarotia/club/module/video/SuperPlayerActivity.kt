/*
 * Hosts the super player navigation graph in a single container and passes it the url, width and
 * height from the launching intent. bindView finds the NavHostFragment, inflates the graph and
 * sets it with a bundle of those values, so the start destination gets them as its arguments.
 */
package com.brarotia.club.module.video

import android.os.Bundle
import androidx.navigation.fragment.NavHostFragment
import app.databinding.FragmentContainerBinding
import com.brarotia.club.R
import com.brarotia.core.mvvm.base.BaseBindingActivity

class SuperPlayerActivity : BaseBindingActivity<FragmentContainerBinding>() {
    override fun getLayoutId(): Int = R.layout.activity_single_container

    override fun bindView(binding: FragmentContainerBinding) {
        val url = intent.getStringExtra("url")
        val w = intent.getIntExtra("width", 0)
        val h = intent.getIntExtra("height", 0)
        // The cast throws if the container holds no NavHostFragment, so the layout must declare
        // one under this id.
        val host = supportFragmentManager.findFragmentById(R.id.single_container) as NavHostFragment
        val graph = host.navController.navInflater.inflate(R.navigation.nav_super_player)
        // Missing extras pass on as an empty url and zero width and height; the start destination
        // reads these as its nav args.
        val args = Bundle().apply { putString("url", url.orEmpty()); putInt("width", w); putInt("height", h) }
        host.navController.setGraph(graph, args)
    }

    override fun initData() {}

    override fun needsRestore(savedInstanceState: Bundle?): Boolean = false

    companion object
}
