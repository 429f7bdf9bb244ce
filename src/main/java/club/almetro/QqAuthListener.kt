/*
 * Handles QQ authorization callbacks. On success it reads access_token and openid from the JSON
 * result and posts them on the default EventBus as both a login event and a bind event. Cancel and
 * error show a short toast, and warnings are ignored.
 */
package club.almetro

import app.pair.QqLoginAuthEvent
import com.blankj.utilcode.util.ToastUtils
import com.tencent.tauth.IUiListener
import com.tencent.tauth.UiError
import com.brarotia.club.R
import model3.QqBindAuthEvent
import org.json.JSONObject
import org.greenrobot.eventbus.EventBus

class QqAuthListener : IUiListener {
    override fun onComplete(response: Any?) {
        // The cast throws if the result is null or is not a JSONObject.
        val json = response as JSONObject
        // JSONObject.getString throws if either key is missing.
        EventBus.getDefault().post(QqLoginAuthEvent(json.getString("access_token").orEmpty(), json.getString("openid").orEmpty()))
        // The same token and openid go out a second time, wrapped as QqBindAuthEvent.
        EventBus.getDefault().post(QqBindAuthEvent(json.getString("access_token").orEmpty(), json.getString("openid").orEmpty()))
    }

    override fun onCancel() {
        ToastUtils.showShort(R.string.auth_cancel)
    }

    override fun onError(e: UiError) {
        ToastUtils.showShort(R.string.auth_denied)
    }

    override fun onWarning(code: Int) {}
}
