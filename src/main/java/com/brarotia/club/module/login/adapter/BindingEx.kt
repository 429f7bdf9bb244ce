/*
 * A data binding adapter that turns the login agreement string into text with two tappable spans.
 * One span opens the user agreement URL and the other opens the privacy policy URL, each in a web
 * view through ActivityNavigator. The span offsets are fixed numbers chosen by language, so they
 * must be updated whenever the string resource or its translations change. The whole body runs
 * inside runCatching, so a bad offset only stops the spans from being applied and does not crash
 * the binding.
 */
package com.brarotia.club.module.login.adapter

import android.text.Spannable
import android.text.SpannableString
import android.widget.TextView
import androidx.databinding.BindingAdapter
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.StringUtils
import com.brarotia.club.R
import com.brarotia.club.module.webview.WebViewActivity
import com.brarotia.club.utils.ActivityNavigator
import com.brarotia.club.view.CallbackClickableSpan
import java.util.Locale

/**
 * The layout must supply a Locale through setLoginArgumentText, since requireAll is true.
 */
@BindingAdapter(value = ["setLoginArgumentText"], requireAll = true)
public fun TextView.bindLoginArgumentText(locale: Locale) {
  // 中文与其他语言的链接位置不同
  runCatching {
    // Only the language code is checked, so Locale("zh", "TW") and Locale("zh", "CN") both take
    // this branch, while a non-Chinese locale takes the other one.
    if (locale.language.trim().startsWith("zh", true)) {
      val spannable = SpannableString(StringUtils.getString(R.string.login_argument_hint))
      spannable.setSpan(
        CallbackClickableSpan(
          { ActivityNavigator.startWebView(context, WebViewActivity.userAgreementUrl()) },
          ColorUtils.getColor(R.color.text_blue1)
        ),
        5/* 开始索引 */,
        11/* 结束索引 */,
        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
      )
      // The privacy span runs from 12 to the string's end, leaving index 11 between the two links
      // as plain text.
      spannable.setSpan(
        CallbackClickableSpan(
          { ActivityNavigator.startWebView(context, WebViewActivity.privacyPolicyUrl()) },
          ColorUtils.getColor(R.color.text_blue1)
        ),
        12/* 开始索引 */,
        spannable.length/* 结束索引 */,
        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
      )
      // The text is assigned only after both setSpan calls succeed. If an offset exceeds the
      // string length, the TextView keeps its previous text.
      this.text = spannable
    } else {
      val spannable = SpannableString(StringUtils.getString(R.string.login_argument_hint))
      spannable.setSpan(
        CallbackClickableSpan(
          { ActivityNavigator.startWebView(context, WebViewActivity.userAgreementUrl()) },
          ColorUtils.getColor(R.color.text_blue1)
        ),
        9/* 开始索引 */,
        23/* 结束索引 */,
        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
      )
      // In this branch, characters 23 to 27 stay unlinked, and the privacy link covers everything
      // from 28 to the end.
      spannable.setSpan(
        CallbackClickableSpan(
          { ActivityNavigator.startWebView(context, WebViewActivity.privacyPolicyUrl()) },
          ColorUtils.getColor(R.color.text_blue1)
        ),
        28/* 开始索引 */,
        spannable.length/* 结束索引 */,
        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
      )
      this.text = spannable
    }
  }
}
