/*
 * Handles Weibo authorization callbacks. A result with a usable token and uid is posted on the
 * default EventBus as both a login event and a bind event. A missing token or uid shows a login
 * error toast, while cancel and error do nothing.
 */
package club.almetro

import app.pair.WeiboLoginAuthEvent
import com.blankj.utilcode.util.ToastUtils
import com.sina.weibo.sdk.auth.Oauth2AccessToken
import com.sina.weibo.sdk.auth.WbAuthListener
import com.sina.weibo.sdk.common.UiError
import com.brarotia.club.R
import model3.WeiboBindAuthEvent
import org.greenrobot.eventbus.EventBus

class WeiboAuthListener : WbAuthListener {
    override fun onComplete(values: Oauth2AccessToken?) {
        // A null values object also lands here, because the safe call yields null and
        // isNullOrEmpty treats that as empty.
        if (values?.accessToken.isNullOrEmpty()) {
            ToastUtils.showShort(R.string.login_error)
            return
        } else if (values?.uid.isNullOrEmpty()) {
            ToastUtils.showShort(R.string.login_error)
            return
        }
        // This runs only when both checks above passed, so token and uid are non-empty.
        EventBus.getDefault().post(WeiboLoginAuthEvent(values?.accessToken.orEmpty(), values?.uid.orEmpty()))
        EventBus.getDefault().post(WeiboBindAuthEvent(values?.accessToken.orEmpty(), values?.uid.orEmpty()))
    }

    override fun onCancel() {}
    override fun onError(e: UiError) {}
}
