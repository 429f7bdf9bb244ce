/*
 * Payment sheet that confirms the SKU chosen earlier and lets the user pick one of two payment
 * methods. The choice lives in the view model's selectedGiftIndexLiveData, as 0 for the wechat row
 * and 1 for the alipay row. An observer redraws both checkboxes from that value. The pay button
 * passes the selected SKU and the index, as text, to payAction.
 */
package com.brarotia.club.module.live.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.lxj.xpopup.core.BottomPopupView
import com.brarotia.club.R
import com.brarotia.club.module.home.bean.EchoSKU
import com.brarotia.club.module.live.viewmodel.LivePullStreamViewModel

@SuppressLint("ViewConstructor")
class RechargePayBottomDialog(
    context: Context,
    private val viewModel: LivePullStreamViewModel,
    private val payAction: (EchoSKU, String) -> Unit
) : BottomPopupView(context) {
    private var wechatLayout: LinearLayout? = null
    private var alipayLayout: LinearLayout? = null
    private var wechatCheckbox: ImageView? = null
    private var alipayCheckbox: ImageView? = null
    private var payBtn: TextView? = null
    private var closeBtn: ImageView? = null
    private var priceText: TextView? = null
    override fun getImplLayoutId(): Int = R.layout.dialog_live_recharge_pay

    override fun onCreate() {
        super.onCreate()
        priceText = findViewById(R.id.price)
        closeBtn = findViewById(R.id.close)
        wechatLayout = findViewById(R.id.wechat)
        alipayLayout = findViewById(R.id.alipay)
        wechatCheckbox = findViewById(R.id.pay_wechat_checkbox)
        alipayCheckbox = findViewById(R.id.pay_alipay_checkbox)
        payBtn = findViewById(R.id.pay)
        closeBtn?.setOnClickListener {
            dismiss()
        }
        wechatLayout?.setOnClickListener {
            // Only writes the index; the checkbox icons change through the observer below.
            viewModel.selectedGiftIndexLiveData.value = 0
        }
        alipayLayout?.setOnClickListener {
            viewModel.selectedGiftIndexLiveData.value = 1
        }
        // With index 1, "1" is sent as the second argument. The popup is dismissed even when no
        // SKU is selected and payAction is skipped.
        payBtn?.setOnClickListener {
            viewModel.selectedSkuLiveData.value?.run {
                this@RechargePayBottomDialog.payAction(
                    this,
                    "${viewModel.selectedGiftIndexLiveData.value}",
                )
            }
            dismiss()
        }
        // Shows the price string of whatever SKU selectedSkuLiveData holds, the same field
        // RechargeBottomDialog reads for its button label.
        viewModel.selectedSkuLiveData.observe(this) {
            priceText?.text = it.price
        }
        viewModel.selectedGiftIndexLiveData.observe(this) {
            // Any value other than 0 or 1 leaves both icons unchanged.
            when (it) {
                0 -> {
                    wechatCheckbox?.setImageResource(R.mipmap.ic_selected_light)
                    alipayCheckbox?.setImageResource(R.mipmap.ic_un_selected)
                }

                1 -> {
                    alipayCheckbox?.setImageResource(R.mipmap.ic_selected_light)
                    wechatCheckbox?.setImageResource(R.mipmap.ic_un_selected)
                }
            }
        }
    }
}
