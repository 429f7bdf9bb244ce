package club.almetro

import app.pair.TitledPair
import com.blankj.utilcode.util.ToastUtils
import com.sina.weibo.sdk.auth.Oauth2AccessToken
import com.sina.weibo.sdk.auth.WbAuthListener
import com.sina.weibo.sdk.common.UiError
import com.brarotia.club.R
import mg.c
import model3.StringPair

class WeiboAuthListener : WbAuthListener {
    override fun onComplete(values: Oauth2AccessToken?) {
        if (values?.accessToken.isNullOrEmpty()) {
            ToastUtils.C(R.string.login_error)
        } else if (values?.uid?.isEmpty() == true) {
            ToastUtils.C(R.string.login_error)
        }
        // This runs whether or not a check above failed; a null token or uid is passed on as an
        // empty string.
        c.c().l(TitledPair(values?.accessToken.orEmpty(), values?.uid.orEmpty()))
        c.c().l(StringPair(values?.accessToken.orEmpty(), values?.uid.orEmpty()))
    }

    override fun onCancel() {}
    override fun onError(e: UiError) {}
}
