/*
 * Shows the About settings screen: a feedback line whose trailing part is a tappable link, the app
 * version, and rows that open the user agreement, privacy policy, community agreement and a rating
 * prompt. bindView wires every view once the binding exists. Each row handler passes a URL or the
 * context to ActivityNavigator, while onRateClick first asks the user through a two-choice dialog.
 * Back presses, from the toolbar or from the host, pop the navigation stack and finish the
 * activity when nothing is left to pop.
 */
package com.brarotia.club.module.setting

import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.view.View
import androidx.navigation.fragment.findNavController
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.LanguageUtils
import com.brarotia.club.R
import com.brarotia.club.module.webview.WebViewActivity
import com.brarotia.club.utils.ActivityNavigator
import com.brarotia.club.utils.XPopUtils
import com.brarotia.club.view.CallbackClickableSpan
import com.brarotia.core.mvvm.base.DataBindingFragment
import app.databinding.AboutAppBase
import app.util.DeviceInfo

class SettingAboutFragment : DataBindingFragment<AboutAppBase>() {

    /**
     * navigateUp returns false when this page is the graph's start destination, so in that case
     * the whole activity is finished instead.
     */
    override fun onBack() {
        if (!findNavController().navigateUp()) {
            requireActivity().finish()
        }
    }

    override fun bindView(binding: AboutAppBase) {
        binding.toolbar.setNavigationOnClickListener(::onBackClick)
        val word = getString(R.string.question_feedback)
        val span = SpannableString(word)
        //本地化
        val locale = LanguageUtils.getSystemLanguage().language
        // For Chinese system languages the link starts at character 5 of the string, and at
        // character 16 for all others; either way it runs to the end. If a translation is shorter
        // than its offset, setSpan throws IndexOutOfBoundsException.
        if (locale.trim().startsWith("zh", true)) {
            span.setSpan(
                CallbackClickableSpan({
                    ActivityNavigator.startWebFeedback(requireContext())
                }, ColorUtils.getColor(R.color.btn_blue2)),
                5,
                word.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        } else {
            span.setSpan(
                CallbackClickableSpan({
                    ActivityNavigator.startWebFeedback(requireContext())
                }, ColorUtils.getColor(R.color.btn_blue2)),
                16,
                word.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        // LinkMovementMethod is what routes taps to the span; without it the text only shows the
        // link color. The transparent highlight hides the pressed-state background.
        binding.questionFeedback.highlightColor = Color.TRANSPARENT
        binding.questionFeedback.movementMethod = LinkMovementMethod.getInstance()
        binding.questionFeedback.text = span
        // The installed version name fills the placeholder in format_about_version.
        binding.aboutAppVersion.text = String.format(
            getString(R.string.format_about_version), DeviceInfo.getVersionName(requireContext())
        )
        binding.userArgument.setOnClickListener(::onUserAgreementClick)
        binding.privacyArgument.setOnClickListener(::onPrivacyClick)
        binding.waclubConvention.setOnClickListener(::onLicenseClick)
        binding.waclubRate.setOnClickListener(::onRateClick)
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_setting_about
    }

    override fun initData() {

    }

    private fun onUserAgreementClick(v: View) {
        ActivityNavigator.startWebView(requireContext(), WebViewActivity.userAgreementUrl())
    }

    private fun onPrivacyClick(v: View) {
        ActivityNavigator.startWebView(requireContext(), WebViewActivity.privacyPolicyUrl())
    }

    private fun onLicenseClick(v: View) {
        ActivityNavigator.startWebView(requireContext(), WebViewActivity.communityAgreementUrl())
    }

    private fun onRateClick(v: View) {
        // onConfirm opens this package's store listing through a market URI, and onCancel opens
        // the web feedback page. The button labels come from leftTip and rightTip. On a device
        // with no app that handles market URIs, the user sees a toast instead of a crash.
        XPopUtils.showConfirmDialog(requireContext(), R.string.rate_us_hint, onCancel = {
            ActivityNavigator.startWebFeedback(requireContext())
        }, onConfirm = {
            val uri = Uri.parse("market://details?id=" + requireContext().packageName)
            val it = Intent(Intent.ACTION_VIEW, uri)
            try {
                startActivity(it)
            } catch (e: ActivityNotFoundException) {
                ToastUtils.showShort(R.string.open_market_error)
            }
        }, rightTip = R.string.make_complaints, leftTip = R.string.praise)
    }

    private fun onBackClick(v: View) {
        onBack()
    }

}
