package app.picker.option

/**
 * isSelected is the only mutable field, so it can change after construction.
 */
class SelectableOption(
    val label: String,
    val value: String,
    var isSelected: Boolean,
    val position: Int,
    val isEnabled: Boolean
) {

}
