/*
 * Hosts the playback detail navigation graph in a single container and passes the launch intent's
 * extras to the graph's start destination.
 */
package com.brarotia.club.module.detail

import android.os.Bundle
import androidx.navigation.fragment.NavHostFragment
import com.brarotia.club.R
import com.brarotia.core.mvvm.base.BaseBindingActivity
import app.databinding.FragmentContainerBinding

class PlaybackDetailActivity : BaseBindingActivity<FragmentContainerBinding>() {

    override fun getLayoutId(): Int = R.layout.activity_single_container

    override fun initData() {}

    override fun needsRestore(savedInstanceState: Bundle?): Boolean = false

    /**
     * Each extra is copied into a new Bundle. Missing ints default to -1, a missing json becomes
     * an empty string, and a missing source stays null.
     */
    override fun bindView(binding: FragmentContainerBinding) {
        val json = intent.getStringExtra("json")
        val commentType = intent.getIntExtra("comment_type", -1)
        val source = intent.getStringExtra("source")
        val videoId = intent.getIntExtra("video_id", -1)
        val clubId = intent.getIntExtra("club_id", -1)

        // If the container holds any other fragment, or none at all, this cast throws.
        val host = supportFragmentManager.findFragmentById(R.id.single_container) as NavHostFragment
        val graph = host.navController.navInflater.inflate(R.navigation.nav_playback_detail)
        val args = Bundle().apply {
            putString("json", json ?: "")
            putInt("comment_type", commentType)
            putString("source", source)
            putInt("video_id", videoId)
            putInt("club_id", clubId)
        }
        // Setting the graph together with args makes them the start destination's arguments.
        host.navController.setGraph(graph, args)
    }

    companion object {
    }
}
