package com.brarotia.core.network.response

/**
 * Error response that keeps the throwable which caused it.
 */
class ApiErrorResponse<T>(status: String, code: String, msg: String, val throwable: Throwable) :
    ApiResponse<T>(status, msg, null, code)
