/*
 * Declares an abstract emitter base, typed by a result type, with a companion helper.
 */
package com.brarotia.core.network.vo

abstract class ResourceEmitter<ResultType> {

    companion object {
        fun emit(emitter: ResourceEmitter<*>, resource: Resource<Any>) {
            throw NullPointerException()
        }
    }
}
