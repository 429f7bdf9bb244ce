/*
 * Hosts the video player navigation graph in a single container and forwards five intent extras as
 * the graph's start arguments: url, title, landscape flag, start position and fullscreen-button
 * flag. bindView first sets the global player manager to the system player and the cache manager
 * to VideoCache. It then finds the NavHostFragment, inflates the graph and sets it with those
 * arguments.
 */
package com.brarotia.club.module.video

import android.os.Bundle
import androidx.navigation.fragment.NavHostFragment
import app.databinding.FragmentContainerBinding
import com.shuyu.gsyvideoplayer.player.PlayerFactory
import com.shuyu.gsyvideoplayer.player.SystemPlayerManager
import com.brarotia.club.R
import com.brarotia.core.mvvm.base.BaseBindingActivity
import cache.PlayerConfig
import cache.VideoCache

class VideoPlayerActivity : BaseBindingActivity<FragmentContainerBinding>() {
    override fun getLayoutId(): Int = R.layout.activity_single_container

    override fun bindView(binding: FragmentContainerBinding) {
        PlayerFactory.setPlayManager(SystemPlayerManager::class.java)
        PlayerConfig.setCacheManager(VideoCache::class.java)
        val url = intent.getStringExtra("url")
        val title = intent.getStringExtra("title")
        val isLand = intent.getBooleanExtra("isLand", false)
        val playPosition = intent.getIntExtra("playPosition", 0)
        // Absent extras default to isLand false, playPosition 0 and the fullscreen button shown; a
        // missing url or title passes on as null rather than as an empty string.
        val enableShowFullScreen = intent.getBooleanExtra("enableShowFullScreen", true)
        val host = supportFragmentManager.findFragmentById(R.id.single_container) as NavHostFragment
        val graph = host.navController.navInflater.inflate(R.navigation.nav_video_player)
        val args = Bundle().apply {
            putString("url", url)
            putString("title", title)
            putBoolean("isLand", isLand)
            putInt("playPosition", playPosition)
            putBoolean("enableShowFullScreen", enableShowFullScreen)
        }
        host.navController.setGraph(graph, args)
    }

    override fun initData() {}

    override fun needsRestore(savedInstanceState: Bundle?): Boolean = false

    companion object
}
