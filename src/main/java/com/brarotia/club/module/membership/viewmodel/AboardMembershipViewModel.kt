/*
 * Drives a club membership purchase page: getMembershipDetail loads club, user, goods and rights
 * on an IO coroutine and publishes them through LiveData. Posting goods to goodsLiveData fires the
 * mediator source set up in init, which queries billing products for those product ids through
 * fetchSkusData. The query result rewrites prices on the same good objects, publishes
 * mediatorGoodsLiveData and selects the first good when none is selected yet. statusLiveData goes
 * to 5 when loading starts and to 0 or 3 afterwards. The goods list is shared state that
 * selectGood mutates and reposts.
 */
package com.brarotia.club.module.membership.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.android.billingclient.api.ProductDetails as SkuDetail
import com.brarotia.club.module.membership.repo.BillingRepo
import com.brarotia.club.module.membership.repo.MembershipRepo
import com.brarotia.club.module.membership.response.MembershipClub
import com.brarotia.club.module.membership.response.MembershipGood
import com.brarotia.club.module.membership.response.MembershipStatusV2
import com.brarotia.club.module.membership.response.MembershipUser
import com.brarotia.club.utils.AppHelper
import com.brarotia.core.mvvm.base.BaseViewModel
import com.brarotia.core.network.vo.Resource
import com.brarotia.core.user.UserInfoBean
import com.brarotia.core.user.UserRepo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import membership.MembershipState
import membership.ServiceDescItemBean
import membership.VipRightGroup
import network.isSuccess

class AboardMembershipViewModel(
    private val userRepo: UserRepo,
    private val membershipRepo: MembershipRepo,
    val billingRepo: BillingRepo,
) : BaseViewModel() {

    /**
     * Once goods are loaded, it holds the same list instance as goods, so changes to goods show up
     * in its value.
     */
    val goodsLiveData = MutableLiveData<List<MembershipState>>()
    val goods = mutableListOf<MembershipState>()
    val membershipStatusLiveData = MutableLiveData<MembershipStatusV2?>()

    /**
     * 俱乐部对象
     */
    val clubLiveData = MutableLiveData<MembershipClub>()

    /**
     * 用户对象
     */
    val userLiveData = MutableLiveData<MembershipUser>()

    /**
     * 根据商品清单查询到的 SkuDetail 列表
     */
    val skuDetailsLiveData = MutableLiveData<List<SkuDetail>?>()

    /**
     * 主页面数据加载状态：0 加载完成，3 加载失败，5 获取会员详情中
     */
    val statusLiveData = MutableLiveData(0)

    /**
     * 当前选中的商品
     */
    val selectedGoodLiveData = MutableLiveData<MembershipState?>()

    /**
     * 更新价格后的商品清单
     */
    val mediatorGoodsLiveData = MediatorLiveData<List<MembershipState>?>()

    /**
     * 会员权益列表
     */
    val vipRightsLiveData = MutableLiveData<List<VipRightGroup>>()

    /**
     * echo和clap奖励的总数
     */
    val echosLiveData = MutableLiveData(0)
    /**
     * Like echosLiveData, it is filled from the user section of the detail response.
     */
    val clapsLiveData = MutableLiveData(0)

    /**
     * 商品中是否含有 clap 或 echo 类型
     */
    val eligibilityLiveData = MutableLiveData(false)

    /**
     * 用户相关事件透传
     */
    val userInfoLiveData: LiveData<Resource<UserInfoBean>>
        get() = userRepo.userInfoLiveData

    //  商品清单变化时查询对应的 SKU
    init {
        // The callback runs only while mediatorGoodsLiveData has an active observer, so without
        // one no SKU query is made.
        mediatorGoodsLiveData.addSource(goodsLiveData) {
            // Builds one product id per good, in list order, for the billing query.
            val productIds = it.map { m -> m.good.product_id }.toList()
            fetchSkusData(productIds)
        }
    }

    /**
     * 商品切换
     *
     * @param id of the currently chosen good
     */
    fun selectGood(id: Int) {
        // Clears all flags first so that at most one good is marked selected.
        for (index in goods.indices) {
            goods[index].selected = false
        }
        // The id must belong to an entry of goods, because its index is used to set the flag.
        val memberShipGood = goods.firstOrNull { it.good.id == id }
        val targetIndex = goods.indexOf(memberShipGood)
        goods[targetIndex].selected = true
        // Reassigning goodsLiveData fires the mediator source again, so every selection starts a
        // new SKU query.
        goodsLiveData.value = goods
        selectedGoodLiveData.value = memberShipGood
    }

    /**
     * 选择当前选中的 SkuDetail object
     */
    fun getSelectedSku(): SkuDetail? {
        // Returns null when nothing is selected, no SKUs are loaded, or no SKU's productId matches
        // the selected good's product_id.
        if (selectedGoodLiveData.value == null) {
            return null
        }
        if (skuDetailsLiveData.value == null) {
            return null
        }
        for (sku in skuDetailsLiveData.value!!) {
            if (selectedGoodLiveData.value?.good?.product_id == sku.productId) {
                return sku
            }
        }
        return null
    }

    /**
     * 获取用户 id
     *
     * @return 用户 id
     */
    fun getUserId(): String {
        // Returns an empty string while user info or its id is not loaded.
        return userRepo.userInfoLiveData.value?.data?.user_info?.id?.toString() ?: ""
    }

    /**
     * 获取会员的详细信息，如果返回有效值
     * data 代入 view的显示
     */
    var clubName: String? = null
    /**
     * source, sourceContentId and sourceCategory are read only when getMembershipDetail builds its
     * tracking parameters.
     */
    var source: String? = null
    var sourceContentId: Int? = null
    var sourceCategory: String? = null
    var contentId: Int? = null

    fun getMembershipDetail(clubId: String) {
        // 5 means loading. It is replaced by 3 on failure, by 0 here when there are no goods, or
        // by 0 or 3 later in fetchSkusData.
        statusLiveData.value = 5
        // Cleared before the request so that a reload does not append a second copy of the goods.
        goods.clear()
        launchOnIO(block = {
            val res = membershipRepo.getMembershipDetail(clubId)
            if (res.isSuccess()) {
                // 所需数据代入 view的显示
                clubName = res.content?.club?.name
                // postValue is used because this block runs on the IO dispatcher.
                clapsLiveData.postValue(res.content?.user?.claps)
                echosLiveData.postValue(res.content?.user?.echos)
                //商品中至少有一个 clap 或 echo 类型时视为有资格
                eligibilityLiveData.postValue(res.content?.goods?.any {
                    it.type == MembershipGood.TYPE_CLAP
                            || it.type == MembershipGood.TYPE_ECHO
                })
                // Goods are posted only when the list is non-empty. Without that post no SKU query
                // runs, so statusLiveData is set to 0 here instead.
                if (!res.content?.goods.isNullOrEmpty()) {
                    // Each good is wrapped unselected. Selection is made later by selectGood.
                    goods.addAll(res.content!!.goods.map {
                        MembershipState(good = it, selected = false)
                    })
                    // Posts the shared list. This triggers the SKU query through the mediator
                    // source.
                    goodsLiveData.postValue(goods)
                } else {
                    // With no goods, no SKU query follows, so loading ends here.
                    statusLiveData.postValue(0)
                }
                membershipStatusLiveData.postValue(res.content?.membership)
                clubLiveData.postValue(res.content?.club)
                userLiveData.postValue(res.content?.user)
                // 权益列表分组逻辑：每组6个item
                vipRightsLiveData.postValue(
                    res.content?.club?.vip_rights.orEmpty().chunked(6).map { group ->
                        VipRightGroup(
                            group.map {
                                // chunked(6) splits the rights into pages of six. For example, 14
                                // rights become groups of 6, 6 and 2.
                                ServiceDescItemBean(
                                    id = it.id,
                                    icon = it.icon,
                                    desc = it.desc,
                                    desc_abbr = it.desc_abbr
                                )
                            }.toList()
                        )
                    }
                )


                // The tracking map falls back to an empty source, club_id 0 and subscribed false
                // when the fields are missing.
                val paramMap = mutableMapOf<String, Any>(
                    "source" to (source ?: ""),
                    "club_id" to (res.content?.club?.id ?: 0),
                    "subscribed" to (res.content?.membership?.subscribed ?: false),
                ).apply {
                    // Only a positive id is sent. Null or 0 leaves the key out.
                    if (sourceContentId != null && sourceContentId!! > 0) {
                        put("source_content_id", sourceContentId!!)
                    }
                    if (!sourceCategory.isNullOrEmpty()) {
                        put("source_content_category", sourceCategory!!)
                    }
                }
                AppHelper.trackEvent("BrowseMembershipDetail", paramMap)
            } else {
                withContext(Dispatchers.Main) {
                    // An unsuccessful response and a thrown error both end loading with 3.
                    statusLiveData.value = 3
                }
            }
        }, onError = {
            withContext(Dispatchers.Main) {
                statusLiveData.value = 3
            }
        })
    }
    /**
     * 通过后端接口查询所选商品的状态，如果 Success则调用 onRedeemSucceed,否则调用 onRedeemFailed；
     */
    fun redeemMembership(
        onRedeemSucceed: () -> Unit,
        onRedeemFailed: (msg: String?) -> Unit,
    ) {
        // If no good is selected, the coroutine returns without calling either callback. Both
        // callbacks run on the main thread.
        launchOnIO(block = {
            val goodId = selectedGoodLiveData.value?.good?.id ?: return@launchOnIO
            val res = membershipRepo.queryGoodsState(goodsId = goodId)
            if (res.isSuccess()) {
                withContext(Dispatchers.Main) {
                    onRedeemSucceed.invoke()
                }
            } else {
                withContext(Dispatchers.Main) {
                    onRedeemFailed.invoke(res.msg)
                }
            }
        }, onError = {
            withContext(Dispatchers.Main) {
                onRedeemFailed.invoke(null)
            }
        })
    }

    /**
     * 检查遗漏的订单
     */
    fun checkMissOrder() {
        // Errors are swallowed, so a failed check has no visible effect.
        launchOnIO(block = {
            billingRepo.checkMissOrder()
        }, onError = {

        })
    }

    /**
     * 发出商品查询请求
     */
    fun fetchSkusData(productIds: List<String>) {
        launchOnIO(block = {
            billingRepo.queryProducts(products = productIds, onResult = { skuDetails ->
                //如果查询结果为空且没有资格，则直接返回
                if (skuDetails.isEmpty() && eligibilityLiveData.value != true) {
                    viewModelScope.launch(Dispatchers.Main) {
                        statusLiveData.value = 3
                    }
                    return@queryProducts
                } else {
                    // Stores a copy of the query result so that getSelectedSku can match it later.
                    skuDetailsLiveData.postValue(skuDetails.toList())
                    //然后让商品清单更新
                    val nowGoods = goodsLiveData.value
                    if (!nowGoods.isNullOrEmpty()) {
                        val newGoods = mutableListOf<MembershipState>()
                        nowGoods.forEach {
                            val skuDetail =
                                skuDetails.find { skuDetail -> skuDetail.productId == it.good.product_id }
                            // Type 3 and 4 goods keep their server prices. All other goods have
                            // their display fields overwritten in place, on objects shared with
                            // goods.
                            if (it.good.type == 3 || it.good.type == 4) {
                                newGoods.add(element = it)
                            } else {
                                // Uses the matching SKU's one-time formatted price, or an empty
                                // string when no SKU matches.
                                it.good.display.display_price = skuDetail?.oneTimePurchaseOfferDetails?.formattedPrice ?: ""
                                it.good.display.original_price = ""
                                it.good.display.preferential_desc = ""
                                newGoods.add(element = it)
                            }

                        }
                        // Hops to the main thread because the mediator value and selectGood must
                        // be set there.
                        viewModelScope.launch(Dispatchers.Main) {
                            //刷新价格更新后的商品列表
                            mediatorGoodsLiveData.value = newGoods
                            //尚未选中商品时，默认选择第一个商品
                            if (newGoods.isNotEmpty() && selectedGoodLiveData.value?.good == null) {
                                // This selection reposts goodsLiveData and runs one more query.
                                // Because a good is then selected, selectGood is not called again.
                                selectGood(newGoods[0].good.id)
                            }
                        }
                    }
                    // Set to 0 even when there were no current goods to update.
                    viewModelScope.launch(Dispatchers.Main){
                        statusLiveData.value = 0
                    }
                }
            })
        }, onError = {
            withContext(Dispatchers.Main) {
                // A failure in the query launch marks the page as failed.
                statusLiveData.value = 3
            }
        })
    }

}
