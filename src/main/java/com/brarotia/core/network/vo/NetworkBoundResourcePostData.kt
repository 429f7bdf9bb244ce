/*
 * Forwards a response that must be an ApiSuccessResponse to postDataInner; any other response
 * makes the cast throw.
 */
package com.brarotia.core.network.vo

import com.brarotia.core.network.response.ApiResponse
import com.brarotia.core.network.response.ApiSuccessResponse

suspend fun postData(resource: NetworkBoundResource<Any, Any>, apiResponse: ApiResponse<Any>) {
    val response = apiResponse as ApiSuccessResponse<Any>
    postDataInner(resource, response)
}
