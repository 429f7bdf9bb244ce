/*
 * Hosts the moment detail flow. It reads seven extras from the launching Intent, inflates the
 * nav_moment_detail graph and sets it on the NavHostFragment in single_container with those extras
 * as start arguments. Missing string extras become empty strings and missing int extras become -1,
 * so every key is always present in the bundle.
 */
package com.brarotia.club.module.detail

import android.os.Bundle
import androidx.navigation.fragment.NavHostFragment
import com.brarotia.club.R
import com.brarotia.core.mvvm.base.BaseBindingActivity
import app.databinding.FragmentContainerBinding
import logging.Logger

/**
 * 时刻详情页面的容器 Activity
 *
 * 通过 Navigation 组件加载 nav_moment_detail 导航图，
 * 并将 Intent 中的参数作为导航图的起始参数传入
 */
class MomentDetailActivity : BaseBindingActivity<FragmentContainerBinding>() {

    companion object {}

    override fun initData() {
    }

    override fun bindView(binding: FragmentContainerBinding) {
        Logger.e("intent:${intent.data}")
        // 从 Intent Extra 获取参数
        val originJson = intent.getStringExtra("origin_json")?:""
        val json = intent.getStringExtra("json")?:""
        val momentType = intent.getIntExtra("moment_type", -1)
        val commentType = intent.getIntExtra("comment_type", -1)
        val source = intent.getStringExtra("source") ?: ""
        val fromClubId = intent.getIntExtra("from_club_id", -1)
        val fromClubName = intent.getStringExtra("from_club_name")?:""

        // The cast throws if the container holds no NavHostFragment, so the layout must place one
        // under single_container.
        val navHostFragment = supportFragmentManager
            .findFragmentById(R.id.single_container) as NavHostFragment

        // 加载导航图并存储参数到 arguments
        val navGraph = navHostFragment.navController.navInflater.inflate(R.navigation.nav_moment_detail)
        val arguments = Bundle().apply {
            putString("origin_json", originJson)
            putString("json", json)
            putInt("moment_type", momentType)
            putInt("comment_type", commentType)
            putString("source", source)
            putInt("from_club_id", fromClubId)
            putString("from_club_name", fromClubName)
        }
        // Passing arguments to setGraph hands these values to the graph's start destination.
        navHostFragment.navController.setGraph(navGraph, arguments)
    }

    override fun getLayoutId(): Int = R.layout.activity_single_container

    override fun needsRestore(savedInstanceState: Bundle?): Boolean {
        return false
    }
}
