/*
 * Center popup that shows an agreement prompt with agree and disagree choices. Its title, HTML
 * body and agreement-list link come from the given AgreementPopUp, or from bundled resources when
 * that is null. Links in the body open in a web view through ClickableLinkMovement. Agree
 * dismisses the popup and then runs agreeAction, while disagree only runs disagreeAction.
 */
package com.brarotia.club.module.splash.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.widget.TextView
import androidx.core.text.HtmlCompat
import com.blankj.utilcode.util.StringUtils
import com.lxj.xpopup.core.CenterPopupView
import com.brarotia.club.R
import com.brarotia.club.module.home.response.AgreementPopUp
import com.brarotia.club.module.webview.WebViewActivity
import com.brarotia.club.utils.ActivityNavigator

@SuppressLint("ViewConstructor")
class LaunchBlockDialog(context: Context, private val agreement: AgreementPopUp?, private val agreeAction: () -> Unit, private val disagreeAction: () -> Unit) : CenterPopupView(context) {

    private var titleView: TextView? = null

    private var contentView: TextView? = null

    private var agreeView: TextView? = null

    private var disagreeView: TextView? = null

    private var argumentsView: TextView? = null

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_launch_block
    }

    /**
     * Runs the superclass step first, then looks up the five views in dialog_launch_block and
     * binds their text and click handlers; a view that is not found is skipped by the safe calls.
     */
    override fun A() {
        super.A()
        titleView = findViewById(R.id.welcome_title)
        contentView = findViewById(R.id.welcome_content)
        agreeView = findViewById(R.id.agree)
        disagreeView = findViewById(R.id.disagree)
        argumentsView = findViewById(R.id.view_arguments)
        // With no agreement, the popup falls back to the welcome_title and welcome_content strings
        // and to WebViewActivity.agreementListUrl().
        if (agreement == null) {
            titleView?.text = StringUtils.getString(R.string.welcome_title)
            contentView?.text = HtmlCompat.fromHtml(context.getString(R.string.welcome_content), HtmlCompat.FROM_HTML_MODE_LEGACY)
            // A span whose URL is null is ignored; any other URL opens in the web view.
            contentView?.movementMethod = object : ClickableLinkMovement() {
                override fun onUrlClick(url: String?) {
                    url?.let { ActivityNavigator.startWebView(context, it) }
                }
            }
            argumentsView?.setOnClickListener {
                ActivityNavigator.startWebView(context, WebViewActivity.agreementListUrl())
            }
        } else {
            titleView?.text = agreement.title
            contentView?.text = HtmlCompat.fromHtml(agreement.content, HtmlCompat.FROM_HTML_MODE_LEGACY)
            contentView?.movementMethod = object : ClickableLinkMovement() {
                override fun onUrlClick(url: String?) {
                    url?.let { ActivityNavigator.startWebView(context, it) }
                }
            }
            argumentsView?.setOnClickListener {
                ActivityNavigator.startWebView(context, agreement.agreement_list_url)
            }
        }
        agreeView?.setOnClickListener {
            // dismiss() is called before agreeAction, so the callback runs after the popup has
            // been asked to close.
            dismiss()
            agreeAction()
        }
        // Unlike agree, this handler does not call dismiss().
        disagreeView?.setOnClickListener { disagreeAction() }
    }
}
