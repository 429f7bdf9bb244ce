/*
 * Lets the user compose a chatroom post from text plus images, video or a recorded voice clip.
 * bindView wires the list binders, the send button and LiveData observers to a PostViewModel
 * scoped to the activity, so the selection lives in the view model and the list is rebuilt from
 * it. Choosing media first passes a permission check through EasyPermissions, then opens the
 * Matisse picker or a record dialog. Picker results return in onActivityResult, and a finished
 * recording arrives as a file path in title. Sending picks a post method by mediaType, shows a
 * cancelable loading popup, then posts a PostTypeEvent and finishes the activity.
 */
package com.brarotia.club.module.post

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Build
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.ToastUtils
import com.drakeet.multitype.MultiTypeAdapter
import com.lxj.xpopup.core.BasePopupView
import com.brarotia.club.R
import com.brarotia.club.module.detail.binder.MomentImageViewBinder
import com.brarotia.club.module.detail.binder.VoicePlayerBinder
import com.brarotia.club.module.post.binder.PostPreviewPlayerViewBinder
import com.brarotia.club.utils.ActivityNavigator
import com.brarotia.club.utils.AudioRecorder
import com.brarotia.club.utils.GlideImageLoader
import com.brarotia.club.utils.XPopUtils
import com.brarotia.club.view.video.subtitle.SubtitlePlayer
import com.brarotia.core.mvvm.base.DataBindingFragment
import com.zhihu.matisse.MimeType
import app.databinding.FragmentChatroomPostBinding
import app.post.adapter.PostAddItemBinder
import app.post.adapter.PostInputItemBinder
import app.util.PermissionUtils
import comment.model.MediaPayload
import comment.model.MenuOption
import comment.model.VideoItem
import com.zhihu.matisse.Matisse as MediaPicker
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.lxj.xpopup.XPopup
import org.greenrobot.eventbus.EventBus
import event.PostTypeEvent
import pub.devrel.easypermissions.AfterPermissionGranted
import pub.devrel.easypermissions.EasyPermissions
import app.post.model.PostAddItem
import app.post.model.PostInputItem
import java.io.File

/**
 * Also serves as the EasyPermissions callback target. Request code 201 covers media or storage
 * access and 300 covers recording; onPermissionsDenied branches on the same two values.
 */
class ChatroomPostFragment : DataBindingFragment<FragmentChatroomPostBinding>(),
    EasyPermissions.PermissionCallbacks {

    /**
     * The view model is owned by the activity rather than this fragment, so its selection, text
     * and mediaType outlive this fragment's view and are shared with anything else in the activity
     * that uses the same scope.
     */
    private val viewModel: PostViewModel by viewModels({ requireActivity() }) { viewModelFactory }
    private val navArgs by navArgs<ChatroomPostFragmentArgs>()
    /**
     * Holds the recorder started by the record dialog, or null when none is running. It is stopped
     * on release, on removal of the voice item and in onDestroy.
     */
    private var audioFile: AudioRecorder? = null
    /**
     * Kept so the video removal callback can reach the binder's player view and reset it.
     */
    private var playerBinder: PostPreviewPlayerViewBinder? = null
    /**
     * Set when a post begins and dismissed when it completes.
     */
    private var loadingPopup: BasePopupView? = null
    /**
     * Remembers the type the picker was asked for. The re-run after permission is granted takes no
     * arguments, so it reads the type back from here.
     */
    private var pendingMediaType: String? = null

    val multiTypeAdapter = MultiTypeAdapter()


    override fun getLayoutId(): Int = R.layout.fragment_chatroom_post

    override fun initData() {}

    /**
     * Order matters: every item class is registered with the adapter before the adapter is
     * attached, and refreshItems runs last, once the observers exist.
     */
    override fun bindView(binding: FragmentChatroomPostBinding) {
        this.binding.setViewModel(viewModel)
        this.binding.lifecycleOwner = this
        // Writes the navigation argument chatId into the view model's mediaCount field as it
        // stands.
        viewModel.mediaCount = navArgs.chatId

        binding.toolbar.setNavigationOnClickListener {
            onBack()
        }
        // Tapping an image does nothing. The second callback removes that payload from the
        // selection.
        multiTypeAdapter.register(MediaPayload::class.java, MomentImageViewBinder({ _, _ -> }, {
            viewModel.removeSelectedItem(it)
        }))
        // Clearing title also matters for LiveData: a new observer, for example after the view is
        // recreated, receives the latest value, and null makes the title observer skip it instead
        // of adding the removed recording again.
        multiTypeAdapter.register(MenuOption::class.java, VoicePlayerBinder({
            viewModel.title.value = null
            viewModel.removeSelectedItem(it)
            audioFile?.stop()
        }))
        // Removing the video also resets the player so it stops showing the removed clip.
        val binder = PostPreviewPlayerViewBinder {
            viewModel.removeSelectedItem(it)
            playerBinder?.playerView?.resetPlayer()
        }
        playerBinder = binder
        multiTypeAdapter.register(VideoItem::class.java, binder)
        // Registered as a lifecycle observer so the binder can follow this fragment's lifecycle,
        // not only the view's.
        lifecycle.addObserver(binder)
        multiTypeAdapter.register(PostInputItem::class.java, PostInputItemBinder {
            // Empty input greys out the send button. The text, empty or not, is written to the
            // view model.
            if (it.isEmpty()) {
                binding.titleView.setBackgroundResource(R.drawable.bg_btn_white4_circle)
                binding.titleView.setTextColor(ColorUtils.getColor(R.color.text_black2))
                viewModel.text.value = (it)
            } else {
                binding.titleView.setBackgroundResource(R.drawable.bg_btn_black2_circle)
                binding.titleView.setTextColor(ColorUtils.getColor(R.color.white));
                viewModel.text.value = (it);
            }
        })

        // The add tile opens either the picker for the current type or the type menu.
        multiTypeAdapter.register(PostAddItem::class.java, PostAddItemBinder {
            showMediaChooser()
        })

        binding.listView.adapter = multiTypeAdapter

        // Set up send button with click handling
        binding.titleView.setOnClickListener {
            // A null or unrecognised mediaType makes the tap do nothing.
            when (viewModel.mediaType.value) {
                "video" -> preparePostVideo()
                "image" -> preparePostImage()
                "audio" -> preparePostAudio()
            }
        }

        // Rebuild the list items when the media type changes
        viewModel.mediaType.observe(viewLifecycleOwner) {
            // Each change of type rebuilds the adapter's items from the view model.
            viewModel.rebuildItems()
        }

        // Observe mediaUris to update UI when media is selected
        viewModel.mediaUris.observe(viewLifecycleOwner) { uris ->
            updateSendButton(binding, uris)
        }

        // Receives the recording path posted by the record dialog. The work starts on
        // Dispatchers.Default and then switches to Main before calling addUris, so the view model
        // is only updated on the main thread. A null or empty path adds nothing.
        viewModel.title.observe(viewLifecycleOwner) { audioPath ->
            lifecycleScope.launch(Dispatchers.Default) {
                if (!audioPath.isNullOrEmpty()) {
                    val file = File(audioPath)
                    val uri = Uri.fromFile(file)
                    withContext(Dispatchers.Main) {
                        viewModel.addUris(listOf(uri))
                    }
                }
            }
        }

        viewModel.refreshItems()
    }

    /**
     * Updates the send button background based on selection state.
     */
    private fun updateSendButton(binding: FragmentChatroomPostBinding, uris: List<Uri>?) {
        if (uris.isNullOrEmpty()) {
            binding.titleView.setBackgroundResource(R.drawable.bg_btn_white4_circle)
            binding.titleView.setTextColor(ColorUtils.getColor(R.color.text_black2))
        } else {
            binding.titleView.setBackgroundResource(R.drawable.bg_btn_black2_circle)
            binding.titleView.setTextColor(ColorUtils.getColor(R.color.white))
        }
    }

    /**
     * With no type chosen yet, the menu's first entry calls the chooser with a null type, which
     * opens the mixed image-and-video picker. The second entry goes to recording.
     */
    private fun showMediaChooser() {
        // An already chosen media type opens its picker directly
        when (viewModel.mediaType.value) {
            "video" -> {
                requestPermissionAndChooseMedia("video")
                return
            }
            "image" -> {
                requestPermissionAndChooseMedia("image")
                return
            }
            "audio" -> {
                requestPermissionAndRecordAudio()
                return
            }
        }

        // Show menu with Image/Video and Audio options
        XPopup.Builder(context)
            .dismissOnTouchOutside(true)
            .asAttachList(
                arrayOf(getString(R.string.choose_media), getString(R.string.choose_voice)),
                null
            ) { position: Int, _: String ->
                if (0 == position) {
                    requestPermissionAndChooseMedia()
                }
                if (1 == position) {
                    requestPermissionAndRecordAudio()
                }
            }.show()
    }

    /**
     * This value must match the request code passed below and the one checked in
     * onPermissionsDenied.
     */
    @AfterPermissionGranted(201)
    private fun onMediaPermissionsGranted() {
        // EasyPermissions calls this method again once every permission for request 201 is
        // granted. It repeats the check using the type saved before the request.
        requestPermissionAndChooseMedia(pendingMediaType)
    }

    /**
     * From API 33 (TIRAMISU) the media read permissions are checked, and below that the storage
     * permissions. If they are held, the picker opens at once; otherwise it opens only after a
     * later grant triggers onMediaPermissionsGranted.
     */
    private fun requestPermissionAndChooseMedia(mediaType: String? = null) {
        pendingMediaType = mediaType
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (PermissionUtils.hasMediaPermissions(requireContext())) {
                chooseMediaByType(mediaType)
            } else {
                EasyPermissions.requestPermissions(
                    this,
                    getString(R.string.permission_choose_media),
                    201,
                    *PermissionUtils.mediaPermissions
                )
            }
        } else {
            if (PermissionUtils.hasStoragePermissions(requireContext())) {
                chooseMediaByType(mediaType)
            } else {
                EasyPermissions.requestPermissions(
                    this,
                    getString(R.string.permission_choose_media),
                    201,
                    *PermissionUtils.storagePermissions
                )
            }
        }
    }

    /**
     * This value must match the request code passed below and the one checked in
     * onPermissionsDenied.
     */
    @AfterPermissionGranted(300)
    private fun requestPermissionAndRecordAudio() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (PermissionUtils.hasAudioPermissions(requireContext())
                && PermissionUtils.hasMediaPermissions(requireContext())
            ) {
                showRecordAudioDialog()
            } else {
                EasyPermissions.requestPermissions(
                    this,
                    getString(R.string.permission_choose_record_auido),
                    300,
                    *(PermissionUtils.audioPermissions + PermissionUtils.mediaPermissions)
                )
            }
        } else {
            if (PermissionUtils.hasAudioPermissions(requireContext())
                && PermissionUtils.hasStoragePermissions(requireContext())
            ) {
                showRecordAudioDialog()
            } else {
                EasyPermissions.requestPermissions(
                    this,
                    getString(R.string.permission_choose_record_auido),
                    300,
                    *(PermissionUtils.audioPermissions + PermissionUtils.storagePermissions)
                )
            }
        }
    }

    /**
     * The image picker allows one item and the mixed picker allows counted multiple picks with a
     * square crop, and both answer with code 100. The video picker answers with 200.
     */
    private fun chooseMediaByType(mediaType: String?) {
        when {
            "image" == mediaType -> {
                // Image only
                MediaPicker.from(this)
                    .choose(MimeType.ofImage())
                    .countable(true)
                    .maxSelectable(1)
                    .imageEngine(GlideImageLoader())
                    .capture(false)
                    .forResult(100)
            }

            "video" == mediaType -> {
                // Video only
                val currentList = viewModel.mediaUris.value

                // Block while media is already selected
                if (currentList?.size ?: 0 > 0) {
                    // A null list counts as size 0, and 0 > 0 is false, so the picker opens. Any
                    // selected Uri, whatever its type, shows this toast instead.
                    ToastUtils.showShort(R.string.please_remove_selected_video)
                } else {
                    MediaPicker.from(this)
                        .choose(MimeType.ofVideo())
                        .countable(false)
                        .imageEngine(GlideImageLoader())
                        .capture(false)
                        .forResult(200)
                }
            }

            else -> {
                // initial: Image or Video
                MediaPicker.from(this)
                    .choose(MimeType.ofAll())
                    .countable(true)
                    .cropAspectRatio(1, 1)
                    .imageEngine(GlideImageLoader())
                    .capture(false)
                    .forResult(100)
            }
        }
    }

    /**
     * As with video, the size check treats a null list as empty, so recording is refused only
     * while some media is selected.
     */
    private fun showRecordAudioDialog() {

        // Block recording while media is already selected
        val currentList = viewModel.mediaUris.value
        if (currentList?.size ?: 0 > 0) {
            ToastUtils.showShort(R.string.please_remove_selected_audio)
        } else {
            val recordAudioDialog = RecordAudioDialog(requireContext())
            recordAudioDialog.setListener(object : RecordAudioDialog.RecordAudioListener {
                // onRecordStart runs when the button is released. It stops the running recorder
                // and posts its path to title. With no recorder it posts null, which the title
                // observer ignores. postValue lets the observer run on the main thread.
                override fun onRecordStart() {
                    // The path returned by stop is passed on as is. It is null when no recorder
                    // was running.
                    val currentPath = audioFile?.stop()
                    audioFile = null
                    viewModel.title.postValue(currentPath)
                }

                // onRecordStop runs when the button is pressed. It creates a fresh recorder in the
                // cache directory and starts it. The file name is the current time in
                // milliseconds, so each recording gets its own file.
                override fun onRecordStop() {
                    // A recorder still running is stopped first, so none is left holding the
                    // microphone.
                    audioFile?.stop()
                    // The cache directory and the millisecond timestamp give the recorder its
                    // folder and file name.
                    audioFile = AudioRecorder(
                        requireContext().cacheDir.absolutePath,
                        System.currentTimeMillis().toString()
                    )
                    audioFile?.start()
                }
            })
            // A touch outside the dialog dismisses it; a recorder still running then stays in
            // audioFile until the next press or onDestroy.
            XPopup
                .Builder(context)
                .dismissOnTouchOutside(true)
                .asCustom(recordAudioDialog).show()
        }
    }

    override fun onBack() {
        // navigateUp returns false when there is no destination to go back to in this graph, so
        // the whole activity is closed.
        if (!findNavController().navigateUp()) {
            requireActivity().finish()
        }
    }

    private fun preparePostAudio() {
        // The first callback shows a loading popup whose cancel action calls cancelJob. The second
        // dismisses that popup, broadcasts a PostTypeEvent carrying this method's label, and
        // finishes the activity.
        viewModel.postChatroomAudio({
            loadingPopup = XPopUtils.showLoadingCancelablePopup(requireContext()) {
                viewModel.cancelJob()
            }
        }) {
            loadingPopup?.dismiss()
            EventBus.getDefault().post(PostTypeEvent("语音"))
            requireActivity().finish()
        }
    }

    private fun preparePostImage() {
        // Same flow as the audio post, with the image label in the event.
        viewModel.postChatroomImage({
            loadingPopup = XPopUtils.showLoadingCancelablePopup(requireContext()) {
                viewModel.cancelJob()
            }
        }) {
            loadingPopup?.dismiss()
            EventBus.getDefault().post(PostTypeEvent("图片"))
            requireActivity().finish()
        }
    }

    private fun preparePostVideo() {
        // Same flow as the audio post, with the video label in the event.
        viewModel.postChatroomVideo({
            loadingPopup = XPopUtils.showLoadingCancelablePopup(requireContext()) {
                viewModel.cancelJob()
            }
        }) {
            loadingPopup?.dismiss()
            EventBus.getDefault().post(PostTypeEvent("视频"))
            requireActivity().finish()
        }
    }

    /**
     * Only codes 201 and 300 show a toast. Both toasts point the user to the system settings.
     */
    override fun onPermissionsDenied(requestCode: Int, permissions: MutableList<String>) {
        if (requestCode == 201) {
            ToastUtils.showShort(R.string.open_write_storage_permission_in_setting)
        }
        if (requestCode == 300) {
            ToastUtils.showShort(R.string.open_record_audio_permission_in_setting)
        }
    }

    override fun onPermissionsGranted(requestCode: Int, permissions: MutableList<String>) {}

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Code 100 serves both the image-only and the mixed picker, code 200 the video-only
        // picker. If the first pick is a valid video, the video editor opens and nothing is
        // selected here. Otherwise the whole result becomes the selection.
        if ((requestCode == 100 || requestCode == 200) && resultCode == Activity.RESULT_OK) {
            // The result is read through Matisse's obtainResult. Only the first Uri decides the
            // branch.
            val areSelectedUris = MediaPicker.obtainResult(data)
            val firstUri = areSelectedUris[0]

            if (firstUri != null && viewModel.isValidVideo(firstUri)) {
                // A valid video leaves the current selection unchanged and hands the clip to the
                // video crop screen.
                ActivityNavigator.startVideoCrop(requireContext(), firstUri)
            } else {
                viewModel.addUris(MediaPicker.obtainResult(data))
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Hides the keyboard and pauses subtitle playback while the fragment is not in front.
        // onResume resumes that playback.
        KeyboardUtils.hideSoftInput(requireActivity())
        SubtitlePlayer.pause()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Forwarding the results lets EasyPermissions dispatch the granted and denied
        // callbacks.
        EasyPermissions.onRequestPermissionsResult(
            requestCode, permissions, grantResults, this
        )
    }

    override fun onResume() {
        super.onResume()
        SubtitlePlayer.resume()
    }

    override fun onDestroy() {
        // Stops any running recorder before teardown.
        audioFile?.stop()
        audioFile = null
        super.onDestroy()
    }
}
