/*
 * Trims a video passed by Uri to a maximum length and hands the result to other screens through
 * EventBus. bindView reads the intent extras, sets the trimmer view's limit, callback and output
 * file, and then loads the video. The trimmer reports back through the VideoTrimCallback methods,
 * and onLoadSuccess posts a UriHolder and closes the activity.
 */
package com.brarotia.club.module.post

import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.Toast
import club.almenex.UriHolder
import com.blankj.utilcode.util.UriUtils
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.ColorUtils
import com.brarotia.club.R
import com.brarotia.core.mvvm.base.BaseBindingActivity
import app.databinding.VideoTrimmerBinding
import trimmer.VideoTrimCallback
import java.io.File
import org.greenrobot.eventbus.EventBus

class VideoCropActivity : BaseBindingActivity<VideoTrimmerBinding>(), VideoTrimCallback {

    companion object {
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_video_crop
    }

    override fun needsRestore(savedInstanceState: Bundle?): Boolean {
        return false
    }

    override fun bindView(binding: VideoTrimmerBinding) {
        val uri = intent?.getParcelableExtra<Uri>("video_uri")
        // A missing extra gives 60 seconds, so maxTime is null only when there is no intent.
        val maxTime = intent?.getIntExtra("duration", 60)
        BarUtils.setStatusBarColor(this, ColorUtils.getColor(R.color.black))
        BarUtils.setStatusBarLightMode(this, false)
        if (uri == null || maxTime == null) {
            finish()
            return
        }

        binding?.apply {
            // The limit arrives in seconds and the trimmer takes milliseconds, so 60 becomes
            // 60000.
            trimmerView.setMaxDurationInMs(maxTime.toInt() * 1000)
            trimmerView.setOnK4LVideoListener(this@VideoCropActivity)
            val output = getExternalFilesDir(null)!!
            output.mkdirs()
            // The timestamp in the name gives each trim its own file in the app's external files
            // directory.
            val outputFile =
                File(output, "trimmedVideo_" + System.currentTimeMillis() + ".mp4")
            trimmerView.setDestinationFile(outputFile)

            trimmerView.setVideoURI(uri)
            trimmerView.setVideoInformationVisibility(true)
        }
    }

    override fun initData() {

    }

    override fun onTrimProgress(progress: Int, resultCode: Int) {
        binding?.apply {
            container.visibility = View.GONE
        }

    }

    override fun onLoadStart() {

    }

    override fun onLoadSuccess(resultUri: Uri?) {
        binding?.apply {
            container.visibility = View.GONE
        }

        // Both branches reach finish(), so a failed trim also closes the screen after the toast.
        if (resultUri == null) {
            Toast.makeText(this, "failed trimming", Toast.LENGTH_SHORT)
                .show()
        } else {
            val file = File(resultUri.toString())
            EventBus.getDefault().post(UriHolder(UriUtils.file2Uri(file)))
        }
        finish()
    }

    override fun onLoadFailed() {
        binding?.apply {
            container.visibility = View.VISIBLE
        }
    }

}
