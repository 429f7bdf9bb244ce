/*
 * Immutable event holding a single Int value, read through getValue().
 */
package app.holder2

class MomentUncollectedEvent(private val value: Int) {
    fun getValue() = value
}
