/*
 * Backs an artist profile screen. It fetches an artist's details off the main thread and publishes
 * them, with the follow flag and a numeric load state, through LiveData. The first successful
 * fetch also sends a browse event that includes `source`, so set `source` before fetching. Follow
 * and unfollow requests run in the background, and their results and errors are ignored.
 */
package com.brarotia.club.module.profile.viewmodel

import androidx.lifecycle.MutableLiveData
import artist.ArtistDetailPageBean
import club.zalvovel.ClubFeedRepository
import app.artist.member.ArtistMemberRepository
import com.brarotia.club.utils.AppHelper
import com.brarotia.core.mvvm.base.BaseViewModel
import com.brarotia.core.user.UserRepo
import network.ResponseUtils

class ArtistProfileViewModel(
    private val userRepo: UserRepo,
    private val artistApi: ClubFeedRepository,
    private val followApi: ArtistMemberRepository
) : BaseViewModel() {
    /**
     * Read only by the browse event sent from the first successful fetch.
     */
    var source: String = ""
    val artistDetail = MutableLiveData<ArtistDetailPageBean>()
    val following = MutableLiveData(false)
    /**
     * 0 means loaded and 3 means the load failed.
     */
    val loadState = MutableLiveData(0)
    /**
     * True only for role 1 or 2; missing user info at any level gives false.
     */
    fun isArtistAccount(): Boolean = userRepo.getUserInfoLiveData().value?.data?.user_info?.let {
        it.role == 1 || it.role == 2
    } == true

    /**
     * With no cached user info, this returns false.
     */
    fun isSelf(id: Int) = userRepo.getUserInfo()?.user_info?.let {
        id == it.id
    } == true

    fun fetchArtistDetail(artistID: Int) {
        launchOnIO({
            val resp = artistApi.fetchInfo(artistID)
            if (ResponseUtils.isSuccess(resp)) {
                val dataContent = resp.content
                // A successful response with null content posts nothing, so loadState keeps its
                // previous value.
                if (dataContent != null) {
                    // The event is sent only while no detail has been posted, so later refetches
                    // don't send it again.
                    if(artistDetail.value == null){
                        // Missing fields fall back to 0, an empty name or not subscribed.
                        val clubId = dataContent.clubWithUser?.club_info?.id ?: 0
                        val clubName = dataContent.clubWithUser?.club_info?.name ?: ""
                        val artistId = dataContent.user?.id ?: 0
                        val subscribed = dataContent.clubWithUser?.membership_status?.subscribed ?: false
                        AppHelper.trackEvent("BrowseArtistHomepage",
                            mapOf("source" to source,
                                "club_id" to clubId,
                                "club_name" to clubName,
                                "artist_id" to artistId,
                                "subscribed" to subscribed)
                        )
                    }
                    artistDetail.postValue(dataContent)
                    following.postValue(dataContent.followed)
                    // 0: loaded
                    loadState.postValue(0)
                }
            } else {
                // 3: load failed
                loadState.postValue(3)
            }
        }, { loadState.postValue(3) })
    }

    /**
     * The following LiveData is updated only by fetchArtistDetail, so it changes only after a
     * refetch.
     */
    fun followArtist(artistID: Int) {
        launchOnIO({
            followApi.fetchArtist(artistID.toString())
        }, { })
    }

    fun unfollowArtist(artistID: Int) {
        launchOnIO({
            followApi.fetchArtistStatus(artistID.toString())
        }, { })
    }
}
