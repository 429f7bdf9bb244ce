/*
 * Runs on each ViewPager2 page selection. It sets the action buttons from the user's role and the
 * selected tab. It shows the no-content state when the selected tab fragment reports an empty
 * list. Finally it lets the fragment update the add-post button.
 */
package com.brarotia.club.module.club

import androidx.viewpager2.widget.ViewPager2
import com.brarotia.club.module.topic.ClubSquareFragment
import kotlin.UninitializedPropertyAccessException

/**
 * 描述：ViewPager2 页面切换回调，更新操作按钮、空状态与发帖按钮
 */
class PageChangeListener(private val clubFragment: ClubFragment) : ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
        super.onPageSelected(position)
        // A role of 0 counts as logged out; with no user info the role is null, so the artist
        // check below runs instead.
        val isUnlogin = clubFragment.clubViewModel.userInfo.value?.data?.user_info?.role == 0
        if (isUnlogin) {
            clubFragment.hideActionButtons()
        }  else {
            if (position == 0) {
                // Buttons appear only on tab 0 and only if the user's id matches one of the club's
                // artists; on position 2, for example, they stay hidden even for an artist.
                val authorInfo = clubFragment.clubViewModel.clubPage.value?.artists?.firstOrNull {
                    it.id == clubFragment.clubViewModel.userInfo.value?.data?.user_info?.id
                }
                val isUser = authorInfo != null
                if (isUser) {
                    clubFragment.showActionButtons()
                } else {
                    clubFragment.hideActionButtons()
                }
            } else {
                clubFragment.hideActionButtons()
            }
        }
        
        // 检查当前Fragment是否没有内容，显示NoDownload
        val failure: Throwable? = try {
            // Any throwable from finding or querying the tab is caught. Only
            // UninitializedPropertyAccessException still shows the no-content state; others leave
            // loadingLayout untouched.
            val currentFragment = clubFragment.findCurrentTabFragment()
            val shouldShowNoDownload = when (currentFragment) {
                is ClubMomentFragment -> currentFragment.isListEmpty()
                is ClubSquareFragment -> currentFragment.isSquareEmpty()
                is ClubVideoFragment -> currentFragment.isListEmpty()
                is ClubStoryFragment -> currentFragment.isListEmpty()
                is ClubEventFragment -> currentFragment.isListEmpty()
                is ClubFeedFragment -> currentFragment.isFeedEmpty()
                else -> false
            }
            
            if (shouldShowNoDownload) {
                clubFragment.binding.loadingLayout.showNoDownload()
            }
            null
        } catch (e: Throwable) {
            e
        }
        // 当前 Fragment 尚未初始化完成时同样显示
        if (failure is UninitializedPropertyAccessException) {
            clubFragment.binding.loadingLayout.showNoDownload()
        }
        
        // 更新发帖按钮的可见性
        clubFragment.updateAddPostVisibility()
    }

}
