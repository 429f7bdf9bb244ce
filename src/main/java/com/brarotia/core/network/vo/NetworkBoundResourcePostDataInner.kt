/*
 * Emits a success Resource holding the response's content and code; an ApiSuccessResponse always
 * has a null code.
 */
package com.brarotia.core.network.vo

import com.brarotia.core.network.response.ApiResponse
import com.brarotia.core.network.response.ApiSuccessResponse

internal suspend fun postDataInner(resource: NetworkBoundResource<Any, Any>, response: ApiResponse<Any>) {
    resource.emit(
            Resource.success(
                    (response as ApiSuccessResponse<Any>).content,
                    response.code
            )
    )
}
