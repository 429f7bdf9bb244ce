/*
 * Wraps a single read-only enabled flag.
 */
package model

internal class FlagHolder(val enabled: Boolean)
