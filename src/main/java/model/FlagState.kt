/*
 * Holds one boolean flag that is private to the class.
 */
package model

internal class FlagState(private val flag: Boolean)
