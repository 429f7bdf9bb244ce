package com.brarotia.club.module.feedback

import android.app.Activity.RESULT_OK
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.createViewModelLazy
import androidx.navigation.fragment.findNavController
import app.databinding.FragmentFeedbackBinding
import app.image.loadCenterCropImage
import app.image.loadRoundedImage
import app.util.DensityUtils
import app.util.PermissionUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.brarotia.club.R
import com.brarotia.club.utils.GlideImageLoader
import com.brarotia.core.mvvm.base.DataBindingFragment
import com.zhihu.matisse.MimeType
import com.zhihu.matisse.Matisse as MediaPicker
import pub.devrel.easypermissions.AfterPermissionGranted
import pub.devrel.easypermissions.EasyPermissions

class FeedbackFragment : DataBindingFragment<FragmentFeedbackBinding>(),
    EasyPermissions.PermissionCallbacks {
    override fun getLayoutId(): Int {
        return R.layout.fragment_feed_back
    }

    /**
     * Scoped to the activity's ViewModelStore, so every fragment in this activity shares one
     * instance and its state outlives moving between them.
     */
    private val viewModel: FeedbackViewModel by createViewModelLazy(
        FeedbackViewModel::class,
        { requireActivity().viewModelStore },
        factoryProducer = { getViewModelFactory() })

    override fun initData() {}
    override fun onBack() {
        KeyboardUtils.hideSoftInput(binding.etContent)
        // navigateUp returns false at the graph's start destination, so leaving from there
        // finishes the activity.
        if (!findNavController().navigateUp()) {
            requireActivity().finish()
        }
    }

    override fun bindView(binding: FragmentFeedbackBinding) {
        binding.lifecycleOwner = this
        binding.viewModel = viewModel

        binding.toolbar.setNavigationOnClickListener { onBack() }

        // Every edit is copied into the view model. The observer on content then refreshes the
        // counter and the submit button.
        binding.etContent.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                viewModel.content.value = s.toString()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })

        binding.etContact.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                viewModel.contact.value = s.toString()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })

        binding.btnSubmit.setOnClickListener {
            viewModel.createFeedback {
                ToastUtils.showShort(R.string.feedack_succeed)
                onBack()
            }
        }

        viewModel.imageUris.observe(viewLifecycleOwner) { uris ->
            updateImagePreview(binding, uris, )
        }
        viewModel.content.observe(viewLifecycleOwner) { content ->
            updateCounter(binding, content, )
        }
    }


    /**
     * An empty list shows the 26dp upload icon, and tapping ivPickImage opens the picker.
     * Otherwise the first image is shown at 110dp with a clear button, and picking is switched off
     * until the images are cleared.
     */
    private fun updateImagePreview(binding: FragmentFeedbackBinding, uris: List<Uri>) {

        if (uris.isEmpty()) {
            val layoutParams = binding.ivImage.layoutParams
            (layoutParams as? ViewGroup.MarginLayoutParams)?.let {
                it.width = DensityUtils.dpToPx(26)
                it.height = DensityUtils.dpToPx(26)
            }
            // The params are assigned back so the view is measured again at its new size. Changing
            // the fields alone does not request a new layout.
            binding.ivImage.layoutParams = layoutParams
            binding.ivImage.loadCenterCropImage(R.mipmap.ic_upload_img, R.mipmap.ic_upload_img)

            binding.btnClearImages.visibility = View.GONE
            binding.btnClearImages.setOnClickListener(null)
            binding.ivPickImage.setOnClickListener {
                requestPermissionAndChooseImg()
            }
        } else {

            val layoutParams = binding.ivImage.layoutParams
            (layoutParams as? ViewGroup.MarginLayoutParams)?.let {
                it.width = DensityUtils.dpToPx(110)
                it.height = DensityUtils.dpToPx(110)
            }
            binding.ivImage.layoutParams = layoutParams
            binding.ivImage.loadRoundedImage(uris[0],
                radius = DensityUtils.dpToPx(5),
                R.drawable.bg_btn_white1_radius5)
            binding.btnClearImages.visibility = View.VISIBLE
            binding.btnClearImages.setOnClickListener {
                viewModel.clearImages()
            }
            // Picking stays off while an image is shown. Clearing sends an empty list, which
            // brings the picker back through this same method.
            binding.ivPickImage.setOnClickListener(null)
        }

    }

    /**
     * Request code 100 must match the check in onActivityResult.
     */
    private fun openMatisse() {
        MediaPicker.from(this)
            .choose(MimeType.ofImage())
            .countable(false)
            .maxSelectable(1)
            .imageEngine(GlideImageLoader())
            .showSingleMediaType(false)
            .forResult(100)
    }

    @AfterPermissionGranted(REQUEST_CODE_PERMISSION)
    private fun requestPermissionAndChooseImg() {
        // From API 33 the image media permissions are requested; older versions ask for the
        // storage permissions instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (!PermissionUtils.hasImagePermissions(requireContext())) {
                EasyPermissions.requestPermissions(this,
                    getString(R.string.permission_choose_media),
                    REQUEST_CODE_PERMISSION,
                    *PermissionUtils.imagePermissions)
            } else {
                openMatisse()
            }
        } else {
            if (!PermissionUtils.hasStoragePermissions(requireContext())) {
                EasyPermissions.requestPermissions(this,
                    getString(R.string.permission_choose_media),
                    REQUEST_CODE_PERMISSION,
                    *PermissionUtils.storagePermissions)
            } else {
                openMatisse()
            }
        }
    }

    override fun onPermissionsGranted(requestCode: Int, perms: List<String>) {

    }

    override fun onPermissionsDenied(requestCode: Int, perms: List<String>) {
        ToastUtils.showShort(R.string.open_write_storage_permission_in_setting)
    }


    /**
     * Shows the UTF-16 length against 500, for example "12/500" after 12 characters. Only the
     * background differs by state, since both branches set white text.
     */
    private fun updateCounter(binding: FragmentFeedbackBinding, text: String) {
        val count = text.length
        binding.tvCount.text = String.format("%d/500", count)
        if (text.isEmpty()) {
            binding.btnSubmit.setBackgroundResource(R.drawable.bg_btn_white1_circle)
            binding.btnSubmit.setTextColor(ColorUtils.getColor(R.color.white))
        } else {
            binding.btnSubmit.setBackgroundResource(R.drawable.bg_btn_black2_circle)
            binding.btnSubmit.setTextColor(ColorUtils.getColor(R.color.white))
        }
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful result for code 100, the code given to forResult, adds the picked
        // images.
        if (requestCode == 100 && resultCode == RESULT_OK) {
            viewModel.addImages(MediaPicker.obtainResult(data))
        }
    }

    companion object {
        const val REQUEST_CODE_PERMISSION = 201
    }
}
