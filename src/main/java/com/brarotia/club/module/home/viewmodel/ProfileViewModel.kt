/*
 * Loads the signed-in user's detail from UserRepo and spreads it across LiveData for the profile
 * screen: balances, level, privileges, interactions and one ClubCardBean per membership.
 * fetchUserDetails runs the request through launchOnIO, publishes results with postValue, then
 * calls the caller's success or failure callback on Dispatchers.Main. requestState tracks the
 * request. The EventBus registration made at construction makes any MessageEvent trigger a fresh
 * fetch until onCleared unregisters the model.
 */
package com.brarotia.club.module.home.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.brarotia.core.mvvm.base.BaseViewModel
import com.brarotia.core.network.vo.Resource
import com.brarotia.core.user.Interactions
import com.brarotia.core.user.UserDetailBean
import com.brarotia.core.user.UserInfoBean
import com.brarotia.core.user.UserPrivileges
import com.brarotia.core.user.UserRepo
import app.home.converter.ClubCardBean
import event.MessageEvent
import app.image.buildResizedUrl
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import network.isSuccessful

class ProfileViewModel(
    val userRepo: UserRepo,
) :
    BaseViewModel() {
    private val isLoading = MutableLiveData(true)

    // 0: requesting, 1: request failed, 2: idle / loaded
    val requestState = MutableLiveData(2)
    val clubCards: MutableLiveData<List<ClubCardBean>> = MutableLiveData()
    /**
     * Holds the last loaded cards and is only rewritten under its own lock; clubCards receives
     * copies of it.
     */
    val cardList = arrayListOf<ClubCardBean>()
    val interactions = MutableLiveData<Interactions>()
    /**
     * Number of memberships whose club status is joined; it becomes 0 when the detail or its
     * membership list is null.
     */
    var joinedClubCount = 0
    val clapCount = MutableLiveData(0)
    val echoCount = MutableLiveData(0)
    val levelValue = MutableLiveData(0)
    val privileges = MutableLiveData<List<UserPrivileges>>(arrayListOf())

    /**
     * Pairs with the unregister in onCleared; without this call onMessageEvent is never delivered.
     */
    init {
        EventBus.getDefault().register(this)
    }

    companion object

    fun fetchUserDetails(
        onRequestSucceed: () -> Unit,
        onRequestFailed: () -> Unit,
    ) {
        // Only states 0 and 1 are moved to 0, so a refresh that starts from the loaded state 2
        // stays at 2.
        if (requestState.value != 2) {
            requestState.value = 0
        }
        launchOnIO(
            block = {
                val response = userRepo.fetchUserDetail()
                if (isSuccessful(response)) {
                    requestState.postValue(2)
                    // The cast is to a nullable type, so each value below falls back to 0 or null
                    // when content is absent.
                    val userDetailBean = response.content as UserDetailBean?
                    joinedClubCount =
                        userDetailBean?.membership_info?.count { it.club_status.joined } ?: 0
                    clapCount.postValue(userDetailBean?.userAccountBalance?.clap_value ?: 0)
                    echoCount.postValue(userDetailBean?.userAccountBalance?.echo_value ?: 0)
                    levelValue.postValue(userDetailBean?.userAccountBalance?.level ?: 0)
                    privileges.postValue(userDetailBean?.membership_info?.map { it.user_privileges })
                    interactions.postValue(userDetailBean?.interactions)
                    // cardState is 1 for an unsubscribed membership and 0 for a subscribed one.
                    // The nickname is the holder name on the first membership with the same club
                    // id, otherwise the cached user name, otherwise an empty string.
                    val cards = userDetailBean?.membership_info?.map {
                        ClubCardBean(
                            clubID = it.club_info.id,
                            cardBackground = buildResizedUrl(
                                it.card_info.background.url_pattern,
                                it.card_info.background.original_width,
                                it.card_info.background.original_height
                            ),
                            cardName = it.card_info.name,
                            cardState = if (!it.membership_status.subscribed) 1 else 0,
                            date = it.membership_status.expire_time,
                            cardNumber = it.membership_status.card_number ?: "",
                            nickname = userDetailBean?.membership_info?.firstOrNull { member ->
                                member.club_info.id == it.club_info.id
                            }?.card_info?.holder?.name ?: userRepo.getUserInfo()?.user_info?.name
                            ?: "",
                            subscribed = it.membership_status.subscribed,
                            clubType = it.club_info.type
                        )
                    }?.toList()
                    // Clearing and refilling under the lock stops another holder of the lock from
                    // seeing a half-rebuilt list. Posting toList gives observers a copy that later
                    // fetches do not change.
                    synchronized(cardList) {
                        cardList.clear()
                        cardList.addAll(cards ?: arrayListOf())
                        clubCards.postValue(cardList.toList())
                    }

                    // Callbacks are invoked on Dispatchers.Main, after all the LiveData posts
                    // above.
                    withContext(Dispatchers.Main) {
                        requestState.postValue(2)
                        onRequestSucceed.invoke()
                    }
                } else {
                    // An unsuccessful response and a thrown error (onError) both end in state 1
                    // and the failure callback.
                    requestState.postValue(1)
                    withContext(Dispatchers.Main) { onRequestFailed.invoke() }
                }

            },
            onError = { _ ->
                requestState.postValue(1)
                withContext(Dispatchers.Main) { onRequestFailed.invoke() }
            }
        )
    }


    /**
     * Unregistering here stops EventBus from delivering events to a model that is being discarded.
     */
    override fun onCleared() {
        EventBus.getDefault().unregister(this)
        super.onCleared()
    }

    fun getUserInfoLiveData(): LiveData<Resource<UserInfoBean>> = userRepo.getUserInfoLiveData()

    /**
     * Delivered on the main thread; any MessageEvent reloads the details with no-op callbacks, so
     * only the LiveData changes.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: MessageEvent) {
        fetchUserDetails(
            onRequestSucceed = { },
            onRequestFailed = { }
        )
    }
}
