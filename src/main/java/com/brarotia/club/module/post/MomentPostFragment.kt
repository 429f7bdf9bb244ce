/*
 * Composes a moment post from text plus either images, one video or a recorded voice clip, using a
 * PostViewModel scoped to the host activity. bindView registers one binder per item type in a
 * MultiTypeAdapter and wires LiveData observers: mediaType drives the button label and item list,
 * text and mediaUris drive the send button style, and title carries a recorded audio path that
 * becomes a file Uri in the selection. Media arrives through permission checks, then either the
 * picker's onActivityResult or the recording dialog. The send button dispatches on mediaType; each
 * post path shows a cancelable loading popup, then on success posts two EventBus events and
 * finishes the activity.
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
import com.brarotia.club.utils.bindItems
import com.brarotia.core.mvvm.base.DataBindingFragment
import com.zhihu.matisse.MimeType
import app.util.PermissionUtils
import com.zhihu.matisse.Matisse as MediaPicker
import pub.devrel.easypermissions.AfterPermissionGranted
import pub.devrel.easypermissions.EasyPermissions
import app.databinding.PostBinding
import app.post.adapter.PostAddItemBinder
import app.post.adapter.PostInputItemBinder
import app.post.model.PostAddItem
import app.post.model.PostInputItem
import event.PostSuccessEvent
import com.lxj.xpopup.XPopup
import options.ToggleState
import comment.model.MediaPayload
import comment.model.MenuOption
import comment.model.VideoItem
import org.greenrobot.eventbus.EventBus
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File

/**
 * Implements the EasyPermissions callbacks so that a denied request 201 or 300 can show its own
 * settings hint.
 */
class MomentPostFragment : DataBindingFragment<PostBinding>(), EasyPermissions.PermissionCallbacks {
    private val navArgs by navArgs<MomentPostFragmentArgs>()

    /**
     * Scoped to the activity, not the fragment, so its state outlives this fragment's view and can
     * be reached from other fragments of the same activity.
     */
    private val viewModel: PostViewModel by viewModels(
        ownerProducer = { requireActivity() },
        factoryProducer = { getViewModelFactory() }
    )
    val adapter: MultiTypeAdapter = MultiTypeAdapter()

    /**
     * Current recorder. It is replaced each time the recording dialog creates one, and it is
     * stopped when a voice item is removed or the view is destroyed.
     */
    private var recordedAudio: AudioRecorder? = null
    /**
     * Loading popup of the post in flight. Its cancel action calls viewModel.cancelJob, and the
     * success callback dismisses it.
     */
    private var prePostPopup: BasePopupView? = null
    /**
     * Kept in a field so the remove callback can reach its player and so it can be added as a
     * lifecycle observer.
     */
    private var playerViewBinder: PostPreviewPlayerViewBinder? = null
    override fun bindView(binding: PostBinding) {
        this.binding.setViewModel(viewModel)
        this.binding.lifecycleOwner = this

        // Arguments are applied only for a positive postId and only while the shared view model
        // holds no media, so a recreated view does not overwrite media the user has already
        // selected.
        if (navArgs.postId > 0) {
            if (viewModel.mediaUris.value.isNullOrEmpty()) {
                viewModel.setupArguments(
                    navArgs.postId,
                    navArgs.postContent,
                    navArgs.postType,
                    navArgs.postUrls,
                    navArgs.postIdents
                )
            }
        }

        binding.run {
            toolbar.setNavigationOnClickListener { onBack() }
            adapter.register(
                MediaPayload::class.java,
                MomentImageViewBinder({ _, _ -> }, { item -> this@MomentPostFragment.viewModel.removeSelectedItem(item) })
            )
            adapter.register(
                MenuOption::class.java,
                VoicePlayerBinder(
                    {
                        // Clearing title first means the title observer sees null and adds
                        // nothing; then the item is removed and any running recording is stopped.
                        this@MomentPostFragment.viewModel.title.value = null
                        this@MomentPostFragment.viewModel.removeSelectedItem(it)
                        recordedAudio?.stop()
                    }
                )
            )
            playerViewBinder = PostPreviewPlayerViewBinder(
                { item ->
                    this@MomentPostFragment.viewModel.removeSelectedItem(item)
                    // The binder is read back through the field because this lambda is created
                    // before the assignment finishes.
                    playerViewBinder?.playerView?.resetPlayer()
                }
            )
            adapter.register(VideoItem::class.java, playerViewBinder!!)
            // The preview binder observes the view lifecycle so the player receives its
            // lifecycle events.
            viewLifecycleOwner.lifecycle.addObserver(playerViewBinder!!)
            adapter.register(
                PostInputItem::class.java,
                PostInputItemBinder {
                    // Each text change is stored in the view model and restyles the send button:
                    // white on black when there is text, dark on white when it is empty. The
                    // mediaUris observer below applies the same two styles, so whichever fires
                    // last decides the look.
                    this@MomentPostFragment.viewModel.text.value = it
                    if (it.isEmpty()) {
                        titleText.setBackgroundResource(R.drawable.bg_btn_white4_circle)
                        titleText.setTextColor(ColorUtils.getColor(R.color.text_black2))
                    } else {
                        titleText.setBackgroundResource(R.drawable.bg_btn_black2_circle)
                        titleText.setTextColor(ColorUtils.getColor(R.color.white))
                    }
                }
            )
            adapter.register(
                PostAddItem::class.java,
                PostAddItemBinder {
                    openMediaChooser()
                }
            )
            postList.adapter = adapter
            // bindItems pushes each new item list into postList.
            this@MomentPostFragment.viewModel.itemsData.observe(viewLifecycleOwner) { postList.bindItems(it) }
            this@MomentPostFragment.viewModel.buttonText.observe(viewLifecycleOwner) { titleText.text = it }
            // Image posts go to a preview destination first, while audio, video and text are
            // posted from here. A null or unknown media type is treated as text.
            titleText.setOnClickListener {
                when (this@MomentPostFragment.viewModel.mediaType.value) {
                    "audio" -> {
                        preparePostAudio()
                    }

                    "image" -> {
                        findNavController().navigate(R.id.action_page_post_to_page_post_preview)
                    }

                    "video" -> {
                        preparePostVideo()
                    }

                    else -> {
                        preparePostText()
                    }
                }
            }

            // Every media type change recomputes the button label and rebuilds the item list
            // around the current text.
            this@MomentPostFragment.viewModel.mediaType.observe(viewLifecycleOwner) {
                this@MomentPostFragment.viewModel.updateButtonText()
                this@MomentPostFragment.viewModel.rebuildItemsWithText()
            }

            this@MomentPostFragment.viewModel.mediaUris.observe(viewLifecycleOwner) { uris ->
                if (uris.isNullOrEmpty()) {
                    titleText.setBackgroundResource(R.drawable.bg_btn_white4_circle)
                    titleText.setTextColor(ColorUtils.getColor(R.color.text_black2))
                } else {
                    titleText.setBackgroundResource(R.drawable.bg_btn_black2_circle)
                    titleText.setTextColor(ColorUtils.getColor(R.color.white))
                }
            }

            // title holds a file path here. For a non-empty path the Uri is built on the IO
            // dispatcher and passed to addUris on the main thread. Null or empty values, such as
            // the null set when a voice item is removed, add nothing.
            this@MomentPostFragment.viewModel.title.observe(viewLifecycleOwner) { file ->
                lifecycleScope.launch(Dispatchers.IO) {
                    if (!file.isNullOrEmpty()) {
                        val fileUri = Uri.fromFile(File(file))
                        withContext(Dispatchers.Main) {
                            this@MomentPostFragment.viewModel.addUris(arrayListOf(fileUri))
                        }
                    }
                }
            }

            // Builds the list for the first time, once all binders and observers are in place.
            this@MomentPostFragment.viewModel.refreshItems()
        }
    }

    /**
     * Once a type is chosen, the add tile offers only more of that type. With no type yet, a popup
     * offers media at position 0 or a voice clip at position 1.
     */
    private fun openMediaChooser() {
        when (viewModel.mediaType.value) {
            "image" -> {
                requestPermissionAndChooseMedia("image")
            }

            "video" -> {
                requestPermissionAndChooseMedia("video")
            }

            "audio" -> {
                requestPermissionAndRecordAudio()
            }

            else -> {
                XPopup.Builder(context)
                    .dismissOnTouchOutside(true)
                    .asAttachList(
                        arrayOf<String?>(
                            getString(R.string.choose_media),
                            getString(R.string.choose_voice)
                        ),
                        null
                    ) { position, _ ->
                        if (position == 0) {
                            requestPermissionAndChooseMedia(null)
                        }
                        if (position == 1) {
                            requestPermissionAndRecordAudio()
                        }
                    }.show()
            }
        }
    }

    /**
     * EasyPermissions calls this once request 201 is fully granted. It re-enters the picker with
     * the current media type rather than the type that was originally passed.
     */
    @AfterPermissionGranted(201)
    private fun onMediaPermissionGranted() {
        requestPermissionAndChooseMedia(viewModel.mediaType.value)
    }

    /**
     * From Android 13 (TIRAMISU) the media permissions are checked, and below it the storage ones.
     * Both branches use request code 201, so a grant comes back through onMediaPermissionGranted
     * and a denial through onPermissionsDenied.
     */
    private fun requestPermissionAndChooseMedia(initialType: String? = null) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (PermissionUtils.hasMediaPermissions(requireContext())) {
                launchMediaPicker(initialType)
            } else {
                EasyPermissions.requestPermissions(
                    this, getString(R.string.permission_choose_media),
                    201, *PermissionUtils.mediaPermissions
                )
            }
        } else {
            if (PermissionUtils.hasStoragePermissions(requireContext())) {
                launchMediaPicker(initialType)
            } else {
                EasyPermissions.requestPermissions(
                    this, getString(R.string.permission_choose_media),
                    201, *PermissionUtils.storagePermissions
                )
            }
        }
    }

    /**
     * Carries its own request code 300, so once the audio permissions plus the media or storage
     * ones are granted, EasyPermissions calls this method again and it goes on to recordAudio.
     */
    @AfterPermissionGranted(300)
    private fun requestPermissionAndRecordAudio() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (PermissionUtils.hasAudioPermissions(requireContext())
                && PermissionUtils.hasMediaPermissions(requireContext())
            ) {
                recordAudio()
            } else {
                EasyPermissions.requestPermissions(
                    this, getString(R.string.permission_choose_record_auido),
                    300, *PermissionUtils.audioPermissions,
                    *PermissionUtils.mediaPermissions
                )
            }
        } else {
            if (PermissionUtils.hasAudioPermissions(requireContext())
                && PermissionUtils.hasStoragePermissions(requireContext())
            ) {
                recordAudio()
            } else {
                EasyPermissions.requestPermissions(
                    this, getString(R.string.permission_choose_record_auido),
                    300, *PermissionUtils.audioPermissions,
                    *PermissionUtils.storagePermissions
                )
            }
        }
    }

    /** 打开文件选择器 */
    private fun launchMediaPicker(initialType: String?) {
        when (initialType) {
            "image" -> {
                // At most 16 images in total. With 10 already chosen, remain is 6; with 16 or more
                // it is clamped to 0.
                val remain = 16 - (viewModel.mediaUris.value?.size ?: 0)
                MediaPicker.from(this)
                    .choose(
                        MimeType.ofImage()
                    )
                    .countable(true)
                    .maxSelectable(
                        if (remain <= 0) {
                            0
                        } else {
                            remain
                        }
                    )
                    .imageEngine(GlideImageLoader())
                    .showPreview(false)
                    .forResult(100)
            }

            "video" -> {
                // Only one video may be selected, so the picker opens only while nothing is
                // selected.
                if (viewModel.mediaUris.value.isNullOrEmpty()) {
                    MediaPicker.from(this)
                        .choose(MimeType.ofVideo())
                        .countable(false)
                        .imageEngine(GlideImageLoader())
                        .showPreview(false)
                        .forResult(200)
                } else {
                    ToastUtils.showShort(R.string.please_remove_selected_video)
                }
            }

            else -> {
                // With no type chosen yet, any media may be picked, up to 16 images or 1 video.
                MediaPicker.from(this)
                    .choose(MimeType.ofAll())
                    .countable(true)
                    .maxSelectablePerMediaType(16, 1)
                    .imageEngine(GlideImageLoader())
                    .showPreview(false)
                    .forResult(100)
            }
        }
    }

    /** 发布文本 */
    private fun preparePostText() {
        // A text-only post needs non-empty text.
        if (viewModel.text.value.isNullOrEmpty()) {
            ToastUtils.showShort(R.string.you_cant_upload_anything)
            return
        }
        // The first lambda shows a loading popup whose cancel calls cancelJob. The second lambda
        // handles success.
        viewModel.postConversationPreText(
            {
                prePostPopup = XPopUtils.showLoadingCancelablePopup(requireContext()) { viewModel.cancelJob() }
            }
        ) {
            prePostPopup?.dismiss()
            // Both events are posted before the activity finishes.
            EventBus.getDefault().post(PostSuccessEvent())
            EventBus.getDefault().post(ToggleState())
            requireActivity().finish()
        }
    }

    /** 录制音频 */
    private fun recordAudio() {
        // Any existing selection blocks a new recording, so at most one clip is held.
        if (viewModel.mediaUris.value != null && viewModel.mediaUris.value!!.size > 0) {
            ToastUtils.showShort(R.string.please_remove_selected_audio)
            return
        }

        // The dialog is shown through XPopup, and its listener drives the recorder held in
        // recordedAudio.
        val recAudioDialog = RecordAudioDialog(requireContext())
        recAudioDialog.setListener(object : RecordAudioDialog.RecordAudioListener {
            override fun onRecordStart() {
                // Stops the current recorder, if there is one, and posts the path it returns to
                // title. postValue accepts the call from any thread, and the title observer then
                // adds the file to the selection.
                val audioPath = recordedAudio?.stop()
                viewModel.title.postValue(audioPath)
            }

            override fun onRecordStop() {
                // The new recorder writes into the app cache directory under a name made from the
                // current time in milliseconds. It replaces the previous reference.
                recordedAudio =
                    AudioRecorder(
                        requireContext().cacheDir.absolutePath,
                        System.currentTimeMillis().toString()
                    )
                recordedAudio?.start()
            }
        })
        XPopup.Builder(context)
            .dismissOnTouchOutside(true)
            .asCustom(recAudioDialog)
            .show()
    }

    /** 发布音频 */
    private fun preparePostAudio() {
        // Same popup and success flow as text posts, applied to the selected voice clip.
        viewModel.postConversationAudio(
            {
                prePostPopup = XPopUtils.showLoadingCancelablePopup(requireContext()) { viewModel.cancelJob() }
            }
        ) {
            prePostPopup?.dismiss()
            EventBus.getDefault().post(PostSuccessEvent())
            EventBus.getDefault().post(ToggleState())
            requireActivity().finish()
        }
    }

    /** 发布视频 */
    private fun preparePostVideo() {
        // Same popup and success flow as text posts, applied to the selected video.
        viewModel.postConversationVideo(
            {
                prePostPopup = XPopUtils.showLoadingCancelablePopup(requireContext()) { viewModel.cancelJob() }
            }
        ) {
            prePostPopup?.dismiss()
            EventBus.getDefault().post(PostSuccessEvent())
            EventBus.getDefault().post(ToggleState())
            requireActivity().finish()
        }
    }

    override fun onPermissionsGranted(requestCode: Int, perms: List<String>) {
    }

    /**
     * Each request code gets its own hint to enable the permission in the system settings.
     */
    override fun onPermissionsDenied(requestCode: Int, perms: List<String>) {
        if (requestCode == 201) {
            ToastUtils.showShort(R.string.open_write_storage_permission_in_setting)
        }
        if (requestCode == 300) {
            ToastUtils.showShort(R.string.open_record_audio_permission_in_setting)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_moment_post
    }

    override fun initData() {
    }

    override fun onBack() {
        // navigateUp returns false when there is no destination to go back to, and in that case
        // the hosting activity is closed.
        if (!findNavController().navigateUp()) {
            requireActivity().finish()
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Forwarded so EasyPermissions runs the granted method or onPermissionsDenied.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Codes 100 (images or any media) and 200 (video) share this handling. If the first picked
        // Uri passes isValidVideo, it goes to the crop screen instead of the selection; otherwise
        // all picked Uris are added.
        if ((requestCode == 100 || requestCode == 200) && resultCode == Activity.RESULT_OK) {
            val uri = MediaPicker.obtainResult(data)[0]
            if (uri != null && viewModel.isValidVideo(uri)) {
                ActivityNavigator.startVideoCrop(requireContext(), uri)
            } else {
                viewModel.addUris(
                    MediaPicker.obtainResult(
                        data
                    )
                )
            }
        }
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stops any recording still in progress when the view goes away, because the recorder
        // lives in a fragment field.
        recordedAudio?.stop()
    }

    override fun onPause() {
        super.onPause()
        // Hides the soft keyboard whenever the page leaves the foreground.
        KeyboardUtils.hideSoftInput(requireActivity())
    }
}
