/*
 * Loads one club's membership detail, lists the goods it offers, tracks which good and which tab
 * are chosen, and places a pay order or checks redemption for the chosen good. getMembershipDetail
 * fills goodItems and the LiveData fields from a single repository call. selectGood then sets
 * selectedGood, which createOrder and redeemMembership read. The tab methods set tabIndex, which
 * createOrder sends as the pay channel, so a good and a tab must both be chosen before ordering.
 * Work runs in the first block passed to launchOnIO, the second block reports errors, and
 * callbacks and statusLiveData writes are switched to Dispatchers.Main.
 */
package com.brarotia.club.module.membership.viewmodel

import androidx.lifecycle.MutableLiveData
import com.brarotia.club.module.membership.repo.MembershipRepo
import com.brarotia.club.module.membership.response.MembershipClub
import com.brarotia.club.module.membership.response.MembershipGood
import com.brarotia.club.module.membership.response.MembershipStatusV2
import com.brarotia.club.module.membership.response.MembershipUser
import com.brarotia.club.module.membership.response.PayResultBean
import com.brarotia.club.utils.AppHelper
import com.brarotia.core.mvvm.base.BaseViewModel
import com.brarotia.core.user.UserRepo
import membership.MembershipState
import membership.ServiceDescItemBean
import membership.VipRightGroup
import network.ResponseUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class MembershipViewModel(private val userRepo: UserRepo, private val repo: MembershipRepo) :
    BaseViewModel() {

    var sourceId: Int? = null
    /**
     * Overwritten by getMembershipDetail with the club's name, or with null when the response has
     * no club.
     */
    var clubName: String? = null
    /**
     * source, sourceContentId and sourceCategory are read only when building the
     * BrowseMembershipDetail event.
     */
    var source: String? = null
    var sourceContentId: Int? = null
    var sourceCategory: String? = null

    /**
     * Both flags start false, so no tab is marked until selectListTab or selectGridTab runs.
     */
    val listTabSelected = MutableLiveData(false)
    val gridTabSelected = MutableLiveData(false)

    val selectedGood = MutableLiveData<MembershipState?>()
    /**
     * Holds 0 for the list tab and 1 for the grid tab and has no initial value, so createOrder
     * does nothing until a tab is chosen.
     */
    val tabIndex = MutableLiveData<Int>()
    val goodItemsLiveData = MutableLiveData<List<MembershipState>>()
    /**
     * Backing list for the goods; selectGood publishes this same instance through
     * goodItemsLiveData.
     */
    val goodItems: MutableList<MembershipState> = mutableListOf()

    val membershipStatusLiveData = MutableLiveData<MembershipStatusV2?>()
    val clubLiveData = MutableLiveData<MembershipClub?>()
    val userLiveData = MutableLiveData<MembershipUser?>()
    val vipRightsLiveData = MutableLiveData<List<VipRightGroup>>()

    /**
     * getMembershipDetail sets 5 when a load starts, 0 on success and 3 on a failed response or an
     * error.
     */
    val statusLiveData = MutableLiveData(0)

    /**
     * Starts true; after a load it holds whether any good is of type TYPE_CLAP or TYPE_ECHO, and
     * it is left unchanged when the goods list is null or empty.
     */
    val loadingLiveData = MutableLiveData(true)

    val echosLiveData = MutableLiveData(0)

    val clapsLiveData = MutableLiveData(0)

    fun selectGridTab() {
        if (listTabSelected.value == true) {
            listTabSelected.value = false
        }
        gridTabSelected.value = true
        tabIndex.value = 1
    }

    fun selectListTab() {
        if (gridTabSelected.value == true) {
            gridTabSelected.value = false
        }
        listTabSelected.value = true
        tabIndex.value = 0
    }

    /**
     * Clears every selected flag, marks the good with a matching id, republishes the list and
     * exposes that good as selectedGood.
     */
    fun selectGood(id: Int) {
        goodItems.forEach {
            it.selected = false
        }
        val index = goodItems.indexOfFirst {
            it.good.id == id
        }
        goodItems[index].selected = true
        goodItemsLiveData.value = goodItems
        selectedGood.value = goodItems.firstOrNull {
            it.good.id == id
        }
    }

    fun createOrder(
        onRequestSucceed: (content:PayResultBean?) -> Unit,
        onRequestFailed: (msg: String) -> Unit
    ) {
        // Both values are read on the calling thread before launching; if either is null or empty,
        // the block returns and neither callback runs.
        val goodID = selectedGood.value?.good?.id?.toString()
        val channel = tabIndex.value?.toString()
        launchOnIO({
            if (goodID.isNullOrEmpty()) return@launchOnIO
            if (channel.isNullOrEmpty()) return@launchOnIO
            val response = repo.createPayOrder(goodID, channel)
            if (ResponseUtils.isSuccess(response)) {
                withContext(Dispatchers.Main) {
                    onRequestSucceed.invoke(response.content)
                }
            } else {
                withContext(Dispatchers.Main) {
                    // A failed response with a null msg invokes neither callback.
                    response.msg?.let { onRequestFailed.invoke(it) }
                }
            }
        }, { _, _ ->
            withContext(Dispatchers.Main) {
                // The error path reports an empty message rather than null.
                onRequestFailed.invoke("")
            }
        })
    }

    fun getMembershipDetail(clubID: String) {
        statusLiveData.value = 5
        launchOnIO({
            val response = repo.getMembershipDetail(clubID)
            if (ResponseUtils.isSuccess(response)) {
                clubName = response.content?.club?.name
                clapsLiveData.postValue(response.content?.user?.claps)
                echosLiveData.postValue(response.content?.user?.echos)
                // Uses let rather than ?.let, so it may be null here; the isNullOrEmpty check
                // skips both null and empty lists.
                response.content?.goods.let {
                    if (!it.isNullOrEmpty()) {
                        loadingLiveData.postValue(
                            it?.any {
                                it.type == MembershipGood.TYPE_CLAP ||
                                        it.type == MembershipGood.TYPE_ECHO
                            }
                        )
                        // goodItems is mutated on Main, the same thread selectGood uses. New goods
                        // are appended to any from an earlier load, and distinctBy keeps the first
                        // entry per product_id, so product_ids 7, 7, 9 leave two items.
                        withContext(Dispatchers.Main) {
                        goodItems.addAll(it.map {
                            return@map MembershipState(it, false)
                        })
                        val goods = goodItems.distinctBy {
                            it.good.product_id
                        }.toList()
                        goodItemsLiveData.postValue(goods)
                        // Replacing goodItems with the deduplicated list keeps selectGood working
                        // on the same items that were published.
                        goodItems.clear()
                        goodItems.addAll(goods)
                        }
                    }
                }
                membershipStatusLiveData.postValue(response.content?.membership)
                clubLiveData.postValue(response.content?.club)
                userLiveData.postValue(response.content?.user)
                // vip_rights are split by chunked(6), and each resulting group becomes one
                // VipRightGroup.
                vipRightsLiveData.postValue(
                    response.content?.club?.vip_rights.orEmpty().chunked(
                        6
                    ).map {
                        // For example, 14 rights give groups of 6, 6 and 2.
                        return@map VipRightGroup(
                            it.map {
                                return@map ServiceDescItemBean(
                                    id = it.id,
                                    icon = it.icon,
                                    desc = it.desc,
                                    desc_abbr = it.desc_abbr
                                )
                            }.toList()
                        )
                    }
                )
                // club_id falls back to 0 and subscribed to false when the response lacks them.
                val eventParamsMap = mutableMapOf<String, Any>()
                eventParamsMap["source"] = source ?: ""
                eventParamsMap["club_id"] = response.content?.club?.id ?: 0
                eventParamsMap["subscribed"] = response.content?.membership?.subscribed ?: false
                sourceContentId?.let {
                    if (it > 0) {
                        eventParamsMap["source_content_id"] = it
                    }
                }
                sourceCategory?.let {
                    if (it.isNotEmpty()) {
                        eventParamsMap["source_content_category"] = it
                    }
                }
                AppHelper.trackEvent("BrowseMembershipDetail", eventParamsMap)
                // statusLiveData becomes 0 only after every post and the tracking call have run.
                withContext(Dispatchers.Main) {
                    statusLiveData.value = 0
                }
            } else {
                withContext(Dispatchers.Main) {
                    statusLiveData.value = 3
                }
            }
        }, { _, _ ->
            withContext(Dispatchers.Main) {
                statusLiveData.value = 3
            }
        })
    }

    /**
     * Unlike createOrder, this reads selectedGood inside the launched block. It returns silently
     * when no good is selected, succeeds when queryGoodsState returns a success response, and
     * passes null to onRedeemFailed on error.
     */
    fun redeemMembership(onRedeemSucceed: () -> Unit, onRedeemFailed: (msg: String?) -> Unit) {
        launchOnIO({
            val goodId = selectedGood.value?.good?.id
            if (goodId == null) return@launchOnIO
            val response = repo.queryGoodsState(goodId)
            if (ResponseUtils.isSuccess(response)) {
                withContext(Dispatchers.Main) {
                    onRedeemSucceed.invoke()
                }
            } else {
                withContext(Dispatchers.Main) {
                    onRedeemFailed.invoke(response.msg)
                }
            }
        }, { _, _ ->
            withContext(Dispatchers.Main) {
                onRedeemFailed.invoke(null)
            }
        })
    }
}
