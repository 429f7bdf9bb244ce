/*
 * Shows one club's membership card screen and starts its purchase. Views are filled from LiveData
 * in an activity-scoped AboardMembershipViewModel: bindView copies the navigation arguments into
 * the view model, wires click handlers and observers, and each bind method redraws its views when
 * its LiveData emits. Goods of the Clap or Echo type are bought through viewModel.redeemMembership
 * behind a confirm dialog. Every other good goes through the Play Billing flow, and the fragment
 * handles a PaymentResultEvent from EventBus as the success or failure of that purchase. A shared
 * loading popup covers the screen while a purchase runs.
 */
package com.brarotia.club.module.membership

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import com.android.billingclient.api.BillingFlowParams
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.TimeUtils
import com.blankj.utilcode.util.ToastUtils
import com.drakeet.multitype.MultiTypeAdapter
import com.lxj.xpopup.impl.LoadingPopupView
import com.brarotia.club.R
import com.brarotia.club.application.WaClubApp
import com.brarotia.club.module.membership.response.MembershipClub
import com.brarotia.club.module.membership.response.MembershipGood
import com.brarotia.club.module.membership.response.MembershipStatusV2
import com.brarotia.club.module.membership.response.MembershipUser
import com.brarotia.club.module.membership.viewmodel.AboardMembershipViewModel
import com.brarotia.club.module.webview.WebViewActivity
import com.brarotia.club.utils.ActivityNavigator
import com.brarotia.club.utils.BindingAdapters
import com.brarotia.club.utils.AppHelper
import com.brarotia.club.utils.XPopUtils
import com.brarotia.club.view.CallbackClickableSpan
import com.brarotia.club.view.LoadingView
import com.brarotia.core.mvvm.base.DataBindingFragment
import club.jalnenor.MembershipDescBannerAdapter
import binders.MembershipGoodBinder
import community.CommentEvent
import community.ProfileEvent
import community.TopicEvent
import app.databinding.MembershipCardBindingBase
import event.FollowChangedEvent
import payment.MembershipChangedEvent
import events.UserUpdatedEvent
import app.image.buildResizedUrl
import app.image.loadRoundedImage
import logging.Logger
import membership.MembershipState
import membership.VipRightGroup
import options.AccountEvent
import options.ClubListEvent
import options.ClubRefreshEvent
import options.ToggleState
import options.WalletEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import payment.PaymentRefreshEvent
import payment.PaymentResultEvent
import app.util.DensityUtils

class AboardMembershipFragment : DataBindingFragment<MembershipCardBindingBase>() {

    private val args: AboardMembershipFragmentArgs by navArgs()
    /**
     * Scoped to the activity, so the same view model instance, with its contentId, source fields
     * and LiveData values, is shared with anything else in that activity using this factory. It
     * also outlives recreation of this fragment's view.
     */
    private val viewModel: AboardMembershipViewModel by viewModels(
        ownerProducer = { requireActivity() }, factoryProducer = { viewModelFactory })
    /**
     * Replaced with a new adapter each time vipRightsLiveData emits.
     */
    private var bannerAdapter: MembershipDescBannerAdapter? = null
    /**
     * Shown while a redeem or billing purchase runs. It is dismissed by the redeem callbacks or by
     * the PaymentResultEvent handler.
     */
    private var loadingPopup: LoadingPopupView? = null
    /**
     * Backs rvGoods and is registered with MembershipGoodBinder in initMembershipServiceRcy; item
     * clicks there change the selected good.
     */
    private val serviceAdapter = MultiTypeAdapter()
    private val placeholderAdapter = MultiTypeAdapter()

    /* ***************************************
     * template method
     ******************************************/
    override fun getLayoutId() = R.layout.fragment_membership

    /**
     * Loads membership details only when contentId is set. The retry listener and the
     * PaymentRefreshEvent handler run the same load, passing contentId as a string.
     */
    override fun initData() {
        viewModel.contentId?.let { viewModel.getMembershipDetail(it.toString()) }
    }

    /**
     * 初始化数据绑定
     */
    override fun bindView(binding: MembershipCardBindingBase) {
        this.binding.lifecycleOwner = this

        //设置club_id数值
        viewModel.contentId = args.clubId
        // In this fragment the source fields feed only the analytics maps built in launchPayment
        // and in the success handlers.
        viewModel.source = args.source
        viewModel.sourceContentId = args.sourceContentId
        viewModel.sourceCategory = args.sourceContentCategory

        // init
        loadingPopup = XPopUtils.showLoadingPopup(requireContext())

        binding.toolbar.setNavigationOnClickListener { onBackClick(it) }

        // checkMissOrder runs on every tap before launchPayment, even when no good is selected and
        // launchPayment returns at once.
        binding.btnSubscribe.setOnClickListener {
            viewModel.checkMissOrder()//检查是否有缺单
            launchPayment()
        }

        // Opens the membership rights page in a web view, tagged with a fixed source label.
        binding.layoutVipCard.setOnClickListener {
            ActivityNavigator.startWebView(
                requireContext(),
                WebViewActivity.membershipRightsUrl(),
                source = "会员卡页"
            )
        }

        // Retries the same detail load as initData. The loadingView's own state is driven by
        // statusLiveData through bindVipIcon.
        binding.loadingView.setRetryListener(object : LoadingView.RetryListener {
            override fun onRetry() {
                viewModel.contentId
                    ?.let { viewModel.getMembershipDetail(it.toString()) }
            }
        })

        // initArgument reads viewModel.locale once here, so a locale value set later does not
        // change which span range the agreement text uses.
        initArgument()
        initBannerHeight()
        initMembershipServiceRcy()

        /* ***************************************
         * observe liveData
         ******************************************/
        viewModel.userLiveData.observe(
            viewLifecycleOwner,
            Observer { bindUser(user = it) }
        )

        viewModel.clubLiveData.observe(
            viewLifecycleOwner,
            Observer { bindClub(club = it) }
        )

        // Null statuses are ignored, so the last shown status stays on screen.
        viewModel.membershipStatusLiveData.observe(
            viewLifecycleOwner,
            Observer {
                bindStatus(it ?: return@Observer)
            }
        )

        // goodsLiveData and mediatorGoodsLiveData both feed bindGoods, so rvGoods shows whichever
        // list emitted last.
        viewModel.goodsLiveData.observe(
            viewLifecycleOwner,
            Observer {
                bindGoods(it)
            }
        )

        // The goods priced by the store: observing them runs the product query for each goods list.
        viewModel.mediatorGoodsLiveData.observe(viewLifecycleOwner, Observer { bindGoods(it) })

        viewModel.vipRightsLiveData.observe(viewLifecycleOwner, Observer { bindBanner(it) })

        // A null selection leaves the previous good's views in place.
        viewModel.selectedGoodLiveData.observe(
            viewLifecycleOwner,
            Observer {
                bindGood(it ?: return@Observer)
            }
        )

        viewModel.eligibilityLiveData.observe(
            viewLifecycleOwner,
            Observer {
                bindPayState(it)
            }
        )

        // statusLiveData's Int value sets loadingView's state through bindVipIcon.
        viewModel.statusLiveData.observe(
            viewLifecycleOwner,
            Observer {
                bindVipIcon(it)
            }
        )
    }

    private fun onBackClick(v: View) {
        onBack()
    }

    override fun onBack() {
        // navigateUp returns false when the nav graph has nothing to go back to, for example when
        // this is the start destination. In that case the whole activity is closed.
        if (!findNavController().navigateUp()) {
            requireActivity().finish()
        }
    }

    /* ***************************************
     * bind
     ******************************************/
    private fun bindGoods(goods: List<MembershipState>?) {
        val isVip = viewModel.selectedGoodLiveData.value?.good?.type == MembershipGood.getTypeClap()
        val isOther = viewModel.selectedGoodLiveData.value?.good?.type == MembershipGood.getTypeEcho()

        BindingAdapters.bindItems(binding.rvGoods, goods)
        // Every status branch below sets tvOriginalPrice to the selected good's original_price,
        // which is null when nothing is selected yet. The status only decides which branch runs.
        val status: MembershipStatusV2? = viewModel.membershipStatusLiveData.value
        val subscriptionStatus = status != null && status.subscribed
        if (subscriptionStatus) {//已订阅
            binding.tvOriginalPrice.text = viewModel
                .selectedGoodLiveData.value?.good?.display?.original_price
        } else if (status != null) {
            // A status counts as expired when expires_at is after first_subscribe_time and already
            // in the past. For example, expires_at one day ago with first_subscribe_time a month
            // ago is expired.
            if (status.expires_at > status.first_subscribe_time
                && status.expires_at < System.currentTimeMillis()
            ) {//已过期用户
                binding.tvOriginalPrice.text = viewModel
                    .selectedGoodLiveData.value?.good?.display?.original_price
            } else {
                //新用户 操作
                binding.tvOriginalPrice.text = viewModel
                    .selectedGoodLiveData.value?.good?.display?.original_price
            }
        } else {
            //新用户
            binding.tvOriginalPrice.text = viewModel
                .selectedGoodLiveData.value?.good?.display?.original_price
        }
    }

    private fun bindClub(club: MembershipClub?) {
        binding.tvClubName.text = String.format(
            "%s %s",
            club?.name, getString(R.string.membership)
        )

        // club must be non-null here, because vip_card_cover is read with !!. The cover is
        // requested at ivCard's current width and height, while bindGood writes the same ImageView
        // using the good background's original size. Whichever binding runs last decides the card
        // image.
        binding.ivCard.loadRoundedImage(
            url = buildResizedUrl(
                url = club!!.vip_card_cover.url_pattern,
                width = binding.ivCard.width,
                height = binding.ivCard.height
            ),
            radius = DensityUtils.dpToPx(30),
            defaultResId = R.drawable.bg_btn_white1_radius30
        )
    }

    /**
     * Card number, user name and expiry are shown only for subscribed users, each with a black
     * shadow. Unsubscribed statuses hide all three.
     */
    private fun bindStatus(statusV2: MembershipStatusV2) {
        if (statusV2.subscribed) {
            binding.tvExpireTime.visibility = (View.VISIBLE)
            binding.tvCardNumber.visibility = View.VISIBLE
            binding.tvUserName.visibility = (View.VISIBLE)
            binding.tvExpireTime.setShadowLayer(2f, 0f, 1f, Color.BLACK)
            binding.tvCardNumber.setShadowLayer(2f, 0f, 1f, Color.BLACK)
            binding.tvUserName.setShadowLayer(2f, 0f, 1f, Color.BLACK)

            val number = statusV2.card_number

            // expires_at is compared with System.currentTimeMillis, so it is treated as epoch
            // milliseconds. A future value shows the date formatted as yyyy-MM-dd; a past or equal
            // value shows the be_expired text.
            if (statusV2.expires_at > System.currentTimeMillis()) {
                binding.tvExpireTime.text = String.format(
                    StringUtils.getString(R.string.format_expired),
                    TimeUtils.millis2String(statusV2.expires_at, "yyyy-MM-dd")
                )
            } else {
                binding.tvExpireTime.text = StringUtils.getString(R.string.be_expired)
            }

            binding.tvCardNumber.text = String.format("%s", number)
        } else {
            binding.tvExpireTime.visibility = View.GONE
            binding.tvCardNumber.visibility = View.GONE
            binding.tvUserName.visibility = View.GONE
        }

    }

    /**
     * Requires goods.good and its display to be non-null; the !! reads throw otherwise. Every
     * selection resets the description colour and re-enables tvOriginalPrice.
     */
    private fun bindGood(goods: MembershipState) {
        binding
            .tvAdditionalDesc
            .setTextColor(ColorUtils.getColor(R.color.text_black2))
        binding.tvOriginalPrice.isEnabled = true
        binding.tvAdditionalDesc.text = goods.good!!.display!!.additional_desc

        // The description is hidden when additional_desc is empty.
        BindingAdapters.bindVisible(
            binding.tvAdditionalDesc,
            goods.good!!.display!!.additional_desc.isNotEmpty()
        )

        binding.ivCard.loadRoundedImage(
            url = buildResizedUrl(
                url = goods.good!!.background.url_pattern,
                width = goods.good!!.background.original_width,
                height = goods.good!!.background.original_height
            ),
            radius = DensityUtils.dpToPx(12),
            defaultResId = R.drawable.bg_btn_white1_radius5
        )

        // The status is read once here, not observed. If membershipStatusLiveData emits after the
        // selection, the honor label keeps its old visibility until another good is selected.
        val subscribeStatus: MembershipStatusV2? =
            viewModel.membershipStatusLiveData.value

        // Subscribed users never see the honor label. For others, including when no status has
        // loaded, the label follows the good's honor_membership flag.
        if (subscribeStatus?.subscribed == true) {
            BindingAdapters.bindVisible(binding.tvHonorMembership, false)
        } else {
            BindingAdapters.bindVisible(binding.tvHonorMembership, goods.good!!.honor_membership)
        }
    }


    private fun bindBanner(skuDetails: List<VipRightGroup>) {
        // 先让标题获取焦点
        binding.tvClubName.isFocusable = (true)
        binding.tvClubName.isFocusableInTouchMode = (true)
        binding.tvClubName.requestFocus()


        // Each emission builds a new adapter from a copy of the list and reattaches it. Auto-loop
        // is off, the indicator is bound to bannerIndicator, and the banner is tied to the view
        // lifecycle.
        bannerAdapter = MembershipDescBannerAdapter(skuDetails.toMutableList())

        binding.banner.addBannerLifecycleObserver(viewLifecycleOwner)
            .setAdapter(bannerAdapter, false)
            .setIndicator(binding.bannerIndicator, false)
            .setIndicatorNormalColor(ColorUtils.getColor(R.color.btn_white3))
            .setIndicatorSelectedColor(ColorUtils.getColor(R.color.text_black1))
            .isAutoLoop(false)


        // Returns to the first page after every rebind.
        binding.banner.setCurrentItem(0)

    }

    private fun launchPayment() {
        // Does nothing until a good is selected. It first logs a SubscribeMembershipClick event,
        // then picks the payment path from the good's type.
        if (viewModel.selectedGoodLiveData.value == null) return
        val source = viewModel.source
        val eventMap = mutableMapOf<String, Any>(
            "source" to (source ?: ""),
            "club_id" to (viewModel.contentId?.toInt() ?: 0),
            "good_id" to ((viewModel.selectedGoodLiveData.value?.good?.id) ?: ""),
            "good_name" to (viewModel.selectedGoodLiveData.value?.good?.name
                ?: ""),
            "subscribed" to (viewModel.membershipStatusLiveData.value?.subscribed
                ?: false)
        )
        // source_content_id is added only when positive and source_content_category only when
        // non-empty, so absent values are left out rather than sent as defaults.
        if (viewModel.sourceContentId != null && viewModel.sourceContentId!! > 0) {
            eventMap["source_content_id"] = viewModel.sourceContentId!!
        }
        if (viewModel.sourceCategory?.isNotEmpty() == true) {
            eventMap["source_content_category"] = viewModel.sourceCategory!!
        }
        AppHelper.trackEvent(
            "SubscribeMembershipClick",
            eventMap
        )

        val isVip =
            viewModel.selectedGoodLiveData.value?.good?.type == MembershipGood.getTypeClap()
        val isOther =
            viewModel.selectedGoodLiveData.value?.good?.type == MembershipGood.getTypeEcho()

        // Clap and Echo goods do not use Play Billing. After the user confirms, redeemMembership
        // runs with a success callback and a failure callback that takes an optional message.
        if (isVip || isOther) {
            val explain = viewModel.selectedGoodLiveData.value?.good?.display?.title ?: ""

            XPopUtils.showTitledConfirmDialog(
                requireContext(),
                0,
                String.format(
                    StringUtils.getString(R.string.confirm_renew_membership),
                    explain
                ),
                {},
                {
                    // Both callbacks dismiss the popup before doing anything else.
                    loadingPopup?.show()
                    viewModel.redeemMembership(
                        {
                            loadingPopup?.dismiss()
                            AppHelper.trackEvent(
                                "SubscribeTCMembership", mutableMapOf(
                                    "club_id" to (viewModel.contentId ?: 0),
                                    "good_id" to (viewModel.selectedGoodLiveData.value?.good?.id ?: 0),
                                    "club_name" to (viewModel.clubName ?: ""),
                                    "good_name" to (viewModel.selectedGoodLiveData.value?.good?.name ?: ""),
                                    "subscribed" to (viewModel.membershipStatusLiveData.value?.subscribed
                                        ?: false),
                                    "is_success" to true,
                                    "source" to (args.source ?: ""),
                                    "cost_point" to (viewModel.selectedGoodLiveData.value?.good?.price ?: ""),
                                    "currency" to (viewModel.selectedGoodLiveData.value?.good?.display?.money_type
                                        ?: "")
                                )
                            )
                            // Broadcasts refreshes to other subscribers. This includes
                            // PaymentRefreshEvent, which this fragment's own handler answers by
                            // reloading the membership detail while it is registered.
                            val eventBus = EventBus.getDefault()
                            eventBus.post(FollowChangedEvent())
                            eventBus.post(UserUpdatedEvent())
                            eventBus.post(MembershipChangedEvent())
                            eventBus.post(AccountEvent())
                            eventBus.post(ToggleState())
                            eventBus.post(WalletEvent())
                            eventBus.post(ClubListEvent())
                            eventBus.post(ClubRefreshEvent())
                            eventBus.post(ProfileEvent())
                            eventBus.post(CommentEvent())
                            eventBus.post(TopicEvent(null))
                            eventBus.post(PaymentRefreshEvent())
                            XPopUtils.showImageDialog(
                                requireContext(),
                                R.mipmap.ic_buy_vip_succeed,
                                R.string.pay_result_with_succeed,
                                R.string.continue_browsing,
                                null,
                                null,
                                {
                                    // The dialog callback closes the whole activity, not just this
                                    // fragment.
                                    requireActivity().finish()
                                },
                                null,
                                null
                            )
                        },
                        { message: String? ->
                            loadingPopup?.dismiss()
                            // A null message dismisses the popup without any toast.
                            if (message != null) ToastUtils.showShort(message)
                        }
                    )
                },
                R.string.confirm,
                R.string.cancel,
                true
            )
        } else {

            // Other goods are bought through Play Billing using the product details the view model
            // holds for the selection. Without them the method returns before the popup is shown.
            val skuDetail = viewModel.getSelectedSku()
            val userId = viewModel.getUserId()
            if (skuDetail == null) return
            val payments = listOf(
                BillingFlowParams.ProductDetailsParams.newBuilder()
                    .setProductDetails(skuDetail)
                    .build()
            )

            // The flow is launched only with a non-empty user id, which is set as the account id
            // on the billing params.
            if (userId.isNotEmpty()) {
                val params = BillingFlowParams
                    .newBuilder()
                    .setProductDetailsParamsList(payments)
                    .setObfuscatedAccountId(userId)
                    .build()
                WaClubApp.instance.billingClient.launchBillingFlow(requireActivity(), params)
                Logger.d("BillingClient:启动购买结果码" + null)
            }

            // The popup stays up until onMessageEvent(PaymentResultEvent) dismisses it.
            loadingPopup?.show()
        }
    }

    private fun initArgument() {
        // Builds the agreement hint from format_membership_hint and turns part of it into a blue
        // link to the membership agreement page.
        val format = getString(R.string.format_membership_hint)
        val source = String.format(format, getString(R.string.membership_argument))
        val spannableString = SpannableString(source)
        val isChinese =
            viewModel.locale.value?.language?.trim()?.contains("zh") ?: false

        // For zh locales the link runs from character 8 to the end of the text; otherwise it
        // covers characters 9 to 26. These offsets must fit the translated strings, since setSpan
        // throws IndexOutOfBoundsException when the range passes the text length.
        if (isChinese) {
            spannableString.setSpan(
                CallbackClickableSpan(
                    {
                        ActivityNavigator.startWebView(
                            requireContext(),
                            WebViewActivity.membershipAgreementUrl(),
                            source = "会员卡页"
                        )
                    },
                    ColorUtils.getColor(R.color.text_blue1)
                ),
                8,
                source.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        } else {
            spannableString.setSpan(
                CallbackClickableSpan(
                    {
                        ActivityNavigator.startWebView(
                            requireContext(),
                            WebViewActivity.membershipAgreementUrl(),
                            source = "会员卡页"
                        )
                    },
                    ColorUtils.getColor(R.color.text_blue1)
                ),
                9,
                26,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }

        // LinkMovementMethod makes the span clickable. The transparent highlight keeps the tapped
        // link from showing a coloured press background.
        binding.tvAgreement.highlightColor = Color.TRANSPARENT
        binding.tvAgreement.movementMethod = LinkMovementMethod.getInstance()
        binding.tvAgreement.text = spannableString
    }

    private fun initBannerHeight() {
        val layoutParams: ViewGroup.LayoutParams = binding.ivCard.layoutParams
        // The width is ScreenUtils.getScreenWidth() minus 40dp of horizontal margin.
        layoutParams.width = (ScreenUtils.getScreenWidth() - DensityUtils.dpToPx(40))
        // Height follows width by a fixed factor. For example, on a 1080px-wide screen where 40dp
        // is 120px, width is 960px and height is (960 * 0.6358209).toInt() = 610px.
        layoutParams.height = (layoutParams.width * 0.6358209f).toInt()
        binding.ivCard.layoutParams = layoutParams
    }

    private fun initMembershipServiceRcy() {
        // Lays the goods out horizontally. Tapping an item passes its id to viewModel.selectGood.
        binding.rvGoods.adapter = serviceAdapter
        binding.rvGoods.layoutManager = LinearLayoutManager(
            requireContext(),
            LinearLayoutManager.HORIZONTAL,
            false
        )

        serviceAdapter.register(
            MembershipState::class.java,
            MembershipGoodBinder(
                {
                    viewModel.selectGood(it.id)
                }, true
            )
        )
    }

    /**
     * Receives payment results on the main thread while the fragment is started. Success logs a
     * SubscribeMembership event and shows the success dialog; failure only dismisses the popup and
     * shows a toast.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: PaymentResultEvent) {
        if (event.isSuccess()) {
            loadingPopup?.dismiss()
            val clubId = viewModel.contentId
            val goodId = viewModel.selectedGoodLiveData.value?.good?.id ?: 0
            val goodName = viewModel.selectedGoodLiveData.value?.good?.name ?: ""
            val isSubscribe =
                viewModel.membershipStatusLiveData.value?.subscribed ?: false
            val amount: Number = viewModel.selectedGoodLiveData.value?.good?.price?.toDouble() ?: -1f
            val source = viewModel.source

            // The purchase counts as a renewal when the current status already has a non-empty
            // card number.
            val isRenewal =
                !viewModel.membershipStatusLiveData.value?.card_number.isNullOrEmpty()

            AppHelper.trackEvent(
                "SubscribeMembership", mutableMapOf(
                    "club_id" to (clubId ?: 0),
                    "good_id" to goodId,
                    "good_name" to goodName,
                    "payment_type" to "谷歌内购",
                    "subscribed" to isSubscribe,
                    "amount" to amount,
                    "is_success" to true,
                    "source" to (source ?: ""),
                    "is_renewed" to isRenewal
                )
            )

            XPopUtils.showImageDialog(
                requireContext(),
                R.mipmap.ic_buy_vip_succeed,
                R.string.pay_result_with_succeed,
                R.string.continue_browsing,
                null,
                null,
                {
                    // These refresh events are posted only from the dialog callback, just before
                    // the activity finishes. Unlike the redeem path, they do not include
                    // PaymentRefreshEvent.
                    val eventBus = EventBus.getDefault()
                    eventBus.post(FollowChangedEvent())
                    eventBus.post(UserUpdatedEvent())
                    eventBus.post(MembershipChangedEvent())
                    eventBus.post(AccountEvent())
                    eventBus.post(ToggleState())
                    eventBus.post(WalletEvent())
                    eventBus.post(ClubListEvent())
                    eventBus.post(ClubRefreshEvent())
                    eventBus.post(ProfileEvent())
                    eventBus.post(CommentEvent())
                    eventBus.post(TopicEvent(null))
                    requireActivity().finish()
                },
                null,
                null
            )

        } else {
            loadingPopup?.dismiss()

            // Result code "1101" shows the order_exist message; every other failure code shows
            // pay_failed.
            if (event.code == "1101") {
                ToastUtils.showShort(R.string.order_exist)
            } else {
                ToastUtils.showShort(R.string.pay_failed)
            }
        }
    }

    private fun bindVipIcon(vipRights: Int?) {
        // A null state is passed to the loading view as 0.
        BindingAdapters.bindLoadingState(binding.loadingView, vipRights ?: 0)
    }

    override fun onStart() {
        super.onStart()
        // Registration lasts only while the fragment is started, so both @Subscribe handlers miss
        // events posted while it is stopped.
        EventBus.getDefault().register(this)
    }


    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    //支付成功后刷新
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: PaymentRefreshEvent) {
        viewModel.contentId
            ?.let { viewModel.getMembershipDetail(it.toString()) }
    }


    private fun bindUser(user: MembershipUser?) {
        // Uses the membership user's name, then the name in userInfoLiveData, then an empty
        // string.
        val name = user?.name
            ?: viewModel.userInfoLiveData.value
                ?.data?.user_info?.name ?: ""

        binding.tvUserName.text = name
    }

    private fun bindPayState(isPaying: Boolean) {
        // isPaying shows or hides layoutVipCard. The claps and echos counts are read at this
        // moment, not observed, so they update only when eligibilityLiveData emits again.
        BindingAdapters.bindVisible(binding.layoutVipCard, isPaying)
        binding.tvClaps.text = viewModel.clapsLiveData.value.toString()
        binding.tvEchos.text = viewModel.echosLiveData.value.toString()
    }
}
