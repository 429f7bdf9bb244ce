package network

import com.brarotia.core.network.response.ApiErrorResponse
import com.brarotia.core.network.response.ApiResponse
import com.brarotia.core.network.response.ResponseMeta
import com.brarotia.core.network.vo.Resource

/**
 * Reads an [ApiResponse] the way the server's envelope means it: status "ok" is success, status
 * "error" is a refusal whose code says why.
 */
object ResponseUtils {
    @JvmStatic
    fun isSuccess(response: ApiResponse<*>?): Boolean =
        response != null && ResponseMeta(response.status, response.code, response.msg).ok()

    @JvmStatic
    fun isError(response: ApiResponse<*>?): Boolean =
        response != null && response.status.equals(ResponseMeta.ERROR, true)

    @JvmStatic
    fun isFailure(response: ApiResponse<*>?): Boolean = isError(response)

    /** The server asks the user to verify before the content is accepted. */
    @JvmStatic
    fun needVerify(response: ApiResponse<*>?): Boolean = response?.code == ResponseMeta.SP_COMMENT_VERIFY

    @JvmStatic
    fun isNeedVerify(response: ApiResponse<*>?): Boolean = needVerify(response)

    @JvmStatic
    fun <T> toResource(response: ApiResponse<T>): Resource<T> =
        if (isSuccess(response)) Resource.success(response.content, null)
        else Resource.failed((response as? ApiErrorResponse<T>)?.throwable, response.msg, null, null, response.code)
}

fun isSuccess(response: ApiResponse<*>?): Boolean = ResponseUtils.isSuccess(response)

fun isSuccessful(response: ApiResponse<*>?): Boolean = ResponseUtils.isSuccess(response)

@JvmName("isSuccessResponse")
fun ApiResponse<*>?.isSuccess(): Boolean = ResponseUtils.isSuccess(this)

fun ApiResponse<*>?.isFailure(): Boolean = ResponseUtils.isFailure(this)

val ApiResponse<*>?.isSuccess: Boolean
    @JvmName("isSuccessValue") get() = ResponseUtils.isSuccess(this)
