/*
 * Wraps a Retrofit call in a LiveData that starts the request when it first gets an active
 * observer and then posts at most one result. A successful response posts its body. A failure, or
 * a response outside the success range, posts an ApiResponse built with the "error" tag and cast
 * to the observed type. The factory in this package only creates this adapter when the LiveData's
 * element type is ApiResponse.
 */
package app.network.gson

import androidx.lifecycle.LiveData
import com.brarotia.core.network.response.ApiResponse
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Callback
import retrofit2.Response
import java.lang.reflect.Type
import java.util.concurrent.atomic.AtomicBoolean

class LiveDataCallAdapter<R>(
    private val responseType: Type
) : CallAdapter<R, LiveData<R>> {
    /**
     * Each instance holds one Call, and the started flag is never reset. When the LiveData becomes
     * active again later, it keeps its last value and does not send the request a second time.
     */
    class CallLiveData<T>(
        private val call: Call<T>
    ) : LiveData<T>() {
        private val started = AtomicBoolean(false)
        override fun onActive() {
            super.onActive()
            // the request is enqueued only once, on the first activation
            if (started.compareAndSet(
                    false,
                    true
                )
            ) {
                call.enqueue(object :
                    Callback<T> {
                    override fun onFailure(
                        call: Call<T>,
                        t: Throwable
                    ) {
                        // If building or posting the error value throws, the stack trace is
                        // printed and null is posted, so observers still get a value.
                        try {
                            postValue(
                                ApiResponse.create<Any>(
                                    "error",
                                    null,
                                    t
                                ) as T
                            )
                        } catch (e: Exception) {
                            e.printStackTrace()
                            postValue(
                                null
                            )
                        }
                    }

                    override fun onResponse(
                        call: Call<T>,
                        response: Response<T>
                    ) {
                        // isSuccessful covers status codes 200 to 299. body() can be null, for
                        // example on a 204, and in that case null is posted.
                        if (response.isSuccessful) {
                            postValue(
                                response.body()
                            )
                        } else {
                            // The status code goes in as a string, for example "404", and the HTTP
                            // status message is wrapped in an Exception.
                            postValue(
                                ApiResponse.create<Any>(
                                    "error",
                                    response.code().toString(),
                                    Exception(response.message())
                                ) as T
                            )
                        }
                    }
                })
            }
        }
    }

    /**
     * Retrofit uses this type to choose the converter that parses the response body.
     */
    override fun responseType(): Type = responseType

    override fun adapt(call: Call<R>): LiveData<R> = CallLiveData(call)
}
