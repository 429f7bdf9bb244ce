/*
 * Shows a club's membership card screen. It copies navigation arguments into an activity-scoped
 * MembershipViewModel and wires clicks and adapters in bindView. It then observes the view model's
 * LiveData and forwards each emission to a companion binder that updates the card, status, goods,
 * banner or loading views. Tapping subscribe runs createPayment, which either redeems a clap or
 * echo good after a confirm dialog or navigates to the pay page. The fragment listens on the
 * default EventBus only between onStart and onStop and reloads details on each RefreshEvent.
 */
package com.brarotia.club.module.membership

import android.content.res.ColorStateList
import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.view.View
import androidx.fragment.app.createViewModelLazy
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.TimeUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.ScreenUtils
import com.drakeet.multitype.MultiTypeAdapter
import com.lxj.xpopup.impl.LoadingPopupView
import com.brarotia.club.R
import com.brarotia.club.module.membership.response.MembershipClub
import com.brarotia.club.module.membership.response.MembershipGood
import com.brarotia.club.module.membership.response.MembershipStatusV2
import com.brarotia.club.module.membership.viewmodel.MembershipViewModel
import com.brarotia.club.module.webview.WebViewActivity
import com.brarotia.club.utils.ActivityNavigator
import com.brarotia.club.utils.AppHelper
import com.brarotia.club.utils.XPopUtils
import com.brarotia.club.utils.bindItems
import com.brarotia.club.utils.bindLoadingState
import com.brarotia.club.utils.bindVisible
import com.brarotia.club.view.CallbackClickableSpan
import com.brarotia.club.view.LoadingView
import com.brarotia.core.mvvm.base.DataBindingFragment
import app.databinding.MembershipCardBindingBase
import app.image.buildResizedUrl
import app.image.loadRoundedImage
import app.util.DensityUtils
import club.jalnenor.MembershipDescBannerAdapter
import membership.MembershipState
import membership.VipRightGroup
import binders.MembershipGoodBinder
import options.ClubRefreshEvent
import options.ToggleState
import org.greenrobot.eventbus.ThreadMode
import com.brarotia.club.module.membership.viewmodel.MembershipViewModel as ViewModelAlias
import event.FollowChangedEvent
import interaction.LikeChangedEvent
import interaction.CollectChangedEvent
import options.ClubJoinEvent
import options.PostChangedEvent
import payment.MembershipChangedEvent
import topic.TopicChangedEvent
import topic.ReplyChangedEvent
import topic.TagChangedEvent
import refresh.RefreshEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class MembershipFragment : DataBindingFragment<MembershipCardBindingBase>() {

    /**
     * Arguments come from the navigation graph. bindView copies clubId, source and the content
     * fields into the view model, while the redeem success tracking reads source from here
     * directly.
     */
    private val navArgsLazy by navArgs<MembershipFragmentArgs>()

    /**
     * The view model is scoped to the activity's viewModelStore rather than the fragment. The same
     * instance, including selectedGood and the source fields, is therefore returned to any other
     * fragment of that activity that asks that store for MembershipViewModel.
     */
    private val viewModel: ViewModelAlias by createViewModelLazy(
        viewModelClass = MembershipViewModel::class,
        storeProducer = { requireActivity().viewModelStore },
        factoryProducer = { viewModelFactory }
    )

    /**
     * Adapter for the horizontal goods list; its items arrive from goodItemsLiveData through
     * bindServiceList.
     */
    private val serviceAdapter = MultiTypeAdapter()
    private val pointsAdapter = MultiTypeAdapter()
    /**
     * Created in bindView, then shown and dismissed around redeemMembership. It stays null until
     * bindView runs, and the safe calls skip it in that case.
     */
    private var loadingPopup: LoadingPopupView? = null

    /**
     * Rows are MembershipState items drawn by MembershipGoodBinder. A tap passes the item's id to
     * selectGood, which feeds the selectedGood observer and so bindGoodInfo.
     */
    private fun initServiceList() {
        binding.rvGoods.adapter = serviceAdapter
        binding.rvGoods.layoutManager = LinearLayoutManager(
            this.requireContext(),
            LinearLayoutManager.HORIZONTAL,
            false
        )
        serviceAdapter.register(
            MembershipState::class.java,
            MembershipGoodBinder(
                onItemClick = {
                    viewModel.selectGood(it.id)
                }
            )
        )
    }

    /**
     * Does nothing unless the selected good has a non-empty id. It tracks a
     * SubscribeMembershipClick event, then branches on the good's type: clap and echo goods are
     * redeemed in place after confirmation, and any other type navigates to the pay page.
     */
    private fun createPayment() {
        val goodId = viewModel.selectedGood.value?.good?.id?.toString()
        if (!goodId.isNullOrEmpty()) {
            // In the base tracking payload, a null source or name falls back to an empty string, a
            // null club id to 0, and subscribed to false while status is unloaded. Optional keys
            // are appended only when set: a sourceContentId of 0 or less, or a null or empty
            // category, adds nothing.
            val payParams = mutableMapOf(
                "source" to (viewModel.source ?: ""),
                "club_id" to (viewModel.sourceId ?: 0),
                "good_id" to goodId,
                "good_name" to (viewModel.selectedGood.value?.good?.name ?: ""),
                "subscribed" to (viewModel.membershipStatusLiveData.value?.subscribed ?: false)
            )
            (viewModel.sourceContentId ?: 0).let { if (it > 0) payParams["source_content_id"] = it }
            viewModel.sourceCategory.let { if (!it.isNullOrEmpty()) payParams["source_content_category"] = it }
            AppHelper.trackEvent("SubscribeMembershipClick", payParams)
            val isClapRedeem = viewModel.selectedGood.value?.good?.type == MembershipGood.getTypeClap()
            val isEchoRedeem = viewModel.selectedGood.value?.good?.type == MembershipGood.getTypeEcho()
            // On Booleans, or is the non-short-circuit logical or, so both comparisons are
            // evaluated; the result equals ||.
            if (isClapRedeem or isEchoRedeem) {
                // The message fills confirm_renew_membership with the good's display title, or
                // with an empty string if the title is missing. The redeem runs only from the
                // second lambda; the first is empty.
                XPopUtils.showTitledConfirmDialog(
                    requireContext(),
                    0,
                    String.format(
                        StringUtils.getString(R.string.confirm_renew_membership),
                        viewModel.selectedGood.value?.good?.display?.title ?: ""
                    ),
                    {
                    },
                    {
                        // show() here is matched by dismiss() in both the success and failure callbacks, so
                        // every outcome of redeemMembership reaches dismiss().
                        loadingPopup?.show()
                        // On success, the popup is dismissed and SubscribeTCMembership is tracked
                        // with is_success true. A fixed set of change events is then posted on the
                        // default EventBus for any subscribers, and a result dialog is shown whose
                        // action finishes the host activity. On failure, a toast appears only for
                        // a non-null error.
                        viewModel.redeemMembership(
                            onRedeemSucceed = {
                                loadingPopup?.dismiss()
                                val successParams = mutableMapOf(
                                    "club_id" to (viewModel.sourceId ?: 0),
                                    "good_id" to (viewModel.selectedGood.value?.good?.id ?: 0),
                                    "club_name" to (viewModel.clubName ?: ""),
                                    "good_name" to (viewModel.selectedGood.value?.good?.name ?: ""),
                                    "subscribed" to (viewModel.membershipStatusLiveData.value?.subscribed ?: false),
                                    "is_success" to true,
                                    "source" to (navArgsLazy.source ?: ""),
                                    "cost_point" to (viewModel.selectedGood.value?.good?.price ?: ""),
                                    "currency" to (viewModel.selectedGood.value?.good?.display?.money_type ?: "")
                                )
                                AppHelper.trackEvent("SubscribeTCMembership", successParams)
                                EventBus.getDefault().post(FollowChangedEvent())
                                EventBus.getDefault().post(LikeChangedEvent())
                                EventBus.getDefault().post(CollectChangedEvent())
                                EventBus.getDefault().post(ClubJoinEvent())
                                EventBus.getDefault().post(ToggleState())
                                EventBus.getDefault().post(PostChangedEvent())
                                EventBus.getDefault().post(ClubRefreshEvent())
                                EventBus.getDefault().post(MembershipChangedEvent())
                                EventBus.getDefault().post(TopicChangedEvent())
                                EventBus.getDefault().post(ReplyChangedEvent())
                                EventBus.getDefault().post(TagChangedEvent(null))
                                EventBus.getDefault().post(RefreshEvent())

                                XPopUtils.showImageDialog(
                                    requireContext(),
                                    R.mipmap.ic_buy_vip_succeed,
                                    R.string.pay_result_with_succeed,
                                    R.string.continue_browsing,
                                    null,
                                    null,
                                    {
                                        // Finishing the activity, rather than popping this
                                        // fragment, closes the whole host activity after a
                                        // successful redeem.
                                        requireActivity().finish()
                                    },
                                    null,
                                    null
                                )
                            },
                            onRedeemFailed = { error ->
                                loadingPopup?.dismiss()
                                error?.let { ToastUtils.showShort(it) }
                            },
                        )
                    },
                    R.string.confirm,
                    R.string.cancel,
                    true
                )
            } else {
                // Other goods go to the pay page with the source and a hasCard flag. hasCard is
                // true only when card_number is non-null and non-empty, so an unloaded status
                // yields false.
                val source = viewModel.source ?: ""
                val hasCard = viewModel.membershipStatusLiveData.value?.card_number.isNullOrEmpty().not()
                val action = MembershipFragmentDirections.actionPageMembershipToPagePay(source, hasCard)
                findNavController().navigate(action)
            }
        }
    }

    /**
     * Builds the clickable agreement text from format_membership_hint with membership_argument
     * inserted. For a language containing zh, the link span runs from index 8 to the end of the
     * string. Otherwise it runs from 9 up to 26, exclusive, so that text must be at least 26
     * characters long for setSpan to accept it. Both spans open the same agreement URL in a web
     * view.
     */
    private fun initAgreement() {
        val balance = String.format(getString(R.string.format_membership_hint), getString(R.string.membership_argument))
        val agreement = SpannableString(balance)
        // A null locale or language counts as non-Chinese; any language string containing zh takes
        // the Chinese span.
        val isChinese = viewModel.locale.value?.language?.trim()?.contains("zh") ?: false
        if (isChinese) {
            agreement.setSpan(
                CallbackClickableSpan({
                    ActivityNavigator.startWebView(
                        context = this.requireContext(),
                        url = WebViewActivity.membershipAgreementUrl(),
                        source = "会员卡页"
                    )
                }, ColorUtils.getColor(R.color.text_blue1)),
                8,
                balance.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        } else {
            agreement.setSpan(
                CallbackClickableSpan({
                    ActivityNavigator.startWebView(
                        context = this.requireContext(),
                        url = WebViewActivity.membershipAgreementUrl(),
                        source = "会员卡页"
                    )
                }, ColorUtils.getColor(R.color.text_blue1)),
                9,
                26,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        // The transparent highlight hides the pressed background on the link. LinkMovementMethod
        // is needed for the ClickableSpan to receive taps at all.
        binding.tvAgreement.highlightColor = Color.TRANSPARENT
        binding.tvAgreement.movementMethod = LinkMovementMethod.getInstance()
        binding.tvAgreement.text = agreement
    }

    /** 初始化会员卡高度 */
    private fun initCardLayout() {
        val params = binding.ivCard.layoutParams
        // Width is ScreenUtils.getScreenWidth() less 40 dp.
        val width = ScreenUtils.getScreenWidth() - DensityUtils.dpToPx(40)
        params.width = width
        // Height keeps a fixed ratio to width. For example, on a 1080 px screen where dpToPx(40)
        // returns 120, width is 960 and height is 960 * 0.6358209 ≈ 610.39, truncated to 610.
        params.height = (width * 0.6358209f).toInt()
        // Reassigning layoutParams makes the view request a new layout with the changed size.
        binding.ivCard.layoutParams = params
    }

    /**
     * Replaced with a new adapter on every vipRightsLiveData emission in bindBanner.
     */
    private var bannerAdapter: MembershipDescBannerAdapter? = null

    /**
     * navigateUp returns false when there is nothing to pop, for example at the start destination;
     * the activity is then finished instead.
     */
    override fun onBack() {
        if (!findNavController().navigateUp()) {
            requireActivity().finish()
        }
    }

    override fun onStart() {
        super.onStart()
        // Registration follows onStart and onStop, so RefreshEvent is only delivered while the
        // fragment is started. Non-sticky events posted while it is stopped are not queued for it.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Navigation arguments are copied into the shared view model here, because the retry listener,
     * initData and onMessageEvent all load from viewModel.sourceId. createPayment also tracks the
     * source and content fields set here. Observers use viewLifecycleOwner so they stop with the
     * view.
     */
    override fun bindView(binding: MembershipCardBindingBase) {
        this.binding.lifecycleOwner = this
        viewModel.sourceId = navArgsLazy.clubId
        viewModel.source = navArgsLazy.source
        viewModel.sourceContentId = navArgsLazy.sourceContentId
        viewModel.sourceCategory = navArgsLazy.sourceContentCategory
        // One popup per view creation; the redeem flow in createPayment shows and dismisses it.
        loadingPopup = XPopUtils.showLoadingPopup(this.requireContext())
        binding.let {
            it.toolbar.setNavigationOnClickListener { onBack() }
            it.btnSubscribe.setOnClickListener { createPayment() }
            it.tvVipRights.setOnClickListener {
                // 打开会员权益表
                ActivityNavigator.startWebView(
                    context = this.requireContext(),
                    url = WebViewActivity.membershipRightsUrl(),
                    source = "会员卡页"
                )
            }
            // Retry reloads details only when sourceId is non-null, converting the id through
            // toInt and back to a string for the request.
            it.loadingView.setRetryListener(object : LoadingView.RetryListener {
                override fun onRetry() {
                    viewModel.sourceId?.toInt()?.let { id ->
                        viewModel.getMembershipDetail(id.toString())
                    }
                }
            })
            initAgreement()
            initCardLayout()
            initServiceList()
            it.banner.setTouchSlop(DensityUtils.dpToPx(48))
        }

        viewModel.clubLiveData.observe(viewLifecycleOwner) { club ->
            bindClubInfo(this, binding, club)
        }
        // Null statuses and null selected goods are dropped through return@observe, so
        // bindSubscribeStatus and bindGoodInfo always receive non-null values.
        viewModel.membershipStatusLiveData.observe(viewLifecycleOwner) { status ->
            bindSubscribeStatus(this, binding, status ?: return@observe)
        }
        viewModel.goodItemsLiveData.observe(viewLifecycleOwner) { goods ->
            bindServiceList(binding, goods)
        }
        viewModel.statusLiveData.observe(viewLifecycleOwner) { status ->
            bindPoints(binding, status)
        }
        viewModel.selectedGood.observe(viewLifecycleOwner) { state ->
            bindGoodInfo(this, binding, state ?: return@observe)
        }
        viewModel.vipRightsLiveData.observe(viewLifecycleOwner) { rights ->
            bindBanner(this, binding, rights)
        }
        // loadingLiveData acts as the flag for the rights link. Each emission also refreshes the
        // claps and echos counts.
        viewModel.loadingLiveData.observe(viewLifecycleOwner) { isVipRedeem ->
            bindVipInfo(binding, isVipRedeem)
        }
    }

    override fun getLayoutId(): Int = R.layout.fragment_membership

    /**
     * This is the initial load, skipped when sourceId is null. Retry and RefreshEvent repeat the
     * same request.
     */
    override fun initData() {
        viewModel.sourceId?.toInt()?.let {
            viewModel.getMembershipDetail(it.toString())
        }
    }

    /**
     * Runs on the main thread for each RefreshEvent posted while registered. That includes the one
     * posted after a successful redeem, if the fragment is still started at that point.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(refreshEvent: RefreshEvent) {
        viewModel.sourceId?.toInt()?.let { viewModel.getMembershipDetail(it.toString()) }
    }

    /**
     * The rights link is shown only when the flag is exactly true; null counts as false. The
     * counts come from the current values of clapsLiveData and echosLiveData at the moment
     * loadingLiveData emits.
     */
    private fun bindVipInfo(
        binding: MembershipCardBindingBase,
        isVipRedeem: Boolean?
    ) {
        binding.tvVipRights.bindVisible(isVipRedeem == true)
        binding.tvClaps.text = viewModel.clapsLiveData.value.toString()
        binding.tvEchos.text = viewModel.echosLiveData.value.toString()
    }

    /**
     * The binders live in the companion and take the fragment explicitly. Kotlin lets companion
     * members reach the outer class's private viewModel and bannerAdapter through that reference.
     */
    companion object {
        /**
         * The title joins the club name and the membership label with a space. The card cover is
         * requested at ivCard's measured width and height and drawn with a 30 dp corner radius,
         * with a rounded white drawable as the fallback.
         */
        private fun bindClubInfo(fragment: MembershipFragment, binding: MembershipCardBindingBase, club: MembershipClub?) {
            binding.apply {
                tvClubName.text = String.format("%s %s", club?.name, fragment.getString(R.string.membership))
                ivCard.loadRoundedImage(
                    url = buildResizedUrl(club!!.vip_card_cover.url_pattern, ivCard.width, ivCard.height),
                    radius = DensityUtils.dpToPx(30),
                    defaultResId = R.drawable.bg_btn_white1_radius30
                )
            }
        }

        /**
         * Selects the first good when none is selected yet, so the goods list must already hold at
         * least one item when a status arrives. Subscribed members see expiry and card number with
         * a black shadow and the honor label hidden. Otherwise those three views become INVISIBLE,
         * keeping their space, and the honor label is shown.
         */
        private fun bindSubscribeStatus(fragment: MembershipFragment, binding: MembershipCardBindingBase, status: MembershipStatusV2) {
            if (fragment.viewModel.selectedGood.value == null) {
                fragment.viewModel.selectGood(fragment.viewModel.goodItemsLiveData.value!![0].good.id)
            }
            if (status.subscribed) {
                binding.tvExpireTime.visibility = View.VISIBLE
                binding.tvCardNumber.visibility = View.VISIBLE
                binding.tvCardNumberLabel.visibility = View.VISIBLE
                binding.tvHonorMembership.visibility = View.INVISIBLE
                binding.tvExpireTime.setShadowLayer(2f, 0f, 1f, Color.BLACK)
                binding.tvCardNumber.setShadowLayer(2f, 0f, 1f, Color.BLACK)
                binding.tvCardNumberLabel.setShadowLayer(2f, 0f, 1f, Color.BLACK)
                val cardNumber = status.card_number
                // expires_at is compared with epoch milliseconds. A time still in the future shows
                // as a yyyy-MM-dd date inside format_expired; a time at or before now shows
                // be_expired.
                val expiredTime = if (status.expires_at > System.currentTimeMillis()) {
                    String.format(
                        StringUtils.getString(R.string.format_expired),
                        TimeUtils.millis2String(status.expires_at, "yyyy-MM-dd")
                    )
                } else {
                    StringUtils.getString(R.string.be_expired)
                }
                binding.tvExpireTime.text = expiredTime
                binding.tvCardNumber.text = String.format("%s", cardNumber)
            } else {
                binding.tvExpireTime.visibility = View.INVISIBLE
                binding.tvCardNumber.visibility = View.INVISIBLE
                binding.tvCardNumberLabel.visibility = View.INVISIBLE
                binding.tvHonorMembership.visibility = View.VISIBLE
            }
        }

        /**
         * The selected good's type decides whether subscribing is possible. The disable type turns
         * the hint red, disables the button and tints the background grey, while any other type
         * restores the enabled look and clears the tint. This binder also overrides
         * tvHonorMembership, showing it only for a non-subscribed user and a good with
         * honor_membership set, so whichever binder runs last decides that view.
         */
        private fun bindGoodInfo(fragment: MembershipFragment, binding: MembershipCardBindingBase, goodState: MembershipState) {
            val isEchoRedeem = (goodState.good.type == MembershipGood.getTypeClap()) or (goodState.good.type == MembershipGood.getTypeEcho())
            if (goodState.good.type == MembershipGood.getTypeDisable()) {
                binding.tvAdditionalDesc.setTextColor(ColorUtils.getColor(R.color.text_red2))
                binding.btnSubscribe.isEnabled = false
                binding.btnSubscribe.shapeDrawableBuilder
                    .k(ColorUtils.getColor(R.color.btn_white3))
                    .e()
                binding.subscribeBackground.backgroundTintList = ColorStateList.valueOf(Color.GRAY)
            } else {
                binding.tvAdditionalDesc.setTextColor(ColorUtils.getColor(R.color.text_black2))
                binding.btnSubscribe.isEnabled = true
                binding.btnSubscribe.shapeDrawableBuilder
                    .k(ColorUtils.string2Int("#FFFDFF00"))
                    .e()
                binding.subscribeBackground.backgroundTintList = null
            }
            val overdueFlag = goodState.good.display.additional_desc
            binding.tvAdditionalDesc.text = overdueFlag
            // The additional description is hidden whenever its text is empty.
            binding.tvAdditionalDesc.bindVisible(overdueFlag.length > 0)
            if (fragment.viewModel.membershipStatusLiveData.value?.subscribed == true) {
                binding.tvHonorMembership.bindVisible(false)
            } else {
                binding.tvHonorMembership.bindVisible(goodState.good.honor_membership)
            }
            if (fragment.viewModel.membershipStatusLiveData.value?.subscribed == true) {
                binding.tvPreferentialDesc.text = fragment.viewModel.selectedGood.value?.good?.display?.preferential_desc
            } else if (fragment.viewModel.membershipStatusLiveData.value?.expires_at ?: 0L > fragment.viewModel.membershipStatusLiveData.value?.first_subscribe_time ?: 0L &&
                (fragment.viewModel.membershipStatusLiveData.value?.expires_at ?: 0L) < System.currentTimeMillis()
            ) {
                binding.tvPreferentialDesc.text = fragment.viewModel.selectedGood.value?.good?.display?.preferential_desc
            } else {
                binding.tvPreferentialDesc.text = fragment.viewModel.selectedGood.value?.good?.display?.preferential_desc
            }
        }

        /**
         * Each emission builds a fresh adapter from a copy of the rights list and ties the banner
         * to the view lifecycle. It turns off auto looping and jumps back to page 0, so new data
         * always restarts at the first item. Focus is also moved to tvClubName on every call.
         */
        private fun bindBanner(fragment: MembershipFragment, binding: MembershipCardBindingBase, rights: List<VipRightGroup>) {
            binding.tvClubName.isFocusable = true
            binding.tvClubName.isFocusableInTouchMode = true
            binding.tvClubName.requestFocus()
            fragment.bannerAdapter = MembershipDescBannerAdapter(rights.toMutableList())
            binding.banner.addBannerLifecycleObserver(fragment.viewLifecycleOwner)
                .setAdapter(fragment.bannerAdapter, false)
                .setIndicator(binding.bannerIndicator, false)
                .setIndicatorNormalColor(ColorUtils.getColor(R.color.btn_white3))
                .setIndicatorSelectedColor(ColorUtils.getColor(R.color.text_black1))
                .isAutoLoop(false)
            binding.banner.setCurrentItem(0)
        }

        private fun bindServiceList(binding: MembershipCardBindingBase, items: List<Any>?) {
            binding.rvGoods.bindItems(items)
        }

        /**
         * A null loading status is passed on as 0.
         */
        private fun bindPoints(binding: MembershipCardBindingBase, status: Int?) {
            binding.loadingView.bindLoadingState(status ?: 0)
        }
    }

}
