/*
 * Emits the response's content and code into the resource as a success.
 */
package com.brarotia.core.network.vo

import com.brarotia.core.network.response.ApiResponse

internal suspend fun onlyNetworkSuccess(resource: OnlyNetworkResource<Any>, response: ApiResponse<Any>) {
    resource.emit(Resource.success(response.content, response.code))
}
