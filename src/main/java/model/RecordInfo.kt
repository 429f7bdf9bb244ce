/*
 * Holds a record's title, subtitle, timestamp, url and a private count.
 */
package model

internal class RecordInfo(
    val title: String,
    val subtitle: String,
    val timestamp: Long,
    val url: String,
    private val count: Int
)
