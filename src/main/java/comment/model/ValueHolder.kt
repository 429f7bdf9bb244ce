/*
 * Wraps one read-only Int; instances compare by identity, not value.
 */
package comment.model

class ValueHolder(val value: Int)
