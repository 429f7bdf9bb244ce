/*
 * Lists the three lifecycle states a Resource can report.
 */
package com.brarotia.core.network.vo

enum class Status {
    RUNNING,
    SUCCESS,
    FAILED
}
