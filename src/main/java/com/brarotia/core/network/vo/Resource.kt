/*
 * Wraps an operation's outcome as a status-tagged value that carries optional data, message, extra
 * payload, error and code, and turns a stream of API responses into such values. The extension
 * emits a loading value when collection starts, converts each response through ResponseUtils, and
 * maps upstream failures to failed values.
 */
package com.brarotia.core.network.vo

import com.blankj.utilcode.util.Utils
import com.brarotia.core.network.exception.WaClubException
import com.brarotia.core.network.response.ApiResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onStart
import logging.Logger
import com.brarotia.core.R
import network.ResponseUtils

/**
 * Only failed sets message, throwable and code; loading and success leave them null and code at
 * its default.
 */
data class Resource<out T>(
    val status: Status,
    val data: T?,
    val message: String?,
    val extra: Any?,
    val throwable: Throwable? = null,
    val code: String? = "UnKnow"
) {

    companion object {

        fun <T> loading(data: T?, extra: Any?): Resource<T> {
            return Resource(Status.RUNNING, data, null, extra)
        }

        fun <T> success(data: T?, extra: Any?): Resource<T> {
            return Resource(Status.SUCCESS, data, null, extra)
        }

        fun <T> failed(
            throwable: Throwable?,
            message: String?,
            data: T?,
            extra: Any?,
            code: String? = "UnKnow"
        ): Resource<T> {
            return Resource(Status.FAILED, data, message, extra, throwable, code)
        }
    }
}

/**
 * Emits a loading resource when collection starts, then each response converted to a [Resource];
 * upstream errors are logged and emitted as failed resources.
 */
fun Flow<ApiResponse<Any>>.asFlowResource(): Flow<Resource<Any>> {
    return flow {
        this@asFlowResource.onStart {
            // Emits straight to the outer collector, so the loading value skips the ResponseUtils
            // conversion in collect.
            this@flow.emit(Resource.loading(null, null))
        }.catch { throwable ->
            Logger.e(throwable)
            if (throwable is WaClubException) {
                this@flow.emit(Resource.failed(throwable, throwable.meta.code, null, null, throwable.meta?.status))
            } else {
                this@flow.emit(Resource.failed(throwable, Utils.getApp().getString(R.string.no_internet_toast), null, null))
            }
        }.collect {
            // Exceptions thrown here or while emitting occur downstream of catch and propagate to
            // the collector.
            val resource = ResponseUtils.toResource(it)
            emit(resource)
        }
    }
}
