/*
 * Carries an ordered list of LabelPair entries as one value.
 */
package app.home.converter

class ItemList(val items: List<LabelPair>)
