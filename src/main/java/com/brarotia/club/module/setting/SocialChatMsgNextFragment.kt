/*
 * Lets the user attach either images or one recorded audio clip to a chat message, then upload it
 * and hand the resulting tags back through EventBus. The media type is chosen once through
 * MsgTypeDialog and stored in mediaType, which then decides how items are added (gallery picker or
 * recorder dialog) and how they are uploaded. The shared SocialMessagesViewModel holds the list
 * shown by the MultiTypeAdapter: updateMedia and removeMediaItem change it, and uploadMedia
 * reports progress and results through callbacks. A finished upload posts a TagListSummary and
 * closes the host activity.
 */
package com.brarotia.club.module.setting

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.media.MediaPlayer
import android.net.Uri
import android.os.Build
import android.view.View

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels

import com.drakeet.multitype.MultiTypeAdapter
import com.lxj.xpopup.core.BasePopupView
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.brarotia.club.R
import com.brarotia.club.module.post.RecordAudioDialog
import com.brarotia.club.module.setting.binder.ActionCallback
import com.brarotia.club.module.setting.binder.PostAddItemBinder
import com.brarotia.club.module.setting.binder.SocialChatAudioViewBinder
import com.brarotia.club.module.setting.binder.SocialChatImageViewBinder
import com.brarotia.club.module.setting.dialog.MsgTypeDialog
import com.brarotia.club.module.setting.viewmodel.SocialMessagesViewModel
import com.brarotia.club.utils.AudioPlayer
import com.brarotia.club.utils.AudioRecorder
import com.brarotia.club.utils.GlideImageLoader
import com.brarotia.club.utils.XPopUtils
import com.brarotia.core.mvvm.base.DataBindingFragment
import com.zhihu.matisse.MimeType

import app.databinding.FragmentSocialChatMsgNextBinding
import model3.TagListSummary
import app.post.model.PostAddItem
import chat.AudioMessage
import chat.ImageMessage
import app.util.PermissionUtils
import pub.devrel.easypermissions.AfterPermissionGranted
import pub.devrel.easypermissions.EasyPermissions
import com.zhihu.matisse.Matisse as MediaPicker
import com.lxj.xpopup.XPopup

import java.io.File

import kotlin.math.ceil
import org.greenrobot.eventbus.EventBus

class SocialChatMsgNextFragment : DataBindingFragment<FragmentSocialChatMsgNextBinding>() {
    /**
     * Scoped to the parent fragment rather than to this one, so its state is shared with the
     * parent and with anything else that uses the parent as owner.
     */
    private val viewModel: SocialMessagesViewModel by viewModels(ownerProducer = { requireParentFragment() }) { viewModelFactory }

    /**
     * Created fresh for each recording, writing into the cache directory under a timestamp name.
     */
    private var audioRecorder: AudioRecorder? = null

    /**
     * Created lazily on the first playback and reused for later clips, then stopped and released
     * in onDestroy.
     */
    private var audioPlayer: AudioPlayer? = null

    private var loadingPopup: BasePopupView? = null

    /**
     * Length of the recorded clip in whole seconds, rounded up by readAudioDuration and sent along
     * with the audio upload.
     */
    private var audioDuration = 0

    /**
     * -1 means no type has been chosen yet, so the add item asks for one; otherwise the value is
     * TYPE_IMAGE or TYPE_AUDIO.
     */
    private var mediaType = -1
    /**
     * Picked image URIs, kept in the same order as the image rows so a row position can be removed
     * by index.
     */
    private val selectedUris: MutableList<Uri> = ArrayList()

    private val adapter = MultiTypeAdapter()

    private var audioPath: String? = null
    override fun getLayoutId(): Int {
        return R.layout.fragment_social_chat_msg_next
    }

    override fun bindView(binding: FragmentSocialChatMsgNextBinding) {
        binding.setViewModel(viewModel)
        binding.setLifecycleOwner(this)
        binding.title.setOnClickListener(View.OnClickListener { v: View? ->
            onBack()
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        })

        binding.emptyText.setOnClickListener(View.OnClickListener { v: View? ->
            startUpload()

            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        })
        // The add row opens the type dialog only while mediaType is -1, so after the first choice
        // every later tap goes straight to the same kind of media.
        adapter.register(
            PostAddItem::class.java, PostAddItemBinder(
                {
                    if (mediaType == -1) {
                        MsgTypeDialog.show(childFragmentManager) { type: Int ->
                            mediaType = type
                            onAddMedia()
                        }
                    } else {
                        onAddMedia()
                    }
                }))
        // On removal, the view model's callback drops the matching URI. A result of 1 clears the
        // chosen type and disables emptyText, which also acts as the upload button.
        adapter.register(
            ImageMessage::class.java,
            SocialChatImageViewBinder({ position: Int, item: ImageMessage ->
                viewModel.removeMediaItem(
                    position
                ) { result: Int ->
                    selectedUris.removeAt(position)
                    if (result == 1) {
                        mediaType = -1
                        binding.emptyText.isEnabled = false
                    }
                }
            }))
        // Audio has only one item, so removal always targets index 0. Playback calls the binder's
        // callback when the clip completes.
        adapter.register(AudioMessage::class.java, SocialChatAudioViewBinder({ audioItem: AudioMessage ->
            viewModel.removeMediaItem(0) { result: Int ->
                if (result == 1) {
                    mediaType = -1
                    binding.emptyText.isEnabled = false
                }
            }
        }) { data: AudioMessage, callback: ActionCallback ->
            playAudio(
                data.uri.path
            ) { callback.run() }
        })
        binding.messageList.setAdapter(adapter)
        // Starts the view model with no type and no media.
        viewModel.updateMedia(-1, null, null)
    }

    override fun initData() {
    }

    private fun requestMediaPermissions() {
        // Android 13 and later use the image media permissions, while older versions use storage
        // permissions. Both requests carry REQUEST_MEDIA so the annotated chooser can run again
        // once permission is granted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            EasyPermissions.requestPermissions(
                this,
                getString(R.string.permission_choose_media),
                REQUEST_MEDIA,
                *PermissionUtils.imagePermissions
            )
        } else {
            EasyPermissions.requestPermissions(
                this,
                getString(R.string.permission_choose_media),
                REQUEST_MEDIA,
                *PermissionUtils.storagePermissions
            )
        }
    }

    private fun onAddMedia() {
        if (mediaType == TYPE_IMAGE) {
            requestPermissionAndChooseImg()
        } else if (mediaType == TYPE_AUDIO) {
            if (hasRecordPermission()) {
                val recordDialog = RecordAudioDialog(requireContext())
                // Caps a recording at 60 000 ms, which is one minute.
                recordDialog.maxTimeMsLength = (60 * 1000).toLong()
                recordDialog.setListener(object : RecordAudioDialog.RecordAudioListener {
                    override fun onRecordStop() {
                        // Starts a new recorder in the app cache directory, named after the
                        // current time in milliseconds.
                        audioRecorder = AudioRecorder(
                            requireContext().getCacheDir().getAbsolutePath(),
                            System.currentTimeMillis().toString()
                        )
                        audioRecorder?.start()
                    }

                    override fun onRecordStart() {
                        // Stops the recorder and keeps its file path, which startUpload reads
                        // later. If there is no path, nothing is updated and upload stays
                        // disabled.
                        audioPath = audioRecorder?.stop()
                        val path = audioPath
                        if (path != null) {
                            audioDuration = readAudioDuration(path)
                            // The clip is shown as a single-item list together with its length in
                            // seconds.
                            viewModel.updateMedia(
                                mediaType,
                                mutableListOf(Uri.fromFile(File(path))),
                                audioDuration
                            )
                            binding.emptyText.setEnabled(true)
                        }
                    }
                })
                XPopup.Builder(requireContext())
                    .dismissOnTouchOutside(true)
                    .asCustom(recordDialog)
                    .show()
            } else {
                requestRecordPermission()
            }
        }
    }

    /**
     * A null path returns without creating a player.
     */
    private fun playAudio(audioPath: String?, callback: (() -> Unit)?) {
        if (audioPath == null) {
            return
        }
        if (audioPlayer == null) {
            audioPlayer = AudioPlayer(requireContext())
        }
        audioPlayer?.let { player ->
            player.load(audioPath)
            player.setCompletionListener { mp: MediaPlayer? -> callback?.invoke() }
            player.play()
        }
    }

    private fun requestRecordPermission() {
        ActivityCompat.requestPermissions(
            requireActivity(),
            arrayOf<String?>("android.permission.RECORD_AUDIO"),
            100
        )
    }

    /**
     * The first argument is "0" for images and "1" for audio. With no type chosen, or with no
     * recorded path, nothing is sent.
     */
    private fun startUpload() {
        if (mediaType == TYPE_IMAGE) {
            viewModel.uploadMedia(
                "0",
                selectedUris,
                { uploadStatus: Int ->
                    if (uploadStatus == 0) {
                        loadingPopup = XPopUtils.showLoadingCancelablePopup(
                            requireContext()
                        ) { viewModel.cancelUpload() }
                    } else {
                        loadingPopup?.dismiss()
                    }
                },
                { success: Boolean, mediaTagList: List<String>? ->
                    if (mediaTagList != null) {
                        EventBus.getDefault().post(TagListSummary(TYPE_IMAGE, mediaTagList, null))
                        requireActivity().finish()
                    }
                }
            )
        } else if (mediaType == TYPE_AUDIO) {
            val path = audioPath
            if (path != null) {
                viewModel.uploadMedia(
                    "1",
                    mutableListOf(Uri.fromFile(File(path))),
                    { uploadStatus: Int ->
                        if (uploadStatus == 0) {
                            loadingPopup = XPopUtils.showLoadingCancelablePopup(
                                requireContext()
                            ) { viewModel.cancelUpload() }
                        } else {
                            loadingPopup?.dismiss()
                        }
                    },
                    { success: Boolean, mediaTagList: List<String>? ->
                        if (mediaTagList != null) {
                            // Audio results include the clip length in seconds from audioDuration.
                            EventBus.getDefault().post(
                                TagListSummary(
                                    TYPE_AUDIO,
                                    mediaTagList,
                                    audioDuration
                                )
                            )
                            requireActivity().finish()
                        }
                    }
                )
            }
        }
    }

    private fun openMatisse() {
        MediaPicker.from(this)
            .choose(MimeType.ofImage())
            .countable(false)
            .maxSelectable(9 - selectedUris.size)
            .capture(false)
            .imageEngine(GlideImageLoader())
            .forResult(100)
    }

    /**
     * EasyPermissions calls this method again when the permissions requested under REQUEST_MEDIA
     * are granted.
     */
    @AfterPermissionGranted(REQUEST_MEDIA)
    private fun requestPermissionAndChooseImg() {
        if (Build.VERSION.SDK_INT >= 33) {
            // Opening the picker needs both the media permission and the camera permission. If
            // either is missing, only the media set is requested.
            if (PermissionUtils.hasMediaPermissions(requireContext()) && PermissionUtils.hasCameraPermissions(
                    requireContext()
                )
            ) {
                openMatisse()
            } else {
                requestMediaPermissions()
            }
        } else {
            if (PermissionUtils.hasStoragePermissions(requireContext()) && PermissionUtils.hasCameraPermissions(
                    requireContext()
                )
            ) {
                openMatisse()
            } else {
                requestMediaPermissions()
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // New picks are added to the earlier ones, and the whole list is sent to the view model
        // each time, so the image rows stay in line with selectedUris.
        if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            val uris = MediaPicker.obtainResult(data)
            if (uris != null) {
                selectedUris.addAll(uris)
                binding.emptyText.setEnabled(true)
                viewModel.updateMedia(mediaType, selectedUris, null)
            }
        }
    }

    private fun hasRecordPermission(): Boolean {
        return ContextCompat.checkSelfPermission(
            requireActivity(),
            Manifest.permission.RECORD_AUDIO
        ) == PackageManager.PERMISSION_GRANTED
    }

    private fun readAudioDuration(audioPath: String?): Int {
        val player = MediaPlayer()
        try {
            player.setDataSource(audioPath)
            player.prepare()
            val audioDuration = player.getDuration()
            // Rounds the duration in milliseconds up to whole seconds: 1500 ms becomes 2, and 0 ms
            // stays 0.
            return ceil((audioDuration.toDouble() / 1000.0f).toDouble())
                .toInt()
        } finally {
            // Frees the probe player even when setDataSource or prepare throws. The exception
            // still reaches onRecordStart.
            player.release()
        }
    }

    /**
     * Frees the playback player, which is only ever created by playAudio.
     */
    override fun onDestroy() {
        super.onDestroy()
        audioPlayer?.stop()
        audioPlayer?.release()
    }

    override fun onBack() {
        requireActivity().finish()
    }

    companion object {
        /**
         * Values stored in mediaType and sent as the type in TagListSummary.
         */
        private const val TYPE_IMAGE = 1
        private const val TYPE_AUDIO = 2
        private const val REQUEST_MEDIA = 201
    }
}
