/*
 * Provides an OkHttp interceptor that forwards each request unchanged. A nested builder comes with
 * it, and each of its setters returns the same builder so calls can be chained.
 */
package p1

import android.content.Context
import okhttp3.Interceptor
import okhttp3.Response

class b_2(
    context: Context,
    o: Any? = null,
    o1: Any? = null,
    o2: Any? = null,
    o3: Any? = null,
) : Interceptor {
    // Passes every request through unchanged.
    override fun intercept(chain: Interceptor.Chain): Response {
        return chain.proceed(chain.request())
    }

    class a_2(private val a: Context) {
        fun a(enabled: Boolean): b_2.a_2 {
            return this
        }

        fun c(config: p1.a_2): b_2.a_2 {
            return this
        }

        fun d(length: Long): b_2.a_2 {
            return this
        }

        fun e(headers: Iterable<String>): b_2.a_2 {
            return this
        }

        /**
         * Creates the interceptor from the stored Context alone; the other constructor arguments
         * take their null defaults.
         */
        fun b(): b_2 {
            return b_2(a)
        }
    }
}
