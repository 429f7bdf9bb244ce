/*
 * Wraps account-binding requests. Each method builds a small string map of form fields, runs it
 * through ParamSigner, and passes the signed result to one AccountBindApi call obtained from
 * ApiFactory. The two constructor dependencies are the only state, so the methods need no call
 * order among themselves. getPartyDetails sends no signed parameters at all, and two methods sign
 * null instead of a map. Every ApiResponse is returned as the service gives it, without
 * inspection.
 */
package app.feature

import app.setting.AccountBindApi
import com.brarotia.club.module.setting.response.PartyDetailsBean
import com.brarotia.core.network.response.ApiResponse
import network.ApiFactory
import signing.ParamSigner

/**
 * 用户信息相关接口请求处理
 */

class AccountRepository(
    private val factory: ApiFactory,
    private val signer: ParamSigner
) {

    /**
     * 验证旧手机号
     */
    suspend fun verifyCode(code: String): ApiResponse<Void> {
        // The code is the only field; it is signed and then sent to the service's
        // verifyPhoneChange call.
        val params = signer.sign(mutableMapOf("code" to code))
        return factory.getService(AccountBindApi::class.java).verifyPhoneChange(params)
    }

    /**
     * 验证新手机号
     */
    suspend fun bindPhone(
        phone: String,
        country: String,
        code: String,
        originCode: String
    ): ApiResponse<Void> {
        // Phone, country code and both verification codes are signed together as one map and sent
        // to verifyPhoneBindAlt.
        val params = signer.sign(
            mutableMapOf(
                "phone" to phone,
                "country_code" to country,
                "code" to code, // 新手机验证码
                "origin_code" to originCode  // 旧手机验证码
            )
        )
        return factory.getService(AccountBindApi::class.java)
            .verifyPhoneBindAlt(params)
    }

    /**
     * Signs the phone, region code and code under the keys phone, country_code and code, and sends
     * them to verifyPhoneBind. The region argument is named regionCode here but country in
     * bindPhone, while the key is the same.
     */
    suspend fun unbindPhone(
        phone: String, regionCode: String, code: String
    ): ApiResponse<Void> {
        val params = signer.sign(
            mutableMapOf(
                "phone" to phone,
                "country_code" to regionCode,
                "code" to code
            )
        )
        return factory.getService(AccountBindApi::class.java)
            .verifyPhoneBind(params)
    }

    /**
     * 发送手机验证码
     */
    suspend fun sendSmsCode(phone: String, regionCode: String): ApiResponse<Void> {
        // Only the number and its country_code are signed, and the request goes to the service's
        // bindPhone call.
        val params = signer.sign(
            mutableMapOf(
                "phone" to phone,
                "country_code" to regionCode
            )
        )
        return factory.getService(AccountBindApi::class.java).bindPhone(params)
    }

    /**
     * Signs a map holding only the code and sends it to verifyUnregister.
     */
    suspend fun resetPassword(code: String): ApiResponse<Void> {
        val params = signer.sign(
            mutableMapOf(
                "code" to code
            )
        )
        return factory.getService(AccountBindApi::class.java).verifyUnregister(params)
    }

    suspend fun clearAccountData(): ApiResponse<Void> {
        // No fields are sent; sign receives null rather than an empty map, and its output is
        // passed straight to unregister.
        val params = signer.sign(null)
        return factory.getService(AccountBindApi::class.java).unregister(params)
    }

    suspend fun cancelAccount(): ApiResponse<Void> {
        // Uses the same null-signing shape as clearAccountData, but the signed output goes to
        // changePhone.
        val params = signer.sign(null)
        return factory.getService(AccountBindApi::class.java).changePhone(params)
    }

    /**
     * partyType is sent under the key type, and the signed map goes to revokeThirdParty.
     */
    suspend fun requestCode(partyType: String): ApiResponse<Void> {
        val params = signer.sign(
            mutableMapOf(
                "type" to partyType,
            )
        )
        return factory.getService(AccountBindApi::class.java).revokeThirdParty(params)
    }

    /**
     * Plain read with no parameters and no signing.
     */
    suspend fun getPartyDetails(): ApiResponse<PartyDetailsBean> {
        return factory.getService(AccountBindApi::class.java).getThirdPartyDetails()
    }

    /**
     * tokenId is always sent as token. The optional tokenValue becomes id only when it is neither
     * null nor empty, so ("x", "t1", "") sends type and token only.
     */
    suspend fun bindThirdParty(partyType: String, tokenId: String, tokenValue: String?): ApiResponse<Void> {
        val params = mutableMapOf(
            "type" to partyType,
            "token" to tokenId
        )
        if (!tokenValue.isNullOrEmpty()) {
            params["id"] = tokenValue
        }
        // Signing happens after id may have been added, so the optional field is part of the
        // signed map.
        return factory.getService(AccountBindApi::class.java).bindThirdParty(signer.sign(params))
    }
}
