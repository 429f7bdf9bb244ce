/*
 * Asks the user to subscribe to a club in a bottom popup. A() fills the hint and button texts from
 * string resources formatted with clubName. It wires the button to subscribeAction and the close
 * icon to closeAction, each followed by dismiss().
 */
package com.brarotia.club.module.detail.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.widget.ImageView
import android.widget.TextView

import com.blankj.utilcode.util.StringUtils
import com.lxj.xpopup.core.BottomPopupView
import com.brarotia.club.R

@SuppressLint("ViewConstructor")
class SubscriptDialog(
    context: Context,
    private val clubName: String,
    private val subscribeAction: () -> Unit,
    private val closeAction: () -> Unit
) : BottomPopupView(context) {

    private var hintText: TextView? = null
    private var subscribeButton: TextView? = null
    private var closeIcon: ImageView? = null

    override fun A() {
        super.A()
        hintText = findViewById(R.id.subscript_hint)
        subscribeButton = findViewById(R.id.subscript_btn)
        closeIcon = findViewById(R.id.subscript_close)
        // Each resource string is used as a format pattern with clubName as its only argument.
        hintText?.text =  String.format(StringUtils.getString(R.string.subscript_hint), clubName)
        subscribeButton?.text = String.format(StringUtils.getString(R.string.subscript_club), clubName)
        // The caller's action runs before dismiss() in both handlers.
        subscribeButton?.setOnClickListener {
            subscribeAction.invoke()
            dismiss()
        }
        closeIcon?.setOnClickListener {
            closeAction.invoke()
            dismiss()
        }
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_club_subscript
    }
}
