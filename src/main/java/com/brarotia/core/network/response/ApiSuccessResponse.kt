package com.brarotia.core.network.response

/**
 * Response carrying successfully received content.
 */
class ApiSuccessResponse<T>(status: String, content: T?) :
    ApiResponse<T>(status, null, content, null)
