/*
 * Reads post or chat values from the launching intent and starts the nav_post graph in the single
 * container at one of two pages, passing those values as the start page's arguments. A chat id of
 * zero or more selects the chatroom page with only that id. Otherwise the moment page receives the
 * post fields.
 */
package com.brarotia.club.module.post

import android.os.Bundle
import androidx.navigation.fragment.NavHostFragment
import app.databinding.FragmentContainerBinding
import com.brarotia.club.R
import com.brarotia.core.mvvm.base.BaseBindingActivity

class PostActivity : BaseBindingActivity<FragmentContainerBinding>() {
    override fun getLayoutId(): Int = R.layout.activity_single_container

    override fun bindView(binding: FragmentContainerBinding) {
        // Missing integer extras read as -1. That is why the branch below tests chatId >= 0.
        val postId = intent.getIntExtra("post_id", -1)
        val postContent = intent.getStringExtra("post_content")
        val postType = intent.getIntExtra("post_type", -1)
        val postUrls = intent.getStringArrayListExtra("post_urls")
        val postIdents = intent.getStringArrayListExtra("post_idents")
        val chatId = intent.getIntExtra("chat_id", -1)

        val bundle = Bundle()

        // The cast assumes the layout's single_container holds a NavHostFragment. Any other
        // fragment, or none, throws here.
        val fragment = supportFragmentManager
            .findFragmentById(R.id.single_container) as NavHostFragment

        val graph =
            fragment.navController.navInflater.inflate(R.navigation.nav_post)

        // A chat id opens the chatroom post page; otherwise the moment post page gets the post extras
        if (chatId >= 0) {
            graph.setStartDestination(R.id.page_chatroom_post)
            bundle.putInt("chat_id", chatId)
        } else {
            graph.setStartDestination(R.id.page_moment_post)
            bundle.putInt("post_id", postId)
            bundle.putInt("post_type", postType)
            bundle.putString("post_content", postContent)
            // A missing list stays null and is stored as a null array rather than an empty one.
            bundle.putStringArray("post_urls", postUrls?.toTypedArray())
            bundle.putStringArray("post_idents", postIdents?.toTypedArray())
        }

        // The graph is inflated and given its start page before setGraph, so the bundle reaches
        // that page as its arguments.
        fragment.navController.setGraph(graph, bundle)
    }

    /**
     * Returns false whatever the saved state holds.
     */
    override fun needsRestore(savedInstanceState: Bundle?): Boolean = false

    override fun initData() {}

    companion object {
    }
}
