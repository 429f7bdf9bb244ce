/*
 * Holds the state of a home membership screen in LiveData fields, filled by two network loads run
 * through launchOnIO. getMembershipDetail spreads one membership response over several fields,
 * while fetchArtistsData stores artist data and passes the current value to an optional callback.
 * Both loads write the shared status field, so running them together lets the last one to finish
 * set it.
 */
package com.brarotia.club.module.home.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import artists.TopicApi
import com.brarotia.club.module.membership.repo.MembershipRepo
import com.brarotia.club.module.membership.response.MembershipStatusV2
import com.brarotia.club.module.membership.response.MembershipUser
import com.brarotia.club.module.topic.response.ArtistsDataBean
import com.brarotia.core.mvvm.base.BaseViewModel
import com.brarotia.core.network.vo.Resource
import com.brarotia.core.user.ClubInfo
import com.brarotia.core.user.UserInfoBean
import com.brarotia.core.user.UserRepo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logging.Logger
import network.isSuccess

class HomeVipViewModel(
    private val userRepo: UserRepo,
    val artistsRepo: TopicApi,
    val membershipRepo: MembershipRepo
) : BaseViewModel() {

    val artistsData: MutableLiveData<ArtistsDataBean> = MutableLiveData()

    // 0 = normal, 3 = network error, 5 = loading
    val status = MutableLiveData(0)

    val lastStatus = MutableLiveData(0)

    val selectedClubId = MutableLiveData<Int>()

    //获取用户资料
    fun getUserInfo(): LiveData<Resource<UserInfoBean>> {
        return userRepo.getUserInfoLiveData()

    }

    val clubId = MutableLiveData<String>()

    val membershipStatus = MutableLiveData<MembershipStatusV2>()

    val clubInfo = MutableLiveData<ClubInfo>()

    val membershipUser = MutableLiveData<MembershipUser>()

    val materials = MutableLiveData<List<Any>>()

    val echos = MutableLiveData<Int>(0)

    val claps = MutableLiveData<Int>(0)

    fun getMembershipDetail(clubId: String) {
        // Set with value, not postValue, so the loading state shows at once; this means the method
        // must be called on the main thread.
        status.value = 5
        launchOnIO({
            val response = membershipRepo.getMembershipInfo(clubId)
            if (response.isSuccess()) {
                // Each field takes null when content or user is null, replacing whatever was
                // stored before.
                claps.postValue(response.content?.user?.claps)
                echos.postValue(response.content?.user?.echos)
                membershipStatus.postValue(response.content?.membership)
                clubInfo.postValue(response.content?.club)
                membershipUser.postValue(response.content?.user)
                materials.postValue(response.content?.materials)
                withContext(Dispatchers.Main) {
                    status.value = 0
                }
            } else {
                withContext(Dispatchers.Main) {
                    status.value = 3
                }
            }
        }, {
            withContext(Dispatchers.Main) {
                status.value = 3
            }
        })
    }

    fun release() {

    }

    fun fetchArtistsData(onRequestFinished: ((ArtistsDataBean?) -> Unit)?) {
        launchOnIO({
            // Loading shows only before any artist data is stored, so a refresh keeps the old list
            // on screen.
            if (null == artistsData.value) {
                status.postValue(5)
            }
            val response = artistsRepo.fetchArtists(1)
            if (response.isSuccess()) {
                // A successful response with no content keeps the earlier data but still sets
                // status to 0.
                response.content?.let {
                    artistsData.postValue(it)
                }

                withContext(Dispatchers.Main) {
                    status.value = 0
                    onRequestFinished?.invoke(artistsData.value)
                }
            } else {
                withContext(Dispatchers.Main) {
                    status.value = 3
                    // On failure the callback still runs, with the earlier data or null if none
                    // was stored.
                    onRequestFinished?.invoke(artistsData.value)
                }
            }
        }, {
            // The thrown error is logged here, which getMembershipDetail does not do.
            Logger.error(it)
            withContext(Dispatchers.Main) {
                status.value = 3
                onRequestFinished?.invoke(artistsData.value)
            }
        })
    }
}
