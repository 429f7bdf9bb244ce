/*
 * Lets Retrofit service methods declare LiveData<ApiResponse<...>> return types by handing them a
 * LiveDataCallAdapter.
 */
package app.network.gson

import androidx.lifecycle.LiveData
import com.brarotia.core.network.response.ApiResponse
import retrofit2.CallAdapter
import retrofit2.Retrofit
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

class LiveDataCallAdapterFactory : CallAdapter.Factory() {

    override fun get(
        returnType: Type,
        annotations: Array<Annotation>,
        retrofit: Retrofit
    ): CallAdapter<*, *>? {

        // Returning null lets Retrofit try the other registered factories for return types that
        // are not LiveData.
        if (CallAdapter.Factory.getRawType(returnType) !== LiveData::class.java) {
            return null
        }
        // For LiveData<ApiResponse<User>> this gives ApiResponse<User>. The cast requires LiveData
        // to be declared with a type argument.
        val resultType: Type = CallAdapter.Factory.getParameterUpperBound(
            0, returnType as ParameterizedType
        )
        val rawType: Class<*> = CallAdapter.Factory.getRawType(resultType)
        if (rawType !== ApiResponse::class.java) {
            throw IllegalArgumentException("type must be a ApiResponse")
        }

        return LiveDataCallAdapter<Any>(resultType)
    }
}
