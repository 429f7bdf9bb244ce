/*
 * Describes one menu choice compared by value. Equality and hashCode both use selected, title,
 * position and subtitle, and null fields hash as 0.
 */
package comment.model

class MenuOption(
    val selected: Boolean,
    val title: String?,
    val position: Int?,
    val subtitle: String?
) {
    override fun equals(other: Any?): Boolean = this === other || (other is MenuOption && selected == other.selected && title == other.title && position == other.position && subtitle == other.subtitle)

    override fun hashCode(): Int {
        var result = selected.hashCode()
        result = 31 * result + (title?.hashCode() ?: 0)
        // A null position hashes the same as position 0.
        result = 31 * result + (position ?: 0)
        result = 31 * result + (subtitle?.hashCode() ?: 0)
        return result
    }
}
