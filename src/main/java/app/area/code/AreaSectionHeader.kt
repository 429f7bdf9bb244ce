/*
 * Marks the start of a run of area-code rows, labelled by letter.
 */
package app.area.code

class AreaSectionHeader(val letter: String) {

}
