package options

/**
 * Defaults to disabled when no argument is given, and the value is immutable.
 */
internal class ToggleState(val enabled: Boolean = false)
