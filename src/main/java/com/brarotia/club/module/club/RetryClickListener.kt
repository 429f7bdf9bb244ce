/*
 * On retry, reloads the club page data and then asks the fragment to refresh the tab currently
 * shown.
 */
package com.brarotia.club.module.club

import com.brarotia.club.view.LoadingView

/**
 * 描述：专用点击事件类，点重试时重新刷新页面数据
 */
class RetryClickListener(private val clubFragment: ClubFragment) : LoadingView.RetryListener {
    override fun onRetry() {
        clubFragment.clubViewModel.fetchPageData()
        clubFragment.refreshCurrentTab()
    }

}
