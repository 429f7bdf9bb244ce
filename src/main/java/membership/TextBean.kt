/*
 * Holds one mutable, nullable text value that starts as null.
 */
package membership

class TextBean {
    var text: String? = null
}
