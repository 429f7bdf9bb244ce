/*
 * Lets a caller run a request and learn success plus an optional error.
 */
package app.callback2

import android.content.Context

fun interface ResultCallback {
    fun request(context: Context, callback: (status: Boolean, errorMessage: String?) -> Unit)
}
