/*
 * Shows a membership purchase screen and drives the checkout flow: tapping a payment option
 * updates the shared MembershipViewModel, and the order button creates an order through it. The
 * response's credential then launches either the WeChat or Alipay SDK through MembershipActivity,
 * depending on the view model's tabIndex. Results come back as EventBus events. These are received
 * only while the fragment is registered between onStart and onDestroy, and each handler records an
 * analytics event. On success it shows a dialog whose confirm button broadcasts refresh events and
 * closes the activity; on failure or cancellation it shows a toast.
 */
package com.brarotia.club.module.membership

import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.StringUtils
import com.google.gson.Gson
import com.brarotia.club.R
import com.brarotia.club.module.membership.response.PaymentCredential
import com.brarotia.club.module.membership.viewmodel.MembershipViewModel
import com.brarotia.club.utils.AppHelper
import com.brarotia.club.utils.XPopUtils
import com.brarotia.core.mvvm.base.DataBindingFragment
import membership.MembershipState
import pay.AliPayResultEvent
import pay.PayResultEvent
import event.FollowChangedEvent
import follow.FollowCountChangedEvent
import follow.FollowListChangedEvent
import options.ClubRefreshEvent
import options.OptionsChangedEvent
import options.OptionsResetEvent
import options.OptionsSavedEvent
import options.ToggleState
import feed.FeedChangedEvent
import feed.FeedRefreshEvent
import feed.FeedUpdateEvent
import app.databinding.AccountSettingsBinding
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class PayFragment : DataBindingFragment<AccountSettingsBinding>() {

    /**
     * Navigation arguments; only source and isRenewed are read, and both are copied into every
     * analytics payload.
     */
    private val args: PayFragmentArgs by navArgs()

    // Shared with the hosting activity, created by the base fragment's factory
    private val viewModel: MembershipViewModel by viewModels(
        ownerProducer = { requireActivity() },
        factoryProducer = { viewModelFactory }
    )

    override fun getLayoutId() = R.layout.fragment_pay

    /**
     * Nothing is loaded up front; screen state comes from the shared view model's LiveData.
     */
    override fun initData() = Unit

    /**
     * navigateUp returns false when this fragment has no destination to pop back to, as when it is
     * the graph's start screen, so the activity is finished instead.
     */
    override fun onBack() {
        if (!findNavController().navigateUp()) {
            requireActivity().finish()
        }
    }

    override fun bindView(binding: AccountSettingsBinding) {
        binding.toolbar.setNavigationOnClickListener { onBack() }

        // Each option only changes selection in the view model; the observers below update the
        // check boxes, and the order callback reads tabIndex to pick the payment channel.
        binding.passwordLayout.setOnClickListener {
            viewModel.selectListTab()
        }

        binding.emailLayout.setOnClickListener {
            viewModel.selectGridTab()
        }

        // Order failures are ignored here, so a failed request leaves the screen unchanged with no
        // message.
        binding.subtitleText.setOnClickListener {
            viewModel.createOrder(
                onRequestSucceed = { response ->
                    val gson = Gson()
                    if (viewModel.tabIndex.value == 0) {
                        // The credential arrives as an untyped map; serialising it back to JSON
                        // and parsing it into PaymentCredential gives typed fields. Any missing
                        // field is passed on as an empty string via orEmpty.
                        val credentialJson = gson.toJson(response?.credential as? Map<*, *>)
                        val credential = gson.fromJson(credentialJson, PaymentCredential::class.java)
                        (requireActivity() as MembershipActivity).launchWechatPay(
                            partnerId = credential.partnerid.orEmpty(),
                            prepayId = credential.prepayid.orEmpty(),
                            packageValue = credential.`package`.orEmpty(),
                            nonceStr = credential.noncestr.orEmpty(),
                            timeStamp = credential.timestamp.orEmpty(),
                            sign = credential.sign.orEmpty(),
                            signType = "MD5"
                        )
                    }
                    if (viewModel.tabIndex.value == 1) {
                        // For the Alipay channel the credential must already be the order string;
                        // if it is not a String, nothing is launched.
                        val orderInfo = response?.credential as? String
                        if (orderInfo != null) {
                            (requireActivity() as MembershipActivity).launchAliPay(orderInfo)
                        }
                    }
                },
                onRequestFailed = { _ -> }
            )
        }

        // Observing with viewLifecycleOwner stops updates when the view is destroyed; a null state
        // is skipped, so the last bound good stays on screen.
        viewModel.selectedGood.observe(viewLifecycleOwner) {
            bindGood(binding, it ?: return@observe)
        }
        viewModel.listTabSelected.observe(viewLifecycleOwner) {
            bindAutoRenew(binding, it)
        }
        viewModel.gridTabSelected.observe(viewLifecycleOwner) {
            bindAgreement(binding, it)
        }

        // Selects the list option on every view creation, so the check boxes start in a known
        // state even when the shared view model survives from an earlier screen.
        viewModel.selectListTab()
    }

    /**
     * Paired with the guarded register in onStart; unregistering only here keeps the fragment
     * subscribed while stopped, for example while an external payment app is in front.
     */
    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    /**
     * Handles WeChat results: code 0 is treated as success, 1 shows the pay_failed toast, 2 shows
     * pay_cancel, and any other code is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: PayResultEvent) {
        when (event.code) {
            0 -> {
                // Missing view-model data falls back to placeholder values (0 for ids, "" for
                // text, false for subscribed, -1 for amount), so the analytics map always has the
                // same keys.
                AppHelper.trackEvent(
                    "SubscribeMembership",
                    mapOf(
                        "club_id" to (viewModel.sourceId ?: 0),
                        "good_id" to (viewModel.selectedGood.value?.good?.id ?: 0),
                        "good_name" to (viewModel.selectedGood.value?.good?.name ?: ""),
                        "payment_type" to "微信",
                        "subscribed" to (viewModel.membershipStatusLiveData.value?.subscribed ?: false),
                        "amount" to (viewModel.selectedGood.value?.good?.price?.toDouble() ?: -1f),
                        "is_success" to true,
                        "source" to (args.source ?: ""),
                        "is_renewed" to args.isRenewed,
                    )
                )
                // The third lambda runs when the dialog's button is tapped; the purchase is
                // already recorded before the user sees the dialog.
                XPopUtils.showImageDialog(
                    requireContext(),
                    R.mipmap.ic_buy_vip_succeed,
                    R.string.pay_result_with_succeed,
                    R.string.continue_browsing,
                    null,
                    null,
                    {
                        // Posting these before finishing lets follow, options, club and feed
                        // subscribers refresh membership-dependent data; the posts happen before
                        // the finish call that ends this screen.
                        val eventBus = EventBus.getDefault()
                        eventBus.post(FollowChangedEvent())
                        eventBus.post(FollowListChangedEvent())
                        eventBus.post(FollowCountChangedEvent())

                        eventBus.post(OptionsChangedEvent())
                        eventBus.post(ToggleState())

                        eventBus.post(OptionsResetEvent())
                        eventBus.post(ClubRefreshEvent())
                        eventBus.post(OptionsSavedEvent())

                        eventBus.post(FeedChangedEvent())
                        eventBus.post(FeedRefreshEvent())
                        eventBus.post(FeedUpdateEvent(null))

                        requireActivity().finish()
                    },
                    null,
                    null
                )
            }
            1 -> {
                // Same payload as the success case except is_success is false and a fail_reason
                // string is added.
                AppHelper.trackEvent(
                    "SubscribeMembership",
                    mapOf(
                        "club_id" to (viewModel.sourceId ?: 0),
                        "good_id" to (viewModel.selectedGood.value?.good?.id ?: 0),
                        "good_name" to (viewModel.selectedGood.value?.good?.name ?: ""),
                        "payment_type" to "微信",
                        "subscribed" to (viewModel.membershipStatusLiveData.value?.subscribed ?: false),
                        "amount" to (viewModel.selectedGood.value?.good?.price?.toDouble() ?: -1f),
                        "is_success" to false,
                        "fail_reason" to "支付异常",
                        "source" to (args.source ?: ""),
                        "is_renewed" to args.isRenewed,
                    )
                )

                ToastUtils.showShort(R.string.pay_failed)
            }
            2 -> {
                AppHelper.trackEvent(
                    "SubscribeMembership",
                    mapOf(
                        "club_id" to (viewModel.sourceId ?: 0),
                        "good_id" to (viewModel.selectedGood.value?.good?.id ?: 0),
                        "good_name" to (viewModel.selectedGood.value?.good?.name ?: ""),
                        "payment_type" to "微信",
                        "subscribed" to (viewModel.membershipStatusLiveData.value?.subscribed ?: false),
                        "amount" to (viewModel.selectedGood.value?.good?.price?.toDouble() ?: -1f),
                        "is_success" to false,
                        "fail_reason" to "支付取消",
                        "source" to (args.source ?: ""),
                        "is_renewed" to args.isRenewed,
                    )
                )

                ToastUtils.showShort(R.string.pay_cancel)
            }
        }
    }

    /**
     * onStart runs again each time the fragment becomes visible, so the isRegistered check
     * prevents a duplicate registration, which EventBus rejects with an exception.
     */
    override fun onStart() {
        super.onStart()
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    /**
     * Alipay counterpart of the WeChat handler: code 0 shows the success dialog, while codes 1 and
     * 2 both show the pay_failed toast and differ only in the recorded fail_reason.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: AliPayResultEvent) {
        when (event.code) {
            0 -> {
                // Identical to the WeChat success payload apart from payment_type, so both
                // channels report into the same SubscribeMembership event.
                AppHelper.trackEvent(
                    "SubscribeMembership",
                    mapOf(
                        "club_id" to (viewModel.sourceId ?: 0),
                        "good_id" to (viewModel.selectedGood.value?.good?.id ?: 0),
                        "good_name" to (viewModel.selectedGood.value?.good?.name ?: ""),
                        "payment_type" to "支付宝",
                        "subscribed" to (viewModel.membershipStatusLiveData.value?.subscribed ?: false),
                        "amount" to (viewModel.selectedGood.value?.good?.price?.toDouble() ?: -1f),
                        "is_success" to true,
                        "source" to (args.source ?: ""),
                        "is_renewed" to args.isRenewed,
                    )
                )
                // Same dialog and confirm behaviour as the WeChat success path, so changes to the
                // post-purchase refresh must be made in both places.
                XPopUtils.showImageDialog(
                    requireContext(),
                    R.mipmap.ic_buy_vip_succeed,
                    R.string.pay_result_with_succeed,
                    R.string.continue_browsing,
                    null,
                    null,
                    {
                        val eventBus = EventBus.getDefault()
                        eventBus.post(FollowChangedEvent())
                        eventBus.post(FollowListChangedEvent())
                        eventBus.post(FollowCountChangedEvent())

                        eventBus.post(OptionsChangedEvent())
                        eventBus.post(ToggleState())

                        eventBus.post(OptionsResetEvent())
                        eventBus.post(ClubRefreshEvent())
                        eventBus.post(OptionsSavedEvent())

                        eventBus.post(FeedChangedEvent())
                        eventBus.post(FeedRefreshEvent())
                        eventBus.post(FeedUpdateEvent(null))

                        requireActivity().finish()
                    },
                    null,
                    null
                )
            }
            1 -> {
                AppHelper.trackEvent(
                    "SubscribeMembership",
                    mapOf(
                        "club_id" to (viewModel.sourceId ?: 0),
                        "good_id" to (viewModel.selectedGood.value?.good?.id ?: 0),
                        "good_name" to (viewModel.selectedGood.value?.good?.name ?: ""),
                        "payment_type" to "支付宝",
                        "subscribed" to (viewModel.membershipStatusLiveData.value?.subscribed ?: false),
                        "amount" to (viewModel.selectedGood.value?.good?.price?.toDouble() ?: -1f),
                        "is_success" to false,
                        "fail_reason" to "支付取消",
                        "source" to (args.source ?: ""),
                        "is_renewed" to args.isRenewed,
                    )
                )

                ToastUtils.showShort(R.string.pay_failed)
            }
            2 -> {
                AppHelper.trackEvent(
                    "SubscribeMembership",
                    mapOf(
                        "club_id" to (viewModel.sourceId ?: 0),
                        "good_id" to (viewModel.selectedGood.value?.good?.id ?: 0),
                        "good_name" to (viewModel.selectedGood.value?.good?.name ?: ""),
                        "payment_type" to "支付宝",
                        "subscribed" to (viewModel.membershipStatusLiveData.value?.subscribed ?: false),
                        "amount" to (viewModel.selectedGood.value?.good?.price?.toDouble() ?: -1f),
                        "is_success" to false,
                        "fail_reason" to "支付异常",
                        "source" to (args.source ?: ""),
                        "is_renewed" to args.isRenewed,
                    )
                )

                ToastUtils.showShort(R.string.pay_failed)
            }
        }
    }

    companion object {
        /**
         * Kept in the companion object so these helpers take the binding as a parameter and hold
         * no reference to the fragment.
         */
        private fun bindGood(binding: AccountSettingsBinding, state: MembershipState) {
            val price = state.good.price
            // An empty price leaves whatever text the view already shows rather than clearing it.
            if (price.isNotEmpty()) {
                binding.forgotText.text = price
            }
            val desc = state.good.desc
            if (desc.isNotEmpty()) {
                // The description is placed into the format_good_hint resource string; an empty
                // desc is skipped, so the previous hint remains.
                binding.titleText.text = String.format(
                    StringUtils.getString(R.string.format_good_hint),
                    desc
                )
            }
        }

        /**
         * Driven by listTabSelected, so the check box reflects view-model state rather than direct
         * taps.
         */
        private fun bindAutoRenew(binding: AccountSettingsBinding, checked: Boolean) {
            binding.rememberCheckBox.isChecked = checked
        }

        /**
         * Driven by gridTabSelected in the same way as the auto-renew box above.
         */
        private fun bindAgreement(binding: AccountSettingsBinding, checked: Boolean) {
            binding.agreeCheckBox.isChecked = checked
        }
    }
}
