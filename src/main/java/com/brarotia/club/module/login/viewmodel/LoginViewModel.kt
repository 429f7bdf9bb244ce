/*
 * Drives the login screen. It holds phone, country code, code, countdown, page and loading state
 * as LiveData. It turns third-party auth events and phone or SMS actions into calls on
 * UserRepository and AccountRepository. Third-party logins arrive as EventBus events, so the
 * instance registers in init and unregisters in onCleared; their results go to the LoginListener
 * set through setListener. Phone flows read phone, countryCode and code when they run and report
 * through lambdas passed on each call. Each path that stores a login first clears the previous
 * user from SensorsDataAPI and userRepo, then stores the response content, signs analytics in with
 * the user id and posts PushClientIdEvent(null).
 */
package com.brarotia.club.module.login.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import api.PushSettingRepository
import api.UserRepository
import app.feature.AccountRepository
import app.holder.PushClientIdEvent
import app.pair.QqLoginAuthEvent
import app.pair.WechatLoginAuthEvent
import app.pair.WeiboLoginAuthEvent
import network.ResponseUtils
import com.blankj.utilcode.util.GsonUtils
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import com.brarotia.club.utils.AppHelper
import com.brarotia.core.mvvm.base.BaseViewModel
import com.brarotia.core.user.UserRepo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 登录相关ViewModel
 * @param loginApi 登录API接口
 * @param userRepo 用户信息 DAO 接口
 *
 */
class LoginViewModel(
    private val loginApi: UserRepository,
    private val userRepo: UserRepo,
    private val bindApi: AccountRepository,
    private val registerApi: PushSettingRepository
) : BaseViewModel() {


    // 登录页面状态
    val pageState = MutableLiveData(0)

    // 是否同意网站协议栏状态
    val agreed = MutableLiveData(false)

    var pending = false;

    // 手机号码国家码
    val countryCode = MutableLiveData("86")

    // 手机号码
    val phone = MutableLiveData<String?>()

    // 验证码倒计时
    val countdown = MutableLiveData(0)


    // 三方登录平台编号
    val platform = MutableLiveData<String?>()
    // Token
    val token = MutableLiveData<String?>()
    // 用户ID
    val userId = MutableLiveData<String?>()

    // 回调接口
    var listener: LoginListener? = null
        /**
         * The setter is private, so setListener is how other classes assign it. Every listener
         * call uses ?., so with a null listener the results of the third-party flows are silently
         * dropped.
         */
        private set

    // 验证码
    val code = MutableLiveData<String?>()
    // 加载状态
    val loading = MutableLiveData<Boolean>()

    /**
     * Receives the results of loginPlatform and platformReactivate only; the phone flows report
     * through per-call lambdas instead. Every call to these methods is made inside a
     * withContext(Dispatchers.Main) block.
     */
    interface LoginListener {
        fun onBanAccount()

        fun onToast(message: String?)

        fun onBindPhone(message: String?)

        // showType is 1 from both third-party flows, while the phone flows pass 0 to their own
        // onReactivate lambda.
        fun onChooseAccount(showType: Int, message: String?)

        fun onLoginSuccess()
    }


    init {
        // 注册事件总线订阅
        EventBus.getDefault().register(this)
    }

    /**
     * 三方登录
     * @param platform 第三方登录平台编号
     * @param token 第三方平台授权后返回的 token
     * @param id 用户ID
     */
    private fun loginPlatform(platform: String, token: String, id: String){

        // Set with value, not postValue, so this must run on the main thread. The MAIN-mode event
        // handlers that call this method meet that rule. Inside the coroutine, postValue is used
        // instead because it may be called from any thread.
        loading.value = true

       // The trailing block passed to launchOnIO also posts loading as false, so the spinner is
       // reset on that path too.
       launchOnIO({
           val response = loginApi.thirdPartyLogin(platform, token, id)
           // Loading ends as soon as the response arrives, before any branch or callback runs.
           loading.postValue(false)
           // isSuccess and isError are checked separately, so a response matching neither triggers
           // no callback at all.
           if (ResponseUtils.isSuccess(response)) {
               // 重置当前用户信息
               SensorsDataAPI.sharedInstance().logout()
               // The old user is cleared from analytics and userRepo before the new content is
               // stored, so the two accounts' data are never mixed.
               userRepo.deleteUser()
               response.content?.user_info?.let { SensorsDataAPI.sharedInstance().login(it.id.toString()) }
               //登录成功
               response.content?.let { userRepo.login(it) }
               // Serialized before the branch but used only in the new-user branch, where
               // onBindPhone receives the whole response content as JSON.
               val json = GsonUtils.toJson(response.content)
               EventBus.getDefault().post(PushClientIdEvent(null))
               // 新用户注册
               if (response.content?.is_new_user == true) {
                   // Tracking happens only when AppHelper.platformName maps the code to a name. A
                   // null name skips the analytics event, but the listener is still called.
                   AppHelper.platformName(platform)?.let {
                       AppHelper.trackEvent(
                           "RegisterSuccess",
                           mutableMapOf("login_method" to it)
                       )
                   }
                   // Switches to the main dispatcher before touching the listener, as every
                   // listener call in this class does.
                   withContext(Dispatchers.Main) {
                       listener?.onBindPhone(json)
                   }
               } else {
                   // 旧用户登录
                   AppHelper.platformName(platform)?.let {
                       AppHelper.trackEvent(
                           "LoginSuccess",
                           mutableMapOf(
                               "is_first_time" to false,
                               "login_method" to it
                           )
                       )
                   }
                   withContext(Dispatchers.Main) {
                       listener?.onLoginSuccess()
                   }
               }
           }
           // Code 1029 (ban) and 1040 (reactivation) get their own callbacks, and any other code
           // shows msg as a toast. A null msg suppresses the 1040 and toast callbacks; the ban
           // callback needs no message.
           if (ResponseUtils.isError(response)) {
               //非成功响应
               when (response.code) {
                   "1029" -> {
                       // 账号封禁
                       withContext(Dispatchers.Main) {
                           listener?.onBanAccount()
                       }
                   }
                   "1040" -> {
                       // 账号需重新激活
                       response.msg?.let {
                           withContext(Dispatchers.Main) {
                               listener?.onChooseAccount(1, it)
                           }
                       }
                   }
                   else -> {
                       withContext(Dispatchers.Main) {
                           response.msg?.let { listener?.onToast(it) }
                       }
                   }
               }
           }
        }, { loading.postValue(false) })
    }

    // 三方账号重新激活
    fun platformReactivate(){
        // Uses setValue, so like loginPlatform this must be called on the main thread.
        loading.value = true

        launchOnIO({

            // Re-sends the platform, token and user id stored by the last auth event handler; any
            // value never set becomes an empty string. Example: after a WeChat event, this sends
            // ("1", the event text, "").
            val platformValue = platform.value ?: ""
            val tokenValue = token.value ?: ""
            val userIdValue = userId.value ?: ""
            // Calls bindThirdParty instead of thirdPartyLogin. From here on, the success path
            // mirrors loginPlatform, with an extra ActivateAccount event.
            val response = loginApi.bindThirdParty(
                platformValue,
                tokenValue,
                userIdValue
            )

            loading.postValue(false)

            // 第一步：根据响应结果  成功响应
            if (ResponseUtils.isSuccess(response)) {

                AppHelper.trackEvent("ActivateAccount",mutableMapOf())
                // 重置当前用户信息
                SensorsDataAPI.sharedInstance().logout()
                userRepo.deleteUser()
                response.content?.user_info?.let { SensorsDataAPI.sharedInstance().login(it.id.toString()) }
                //登录成功
                response.content?.let { userRepo.login(it) }
                val json = GsonUtils.toJson(response.content)
                EventBus.getDefault().post(PushClientIdEvent(null))
                // 新用户注册
                if (response.content?.is_new_user == true) {
                    AppHelper.platformName(platformValue)?.let { AppHelper.trackEvent("RegisterSuccess", mutableMapOf("login_method" to it)) }
                    withContext(Dispatchers.Main) {
                        listener?.onBindPhone(json)
                    }
                } else {
                    // 旧用户登录
                    AppHelper.platformName(platformValue)?.let { AppHelper.trackEvent("LoginSuccess",mutableMapOf("is_first_time" to false, "login_method" to it)) }
                    withContext(Dispatchers.Main) {
                        listener?.onLoginSuccess()
                    }
                }

            }
            // 第一步：根据响应结果  失败响应
            if (ResponseUtils.isError(response)) {

                //重激活
                if (response.code == "1040") {
                    // Unlike loginPlatform, there is no ban branch here. Any code other than 1040
                    // falls through to onToast, and a null msg sends nothing.
                    withContext(Dispatchers.Main) {
                        response.msg?.let { listener?.onChooseAccount(1, it) }
                    }
            }else {

                    withContext(Dispatchers.Main) {
                        response.msg?.let { listener?.onToast(it) }
                    }
            }
        }
        }, {
            loading.postValue(false)
        })
    }

    override fun onCleared() {
        // Must run before super.onCleared so no further events reach a cleared ViewModel.
        EventBus.getDefault().unregister(this);
        super.onCleared()
    }


    /**
     * Runs on the main thread, which loginPlatform's setValue needs. The request starts before
     * platform, token and userId are stored; those fields are read only later, by
     * platformReactivate, so the order does not affect this login.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: WechatLoginAuthEvent) {
        // 调用登录
        loginPlatform("1",event.text, "")
        // WeChat supplies only a token, so the stored user id is empty.
        platform.value = "1"
        token.value = event.text
        userId.value = ""
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: QqLoginAuthEvent) {
        // For QQ, first is passed as the token and second as the user id, and the same pair is
        // stored for reactivation.
        loginPlatform("2",event.first,event.second)
        platform.value = "2"
        token.value = event.first
        userId.value = event.second
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: WeiboLoginAuthEvent) {
        // Platform "3" sends the token, and the uid as the user id.
        loginPlatform("3",event.token,event.uid)
        platform.value = "3"
        token.value = event.token
        userId.value = event.uid
    }

    /**
     * 手机号验证码重新激活账号
     *
     * @param onRegistered 已注册账号登录成功时的回调。
     * @param onUnRegister 账号未注册时的回调。
     * @param onVerifyError 验证失败时的回调。
     * @param onReactivate 账号需要重新激活时的回调。
     */
    fun phoneReactivate(
        onRegistered: () -> Unit,
        onUnRegister: () -> Unit,
        onVerifyError: (String) -> Unit,
        onReactivate: (Int, String) -> Unit
    ){

        // Inputs are read when the coroutine runs. If any is null or empty, it returns without
        // calling any callback, and this flow never sets loading.
        launchOnIO({

            // 获取手机号、国家码和验证码
            val phoneValue = phone.value
            val countryCodeValue = countryCode.value
            val codeValue = code.value

            // 检查手机号、国家码和验证码是否为空
            if (phoneValue.isNullOrEmpty() || countryCodeValue.isNullOrEmpty() || codeValue.isNullOrEmpty()) {
                return@launchOnIO
            }

            // Uses phoneLogin. On success, ActivateAccount is tracked before the new-user check.
            val response = loginApi.phoneLogin( phoneValue, countryCodeValue,codeValue)

            // 第一步：根据响应结果  成功响应
            if (ResponseUtils.isSuccess(response)) {

                AppHelper.trackEvent("ActivateAccount",mutableMapOf())
                // A new user is reported through onUnRegister without storing anything, so no
                // session is created here.
                if (response.content?.is_new_user == true) {
                    // 用户未注册
                    withContext(Dispatchers.Main) {
                        onUnRegister()
                    }
                } else {

                    // 重置用户信息
                    SensorsDataAPI.sharedInstance().logout()
                    userRepo.deleteUser()
                    response.content?.user_info?.let { SensorsDataAPI.sharedInstance().login(it.id.toString()) }
                    //登录成功
                    response.content?.let { userRepo.login(it) }
                    EventBus.getDefault().post(PushClientIdEvent(null))
                    AppHelper.trackEvent(
                        "LoginSuccess",
                        mutableMapOf(
                            "is_first_time" to false,
                            "login_method" to "手机号"
                        )
                    )

                    // 已注册账号回调
                    withContext(Dispatchers.Main) {
                        onRegistered()
                    }
                }

            }
            // 第一步：根据响应结果  失败响应
            if (ResponseUtils.isError(response)) {
                // 非成功响应
                if (response.code == "1007") {
                    // 账号未注册
                    withContext(Dispatchers.Main) {
                        // Code 1007 ends the same way as a new user on the success path: both call
                        // onUnRegister.
                        onUnRegister()
                    }
                }else if (response.code == "1040") {
                    // 激活账号
                    withContext(Dispatchers.Main) {
                        // showType is 0 here; a null msg drops the callback.
                        response.msg?.let {  onReactivate.invoke(0,it) }
                    }
                } else  {
                    withContext(Dispatchers.Main) {
                        // Every other error code lands here, and no callback runs when msg is
                        // null.
                        response.msg?.let { onVerifyError(it) }
                    }
                }
            }
        },{
        })
    }

    // 删除上个账号数据库
    fun removeLastUserDatabase(){
        // Only clears the previous user from analytics and userRepo; no login data is written.
        launchOnIO({
            SensorsDataAPI.sharedInstance().logout()
            userRepo.deleteUser()
        },{
        })
    }

    fun switchToPasswordPage(){
        // setValue again, so page switches must come from the main thread.
        this.pageState.value = 3
    }

    // 切回验证码页
    fun switchToSmsPage(){
        this.pageState.value = 20
    }

    fun setListener(listener: LoginListener?) {
        this.listener = listener
    }

/**
 * 验证验证码并登录
 */
fun verifyAndLogin(onRegistered: () -> Unit,
                   onUnRegister: () -> Unit,
                   onVerifyError: (String) -> Unit,
                   onReactivate: (Int, String) -> Unit,
                   onAccountBan: () -> Unit
) {

    // Uses the same input check and result handling as phoneReactivate, but calls phoneRegister,
    // tracks no ActivateAccount event and adds a 1029 branch that calls onAccountBan.
    launchOnIO({

        // 获取手机号、国家码和验证码
        val phoneValue = phone.value
        val countryCodeValue = countryCode.value
        val codeValue = code.value


        // 检查手机号、国家码和验证码是否为空
        if (phoneValue.isNullOrEmpty() || countryCodeValue.isNullOrEmpty() || codeValue.isNullOrEmpty()) {
            return@launchOnIO
        }

        // 验证并登录请求
        val response = loginApi.phoneRegister(
            phoneValue,
            countryCodeValue,
            codeValue,
        )

        // 第一步：根据响应结果  成功响应
        if (ResponseUtils.isSuccess(response)) {

            // 第二步：根据是否新用户执行不同逻辑
            if (response.content?.is_new_user == true) {
                // 用户未注册
                withContext(Dispatchers.Main) {
                    onUnRegister()
                }
            } else {
                // 重置用户信息
                SensorsDataAPI.sharedInstance().logout()
                userRepo.deleteUser()
                response.content?.user_info?.let { SensorsDataAPI.sharedInstance().login(it.id.toString()) }
                //登录成功
                response.content?.let { userRepo.login(it) }
                EventBus.getDefault().post(PushClientIdEvent(null))
                AppHelper.trackEvent(
                    "LoginSuccess",
                    mutableMapOf(
                        "is_first_time" to false,
                        "login_method" to "手机号"
                    )
                )

                // 已注册账号回调
                withContext(Dispatchers.Main) {
                    onRegistered()
                }
            }

        }
        // 第一步：根据响应结果  失败响应
        if (ResponseUtils.isError(response)) {
            // 非成功响应
            if (response.code == "1007") {
                // 账号未注册
                withContext(Dispatchers.Main) {
                    onUnRegister()
                }
            }else if (response.code == "1029") {
                // 账号封禁
                withContext(Dispatchers.Main) {
                    onAccountBan()
                }
            }else if (response.code == "1040") {
                // 激活账号
                withContext(Dispatchers.Main) {
                    response.msg?.let { onReactivate(0, it) }
                }
            } else  {
                withContext(Dispatchers.Main) {
                    response.msg?.let { onVerifyError(it) }
                }
            }
        }
    },{
    })
}

    // 验证并注册请求
    fun verifyAndRegister(onRegistered: () -> Unit){

    // Sends the inputs through resetPassword. Only a successful response is handled, so error
    // responses and empty input end without onRegistered or any other callback.
    launchOnIO({

        // 获取手机号、国家码
        val phoneValue = phone.value
        val countryCodeValue = countryCode.value
        val codeValue = code.value


        // 检查手机号、国家码和验证码是否为空
        if (phoneValue.isNullOrEmpty() || countryCodeValue.isNullOrEmpty() || codeValue.isNullOrEmpty()) {
            return@launchOnIO
        }

        // 验证并注册请求
        val response = loginApi.resetPassword(
            phoneValue,
            countryCodeValue,
            codeValue
        )

        // 第一步：根据响应结果  成功响应
        if (ResponseUtils.isSuccess(response)) {
            // Both events are tracked before the user is stored. is_first_time is true here and
            // false in the login flows.
            AppHelper.trackEvent("RegisterSuccess", mutableMapOf("login_method" to "手机号"))
            AppHelper.trackEvent("LoginSuccess", mutableMapOf("is_first_time" to true, "login_method" to "手机号"))
            // 重置用户信息
            SensorsDataAPI.sharedInstance().logout()
            userRepo.deleteUser()
            response.content?.user_info?.let { SensorsDataAPI.sharedInstance().login(it.id.toString()) }
            //登录成功
            response.content?.let { userRepo.login(it) }
            EventBus.getDefault().post(PushClientIdEvent(null))
            // 注册成功回调
            withContext(Dispatchers.Main) {
                onRegistered()
            }

        }
    },{
    })
}

    // 发送短信验证码
    fun sendSMS(onSendSucceed: () -> Unit,onSendError: (String) -> Unit){

        // Only phone and country code are needed. The callbacks run directly in the launched
        // block, without the withContext(Dispatchers.Main) switch the login flows use.
        launchOnIO({
            // 获取手机号和国家码
            val phoneValue = phone.value
            val countryCodeValue = countryCode.value

            // 检查手机号和国家码是否为空
            if (phoneValue.isNullOrEmpty() || countryCodeValue.isNullOrEmpty()) {
                return@launchOnIO
            }

            // 发送短信验证码
            val response = loginApi.sendSmsCode(
                phoneValue,
                countryCodeValue
            )
            // 根据响应结果回调
            if (ResponseUtils.isSuccess(response)) {
                onSendSucceed()
            } else {
                // Uses else rather than isError, so any non-success response reports its msg. A
                // null msg reports nothing.
                response.msg?.let { it ->
                    onSendError(it)
                }
            }
        },{
        })

    }

    fun sendSmsForBind(
        onSendSucceed: () -> Unit,
        onSendError: (String) -> Unit
    ) {
        // Same input check and callbacks as sendSMS, but the code is requested through bindApi.
        launchOnIO({
            val phoneValue = phone.value
            val countryCodeValue = countryCode.value

            if (phoneValue.isNullOrEmpty() || countryCodeValue.isNullOrEmpty()) {
                return@launchOnIO
            }

            val response = bindApi.sendSmsCode(phoneValue, countryCodeValue)

            if (ResponseUtils.isSuccess(response)) {
                onSendSucceed()
            } else {
                response.msg?.let { onSendError(it) }
            }
        }, {
        })
    }

    fun verifySmsForBind(
        onVerifySucceed: () -> Unit,
        onVerifyError: (String) -> Unit
    ) {
        launchOnIO({
            val phoneValue = phone.value
            val countryCodeValue = countryCode.value
            val codeValue = code.value

            if (phoneValue.isNullOrEmpty() || countryCodeValue.isNullOrEmpty() || codeValue.isNullOrEmpty()) {
                return@launchOnIO
            }

            // Sends the entered code through bindApi.unbindPhone.
            val response = bindApi.unbindPhone(phoneValue, countryCodeValue, codeValue)

            if (ResponseUtils.isSuccess(response)) {
                onVerifySucceed()
            } else if (response.code == "1013" || response.code == "1005") {
                response.msg?.let { onVerifyError(it) }
            }
        }, {
        })
    }

    /**
     * 获取验证码倒计时
     * @return true 如果已完成
     */
    fun isCountdownFinished(): Boolean {
        // A null countdown counts as not finished. Example: 0 gives true, 12 gives false.
        return countdown.value?.let { it == 0 } ?: false
    }

    /**
     * 启动验证码倒计时：从 60 秒倒数到 0
     * @param onLaunch 倒计时开始回调
     * @param onFinish 倒计时结束回调
     */
    fun launchCountdown(onLaunch: () -> Unit, onFinish: () -> Unit) {
        // Runs in viewModelScope, so the countdown coroutine is cancelled when the ViewModel is
        // cleared. runCountdown receives this ViewModel together with both callbacks.
        viewModelScope.launch {
            runCountdown(onLaunch, this@LoginViewModel, onFinish)
        }
    }

}
