/*
 * Immutable event holding a single Int value, read through getValue().
 */
package app.holder2

class MomentCollectedEvent(private val value: Int) {
    fun getValue() = value
}
