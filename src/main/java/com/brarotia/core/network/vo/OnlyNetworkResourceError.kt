/*
 * Turns a failed call into a failed Resource on the resource, with the throwable and status from
 * errorResponse and the content and code from response.
 */
package com.brarotia.core.network.vo

import com.blankj.utilcode.util.Utils
import com.brarotia.core.R
import com.brarotia.core.network.exception.WaClubException
import com.brarotia.core.network.response.ApiErrorResponse
import com.brarotia.core.network.response.ApiResponse

internal suspend fun onlyNetworkError(
    errorResponse: ApiResponse<Any>,
    response: ApiResponse<Any>,
    resource: OnlyNetworkResource<Any>
) {
    // errorResponse must be an ApiErrorResponse; any other response makes this cast throw before
    // anything is emitted.
    val throwable = (errorResponse as ApiErrorResponse<Any>).throwable
    // Server-side errors keep the server message; anything else is reported as a connectivity problem
    val msg: String? = if (throwable is WaClubException) response.msg else Utils.getApp().getString(R.string.no_internet_toast)
    resource.emit(
            Resource.failed<Any>(
                    throwable,
                    msg,
                    response.content,
                    response.code,
                    errorResponse.status
            )
    )
}
