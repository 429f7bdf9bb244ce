package app.picker.option

/**
 * selected is the only mutable field, so it can change after construction.
 */
class SelectableOption(
    val label: String,
    val value: String,
    var selected: Boolean,
    val position: Int,
    val enabled: Boolean
) {

}
