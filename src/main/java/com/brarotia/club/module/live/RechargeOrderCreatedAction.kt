/*
 * Receives the created recharge order and launches a payment through the host activity, which must
 * be a LivePullStreamActivity or the cast throws. The branch is chosen by
 * selectedGiftIndexLiveData; any other value, or null, launches nothing.
 */
package com.brarotia.club.module.live

import com.google.gson.Gson
import com.brarotia.club.module.membership.response.PayResultBean
import com.brarotia.club.module.membership.response.PaymentCredential
import kotlin.jvm.internal.Lambda

internal class RechargeOrderCreatedAction(
    private val fragment: LivePullStreamV2Fragment
) : Lambda<Unit>(1), Function1<PayResultBean?, Unit> {
    override fun invoke(bean: PayResultBean?) {
        // A null result stops here, so no payment is started.
        if (bean == null) return
        val gson = Gson()
        val credential = bean.credential
        // Pay type 0 launches WeChat Pay, 1 launches Alipay
        if (fragment.viewModel.selectedGiftIndexLiveData.value == 0) {
            // Round-trips the credential map through Gson to turn it into a PaymentCredential;
            // null fields are passed on as empty strings and the sign type is fixed to MD5.
            val wx =
                gson.fromJson(
                    gson.toJson(credential as? Map<String, Any?>),
                    PaymentCredential::class.java
                )
            (
                fragment.requireActivity() as LivePullStreamActivity
                ).launchWechatPay(
                wx.partnerid ?: "", wx.prepayid ?: "",
                wx.`package` ?: "", wx.noncestr ?: "", wx.timestamp ?: "", wx.sign ?: "", "MD5"
            )
        }
        // This branch also needs the credential to be a String; otherwise nothing is launched.
        if (fragment.viewModel.selectedGiftIndexLiveData.value == 1 && credential is String) {
            (fragment.requireActivity() as LivePullStreamActivity).launchAliPay(credential)
        }
    }
}
