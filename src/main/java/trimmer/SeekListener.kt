/*
 * Declares one progress callback taking a thumb number, a value and a ratio.
 */
package trimmer

internal interface SeekListener {
    fun onProgressChanged(thumb: Int, value: Int, ratio: Float)
}
