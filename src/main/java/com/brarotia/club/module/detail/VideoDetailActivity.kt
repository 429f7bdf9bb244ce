/*
 * Reads the launching intent's extras, repacks them into a bundle and sets the video detail graph
 * on the container's NavHostFragment with those start arguments.
 */
package com.brarotia.club.module.detail

import android.os.Bundle
import androidx.navigation.fragment.NavHostFragment
import app.databinding.FragmentContainerBinding
import com.brarotia.club.R
import com.brarotia.core.mvvm.base.BaseBindingActivity

/**
 * Hosts the video detail navigation graph and forwards the intent extras to it.
 */
class VideoDetailActivity: BaseBindingActivity<FragmentContainerBinding>() {
    override fun bindView(binding: FragmentContainerBinding) {
        val json = intent.getStringExtra("json")
        // Missing int extras default to -1, so an absent "video_id" yields -1; missing strings are
        // null.
        val commentType = intent.getIntExtra("comment_type", -1)
        val source = intent.getStringExtra("source")
        val videoId = intent.getIntExtra("video_id", -1)
        val clubId = intent.getIntExtra("club_id", -1)
        // Throws if the container view holds no NavHostFragment.
        val navHostFragment = supportFragmentManager
            .findFragmentById(R.id.single_container) as NavHostFragment
        val graph = navHostFragment.navController.navInflater
            .inflate(R.navigation.nav_video_detail)
        val args = Bundle().apply {
            // json becomes "" when absent, while source is passed as is and may be null.
            putString("json", json.orEmpty())
            putInt("comment_type", commentType)
            putString("source", source)
            putInt("video_id", videoId)
            putInt("club_id", clubId)
        }
        // The start destination receives args as its arguments.
        navHostFragment.navController.setGraph(graph, args)
    }

    override fun needsRestore(savedInstanceState: Bundle?): Boolean = false

    override fun getLayoutId(): Int = R.layout.activity_single_container
    override fun initData() = Unit
    companion object
}
