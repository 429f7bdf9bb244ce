/*
 * Reads the image viewer's extras from the launching intent, copies them into a Bundle under the
 * same keys, and starts the nav_image graph in the single container with that Bundle as its start
 * arguments. The URL lists arrive as ArrayLists and are passed on as string arrays, which is the
 * form ImageFragmentArgs.create reads back.
 */
package com.brarotia.club.module.image

import android.os.Bundle
import androidx.navigation.fragment.NavHostFragment
import app.databinding.FragmentContainerBinding
import com.brarotia.club.R
import com.brarotia.core.mvvm.base.BaseBindingActivity

class ImageActivity : BaseBindingActivity<FragmentContainerBinding>() {
    override fun getLayoutId() = R.layout.activity_single_container
    override fun initData() {}
    override fun bindView(binding: FragmentContainerBinding) {
        val index = intent.getIntExtra("image_index", 0)
        val urls = intent.getStringArrayListExtra("image_urls")
        val originUrls = intent.getStringArrayListExtra("image_origin_urls")
        val subscribed = intent.getBooleanExtra("subscribed", false)
        val clubId = intent.getIntExtra("club_id", 0)
        val clubName = intent.getStringExtra("club_name")
        val sourceContentId = intent.getIntExtra("source_content_id", 0)
        val sourceContentCategory = intent.getStringExtra("source_content_category")
        
        // The cast throws if the layout has no fragment with this id or if that fragment is not a
        // NavHostFragment.
        val navHostFragment = supportFragmentManager.findFragmentById(R.id.single_container) as NavHostFragment
        val navController = navHostFragment.navController
        val navGraph = navController.navInflater.inflate(R.navigation.nav_image)
        
        val args = Bundle().apply {
            putInt("image_index", index)
            putStringArray("image_urls", urls?.toTypedArray())
            putStringArray("image_origin_urls", originUrls?.toTypedArray())
            putBoolean("subscribed", subscribed)
            putInt("club_id", clubId)
            putString("club_name", clubName)
            putInt("source_content_id", sourceContentId)
            // A missing category is stored as an empty string, since create throws when this key
            // is present with a null value.
            putString("source_content_category", sourceContentCategory ?: "")
        }
        
        navController.setGraph(navGraph, args)
    }

    override fun needsRestore(savedInstanceState: Bundle?): Boolean = false

    companion object
}
