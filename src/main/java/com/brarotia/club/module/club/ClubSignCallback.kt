/*
 * Works as an (Int, Int, String) callback. It asks the view model to reload the club page. Then,
 * if the club page currently held has a non-empty check-in URL, it opens the check-in dialog
 * filled from clubPage and userInfo. Each dialog field falls back to a fixed value wherever a link
 * in its chain is null.
 */
package com.brarotia.club.module.club

import app.image.buildResizedUrl
import app.util.DensityUtils
import com.brarotia.club.utils.XPopUtils

/**
 * 描述：打卡回调lambda，刷新页面数据并在有打卡链接时弹出打卡弹窗
 */
class ClubSignCallback(
    private val clubFragment: ClubFragment
) : (Int, Int, String) -> Unit {
    override fun invoke(startTime: Int, endTime: Int, url: String) {
        // 1、刷新页面数据
        clubFragment.clubViewModel.fetchPageData()

        // 2、打卡
        val signUrl = clubFragment.clubViewModel.clubPage.value?.club_info?.club_info?.checkin_url
        // A null URL and an empty URL both skip the dialog; the URL is only tested here and is not
        // passed to the dialog.
        if (signUrl.isNullOrEmpty().not()) {
            // The three invoke arguments are forwarded in order as signInDays, signInRankNumber
            // and signInDaysTotal.
            XPopUtils.showClubSignDialog(
                context = clubFragment.requireContext(),
                clubId = clubFragment.clubViewModel.clubPage.value?.club_info?.club_info?.id ?: 0,
                clubName = clubFragment.clubViewModel.clubPage.value?.club_info?.club_info?.name ?: "",
                avatarUrl = clubFragment.clubViewModel.clubPage.value?.user_club_info?.avatar?.let {
                    // A club avatar object wins over the account avatar even when its url_pattern
                    // is null, in which case an empty pattern is used; both are sized to a 100 dp
                    // square in pixels.
                    buildResizedUrl(
                        clubFragment.clubViewModel.clubPage.value?.user_club_info?.avatar?.url_pattern ?: "",
                        DensityUtils.dpToPx(100),
                        DensityUtils.dpToPx(100)
                    )
                } ?: buildResizedUrl(
                    clubFragment.clubViewModel.userInfo.value?.data?.user_info?.avatar?.url_pattern ?: "",
                    DensityUtils.dpToPx(100),
                    DensityUtils.dpToPx(100)
                ),
                isVerify = clubFragment.clubViewModel.clubPage.value?.club_info?.membership_status?.subscribed
                    ?: false,
                nickname = clubFragment.clubViewModel.clubPage.value?.user_club_info?.name
                    ?: clubFragment.clubViewModel.userInfo.value?.data?.user_info?.name
                    ?: "",
                awardByRank = clubFragment.clubViewModel.clubPage.value?.club_info?.club_info?.user_alias ?: "",
                signInDays = startTime,
                signInRankNumber = endTime,
                signInDaysTotal = url
            )
        }
    }
}
