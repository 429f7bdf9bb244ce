/*
 * Bottom sheet for topping up a balance on the live pull-stream screen, driven by
 * LivePullStreamViewModel. onCreate binds the views, registers click handlers and observes four
 * LiveData fields, with the popup as lifecycle owner. Tapping a SKU item goes to
 * updateCoinSKUStateClicked, and selectedSkuLiveData then drives the button label. The recharge
 * button hands that selected SKU to skuSelectedAction. A null SKU list swaps in a retry layout
 * whose button calls fetchCoinSKUData, and the result comes back through the same observer.
 */
package com.brarotia.club.module.live.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.StringUtils
import com.drakeet.multitype.MultiTypeAdapter
import com.lxj.xpopup.core.BottomPopupView
import com.brarotia.club.R
import com.brarotia.club.module.home.bean.EchoSKU
import com.brarotia.club.module.live.binder.CoinSkuBinder
import com.brarotia.club.module.live.viewmodel.LivePullStreamViewModel
import com.brarotia.club.module.webview.WebViewActivity
import com.brarotia.club.utils.ActivityNavigator
import com.brarotia.club.utils.AppHelper
import com.brarotia.club.utils.bindItems

@SuppressLint("ViewConstructor")
class RechargeBottomDialog(
    context: Context,
    private val viewModel: LivePullStreamViewModel,
    private val skuSelectedAction: (EchoSKU) -> Unit,
) : BottomPopupView(context) {
    //默认layout
    private var contentLayout: ConstraintLayout? = null

    //重试layout
    private var retryLayout: ConstraintLayout? = null

    private var retryBtn: TextView? = null
    private var echoValue: TextView? = null
    private var clapInfo: TextView? = null
    private var rechargeRcy: RecyclerView? = null
    private var rechargeBtn: TextView? = null
    private var agreementHint: TextView? = null
    private var clapEnter: ImageView? = null
    /**
     * The adapter starts with an empty list; items reach it through bindItems on rechargeRcy
     * whenever coinSkuLiveData emits.
     */
    private val adapter = MultiTypeAdapter(ArrayList())

    override fun getImplLayoutId(): Int = R.layout.dialog_live_recharge

    override fun onCreate() {
        super.onCreate()
        contentLayout = findViewById(R.id.content_layout)
        retryLayout = findViewById(R.id.retry_layout)
        retryBtn = findViewById(R.id.retry_btn)
        echoValue = findViewById(R.id.echo_value)
        clapInfo = findViewById(R.id.clap_info)
        rechargeRcy = findViewById(R.id.recharge_rcy)
        rechargeBtn = findViewById(R.id.recharge_btn)
        agreementHint = findViewById(R.id.agreement_hint)
        clapEnter = findViewById(R.id.clap_enter)
        rechargeRcy?.adapter = adapter
        // Item clicks are forwarded to the view model rather than handled here; the dialog only
        // learns of the new selection through selectedSkuLiveData.
        adapter.register(CoinSkuBinder {
            viewModel.updateCoinSKUStateClicked(it)
        })
        rechargeRcy?.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        // The hint part is coloured text_black2, and the agreement name becomes a clickable span
        // in btn_blue2 with no underline that opens the recharge agreement page.
        agreementHint?.let { thisView ->
            thisView.text = SpanUtils.with(thisView)
                .append(StringUtils.getString(R.string.recharge_agreement_hint))
                .setForegroundColor(ColorUtils.getColor(R.color.text_black2))
                .append(StringUtils.getString(R.string.recharge_agreement_name))
                .setClickSpan(ColorUtils.getColor(R.color.btn_blue2), false) {
                    ActivityNavigator.startWebView(context, WebViewActivity.rechargeAgreementUrl())
                }
                .create()

        }
        rechargeBtn?.setOnClickListener {
            // If no SKU is selected, the click does nothing: no event is sent, no callback runs,
            // and the popup stays open.
            viewModel.selectedSkuLiveData.value?.let {
                // The same location value is sent here, in D and in openRechargeHelp.
                AppHelper.trackEvent(
                    "ClickEchoTopup", mapOf(
                        "location" to "Native\u76f4\u64ad\u62c9\u6d41",
                        "good_id" to it.id,
                        "good_name" to it.name,
                    )
                )
                skuSelectedAction(it)
                dismiss()
            }
        }
        retryBtn?.setOnClickListener {
            viewModel.fetchCoinSKUData()
        }
        clapInfo?.setOnClickListener {
            openRechargeHelp()
        }
        clapEnter?.setOnClickListener {
            openRechargeHelp()
        }
        viewModel.clapBalanceLiveData.observe(this) {
            clapInfo?.text = String.format(StringUtils.getString(R.string.format_clap_before), it)
        }
        viewModel.echoBalanceLiveData.observe(this) {
            echoValue?.text = "$it"
        }
        // A null list marks a failed load, so the content becomes INVISIBLE, keeping its space,
        // while the retry layout shows. Any list, even an empty one, restores the content.
        viewModel.coinSkuLiveData.observe(this) { list ->
            if (list == null) {
                retryLayout?.visibility = View.VISIBLE
                contentLayout?.visibility = View.INVISIBLE
            } else {
                retryLayout?.visibility = View.GONE
                contentLayout?.visibility = View.VISIBLE
                rechargeRcy?.bindItems(list)
            }
        }
        viewModel.selectedSkuLiveData.observe(this) { sku ->
            rechargeBtn?.text = String.format(
                StringUtils.getString(com.brarotia.club.R.string.format_recharge_now), sku.price
            )
        }
    }

    /**
     * Calls the base implementation first, then records a ViewEchoDetail event.
     */
    override fun D() {
        super.D()
        AppHelper.trackEvent(
            "ViewEchoDetail",
            mapOf(
                "location" to "Native\u76f4\u64ad\u62c9\u6d41",
            )
        )
    }

    /**
     * Shared by the balance text and the icon beside it, so both open the same help page with the
     * same source.
     */
    private fun openRechargeHelp() {
        ActivityNavigator.startWebView(
            context,
            WebViewActivity.rechargeHelpUrl(),
            source = "Native\u76f4\u64ad\u62c9\u6d41"
        )
    }

}
