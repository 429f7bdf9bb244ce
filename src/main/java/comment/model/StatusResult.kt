/*
 * Pairs a numeric status code with its message, both read-only.
 */
package comment.model

class StatusResult(
    val code: Int,
    val message: String
)
