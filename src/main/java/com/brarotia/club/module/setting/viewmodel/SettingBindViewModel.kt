/*
 * Holds the state and network calls behind an account-binding settings screen: the phone binding,
 * three third-party platforms, SMS verification steps and account-removal codes. Screens read and
 * write the LiveData fields, and each request method reads its inputs from those fields, calls
 * AccountRepository inside launchOnIO and reports back through the lambdas it was given, switching
 * to Dispatchers.Main first. Platform binding is not started by the screen directly: auth events
 * arrive over EventBus and are routed to bindPlatform, whose result goes to the ResultListener.
 * The instance registers with EventBus when created and unregisters in onCleared, so it receives
 * events for exactly its lifetime.
 */
package com.brarotia.club.module.setting.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.feature.AccountRepository
import com.blankj.utilcode.util.ToastUtils
import com.brarotia.club.R
import com.brarotia.core.mvvm.base.BaseViewModel
import model3.WeiboBindAuthEvent
import model3.QqBindAuthEvent
import model3.WechatBindAuthEvent
import model3.VerifySuccessEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import network.ResponseUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SettingBindViewModel(private val apiService: AccountRepository) :
    BaseViewModel() {

    //手机绑定
    val phoneBindStatus = MutableLiveData<Boolean>()
    /**
     * Bound flags for platforms 1 to 3, filled by fetchThirdPartyDetails from each entry's type
     * and read by revokePlatform to decide whether a binding may be removed.
     */
    val platformOneBound = MutableLiveData<Boolean>()
    val platformTwoBound = MutableLiveData<Boolean>()
    val platformThreeBound = MutableLiveData<Boolean>()

    /**
     * Receives bindPlatform results; while it is null, those results are dropped, because every
     * call goes through a safe call.
     */
    internal var listener: ResultListener? = null

    fun setListener(listener: ResultListener) {
        this.listener = listener
    }

    val phoneDisplay = MutableLiveData<String>()
    val platformOneNickName = MutableLiveData<String>()
    val platformTwoNickName = MutableLiveData<String>()
    val platformThreeNickName = MutableLiveData<String>()
    /**
     * When true, a successful verifySmsForBind also posts VerifySuccessEvent before calling
     * verifySucceed.
     */
    var isNotifyOnVerify = false
    /**
     * Starts at "86" so a country code is present even before the user picks one; an empty value
     * makes the SMS methods return without calling any callback.
     */
    val countryCode = MutableLiveData<String>("86")
    val phoneNumber = MutableLiveData<String>()
    val oldVerifyCode = MutableLiveData<String>()
    val verifyCode = MutableLiveData<String>()
    val unregisterCode = MutableLiveData<String>()
    /**
     * A plain field rather than LiveData; verifySmsToNewNumber returns early while it is still
     * empty.
     */
    var newPhoneNumber = ""

    val viewMode = MutableLiveData(0)
    val loading = MutableLiveData<Boolean>()
    /**
     * True only while viewMode holds its initial 0; any other mode, or a null value, makes it
     * false.
     */
    val isIdle get() = viewMode.value == 0

    init {
        // Registration here must be matched by the unregister in onCleared, or the bus would keep
        // delivering events to a cleared model.
        EventBus.getDefault().register(this)
    }
    private fun bindPlatform(
        platform: String,
        token: String,
        id: String?
    ) {
        // Uses setValue, so this must run on the main thread; the MAIN thread mode of the event
        // subscribers below guarantees that.
        loading.value = true
        launchOnIO({
            val apiResponse =
                apiService.bindThirdParty(platform, token, id)
            // Success and failure are tested separately, so a response that ResponseUtils counts
            // as neither calls no listener method, though loading is still reset below.
            if (ResponseUtils.isSuccess(apiResponse)) {
                withContext(Dispatchers.Main) {
                    listener?.onSucceed()
                }
            }
            if (ResponseUtils.isFailure(apiResponse)) {
                withContext(Dispatchers.Main) {
                    listener?.onError(apiResponse.msg ?: "")
                }
            }
            loading.postValue(false)
        }, {
            // The second block handles a failed call: loading is cleared and the listener gets an
            // empty message.
            loading.postValue(false)
            withContext(Dispatchers.Main) {
                listener?.onError("")
            }
        })

    }

    fun revokePlatform(platformType: Int, requestComplete: () -> Unit) {
        // Refuses to remove the last remaining binding. For example, with type 1 and phone,
        // platform 2 and platform 3 all false, a toast is shown and nothing is sent. A null flag
        // is not equal to false, so before any fetch the check passes, and types other than 1 to 3
        // skip it entirely.
        when (platformType) {
            1 -> {
                if (phoneBindStatus.value == false && platformThreeBound.value == false && platformTwoBound.value == false) {
                    ToastUtils.showShort(R.string.single_bind_hint)
                    return
                }
            }

            2 -> {
                if (phoneBindStatus.value == false && platformThreeBound.value == false && platformOneBound.value == false) {
                    ToastUtils.showShort(R.string.single_bind_hint)
                    return
                }
            }

            3 -> {
                if (phoneBindStatus.value == false && platformOneBound.value == false && platformTwoBound.value == false) {
                    ToastUtils.showShort(R.string.single_bind_hint)
                    return
                }

            }
        }

        launchOnIO({
            // The response is not examined; requestComplete runs whether the server accepted the
            // request or not.
            apiService.requestCode(platformType.toString())
            withContext(Dispatchers.Main) {
                requestComplete()
            }
        }, {
            requestComplete()
        })
    }


    override fun onCleared() {
        EventBus.getDefault().unregister(this)
        super.onCleared()
    }

    /**
     * Each event type selects a platform id: WechatBindAuthEvent binds "1" with no id, QqBindAuthEvent
     * binds "2" and WeiboBindAuthEvent binds "3", both passing the second value as id.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: WechatBindAuthEvent) {
        bindPlatform("1", event.text, null)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: QqBindAuthEvent) {
        bindPlatform("2", event.first, event.second)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: WeiboBindAuthEvent) {
        bindPlatform("3", event.first, event.second)
    }

    /**
     * Calls onTick once and then onFinish straight away, in that order, inside viewModelScope.
     */
    fun launchCountdown(onTick: () -> Unit, onFinish: () -> Unit) {
        viewModelScope.launch {
            onTick()
            onFinish()
        }
    }

    /**
     * Needs both phoneNumber and countryCode; if either is null or empty, the block returns
     * without calling sendSucceed or sendError.
     */
    fun sendSmsForBind(sendSucceed: () -> Unit, sendError: (String?) -> Unit) {
        launchOnIO({
            val phone = phoneNumber.value
            val phoneCountryCode = countryCode.value
            if (phone.isNullOrEmpty() || phoneCountryCode.isNullOrEmpty()) {
                return@launchOnIO
            }
            val apiResponse = apiService.sendSmsCode(phone, phoneCountryCode)
            if (ResponseUtils.isSuccess(apiResponse)) {
                withContext(Dispatchers.Main) {
                    sendSucceed()
                }
            } else {
                withContext(Dispatchers.Main) {
                    sendError(apiResponse.msg)

                }
            }
        }, {
            // A thrown failure reaches sendError as null, while a server rejection passes the
            // response message, which may itself be null.
            withContext(Dispatchers.Main) {
                sendError(null)
            }
        })

    }

    /**
     * Takes no input fields: it only calls cancelAccount and reports success or the response
     * message.
     */
    fun sendSmsToOldNumber(sendSucceed: () -> Unit, sendError: (String?) -> Unit) {
        launchOnIO({
            val apiResponse = apiService.cancelAccount()
            if (ResponseUtils.isSuccess(apiResponse)) {
                withContext(Dispatchers.Main) {
                    sendSucceed()
                }
            } else {
                withContext(Dispatchers.Main) {
                    sendError(apiResponse.msg)

                }
            }
        }, {
            withContext(Dispatchers.Main) {
                sendError(null)
            }
        })

    }

    /**
     * Same shape as sendSmsToOldNumber, but calls clearAccountData.
     */
    fun sendUnregisterSMS(sendSucceed: () -> Unit, sendError: (String?) -> Unit) {
        launchOnIO({
            val apiResponse = apiService.clearAccountData()
            if (ResponseUtils.isSuccess(apiResponse)) {
                withContext(Dispatchers.Main) {
                    sendSucceed()
                }
            } else {
                withContext(Dispatchers.Main) {
                    sendError(apiResponse.msg)

                }
            }
        }, {
            withContext(Dispatchers.Main) {
                sendError(null)
            }
        })

    }


    /**
     * Requires phoneNumber, countryCode and verifyCode to be non-empty, then sends them to
     * unbindPhone.
     */
    fun verifySmsForBind(verifySucceed: () -> Unit, verifyError: (String?) -> Unit) {
        launchOnIO({
            val phone = phoneNumber.value
            val phoneCountryCode = countryCode.value
            val smsCode = verifyCode.value
            if (phone.isNullOrEmpty() || phoneCountryCode.isNullOrEmpty() || smsCode.isNullOrEmpty()) {
                return@launchOnIO
            }
            val apiResponse =
                apiService.unbindPhone(phone, phoneCountryCode, smsCode)
            if (ResponseUtils.isSuccess(apiResponse)) {
                // The event is posted before the main-thread callback, so subscribers may react
                // before verifySucceed runs.
                if (isNotifyOnVerify) {
                    EventBus.getDefault().post(VerifySuccessEvent())
                }
                withContext(Dispatchers.Main) {
                    verifySucceed()
                }
            } else {
                withContext(Dispatchers.Main) {
                    verifyError(apiResponse.msg)
                }
            }
        }, {
            withContext(Dispatchers.Main) {
                verifyError(null)
            }
        })
    }

    /**
     * Sends the current number, its country code, the code and newPhoneNumber together to
     * bindPhone; any empty input ends the block silently.
     */
    fun verifySmsToNewNumber(
        verifySucceed: () -> Unit,
        verifyError: (String?) -> Unit
    ) {
        launchOnIO({
            val phone = phoneNumber.value
            val phoneCountryCode = countryCode.value
            val newPhone = newPhoneNumber
            val smsCode = verifyCode.value
            if (phone.isNullOrEmpty() || phoneCountryCode.isNullOrEmpty() || smsCode.isNullOrEmpty() || newPhone.isEmpty()) {
                return@launchOnIO
            }
            val apiResponse =
                apiService.bindPhone(phone, phoneCountryCode, smsCode, newPhone)
            if (ResponseUtils.isSuccess(apiResponse)) {
                withContext(Dispatchers.Main) {
                    verifySucceed()
                }
            } else {
                withContext(Dispatchers.Main) {
                    verifyError(apiResponse.msg)
                }
            }
        }, {
            withContext(Dispatchers.Main) {
                verifyError(null)
            }
        })
    }

    /**
     * Checks oldVerifyCode alone through verifyCode in the repository.
     */
    fun verifySmsToOldNumber(verifySucceed: () -> Unit, verifyError: (String?) -> Unit) {
        launchOnIO({
            val smsCode = oldVerifyCode.value
            if (smsCode.isNullOrEmpty()) {
                return@launchOnIO
            }
            val apiResponse = apiService.verifyCode(smsCode)
            if (ResponseUtils.isSuccess(apiResponse)) {
                //清理上一步验证的内容
                verifyCode.postValue("")
                phoneDisplay.postValue("")
                withContext(Dispatchers.Main) {
                    verifySucceed()
                }
            } else {
                withContext(Dispatchers.Main) {
                    verifyError(apiResponse.msg)
                }
            }
        }, {
            withContext(Dispatchers.Main) {
                verifyError(null)
            }
        })

    }

    /**
     * Passes unregisterCode to resetPassword; an empty code returns without calling either
     * callback.
     */
    fun verifyUnregisterSMS(verifySucceed: () -> Unit, verifyError: (String?) -> Unit) {
        launchOnIO({
            val smsCode = unregisterCode.value
            if (smsCode.isNullOrEmpty()) {
                return@launchOnIO
            }
            val apiResponse = apiService.resetPassword(smsCode)
            if (ResponseUtils.isSuccess(apiResponse)) {
                withContext(Dispatchers.Main) {
                    verifySucceed()
                }
            } else {
                withContext(Dispatchers.Main) {
                    verifyError(apiResponse.msg)
                }
            }
        }, {
            withContext(Dispatchers.Main) {
                verifyError(null)
            }
        })

    }

    /**
     * Calls requestComplete whether the request succeeded or failed.
     */
    fun fetchThirdPartyDetails(requestComplete: () -> Unit) {
        launchOnIO({
            // Every flag and name is reset before the request, so a failed or partial response
            // leaves no stale binding from an earlier fetch on screen.
            phoneBindStatus.postValue(false)
            platformOneBound.postValue(false)
            platformTwoBound.postValue(false)
            platformThreeBound.postValue(false)
            phoneDisplay.postValue("")
            platformOneNickName.postValue("")
            platformTwoNickName.postValue("")
            platformThreeNickName.postValue("")
            val apiResponse = apiService.getPartyDetails()
            if (ResponseUtils.isSuccess(apiResponse)) {
                val isBoundPhone = apiResponse.content?.user_phone?.binding_status ?: false
                phoneBindStatus.postValue(isBoundPhone)
                val phoneCountryCode = apiResponse.content?.user_phone?.country_code?.toString() ?: ""
                val phoneNumber = apiResponse.content?.user_phone?.display_phone_number ?: ""
                // For example, a country_code of 86 and a display number of 138****0000 give "+86
                // 138****0000"; if user_phone is null, the text is "+ " with nothing after it.
                phoneDisplay.postValue("+$phoneCountryCode $phoneNumber")
                // Entries with a type outside 1 to 3 are ignored. If a type appears twice, the
                // last nickname posted is the one shown.
                apiResponse.content?.third_party_platforms?.forEach {
                    when (it.type) {
                        1 -> {
                            platformOneBound.postValue(true)
                            platformOneNickName.postValue(it.nick_name)
                        }
                        2 -> {
                            platformTwoBound.postValue(true)
                            platformTwoNickName.postValue(it.nick_name)
                        }
                        3 -> {
                            platformThreeBound.postValue(true)
                            platformThreeNickName.postValue(it.nick_name)
                        }
                    }
                }
            }
            withContext(Dispatchers.Main) {
                requestComplete()
            }
        }, {
            requestComplete()
        })
    }


    /**
     * onError receives the server message, or an empty string when the message is null or the call
     * threw.
     */
    interface ResultListener {
        fun onSucceed()
        fun onError(message: String)
    }
}
