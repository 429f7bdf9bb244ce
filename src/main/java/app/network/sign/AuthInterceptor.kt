package app.network.sign

import com.brarotia.core.network.vo.AccessTokenManager
import com.brarotia.core.network.vo.SkManager
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Sends the signed-in user's session key and access token with every request, as the "sk" and
 * "token" headers; a signed-out user sends neither.
 */
class AuthInterceptor(
    private val skManager: SkManager,
    private val tokenManager: AccessTokenManager
) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val builder = chain.request().newBuilder()
        skManager.sk?.takeIf { it.isNotEmpty() }?.let { builder.header("sk", it) }
        tokenManager.accessToken?.takeIf { it.isNotEmpty() }?.let { builder.header("token", it) }
        return chain.proceed(builder.build())
    }
}
