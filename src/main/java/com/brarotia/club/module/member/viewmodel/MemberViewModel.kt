/*
 * Keeps a member list as SelectableOption rows in liveItems and flips each row's selected flag
 * after follow or unfollow calls. fetchMemberData needs pageNumber set first and maps each
 * response item to an option built from the user's resized avatar, name, followed flag, id and
 * whether the id is the signed-in user's. followUser and unfollowUser copy the current liveItems
 * value into itemList, change the matching row and post the result. All three share itemList and
 * liveItems.
 */
package com.brarotia.club.module.member.viewmodel

import androidx.lifecycle.MutableLiveData

import app.artist.member.ArtistMemberRepository
import app.image.buildResizedUrl
import app.picker.option.SelectableOption
import network.ResponseUtils

import com.brarotia.club.utils.AppHelper
import com.brarotia.core.mvvm.base.BaseViewModel
import com.brarotia.core.user.UserRepo

class MemberViewModel constructor(
    private val apiService: ArtistMemberRepository,
    private val userRepo: UserRepo,
) : BaseViewModel() {
    /**
     * fetchMemberData does nothing while this is null, and unfollowUser sends it as club_id, using
     * 0 when null.
     */
    var pageNumber: Int? = null
    var hasMore = false
    val liveItems = MutableLiveData<List<Any>>()
    /**
     * Reused as a buffer by every method, cleared before each rebuild, while new lists built from
     * it are posted.
     */
    private var itemList: MutableList<Any> = ArrayList()

    /**
     * Each successful call replaces earlier results with the club's list.
     */
    fun fetchMemberData() {
        launchOnIO({
                pageNumber?.let {
                    val bean = apiService.fetchMemberPage(it)
                    if (ResponseUtils.isSuccess(bean)) {
                        // A null content leaves the list empty, but it is still posted.
                        itemList.clear()
                        itemList.addAll(bean.content?.map {
                            SelectableOption(
                                buildResizedUrl(
                                    it.artist_user.avatar.url_pattern,
                                    it.artist_user.avatar.original_width,
                                    it.artist_user.avatar.original_height,
                                ),
                                it.artist_user.name,
                                it.followed,
                                it.artist_user.id,
                                it.artist_user.id == userRepo.getUserInfo()?.user_info?.id
                            )
                        } ?: ArrayList())
                        liveItems.postValue(itemList.toList())
                    }
                }
            }, { })
    }

    /**
     * Calls fetchArtist with the id as a string and, on success, marks that user's row selected.
     */
    fun followUser(userId: Int) {
        launchOnIO({
            val bean = apiService.fetchArtist(
                userId = userId.toString()
            )
            // A failed response leaves the shown list untouched.
            if (!ResponseUtils.isSuccess(bean)) return@launchOnIO
            // Rebuild the list from what is currently shown
            itemList.clear()
            // With no value yet on liveItems, an empty list is posted.
            liveItems.value?.let {
                itemList.addAll(it)
            }
            // Only options whose position equals userId change, in place; other items pass
            // through, so userId 42 sets isSelected on the row with position 42.
            liveItems.postValue(itemList.map {
                (it as? SelectableOption)?.let {
                    if (it.position == userId) {
                        it.isSelected = true
                    }
                    it
                } ?: it
            })
        }, {

        })
    }

    fun unfollowUser(userId: Int) {
        launchOnIO({
            // Unfollow is tracked and the row is updated only on success.
            val bean = apiService.fetchArtistStatus(userId = userId.toString())
            if (!ResponseUtils.isSuccess(bean)) return@launchOnIO
            if (ResponseUtils.isSuccess(bean)) {
                // Records pageNumber as club_id, or 0 when null, with the unfollowed user's id.
                AppHelper.trackEvent(
                    "Unfollow", mapOf(
                        Pair("club_id", pageNumber ?: 0),
                        Pair("followed_user_id", userId)
                    )
                )
            }
            // Rebuild the list from what is currently shown
            itemList.clear()
            liveItems.value?.let {
                itemList.addAll(it)
            }
            // Same rebuild as followUser, but the matching row gets isSelected false.
            liveItems.postValue(itemList.map {
                (it as? SelectableOption)?.let {
                    if (it.position == userId) {
                        it.isSelected = false
                    }
                    it
                } ?: it
            })
        }, { })
    }

}
