/*
 * Pages a post list and a like list, both given the same arguments bundle. The instances built in
 * init only hold those arguments and fix the count at two. createFragment returns a new fragment
 * on every call, copying the arguments from the stored instance at that position, and any position
 * other than 0 gives a SocialLikeFragment.
 */
package com.brarotia.club.module.home.adapter

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.brarotia.club.module.setting.SocialLikeFragment
import com.brarotia.club.module.setting.SocialPostFragment

class SocialPagerAdapter(fragment: Fragment, arguments: Bundle) : FragmentStateAdapter(fragment) {

    private val fragments: List<Fragment>

    init {
        val postFragment = SocialPostFragment()
        postFragment.arguments = arguments
        val likeFragment = SocialLikeFragment()
        likeFragment.arguments = arguments
        fragments = listOf(postFragment, likeFragment)
    }

    override fun getItemCount(): Int {
        return fragments.size
    }

    override fun createFragment(position: Int): Fragment {
        val fragment = if (position == 0) SocialPostFragment() else SocialLikeFragment()
        fragment.arguments = fragments[position].arguments
        return fragment
    }
}
