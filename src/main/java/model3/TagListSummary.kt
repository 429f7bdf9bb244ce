/*
 * Holds an id, a tag list and a total that may be null.
 */
package model3

class TagListSummary(val id: Int, val tags: List<String>, val total: Int?)
