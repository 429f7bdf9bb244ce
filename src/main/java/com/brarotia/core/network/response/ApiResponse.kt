package com.brarotia.core.network.response

import java.io.Serializable

/**
 * Common class used by API responses.
 * @param T the type of the response content
 */
@Suppress("unused")
open class ApiResponse<T>(
    val status: String,
    val msg: String?,
    open val content: T?,
    open val code: String?
) : Serializable {

    /** The content as the type the caller reads it as, for responses whose content type is left open. */
    @Suppress("UNCHECKED_CAST")
    @JvmName("contentAs")
    fun <C> getContent(): C? = content as C?

    companion object {
        @JvmStatic
        fun <T> success(
            status: String,
            content: T?
        ): ApiResponse<T> {
            // A success response always has null msg and null code.
            return ApiSuccessResponse(
                status,
                content
            )
        }

        @JvmStatic
        fun <T> error(status: String, code: String, e: Throwable): ApiErrorResponse<T> {
            // A throwable without a message gives an empty msg, never null, so error responses
            // always carry a non-null msg.
            return ApiErrorResponse(status, code, e.message ?: "", e)
        }

        /** A response that never reached the envelope: the call failed or the HTTP status refused it. */
        @JvmStatic
        fun <T> create(status: String, code: String?, e: Throwable): ApiErrorResponse<T> {
            return error(status, code ?: "", e)
        }
    }

    override fun toString(): String {
        return "ApiResponse(status=$status, msg=$msg, content=$content, code=$code)"
    }
}
