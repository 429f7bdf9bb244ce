package app.network.sign

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody

/**
 * Turns an HTTP error into the server's error envelope, so callers read it as an error response
 * (status "error", the HTTP code, the message) instead of failing on it. An error that already
 * carries an envelope keeps its code and message.
 */
class ErrorInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val response = chain.proceed(chain.request())
        if (response.isSuccessful || response.body?.contentType()?.subtype != "json") return response
        val text = response.body?.string().orEmpty()
        val envelope = try {
            JsonParser.parseString(text).asJsonObject.takeIf { it.has("status") }
        } catch (e: Exception) {
            null
        } ?: JsonObject().apply {
            addProperty("status", "error")
            addProperty("code", response.code.toString())
            addProperty("msg", response.message)
        }
        return response.newBuilder().code(200)
            .body(envelope.toString().toResponseBody("application/json; charset=utf-8".toMediaType()))
            .build()
    }
}
