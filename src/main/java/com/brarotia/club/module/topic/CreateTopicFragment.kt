/*
 * Collects a new topic's name, summary, related channels and an optional cover image, then asks
 * the view model to create it. initData loads the channels into the tag view, and each tag click
 * adds or removes the matching ArtistsItem in selectedClubs. Every input change, whether text, tag
 * or cover, goes through updateSubmitState. That method copies both texts into the view model and
 * enables submit only when name, summary and at least one channel are set; the cover never affects
 * this. A successful submit sets RESULT_OK on the host activity and finishes it.
 */
package com.brarotia.club.module.topic

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.fragment.app.viewModels
import com.brarotia.club.R
import com.brarotia.club.module.topic.response.ArtistsItem
import com.brarotia.club.module.topic.viewmodel.CreateTopicViewModel
import com.brarotia.club.utils.DisplayUtils
import com.brarotia.club.utils.GlideImageLoader
import com.brarotia.club.utils.bindVisible
import com.brarotia.club.utils.value
import com.brarotia.club.view.ItemClickListener
import com.brarotia.core.mvvm.base.DataBindingFragment
import app.databinding.CreateTopicBinding
import app.image.loadRoundedImage
import app.util.PermissionUtils
import com.zhihu.matisse.Matisse as MediaPicker
import pub.devrel.easypermissions.AfterPermissionGranted
import pub.devrel.easypermissions.EasyPermissions
import logging.Logger
import com.zhihu.matisse.MimeType

class CreateTopicFragment : DataBindingFragment<CreateTopicBinding>() {

    // Shared with the host activity
    private val viewModel : CreateTopicViewModel by viewModels({ requireActivity() }) { viewModelFactory }

    override fun getLayoutId(): Int { return R.layout.fragment_create_topic }
    override fun initData() {
        // If the callback's bean is null, the tag view is never filled, so no channel can be
        // picked and submit stays disabled.
        viewModel.fetchChannels { bean->
            bean?.run {
                var channelList : MutableList<String> = mutableListOf()
                // Tag names are added in bean.clubs order, which lets the click position pos index
                // straight back into bean.clubs.
                for(club in bean.clubs){
                    channelList.add(club.name)
                }
                binding.tagsView.apply {
                    setSelectMode(1)
                    setStringTags(channelList)
                    setOnTagsItemClickListener(object :
                        com.brarotia.club.view.ItemClickListener {
                        override fun onItemClick(view: View, pos: Int, name: String) {
                            // The tag view's selected state decides the action: selected adds the
                            // club to selectedClubs, otherwise it is removed.
                            if(view.isSelected){
                                selectedClubs.add(bean.clubs[pos])
                            }else{
                                selectedClubs.remove(bean.clubs[pos])
                            }
                            updateSubmitState()
                        }
                    })
                }
            }
        }
    }

    override fun bindView(binding: CreateTopicBinding) {
        binding.toolbar.setNavigationOnClickListener {
            onBack()
        }

        binding.coverImg.setOnClickListener {
            requestPermissionAndChooseImg()
        }

        // Each required label gets " *" appended, and only the asterisk is colored red.
        val hasSignTopicName = resources.getString(R.string.topic_name) +" *"

        hasSignTopicName.value().highlight("*", resources.getColor(R.color.text_red5)).into(binding.topicNameTv)

        val hasSignTopicDesc = resources.getString(R.string.topic_summary) +" *"
        hasSignTopicDesc.value().highlight("*", resources.getColor(R.color.text_red5)).into(binding.topicDescTv)

        val hasSignTopicChannel = resources.getString(R.string.relate_channel) +" *"

        hasSignTopicChannel.value().highlight("*", resources.getColor(R.color.text_red5)).into(binding.channelTv)

        // Puts the cover area back to its starting state and drops the chosen image from the view
        // model.
        binding.removeCoverBtn.setOnClickListener {
            // 还原刚进入状态
            binding.addCoverBtn.bindVisible(true)
            binding.coverImg.setImageDrawable(null)
            binding.coverImg.bindVisible(false)
            // 清空所有已选图片
            viewModel.clearImages()
            // 删除按钮隐藏
            binding.removeCoverBtn.bindVisible(false)
            updateSubmitState()
        }

        binding.topicNameEdt.addTextChangedListener(object : TextWatcher{

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable) {
                // Shows the current length against 16; for "hello" the counter reads "5/16".
                // Nothing here stops typing past 16.
                binding.nameCountTv.text = "${s.toString().length}/16"
                updateSubmitState()
            }
        })

        binding.topicDescEdt.addTextChangedListener(object : TextWatcher{

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable) {
                // The summary counter works the same way with 80 as the shown limit.
                binding.descCountTv.text = "${s.toString().length}/80"
                updateSubmitState()
            }
        })


        binding.submitBtn.setOnClickListener {
            // On failure nothing changes here, so the screen stays open with every input kept.
            viewModel.createTopic(selectedClubs){ success, topicId ->
                Logger.e("create topic finish success:"+success)
                if(success){
                    requireActivity().setResult(Activity.RESULT_OK)
                    onBack()
                }
            }
        }

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // 100 is the request code passed to forResult in openMatisse. A cancelled pick or any
        // other code leaves the UI untouched.
        if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            binding.addCoverBtn.bindVisible(false)
            binding.coverImg.bindVisible(true)
            // Only the first result is shown, with 5dp rounded corners and the add-cover shape as
            // placeholder. The picker allows one image, so the list holds a single entry.
            binding.coverImg.loadRoundedImage(MediaPicker.obtainResult(data)[0], DisplayUtils.dpToPx( 5f ), R.drawable.shape_create_topic_add_cover)
            viewModel.addImages(MediaPicker.obtainResult(data))
            binding.removeCoverBtn.bindVisible(true)
            updateSubmitState()
        }
    }

    /**
     * Opens the picker for one image only, without camera capture, and loads thumbnails through
     * Glide; the result comes back in onActivityResult.
     */
    private fun openMatisse() {
        MediaPicker.from(this)
            .choose(MimeType.ofImage())
            .countable(false)
            .maxSelectable(1)
            .capture(false)
            .imageEngine(GlideImageLoader())
            .forResult(100)
    }


    /**
     * Holds the channels the user has selected, in the order they were picked; submit sends this
     * list as the topic's channels.
     */
    private val selectedClubs : MutableList<ArtistsItem> = mutableListOf()

    /**
     * Example: name "A", empty summary and one selected club gives hasTopicDesc false, so submit
     * is disabled.
     */
    private fun updateSubmitState(){

        viewModel.topicName.value = binding.topicNameEdt.text.toString()
        viewModel.topicDescription.value = binding.topicDescEdt.text.toString()
        val hasTopicName = !viewModel.topicName.value.isNullOrEmpty()
        val hasTopicDesc = !viewModel.topicDescription.value.isNullOrEmpty()
        val hasChannelSet = selectedClubs.isNotEmpty()

        binding.submitBtn.isEnabled = hasTopicName && hasTopicDesc && hasChannelSet
    }

    /**
     * Finishes the whole host activity instead of popping just this fragment.
     */
    override fun onBack() {
        requireActivity().finish()
    }

    /**
     * When the permissions requested with code 201 are granted, EasyPermissions calls this method
     * again, and the second call opens the picker.
     */
    @AfterPermissionGranted(value = 201)
    private fun requestPermissionAndChooseImg(){
        // Android 13 and later checks the image permissions; older versions check the storage
        // permissions. Both paths use the same rationale and request code.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU){
            if (PermissionUtils.hasImagePermissions(requireContext())) {
                openMatisse()
            } else {
                val rationale: String = getString(R.string.permission_choose_media)
                EasyPermissions.requestPermissions(this, rationale, 201, *(PermissionUtils.imagePermissions))
            }
        }else{
            if (PermissionUtils.hasStoragePermissions(requireContext())) {
                openMatisse()
            } else {
                val rationale: String = getString(R.string.permission_choose_media)
                EasyPermissions.requestPermissions(this, rationale, 201, *(PermissionUtils.storagePermissions))
            }
        }
    }

    companion object {
    }

}
