/*
 * Callback told each time a GiftDialog is dismissed, by any path.
 */
package app.topic.dialog

interface GiftDismissListener {
    fun onDismiss()
}
