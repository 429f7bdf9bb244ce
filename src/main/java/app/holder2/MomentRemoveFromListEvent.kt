/*
 * Immutable event carrying one Int value, exposed only through getValue().
 */
package app.holder2

class MomentRemoveFromListEvent(private val value: Int) {
    fun getValue() = value
}
