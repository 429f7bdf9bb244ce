/*
 * Holds an immutable enabled flag, defaulting to false.
 */
package options

class ToggleState(val enabled: Boolean = false)
