/*
 * Holds two read-only strings; instances compare only by identity.
 */
package comment.model

class StringPair(
    val first: String,
    val second: String
)
