/*
 * Lets the user replace a profile background image and shows the current one from the
 * activity-scoped SocialEditViewModel. Tapping the picker icon goes through a permission step: a
 * confirm dialog when the permission is missing, then a system request whose grant re-runs the
 * chooser. The picked image returns to onActivityResult with code 100 and is sent to a square
 * cropper. Its result comes back with code 203 and is uploaded through updateBackgroundImage.
 * After the upload the preview is reloaded and a NameUpdatedEvent is posted.
 */
package com.brarotia.club.module.setting

import android.app.Activity
import android.content.Intent
import android.os.Build
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.canhub.cropper.CropImageContract
import com.canhub.cropper.CropImageContractOptions
import com.canhub.cropper.CropImageOptions
import com.brarotia.club.R
import com.brarotia.club.module.setting.viewmodel.SocialEditViewModel
import com.brarotia.club.utils.GlideImageLoader
import com.brarotia.club.utils.XPopUtils
import com.brarotia.core.mvvm.base.DataBindingFragment
import com.zhihu.matisse.MimeType
import app.util.PermissionUtils
import app.image.loadWithTransformsAndPlaceholder
import app.databinding.TitleBarBinding
import com.zhihu.matisse.Matisse as MediaPicker
import org.greenrobot.eventbus.EventBus
import model3.NameUpdatedEvent
import pub.devrel.easypermissions.AfterPermissionGranted
import pub.devrel.easypermissions.EasyPermissions

class SettingSetUserBgFragment : DataBindingFragment<TitleBarBinding>() {
    /**
     * Shared with the host activity, so backgroundUrl is the same value other setting screens of
     * that activity read.
     */
    private val viewModel by viewModels<SocialEditViewModel>(
        ownerProducer = { requireActivity() },
        factoryProducer = { viewModelFactory },
    )

    /**
     * Opens the picker for one image, with no counting badges and no camera capture; the choice
     * arrives in onActivityResult with request code 100.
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
     * EasyPermissions calls this method again once every permission requested with code 201 is
     * granted, so the picker opens without another tap.
     */
    @AfterPermissionGranted(201)
    private fun requestPermissionAndChooseImg() {
        // API 33 and above asks for the image permissions; older versions ask for storage
        // permissions. Both paths use the same request code and rationale string.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (PermissionUtils.hasImagePermissions(requireContext())) {
                openMatisse()
            } else {
                EasyPermissions.requestPermissions(
                    this, getString(R.string.permission_choose_media),
                    201, *PermissionUtils.imagePermissions,
                )
            }
        } else {
            if (PermissionUtils.hasStoragePermissions(requireContext())) {
                openMatisse()
            } else {
                EasyPermissions.requestPermissions(
                    this, getString(R.string.permission_choose_media),
                    201, *PermissionUtils.storagePermissions,
                )
            }
        }
    }

    override fun onBack() {
        if (!findNavController().navigateUp()) {
            requireActivity().finish()
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_set_user_bg
    }

    override fun initData() {
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 100: image picked, hand it to the cropper
        if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            val mSelected = MediaPicker.obtainResult(data)
            // With maxSelectable(1) the picked image is taken at index 0; the cropper is locked to
            // a 1:1 aspect ratio and answers with code 203.
            startActivityForResult(CropImageContract().createIntent(requireContext(), CropImageContractOptions(mSelected[0],
                CropImageOptions(fixAspectRatio = true, aspectRatioX = 1, aspectRatioY = 1))), 203)
        }
        // 203: cropper result, upload the cropped image
        if (requestCode == 203) {
            // The result is parsed for any result code, but the upload runs only on RESULT_OK, so
            // a cancelled crop changes nothing.
            val cropResult = CropImageContract().parseResult(resultCode, data)
            if (resultCode == Activity.RESULT_OK) {
                val resultUri = cropResult?.uriContent
                cropResult?.getUriFilePath(requireContext())
                resultUri?.let {
                    // The completion callback posts the event and reloads the preview from the
                    // current backgroundUrl value.
                    viewModel.updateBackgroundImage(it) {
                        EventBus.getDefault().post(NameUpdatedEvent())
                        binding.moreIcon.loadWithTransformsAndPlaceholder(
                            viewModel.backgroundUrl.value, R.mipmap.ic_default_avatar,
                        )
                    }
                }
            }
        }
    }

    override fun bindView(binding: TitleBarBinding) {
        binding.toolbar.setNavigationOnClickListener {
            onBack()
        }
        // Shows the stored background, with the default avatar image as placeholder.
        binding.moreIcon.loadWithTransformsAndPlaceholder(
            viewModel.backgroundUrl.value, R.mipmap.ic_default_avatar,
        )
        // When the permission is already held, the explanation dialog is skipped. Otherwise the
        // user confirms first and the request is made from the confirm action.
        binding.backIcon.setOnClickListener {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                if (PermissionUtils.hasMediaPermissions(requireContext())) {
                    requestPermissionAndChooseImg()
                } else {
                    XPopUtils.showConfirmDialog(
                        requireContext(),
                        R.string.permission_choose_media,
                        onConfirm = { requestPermissionAndChooseImg() },
                    )
                }
            } else {
                if (PermissionUtils.hasStoragePermissions(requireContext())) {
                    requestPermissionAndChooseImg()
                } else {
                    XPopUtils.showConfirmDialog(
                        requireContext(),
                        R.string.permission_choose_media,
                        onConfirm = { requestPermissionAndChooseImg() },
                    )
                }
            }
        }
    }

    companion object
}
