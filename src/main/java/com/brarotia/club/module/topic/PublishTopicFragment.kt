/*
 * Lets the user write a topic post with text, up to sixteen images or one video, a club and a set
 * of topic labels, then submit it through the shared PublishTopicViewModel. bindView reads the
 * starting club and preselected labels from the arguments and wires every click; initData fetches
 * the clubs and picks the starting one; loadLabels then fetches that club's labels and rebuilds
 * the tag group. Picked media goes from the picker through onActivityResult into the view model,
 * and the selectedImagesData observer redraws the preview. Three label lists share state:
 * selectedLabels drives sorting and the hot-topic screen, selectLabelItems is what gets submitted,
 * and selectedLabelsCopy keeps the labels passed in at start.
 */
package com.brarotia.club.module.topic

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.viewModels
import androidx.lifecycle.MutableLiveData
import com.blankj.utilcode.util.ToastUtils
import com.drakeet.multitype.MultiTypeAdapter
import com.lxj.xpopup.core.BasePopupView
import com.brarotia.club.R
import com.brarotia.club.module.club.binder.ClubMomentActorBinder
import com.brarotia.club.module.topic.response.ArtistsItem
import com.brarotia.club.module.topic.response.TopicLabelBean
import com.brarotia.club.module.topic.viewmodel.PublishTopicViewModel
import com.brarotia.club.utils.ActivityNavigator
import com.brarotia.club.utils.BindingAdapters
import com.brarotia.club.utils.DeviceSettings
import com.brarotia.club.utils.DisplayUtils
import com.brarotia.club.utils.GlideImageLoader
import com.brarotia.club.utils.XPopUtils
import com.brarotia.club.view.roundlayout.RoundOutlineHelper
import com.brarotia.core.mvvm.base.DataBindingFragment
import com.zhihu.matisse.MimeType
import app.databinding.PublishTopicBinding
import app.image.loadWithTransforms
import app.image.loadWithTransformsAndPlaceholder
import app.topic.label.TopicLabelItemFactory
import app.topic.label.TopicLabelTextMapper
import logging.Logger
import app.util.PermissionUtils
import pub.devrel.easypermissions.AfterPermissionGranted
import pub.devrel.easypermissions.EasyPermissions
import com.zhihu.matisse.Matisse as MediaPicker
import transform.RoundedBorderTransform
import java.util.ArrayList
import java.util.Collections

class PublishTopicFragment : DataBindingFragment<PublishTopicBinding>() {
    /**
     * 弹窗视图
     */
    private var popupView: BasePopupView? = null

    /**
     * 来源俱乐部 ID
     */
    private var fromId: Int = 0

    /**
     * Owned by the activity rather than the fragment, so anything in that activity asking for this
     * type gets the same instance, and it outlives a recreated fragment view.
     */
    private val viewModel by viewModels<PublishTopicViewModel>(
        ownerProducer = { requireActivity() },
        factoryProducer = { getViewModelFactory() })

    /**
     * Shows the clubs returned by initData, each row drawn by the ClubMomentActorBinder registered
     * in bindView.
     */
    val adapter = MultiTypeAdapter()

    /**
     * Holds the latest labels from loadLabels plus any missing starting labels; updateListSelect
     * walks this list to sync selectLabelItems.
     */
    private val allLabels: MutableList<TopicLabelBean> = arrayListOf()

    /**
     * Labels submitted by createTopicContent and handed to the tag factory as its selection; the
     * factory's toggle callback keeps it in step.
     */
    private val selectLabelItems: MutableList<TopicLabelBean> = arrayListOf()

    /**
     * Labels passed to the hot-topic screen and used by loadLabels to sort selected labels first;
     * replaced wholesale when that screen returns.
     */
    private val selectedLabels = arrayListOf<TopicLabelBean>()

    /**
     * Holds only the labels from the fragment arguments; loadLabels re-inserts any of them,
     * matched by id, that the fetched list lacks.
     */
    private val selectedLabelsCopy = mutableListOf<TopicLabelBean>()

    /**
     * Holds a list position, not a club id: initData sets it to the index of the starting club,
     * and until then it is -1.
     */
    private val clubIdLiveData = MutableLiveData<Int>(-1)

    override fun getLayoutId(): Int = R.layout.fragment_publish_topic

    /**
     * Back closes the whole activity, not just this fragment.
     */
    override fun onBack() {
        requireActivity().finish()
    }

    override fun bindView(viewBinding: PublishTopicBinding) {
        binding.setViewModel(viewModel)
        binding.lifecycleOwner = this

        // A missing bundle leaves fromId at 0 and no preselected labels. Both label lists get the
        // same items, so the copy still holds them after selectedLabels is later replaced.
        arguments?.let { bundle ->
            fromId = bundle.getInt("key_club_id", 0)
            Logger.e("PublishTopicFragment:fromClubId=$fromId")
            val ids =
                bundle.getSerializable("key_select_ids") as ArrayList<TopicLabelBean>?
            if (ids != null) {
                Logger.e("PublishTopicFragment:selected_ids=$ids")
                selectedLabels.clear()
                selectedLabelsCopy.clear()
                ids.forEach {
                    selectedLabels.add(it)
                    selectedLabelsCopy.add(it)
                }
            }
        }
        viewBinding.singleTagGroup.setSelectMode(1)

        // Releasing the scroll view opens the hot-topic screen with the current selection; its
        // result arrives in labelSelectCallbackLauncher.
        viewBinding.tagScrollView.setOnReleaseListener {
            ActivityNavigator.startSelectHotTopicDiscussion(
                requireActivity(),
                labelSelectCallbackLauncher,
                viewModel.clubIdData.value,
                selectedLabels
            )
        }

        // Both thumbnails get a 5dp rounded outline.
        RoundOutlineHelper(viewBinding.imageAdd).onRadiusChanged(DisplayUtils.dpToPx(5F))
        RoundOutlineHelper(viewBinding.imageMore).onRadiusChanged(DisplayUtils.dpToPx(5F))

        // 删除选择照片
        viewBinding.imageDelete.setOnClickListener {
            // Removes only the first URI, so [a, b, c] becomes [b, c] and the next item moves into
            // imageAdd.
            viewModel.selectedImagesData.value = viewModel.selectedImagesData.value.orEmpty().drop(1)
            updateMediaPreview(viewModel.selectedImagesData.value ?: mutableListOf())
        }

        // 选择照片
        viewBinding.imageBack.setOnClickListener {
            // 已申请相册权限，直接打开相册
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                // Whether the permission is already granted or the dialog is confirmed,
                // chooseMedia checks again in requestPermissionAndChooseMedia. That check asks the
                // system for the permission if it is still missing.
                if (PermissionUtils.hasMediaPermissions(requireContext())) {
                    chooseMedia()
                } else {
                    XPopUtils.showConfirmDialog(requireContext(),
                        R.string.permission_choose_media,
                        onConfirm = {
                            chooseMedia()
                        })
                }
            } else {
                if (PermissionUtils.hasStoragePermissions(requireContext())) {
                    chooseMedia()
                } else {
                    XPopUtils.showConfirmDialog(requireContext(),
                        R.string.permission_choose_media,
                        onConfirm = {
                            chooseMedia()
                        })
                }
            }

        }
        // 放大图片预览
        viewBinding.imageAdd.setOnClickListener {
            previewMedia(0)
        }
        viewBinding.imageMore.setOnClickListener {
            // The second slot previews only when a second item exists.
            if ((viewModel.selectedImagesData.value ?: arrayListOf()).size >= 2) {
                previewMedia(1)
            }
        }
        // 关闭
        viewBinding.textPublish.setOnClickListener {
            requireActivity().finish()
        }
        // 发布
        viewBinding.textCount.setOnClickListener {
            // Images, labels and text go to the view model. The first callback shows the
            // cancelable loading popup. The second dismisses it and, on success, closes the screen
            // and opens the gift screen for the new topic's id when gift is set.
            viewModel.createTopicContent(viewModel.selectedImagesData.value
                ?: mutableListOf(),
                selectLabelItems,
                viewBinding.editContent.text.toString(),
                { showXPopLoadingPopup() },
                { isSuccess, data ->
                    popupView?.dismiss()
                    if (isSuccess) {
                        requireActivity().finish()
                        data?.let {
                            if (it.gift) {
                                ActivityNavigator.startTopicGift(requireActivity(), it.id)
                            }
                        }
                    }
                })
        }
        // Only afterTextChanged acts: every edit re-evaluates whether textCount can be tapped.
        viewBinding.editContent.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                updateSubmitState()
            }
        })


        // Picking a club stores its id and reloads that club's labels, then redraws the whole
        // list.
        val binder = ClubMomentActorBinder(clubIdLiveData, itemClickListener = {
            viewModel.clubIdData.value = it.id
            loadLabels()
            adapter.notifyDataSetChanged()
        })
        adapter.register(ArtistsItem::class.java, binder)
        viewBinding.recyclerTags.adapter = adapter

        // Any change to the picked media, including the one from imageDelete, redraws the preview
        // and the submit state.
        viewModel.selectedImagesData.observe(viewLifecycleOwner) {
            updateMediaPreview(viewModel.selectedImagesData.value ?: arrayListOf())
        }
    }

    /**
     * 201 is the same code passed to EasyPermissions in requestMediaPermission, which ties the
     * grant result back to onMediaPermissionGranted, and from there to this method.
     */
    private fun requestPermissionAndChooseMedia(mediaType: String? = null) {
        // 33 is the same level as the TIRAMISU checks elsewhere here, so media permissions apply
        // from that release and storage permissions below it.
        if (Build.VERSION.SDK_INT >= 33) {
            if (PermissionUtils.hasMediaPermissions(requireContext())) {
                launchMediaPicker(mediaType)
            } else {
                requestMediaPermission()
            }
        } else {
            if (PermissionUtils.hasStoragePermissions(requireContext())) {
                launchMediaPicker(mediaType)
            } else {
                requestMediaPermission()
            }
        }
    }

    /**
     * Re-entering through chooseMedia means the picker opens with the view model's current media
     * type once the grant arrives.
     */
    @AfterPermissionGranted(201)
    private fun onMediaPermissionGranted() {
        chooseMedia()
    }

    private fun requestMediaPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            EasyPermissions.requestPermissions(this,
                getString(R.string.permission_choose_media),
                201,
                *PermissionUtils.mediaPermissions)

        } else {
            EasyPermissions.requestPermissions(this,
                getString(R.string.permission_choose_media),
                201,
                *PermissionUtils.storagePermissions)
        }
    }

    private fun chooseMedia() {
        // mediaTypeData picks the picker mode; any other value, including null, allows both kinds.
        when (viewModel.mediaTypeData.value) {
            "image" -> requestPermissionAndChooseMedia("image")
            "video" -> requestPermissionAndChooseMedia("video")
            else -> requestPermissionAndChooseMedia()
        }
    }

    private fun updateSubmitState() {
        // Submit needs non-empty text and a chosen club; media and labels are not checked here.
        val hasContent = binding.editContent.text.toString().isNotEmpty()
        val hasClub = viewModel.clubIdData.value != null
        binding.textCount.isEnabled = hasContent && hasClub
    }

    private fun launchMediaPicker(mediaType: String?) {
        when (mediaType) {
            "image" -> {
                // 最多 16 个，减去已选数量
                val remaining = 16 - (viewModel.selectedImagesData.value?.size ?: 0)
                // Clamps at zero: with 5 already picked, remaining is 11; with 18 it would be -2
                // and becomes 0.
                val maxSelectable = if (remaining <= 0) 0 else remaining
                MediaPicker.from(this).choose(MimeType.ofImage()).countable(true)
                    .maxSelectable(maxSelectable).imageEngine(GlideImageLoader())
                    .capture(false).forResult(100)
            }

            "video" -> {
                // A video can be picked only when nothing is selected yet; otherwise a toast asks
                // the user to remove the current item.
                if ((viewModel.selectedImagesData.value ?: arrayListOf()).isEmpty()) {
                    MediaPicker.from(this).choose(MimeType.ofVideo()).countable(false)
                        .imageEngine(GlideImageLoader()).capture(false)
                        .forResult(200)
                } else {
                    ToastUtils.showShort(R.string.please_remove_selected_video)
                }
            }

            else -> {
                // Mixed mode: in one pick Matisse caps images at 16 and videos at 1.
                MediaPicker.from(this).choose(MimeType.ofAll()).countable(true)
                    .maxSelectablePerMediaType(16, 1).imageEngine(GlideImageLoader())
                    .capture(false).forResult(100)
            }
        }
    }

    private fun previewMedia(index: Int) {
        // Does nothing when the selection is empty.
        if ((viewModel.selectedImagesData.value ?: arrayListOf()).size > 0) {
            val imageList = mutableListOf<String>()
            (viewModel.selectedImagesData.value ?: arrayListOf()).forEach {
                imageList.add(it.toString())
            }
            // Only the first item's string decides. If it contains .mp4, the player opens that one
            // item; otherwise the image viewer opens the whole list at index.
            if (imageList[0].contains(".mp4")) {
                // 视频预览
                ActivityNavigator.startVideoPlayer(requireActivity(),
                    imageList[0],
                    "视频预览",
                    false,
                    0,
                    true)
            } else {
                ActivityNavigator.startImage(requireActivity(),
                    index,
                    imageList,
                    imageList,
                    false,
                    0,
                    "",
                    0,
                    "广场")
            }
        }
    }

    private fun updateMediaPreview(list: List<Uri>) {
        // imageBack shows only when nothing is picked, and imageDelete only when something is.
        BindingAdapters.bindVisible(binding.imageBack, list.isEmpty())
        BindingAdapters.bindVisible(binding.imageDelete, list.isNotEmpty())
        if (list.isNotEmpty()) {
            binding.imageAdd.loadWithTransformsAndPlaceholder(list[0],
                R.drawable.shape_icv_et_bg_normal)
        } else {
            binding.imageAdd.setImageDrawable(null)
        }
        // imageMore shows from two items and textTitle from three, counting the items beyond the
        // first: four items give +3.
        BindingAdapters.bindVisible(binding.imageMore, list.size > 1)
        BindingAdapters.bindVisible(binding.textTitle, list.size > 2)
        binding.textTitle.text = "+${list.size - 1}"

        // With three or more items, the second thumbnail gets a rounded border; with exactly two,
        // it gets the placeholder load instead. With fewer than two, imageMore is hidden but keeps
        // its last image.
        if (list.size > 2) {
            binding.imageMore.loadWithTransforms(list[1],
                RoundedBorderTransform(16, 4))
        } else if (list.size > 1) {
            binding.imageMore.loadWithTransformsAndPlaceholder(list[1],
                R.drawable.shape_icv_et_bg_normal)
        }

        updateSubmitState()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Forwarded so EasyPermissions runs onMediaPermissionGranted once the permission is given.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Both picker request codes land here; a cancelled pick changes nothing.
        if ((requestCode == 100 || requestCode == 200) && resultCode == Activity.RESULT_OK) {
            // Only the first result is checked. A playable video goes to the crop screen with the
            // user's allowed upload length; otherwise every picked URI is stored in the view
            // model.
            val uri = MediaPicker.obtainResult(data)[0]
            if (uri != null && viewModel.isPlayableVideo(uri)) {
                // 裁剪视频
                ActivityNavigator.startVideoCrop(requireContext(),
                    uri,
                    DeviceSettings.getUserUploadVideoDuration())
            } else {
                viewModel.updateSelectedImages(MediaPicker.obtainResult(data))
            }
        }
    }

    /**
     * Replaces selectedLabels with the list returned by the hot-topic screen, then syncs
     * selectLabelItems and rebuilds the tags through updateListSelect.
     */
    private val labelSelectCallbackLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                result.data?.getSerializableExtra("key_select_ids")?.let {
                    val selected_ids = it as ArrayList<TopicLabelBean>
                    Logger.e("callbackResult:selected_ids=$it")
                    selectedLabels.clear()
                    selected_ids.forEach { i ->
                        selectedLabels.add(i)
                    }
                    updateListSelect()
                }
            }
        }

    /**
     * After a new topic is created, the labels are fetched again so the tag group can show it.
     */
    private val labelAddCallbackLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                loadLabels()
            }
        }

    private fun loadLabels() {
        // Runs for the club currently held by the view model; nothing changes when the response
        // has no results.
        viewModel.fetchTopicLabelsData { clubId, topic ->
            topic?.results?.let { datas ->
                allLabels.clear()
                allLabels.addAll(datas)
                // Preselected labels missing from the response by id are put at the front of
                // allLabels.
                selectedLabelsCopy.forEach { item ->
                    if (!allLabels.any { label -> label.id == item.id }) {
                        allLabels.add(0, item)
                    }
                }
                // Collections.sort is stable, so selected labels move ahead while both groups keep
                // their fetched order: [A, B*, C, D*] becomes [B*, D*, A, C]. Membership here uses
                // equals, not id. allLabels was filled before this sort and keeps the unsorted
                // order.
                Collections.sort(datas) { topic1, topic2 ->
                    val isSelected1 = selectedLabels.contains(topic1)
                    val isSelected2 = selectedLabels.contains(topic2)
                    when {
                        isSelected1 && isSelected2 -> 0
                        isSelected1 -> -1
                        isSelected2 -> 1
                        else -> 0
                    }
                }
                binding.tagScrollView.getScrollView().fullScroll(View.FOCUS_LEFT)
                binding.singleTagGroup.clearTags()
                val list: MutableList<TopicLabelBean> = datas.toMutableList()
                // Preselected labels are again put at the front of the displayed list and of
                // selectLabelItems when absent by id. They stay shown and submitted even if the
                // club's labels lack them.
                selectedLabelsCopy.forEach { item ->
                    if (!list.any { data -> data.id == item.id }) {
                        list.add(0, item)
                    }
                    if (!selectLabelItems.any { data -> data.id == item.id }) {
                        selectLabelItems.add(0, item)
                    }
                }
                // Inserted last at index 0, so this id -1 entry always leads the tag list.
                list.add(0,
                    TopicLabelBean(-1, "新建话题"))

                // The factory receives selectLabelItems as the current selection. Checking a tag
                // stamps it with this fetch's club id and adds it to both selection lists, and
                // unchecking removes it from both. The last callback opens topic creation, whose
                // result returns through labelAddCallbackLauncher.
                binding.singleTagGroup.setTags(list.toList(),
                    TopicLabelItemFactory(selectLabelItems, { cb, idx, bean ->
                        if (cb) {
                            bean.clubId = clubId
                            selectLabelItems.add(bean)
                            selectedLabels.add(bean)
                        } else {
                            selectLabelItems.remove(bean)
                            selectedLabels.remove(bean)
                        }
                        updateSubmitState()
                    }, {
                        ActivityNavigator.startCreateTopicForResult(requireActivity(),
                            labelAddCallbackLauncher)
                    }),
                    TopicLabelTextMapper()
                )
            }
        }
    }

    private fun updateListSelect() {
        // Only labels in allLabels are touched: each selected one is added to selectLabelItems
        // once, and each unselected one is removed. Items outside allLabels stay as they are.
        allLabels.forEach {
            if (selectedLabels.contains(it)) {
                // 添加到选中的集合
                if (!selectLabelItems.contains(it)) {
                    selectLabelItems.add(it)
                }
            } else {
                // 删除到选中的集合
                selectLabelItems.remove(it)
            }
        }
        Logger.e("updateListSelect:select_ids:selectLabelItems size=${selectLabelItems.size}")
        // 重新加载
        loadLabels()
    }

    override fun initData() {
        // Looks for fromId among the clubs: with ids [3, 7, 9] and fromId 7, clubIdData becomes 7
        // and position 1. Without a match, clubIdData is left unchanged and position stays 0.
        viewModel.fetchArtistsData { artist ->
            artist?.clubs?.let { clubs ->
                var position = 0
                for (index in clubs.indices) {
                    if (clubs[index].id == fromId) {
                        viewModel.clubIdData.value = clubs[index].id
                        position = index
                        break
                    }
                }
                // The binder gets the index through clubIdLiveData before the items are set and
                // the labels fetched.
                clubIdLiveData.value = position
                loadLabels()
                adapter.items = clubs
                adapter.notifyDataSetChanged()
            }
        }
    }

    private fun showXPopLoadingPopup() {
        // Kept in popupView so the publish callback can dismiss it; cancelling the popup cancels
        // the view model's request.
        popupView =
            XPopUtils.showLoadingCancelablePopup(requireContext()) { viewModel.cancelRequest() }
    }
}
