/*
 * Loads the user's joined clubs from the repository on an IO coroutine and posts them, along with
 * an empty-view visibility flag, as LiveData for a settings screen. User info is read straight
 * from the repository.
 */
package com.brarotia.club.module.setting.viewmodel

import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import network.isSuccess
import com.brarotia.core.mvvm.base.BaseViewModel
import com.brarotia.core.network.vo.Resource
import com.brarotia.core.user.UserInfoBean
import com.brarotia.core.user.UserRepo
import model.JoinedClubInfo
import joinedclub.JoinedClubInfoMapper

class SettingCollectionPersonalInfoViewModel(private val userRepo: UserRepo) : BaseViewModel() {

    /**
     * Starts VISIBLE and is reset to VISIBLE at the start of each fetch.
     */
    val emptyViewVisibility = MutableLiveData(View.VISIBLE)
    val clubAccounts = MutableLiveData<List<JoinedClubInfo>>()

    val userInfo: LiveData<Resource<UserInfoBean>>
        get() = userRepo.getUserInfoLiveData()

    /**
     * Working buffer reused by every fetch and cleared at the start of each one.
     */
    private val clubAccountItems = mutableListOf<JoinedClubInfo>()

    fun fetchAllClubAccountInfo() {
        launchOnIO({

            emptyViewVisibility.postValue(View.VISIBLE)
            clubAccountItems.clear()

            val allBelongClubRequest = userRepo.fetchUserDetail()
            // On failure nothing more is posted, so clubAccounts keeps its previous value.
            if (isSuccess(allBelongClubRequest)) {
                val userDetail = allBelongClubRequest.content
                // A null detail or null club list maps as an empty list.
                val clubInfoExList = userDetail?.user_clubs ?: mutableListOf()
                clubAccountItems.addAll(JoinedClubInfoMapper.convert(clubInfoExList))

                emptyViewVisibility.postValue(if (clubAccountItems.isEmpty()) View.GONE else View.VISIBLE)
                // toList posts a separate copy, so clearing the buffer on the next fetch leaves
                // what observers hold unchanged.
                clubAccounts.postValue(clubAccountItems.toList())
            }

        }, { _ ->

        })
    }
}
