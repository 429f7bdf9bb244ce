/*
 * Stacks a video, a range bar, a seconds label and a Done button. setVideoURI reads the duration
 * and loads the video. On every range change, the other thumb is pulled in if the span would
 * exceed the maximum, then the label is refreshed. trim turns the thumb ratios into times, copies
 * that span with MediaExtractor and MediaMuxer, and reports the result to the VideoTrimCallback.
 */
package com.brarotia.club.view.video

import android.content.Context
import android.media.MediaCodec
import android.media.MediaExtractor
import android.media.MediaMetadataRetriever
import android.media.MediaMuxer
import android.net.Uri
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.VideoView
import com.lb.video_trimmer_library.view.RangeSeekBarView
import trimmer.VideoTrimCallback
import java.io.File
import java.nio.ByteBuffer

/**
 * Plays the chosen video and lets the user pick a range of it, no longer than the maximum duration; "Done" writes
 * that range to the destination file and hands its path to the listener.
 */
class VideoTrimmerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    private val videoView = VideoView(context)
    private val rangeBar = RangeSeekBarView(context)
    private val infoText = TextView(context)
    private val doneButton = TextView(context)
    /**
     * Any value not above 0 leaves the range unlimited.
     */
    private var maxDurationMs = 0
    private var durationMs = 0
    private var listener: VideoTrimCallback? = null
    private var destination: File? = null
    private var videoUri: Uri? = null

    init {
        orientation = VERTICAL
        addView(FrameLayout(context).apply { addView(videoView) }, LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f))
        addView(rangeBar, LayoutParams(LayoutParams.MATCH_PARENT, 120))
        addView(infoText)
        doneButton.text = "Done"
        doneButton.gravity = Gravity.CENTER
        doneButton.setOnClickListener { trim() }
        addView(doneButton)
        rangeBar.onRangeChanged = { thumb, _ -> keepWithinMaximum(thumb); showRange() }
    }

    fun setMaxDurationInMs(maxDurationInMs: Int) {
        maxDurationMs = maxDurationInMs
    }

    fun setOnK4LVideoListener(listener: VideoTrimCallback) {
        this.listener = listener
    }

    fun setDestinationFile(file: File) {
        destination = file
    }

    fun setVideoInformationVisibility(visible: Boolean) {
        infoText.visibility = if (visible) VISIBLE else GONE
    }

    fun setVideoURI(uri: Uri) {
        videoUri = uri
        listener?.onLoadStart()
        durationMs = try {
            MediaMetadataRetriever().run {
                try {
                    setDataSource(context, uri)
                    extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)?.toIntOrNull() ?: 0
                } finally {
                    release()
                }
            }
        } catch (e: Exception) {
            0
        }
        // A missing, non-numeric or unreadable duration all land here as 0, and the video is never
        // set.
        if (durationMs <= 0) {
            listener?.onLoadFailed()
            return
        }
        videoView.setVideoURI(uri)
        // Acts as if the start thumb moved, so on a long video the end thumb is pulled in to the
        // maximum.
        keepWithinMaximum(0)
        showRange()
    }

    /** After [movedThumb] moved, the other thumb follows so that the range stays within the maximum duration. */
    private fun keepWithinMaximum(movedThumb: Int) {
        if (maxDurationMs <= 0 || durationMs <= maxDurationMs) return
        // Example: 60000 ms with a 15000 ms maximum gives 0.25. With the start at 0.2, dragging
        // the end to 0.9 pulls the start to 0.65.
        val maxRatio = maxDurationMs.toFloat() / durationMs
        if (rangeBar.endRatio - rangeBar.startRatio <= maxRatio) return
        if (movedThumb == 0) rangeBar.setThumbValue(1, rangeBar.startRatio + maxRatio)
        else rangeBar.setThumbValue(0, rangeBar.endRatio - maxRatio)
    }

    private fun showRange() {
        // Seconds are truncated: ratio 0.25 of 61000 ms is 15250 ms, shown as 15s.
        val start = (rangeBar.startRatio * durationMs).toInt() / 1000
        val end = (rangeBar.endRatio * durationMs).toInt() / 1000
        infoText.text = "${start}s - ${end}s"
    }

    /** Copies the samples of the chosen range into the destination file, without re-encoding. */
    fun trim() {
        val uri = videoUri ?: return
        // Without a loaded video or a destination, Done does nothing and the listener hears
        // nothing.
        val out = destination ?: return
        // Milliseconds times 1000 give the microseconds that MediaExtractor works in.
        val startUs = (rangeBar.startRatio * durationMs).toLong() * 1000
        val endUs = (rangeBar.endRatio * durationMs).toLong() * 1000
        listener?.onTrimProgress(0, 1)
        val ok = try {
            copyRange(uri, out, startUs, endUs)
            true
        } catch (e: Exception) {
            false
        }
        // Success and failure both end here. Failure passes null, and on success the path becomes
        // a uri without a scheme.
        listener?.onLoadSuccess(if (ok) Uri.parse(out.path) else null)
    }

    private fun copyRange(uri: Uri, out: File, startUs: Long, endUs: Long) {
        val extractor = MediaExtractor()
        try {
            extractor.setDataSource(context, uri, null)
            val muxer = MediaMuxer(out.path, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4)
            try {
                // Every track is copied. The map turns an extractor track index into the muxer's
                // index.
                val tracks = (0 until extractor.trackCount).associateWith { muxer.addTrack(extractor.getTrackFormat(it)) }
                tracks.keys.forEach { extractor.selectTrack(it) }
                // Starting at the sync sample before startUs keeps the first frames decodable.
                // Samples before startUs get a time clamped to 0.
                extractor.seekTo(startUs, MediaExtractor.SEEK_TO_PREVIOUS_SYNC)
                muxer.start()
                // One 1 MiB buffer is reused for every sample.
                val buffer = ByteBuffer.allocate(1 shl 20)
                val info = MediaCodec.BufferInfo()
                while (true) {
                    info.size = extractor.readSampleData(buffer, 0)
                    // Ends at the end of the stream, or at the first sample of any track past
                    // endUs.
                    if (info.size < 0 || extractor.sampleTime > endUs) break
                    info.offset = 0
                    info.presentationTimeUs = maxOf(0L, extractor.sampleTime - startUs)
                    info.flags = extractor.sampleFlags
                    muxer.writeSampleData(tracks.getValue(extractor.sampleTrackIndex), buffer, info)
                    extractor.advance()
                }
                // stop, which finishes the file, runs only after a clean loop; release runs in
                // every case.
                muxer.stop()
            } finally {
                muxer.release()
            }
        } finally {
            extractor.release()
        }
    }
}
