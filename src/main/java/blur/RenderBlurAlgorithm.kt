package blur

import android.content.Context
import android.graphics.Bitmap
import eightbitlab.com.blurview.BlurAlgorithm

/** The blur that BlurView draws behind locked content: a box blur, one horizontal and one vertical pass. */
class RenderBlurAlgorithm(@Suppress("UNUSED_PARAMETER") context: Context? = null) : BlurAlgorithm {

    override fun blur(bitmap: Bitmap, blurRadius: Float): Bitmap = boxBlur(bitmap, blurRadius.toInt())

    companion object {
        /** A blurred copy of [source]; radius below 1 gives an unchanged copy. */
        fun boxBlur(source: Bitmap, radius: Int): Bitmap {
            val w = source.width
            val h = source.height
            val pixels = IntArray(w * h)
            source.getPixels(pixels, 0, w, 0, 0, w, h)
            if (radius >= 1) {
                pass(pixels, w, h, radius, 1, w)
                pass(pixels, h, w, radius, w, 1)
            }
            val out = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
            out.setPixels(pixels, 0, w, 0, 0, w, h)
            return out
        }

        /** Averages each run of [len] pixels (step [step]) over a window of 2 * radius + 1; [lines] runs start [lineStep] apart. */
        private fun pass(p: IntArray, len: Int, lines: Int, radius: Int, step: Int, lineStep: Int) {
            val line = IntArray(len)
            for (l in 0 until lines) {
                val base = l * lineStep
                for (i in 0 until len) line[i] = p[base + i * step]
                for (i in 0 until len) {
                    var a = 0; var r = 0; var g = 0; var b = 0
                    val from = maxOf(0, i - radius)
                    val to = minOf(len - 1, i + radius)
                    for (j in from..to) {
                        val c = line[j]
                        a += c ushr 24; r += (c shr 16) and 0xFF; g += (c shr 8) and 0xFF; b += c and 0xFF
                    }
                    val n = to - from + 1
                    p[base + i * step] = ((a / n) shl 24) or ((r / n) shl 16) or ((g / n) shl 8) or (b / n)
                }
            }
        }
    }
}
