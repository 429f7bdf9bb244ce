/*
 * Hosts the login navigation graph in one fragment container and owns the Weibo, WeChat and QQ SDK
 * clients used for social login. initData reads the intent flags, then calls initSdks, then ties
 * the view model's pageState to the window's soft input mode. LoginFragment reaches the SDKs by
 * casting its activity and calling the three loginWith methods. QQ and Weibo results come back
 * through onActivityResult, which hands them to each SDK before calling super.
 */
package com.brarotia.club.module.login

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.Observer
import androidx.navigation.fragment.NavHostFragment
import club.almetro.QqAuthListener
import club.almetro.WeiboAuthListener
import com.sina.weibo.sdk.auth.AuthInfo
import com.sina.weibo.sdk.openapi.IWBAPI
import com.sina.weibo.sdk.openapi.WBAPIFactory
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.tencent.tauth.Tencent
import com.brarotia.club.R
import com.brarotia.club.application.WaClubApp
import com.brarotia.club.module.login.viewmodel.LoginViewModel
import com.brarotia.core.mvvm.base.BaseBindingActivity
import app.databinding.FragmentContainerBinding
import app.util.AttemptResult

class LoginActivity : BaseBindingActivity<FragmentContainerBinding>() {

    private val viewModel by lazy { vmProvider.get(LoginViewModel::class.java) }
    /**
     * These stay null until initSdks runs from initData; the login methods dereference them with
     * !!, so calling any of them earlier throws a NullPointerException.
     */
    private var authInfo: AuthInfo? = null
    private var weiboApi: IWBAPI? = null
    private var wxApi: IWXAPI? = null
    private var tencent: Tencent? = null
    private var uiListener: QqAuthListener? = null

    override fun getLayoutId(): Int = R.layout.activity_single_container

    fun handleBundle(bundle: Bundle?): Boolean = false

    override fun initData() {
        // Both extras default to false when the starting intent does not carry them.
        val isKickOut = intent.getBooleanExtra("is_kick_out", false)
        val isToWeb = intent.getBooleanExtra("web_login", false)
        // LoginFragment's onLoginSuccess reads pending to choose between opening the home screen
        // and posting LoginSuccessEvent.
        viewModel.pending = isToWeb
        if (isKickOut) {
            viewModel.removeLastUserDatabase()
        }
        initSdks()
        // Each pageState value is passed straight to setSoftInputMode, so it must be a valid soft
        // input mode flag; observation is bound to this activity's lifecycle.
        viewModel.pageState.observe(this, Observer(::applySoftInputMode))
    }

    fun initSdks() {
        authInfo = AuthInfo(
            this,
            "YOUR_WEIBO_APP_KEY", "https://api.weibo.com/oauth2/default.html", ""
        )
        // The Weibo client is created and registered with the application instance, while WeChat
        // and QQ are given this activity.
        weiboApi = WBAPIFactory.createWBAPI(WaClubApp.instance)
        weiboApi!!.registerApp(WaClubApp.instance, authInfo)
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true)
        wxApi!!.registerApp("YOUR_WECHAT_APP_ID")
        tencent = Tencent.createInstance("YOUR_QQ_APP_ID", this)
        uiListener = QqAuthListener()
    }

    private fun applySoftInputMode(type: Int) {
        window?.setSoftInputMode(type)
    }


    /**
     * 显示登录页
     */
    override fun bindView(binding: FragmentContainerBinding) {
        // The graph is set in code, so the container must hold a NavHostFragment or this cast
        // throws ClassCastException.
        val navController = (supportFragmentManager.findFragmentById(R.id.single_container) as NavHostFragment).navController
        navController.graph = navController.navInflater.inflate(R.navigation.nav_login)
    }

    fun loginWithTencent(ctx: Activity) {
        // Starts a QQ login only when there is no valid session; otherwise the call does nothing.
        if (!tencent!!.isSessionValid) {
            tencent!!.login(ctx, "get_simple_userinfo", QqAuthListener())
        }
    }

    fun loginWithWeChat() {
        val req = SendAuth.Req()
        req.scope = "snsapi_userinfo"
        req.state = "none"
        wxApi!!.sendReq(req)
    }

    fun loginWithWeibo() {
        weiboApi!!.authorize(this, WeiboAuthListener())
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // QQ login request code
        if (requestCode == 11101) {
            Tencent.handleResultData(data, uiListener)
        }
        // Every result reaches Weibo's authorizeCallback, whatever its request code. Any exception
        // it throws is caught and wrapped in AttemptResult, so super still runs.
        weiboApi?.let {
            var result: Unit? = null
            var error: Throwable? = null
            try {
                it.authorizeCallback(this, requestCode, resultCode, data)
                result = Unit
            } catch (e: Throwable) {
                error = e
            }
            AttemptResult(result, error)
        }
        // Called last, so fragments still receive results after both SDKs have handled them.
        super.onActivityResult(requestCode, resultCode, data)
    }

    companion object

}
