/*
 * Declares the callbacks for dragging on a RangeSeekBarView: start, progress and end of a seek,
 * plus a range move. Each receives the bar, a thumb number and a ratio.
 */
package trimmer

import com.lb.video_trimmer_library.view.RangeSeekBarView

/**
 * 范围拖动监听器
 */
internal interface RangeSeekListener {
    fun onStartSeek(rangeBar: RangeSeekBarView, thumb: Int, ratio: Float)

    fun onSeek(rangeBar: RangeSeekBarView, thumb: Int, ratio: Float)

    fun onEndSeek(rangeBar: RangeSeekBarView, thumb: Int, ratio: Float)

    fun onRangeMove(rangeBar: RangeSeekBarView, thumb: Int, ratio: Float)
}
