/*
 * Wraps a single immutable string.
 */
package model

internal class TextHolder(val text: String)
