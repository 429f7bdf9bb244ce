package com.brarotia.club.module.home.adapter

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.brarotia.club.module.home.MomentChildFragment
import com.brarotia.club.module.home.SquareFragment

class MomentPagerAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {

    /**
     * Each page has a builder, and createFragment builds a new fragment instance on every call.
     * Only positions 0 and 1 exist.
     */
    private val fragments = listOf<() -> Fragment>({ MomentChildFragment() }, { SquareFragment() })

    override fun getItemCount(): Int {
        return fragments.size
    }

    override fun createFragment(position: Int): Fragment {
        return fragments[position]()
    }
}
