/*
 * Pairs a string key with a string value; instances compare by identity.
 */
package app.home.converter

class LabelPair(val key: String, val value: String)
