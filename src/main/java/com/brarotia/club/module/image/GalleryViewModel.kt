/*
 * Holds a club's page content and its subscribed flag for the gallery screen, and reloads both
 * through the club repository whenever a FollowChangedEvent arrives. The view model registers
 * itself with the default EventBus when it is built and unregisters in onCleared, so it receives
 * events only while it is alive.
 */
package com.brarotia.club.module.image

import androidx.lifecycle.MutableLiveData
import event.FollowChangedEvent
import com.brarotia.club.module.club.response.ClubPageBean
import club.ClubRepository
import com.brarotia.core.mvvm.base.BaseViewModel
import network.ResponseUtils
import com.brarotia.core.user.UserRepo
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class GalleryViewModel(private val api: ClubRepository, private val userRepo: UserRepo) : BaseViewModel() {
    var clubId: Int? = null
        private set
    val subscribed = MutableLiveData(false)
    val pageData = MutableLiveData<ClubPageBean>()

    private fun fetchPageData() {
        launchOnIO({
            // When clubId is null the response is null, so no request is made and neither LiveData
            // changes.
            val resp = clubId?.let { api.fetchPage(it) }
            if (resp != null && ResponseUtils.isSuccess(resp)) {
                resp?.content?.let { pageData.postValue(it) }
                // postValue lets these updates come from a background thread. If any link in this
                // chain is null, null is posted, replacing the initial false.
                subscribed.postValue(resp?.content?.club_info?.membership_status?.subscribed)
            }
        }, {
        })
    }

    init {
        EventBus.getDefault().register(this)
    }

    override fun onCleared() {
        EventBus.getDefault().unregister(this)
        super.onCleared()
    }

    /**
     * Any FollowChangedEvent (a club joined or left) triggers a full page refetch on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: FollowChangedEvent) {
        fetchPageData()
    }
}
