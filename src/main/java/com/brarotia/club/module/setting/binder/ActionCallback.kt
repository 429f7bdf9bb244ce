/*
 * Declares a single callback with no arguments that callers implement to run an action on demand.
 */
package com.brarotia.club.module.setting.binder

interface ActionCallback {
    fun run()
}
