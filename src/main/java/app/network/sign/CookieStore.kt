package app.network.sign

import okhttp3.Interceptor
import okhttp3.Response

/**
 * Keeps the cookies each host sets and sends them back to that host on later requests; a cookie
 * set again replaces the old value.
 */
class CookieStore : Interceptor {
    private val cookies = HashMap<String, LinkedHashMap<String, String>>()

    override fun intercept(chain: Interceptor.Chain): Response {
        val host = chain.request().url.host
        val stored = synchronized(cookies) { cookies[host]?.entries?.joinToString("; ") { "${it.key}=${it.value}" } }
        val request = if (stored.isNullOrEmpty()) chain.request()
        else chain.request().newBuilder().header("Cookie", stored).build()
        val response = chain.proceed(request)
        response.headers("Set-Cookie").forEach { header ->
            val pair = header.substringBefore(';')
            val i = pair.indexOf('=')
            if (i > 0) synchronized(cookies) {
                cookies.getOrPut(host) { LinkedHashMap() }[pair.substring(0, i).trim()] = pair.substring(i + 1).trim()
            }
        }
        return response
    }
}
