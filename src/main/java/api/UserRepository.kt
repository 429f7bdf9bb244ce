/*
 * Wraps the user-account endpoints. Each suspend method puts its arguments into a string map under
 * fixed keys and passes that map through ParamSigner.sign. It then sends the signed map to the
 * UserApi method of the same name, taken from the ApiFactory on every call. The ApiResponse comes
 * back unchanged, with no local checks, retries or caching. The repository keeps no state beyond
 * its two injected collaborators.
 */
package api

import com.brarotia.core.network.response.ApiResponse
import com.brarotia.core.user.UserInfoBean
import network.ApiFactory
import service.UserApi
import signing.ParamSigner

/**
 * User repository for authentication-related operations.
 */
class UserRepository(
    private val apiProvider: ApiFactory,
    private val signer: ParamSigner
) {

    companion object {}


    /**
     * Third-party login.
     */
    suspend fun thirdPartyLogin(
        type: String,
        token: String,
        id: String
    ): ApiResponse<UserInfoBean> {
        // bindThirdParty signs the same three keys, type, token and id, and differs only in the
        // endpoint it calls.
        val params = signer.sign(mapOf("type" to type, "token" to token, "id" to id))
        return apiProvider.getService(UserApi::class.java).thirdPartyLogin(params)
    }

    /**
     * Phone verification code login.
     */
    suspend fun phoneLogin(
        phone: String,
        countryCode: String,
        code: String
    ): ApiResponse<UserInfoBean> {
        // phoneRegister and resetPassword sign the same phone, country_code and code keys, so a
        // change to one key set usually applies to all three.
        val params = signer.sign(mapOf("phone" to phone, "country_code" to countryCode, "code" to code))
        return apiProvider.getService(UserApi::class.java).phoneLogin(params)
    }

    /**
     * Bind a third-party account.
     */
    suspend fun bindThirdParty(
        type: String,
        token: String,
        id: String
    ): ApiResponse<UserInfoBean> {
        val params = signer.sign(mapOf("type" to type, "token" to token, "id" to id))
        return apiProvider.getService(UserApi::class.java).bindThirdParty(params)
    }

    /**
     * Send a verification code to the given phone number.
     */
    suspend fun sendSmsCode(
        phone: String,
        countryCode: String
    ): ApiResponse<Unit> {
        // Only phone and country_code are signed here, with no code key. The other phone flows
        // send a code as a third key.
        val params = signer.sign(mapOf("phone" to phone, "country_code" to countryCode))
        return apiProvider.getService(UserApi::class.java).sendSmsCode(params)
    }

    /**
     * Register a new account with phone number and verification code.
     */
    suspend fun phoneRegister(
        phone: String,
        countryCode: String,
        code: String
    ): ApiResponse<UserInfoBean> {
        val params = signer.sign(mapOf("phone" to phone, "country_code" to countryCode, "code" to code))
        return apiProvider.getService(UserApi::class.java).phoneRegister(params)
    }

    /**
     * Reset password using phone number and verification code.
     */
    suspend fun resetPassword(
        phone: String,
        countryCode: String,
        code: String
    ): ApiResponse<UserInfoBean> {
        val params = signer.sign(mapOf("phone" to phone, "country_code" to countryCode, "code" to code))
        return apiProvider.getService(UserApi::class.java).resetPassword(params)
    }

}
