package com.brarotia.club.module.home

import api.PushSettingRepository
import api.UserRepository
import app.feature.AccountRepository
import com.brarotia.club.application.AppRunner
import com.brarotia.club.module.login.viewmodel.LoginViewModel
import com.brarotia.club.module.login.viewmodel.LoginViewModelFactory
import com.brarotia.core.user.UserRepo
import network.ApiFactory
import signing.ParamSigner
import stubs.server.LoginStore

/** Signs a user of the server stand-in in through the login page's phone-code calls, as the app does. */
fun signIn(api: ApiFactory, signer: ParamSigner, userRepo: UserRepo, phone: String = "13800000009") {
    LoginStore.create("Ann").phone = LoginStore.key("86", phone)
    val model = LoginViewModelFactory.create({ UserRepository(api, signer) }, { userRepo }, { AccountRepository(api, signer) },
        { PushSettingRepository(api, signer) }).get()
    model.setListener(object : LoginViewModel.LoginListener {
        override fun onBanAccount() {}
        override fun onToast(message: String?) {}
        override fun onBindPhone(message: String?) {}
        override fun onChooseAccount(showType: Int, message: String?) {}
        override fun onLoginSuccess() {}
    })
    model.phone.value = phone
    var sent = false
    model.sendSMS({ sent = true }) { error(it) }
    check(AppRunner.idleUntil { sent }) { "no SMS code" }
    model.code.value = LoginStore.smsInbox["86 $phone"]!!.code
    var done = false
    model.verifyAndLogin({ done = true }, { error("not registered") }, { error(it) }, { _, m -> error(m) }, { error("banned") })
    check(AppRunner.idleUntil { done }) { "not signed in" }
}
