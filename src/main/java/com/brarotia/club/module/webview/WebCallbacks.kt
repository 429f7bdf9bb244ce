/*
 * Declares callbacks for a script's result, error and text message.
 */
package com.brarotia.club.module.webview

interface WebCallbacks {
    fun onScriptResult(result: Any?)
    fun onScriptError(error: Any?)
    fun onScriptMessage(message: String)
}
