/*
 * Hosts the settings navigation graph in a single container and picks its start page from the
 * launching intent's action_type extra. In initData it also builds the Weibo, WeChat and QQ SDK
 * clients, and it exposes one login method per provider. Those methods read lateinit clients, so
 * initData must have run before any login call. Results from the QQ and Weibo login screens come
 * back through onActivityResult, which forwards them to the matching SDK.
 */
package com.brarotia.club.module.setting

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.navigation.fragment.NavHostFragment
import club.almetro.QqAuthListener
import club.almetro.WeiboAuthListener
import app.databinding.FragmentContainerBinding
import com.sina.weibo.sdk.auth.AuthInfo
import com.sina.weibo.sdk.openapi.IWBAPI
import com.sina.weibo.sdk.openapi.WBAPIFactory
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.tencent.tauth.Tencent
import com.brarotia.club.R
import com.brarotia.club.application.WaClubApp
import com.brarotia.core.mvvm.base.BaseBindingActivity

class SettingActivity : BaseBindingActivity<FragmentContainerBinding>() {
    companion object {
        /**
         * This action_type value opens the pre-verification page, passing code and number as
         * arguments.
         */
        const val ACTION_TYPE_GUIDE = 1
    }

    override fun bindView(binding: FragmentContainerBinding) {
        // When the extra is missing it defaults to 2, which falls to the else branches: the plain
        // settings page with no start arguments. A value of 0 opens the bind-number page.
        val actionType = intent.getIntExtra("action_type", 2)
        val host = supportFragmentManager.findFragmentById(R.id.single_container) as NavHostFragment
        val graph = host.navController.navInflater.inflate(R.navigation.nav_setting)
        // The start destination is set on the inflated graph before it is attached, so the choice
        // takes effect when setGraph or graph assignment runs below.
        graph.setStartDestination(when (actionType) {
            0 -> R.id.page_setting_bind_number
            ACTION_TYPE_GUIDE -> R.id.page_setting_bind_pre_verification
            else -> R.id.page_setting
        })
        when (actionType) {
            0 -> {
                val arg = Bundle()
                arg.putInt("page_type", 0)
                arg.putBoolean("is_bridge_bind_number", true)
                // The bind-number page receives page_type 0 and is_bridge_bind_number true as its
                // start arguments.
                host.navController.setGraph(graph, arg)
            }
            ACTION_TYPE_GUIDE -> {
                val arg = Bundle()
                // code and number are passed through unchanged, so a missing extra becomes a null
                // argument.
                val code = intent.getStringExtra("code")
                val number = intent.getStringExtra("number")
                arg.putString("code", code)
                arg.putString("number", number)
                host.navController.setGraph(graph, arg)
            }
            else -> host.navController.graph = graph
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_single_container
    }

    override fun needsRestore(bundle: Bundle?): Boolean {
        return false
    }

    override fun initData() {
        weiboAuthInfo = AuthInfo(this, "YOUR_WEIBO_APP_KEY", "https://api.weibo.com/oauth2/default.html", "")
        // The Weibo client is built on the application instance and registered with the auth info,
        // which it needs before authorizeClient or authorizeCallback can use it.
        weiboApi = WBAPIFactory.createWBAPI(WaClubApp.instance)
        //步骤2：注册第三方应用到微博客户端中，注册成功后该应用将显示在微博的应用列表中。
        weiboApi.registerApp(WaClubApp.instance, weiboAuthInfo)
        WBAPIFactory.createWBAPI(WaClubApp.instance)
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", true)
        wxApi.registerApp("YOUR_WX_APP_ID")
        tencentApi = Tencent.createInstance("YOUR_QQ_APP_ID", this)
        tencentListener = QqAuthListener()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only results with request code 11101 go to the QQ SDK, together with the listener
        // created in initData.
        if (requestCode == 11101) {
            Tencent.handleResultData(data, tencentListener)
        }
        // The isInitialized guard means a result that arrives before initData has assigned
        // weiboApi is skipped rather than throwing.
        if (::weiboApi.isInitialized) {
            weiboApi.authorizeCallback(this, requestCode, resultCode, data)
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    fun loginWithTencent(activity: Activity) {
        // Login is skipped while the QQ session is still valid. Each attempt uses a fresh
        // QqAuthListener, not the one kept in tencentListener.
        if (!tencentApi.isSessionValid) {
            tencentApi.login(activity, "get_simple_userinfo", QqAuthListener())
        }
    }

    fun loginWithWeibo() {
        weiboApi.authorizeClient(this, WeiboAuthListener())
    }


    fun loginWithWeChat() {
        // Builds a WeChat authorization request with the snsapi_userinfo scope and a fixed state
        // value, then sends it through the client registered in initData.
        val req = SendAuth.Req()
        req.scope = "snsapi_userinfo"
        req.state = "none"
        wxApi.sendReq(req)

    }


    /**
     * All five clients are assigned only in initData. Calling a login method before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var weiboAuthInfo: AuthInfo
    private lateinit var weiboApi: IWBAPI
    private lateinit var tencentApi: Tencent
    private lateinit var wxApi: IWXAPI
    private lateinit var tencentListener: QqAuthListener

}
