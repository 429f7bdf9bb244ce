/*
 * Moves the bound view pager to the given page, which is a zero-based index.
 */
package com.brarotia.club.module.club

import app.databinding.ClubHomeBinding

class ClubPagerSelectAction(
    private val binding: ClubHomeBinding,
) : Function1<Int, Unit> {
    override fun invoke(position: Int) {
        binding.viewPager.setCurrentItem(position)
    }
}
