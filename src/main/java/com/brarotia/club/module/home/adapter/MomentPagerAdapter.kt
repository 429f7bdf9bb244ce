package com.brarotia.club.module.home.adapter

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.brarotia.club.module.home.MomentChildFragment
import com.brarotia.club.module.home.SquareFragment

class MomentPagerAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {

    /**
     * Each page's fragment is built once with the adapter, and createFragment hands out that same
     * instance. Only positions 0 and 1 exist.
     */
    private val fragments = listOf(MomentChildFragment(), SquareFragment())

    override fun getItemCount(): Int {
        return fragments.size
    }

    override fun createFragment(position: Int): Fragment {
        return fragments[position]
    }
}
