/*
 * Shows the user's avatar and name, lets them replace the avatar through a pick-then-crop flow,
 * and opens the name, background and signature editors. The view models are scoped to the
 * activity, so the screens it navigates to share the same nickname, avatar and bio state. An
 * avatar change runs as follows: a tap checks permissions, shows a confirm dialog if they are
 * missing, then requests them or opens the picker. Picker result 100 starts the square cropper,
 * and cropper result 203 uploads the image through editUserAvatar and reloads the avatar.
 */
package com.brarotia.club.module.setting

import android.app.Activity
import android.content.Intent
import android.os.Build
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.blankj.utilcode.util.ToastUtils
import com.canhub.cropper.CropImageContract
import com.canhub.cropper.CropImageContractOptions
import com.canhub.cropper.CropImageOptions
import com.canhub.cropper.CropImageView
import com.brarotia.club.R
import com.brarotia.club.module.setting.viewmodel.SettingCollectionPersonalInfoViewModel
import com.brarotia.club.module.setting.viewmodel.SettingEditUserInfoViewModel
import com.brarotia.club.module.setting.viewmodel.SocialEditViewModel
import com.brarotia.club.module.setting.viewmodel.SocialViewModel
import com.brarotia.club.utils.GlideImageLoader
import com.brarotia.club.utils.XPopUtils
import com.brarotia.core.mvvm.base.DataBindingFragment
import com.zhihu.matisse.MimeType
import app.databinding.FragmentSettingPersonalInfoBinding
import app.image.buildResizedUrl
import app.image.loadCircleImage
import app.util.DensityUtils
import app.util.PermissionUtils
import com.zhihu.matisse.Matisse as MediaPicker
import pub.devrel.easypermissions.AfterPermissionGranted
import pub.devrel.easypermissions.EasyPermissions

class SettingPersonalInfoFragment : DataBindingFragment<FragmentSettingPersonalInfoBinding>(),
    EasyPermissions.PermissionCallbacks {

    /**
     * Supplies clubId and avatar, both read in bindView.
     */
    private val navArgs by navArgs<SettingPersonalInfoFragmentArgs>()

    /**
     * Activity-scoped, so the same instance is shared with the sibling settings fragments in this
     * activity.
     */
    private val editUserInfoViewModel: SettingEditUserInfoViewModel by viewModels({ requireActivity() }) { viewModelFactory }

    private val socialEditViewModel: SocialEditViewModel by viewModels({ requireActivity() }) { viewModelFactory }

    private val socialViewModel: SocialViewModel by viewModels({ requireActivity() }) { viewModelFactory }

    private val collectionPersonalInfoViewModel: SettingCollectionPersonalInfoViewModel by viewModels({ requireActivity() }) { viewModelFactory }

    override fun initData() {
    }

    override fun bindView(binding: FragmentSettingPersonalInfoBinding) {
        // The clubId argument is stored as status; a status of 0 selects the branch below that
        // reads the cached user info directly.
        editUserInfoViewModel.status = navArgs.clubId
        // When the fetched user is null, the callback leaves nickname, bio and background
        // untouched.
        socialViewModel.fetchSocialUserInfo { user ->
            if (user != null) {
                editUserInfoViewModel.nickname = user.nickname ?: ""
                socialEditViewModel.bio.value = user.bio
                socialEditViewModel.backgroundUrl.value = user.background_image.original_url
            }
        }
        // Only fills avatarUrl while it is empty. A non-empty avatar argument wins; otherwise the
        // cached avatar pattern is resized to 40dp by 40dp. If both are missing, avatarUrl stays
        // "".
        if (editUserInfoViewModel.avatarUrl.isEmpty()) {
            val data = editUserInfoViewModel.userInfoLiveData.value?.data
            val url = data?.user_info?.avatar?.let {
                buildResizedUrl(it.url_pattern,
                    DensityUtils.dpToPx(40),
                    DensityUtils.dpToPx(40))
            } ?: ""
            editUserInfoViewModel.avatarUrl = navArgs.avatar.ifEmpty { url }
        }
        if (editUserInfoViewModel.status == 0) {
            val data = editUserInfoViewModel.userInfoLiveData.value?.data
            val url = data?.user_info?.avatar?.url_pattern ?: ""
            // Sizes the image URL to the avatar view's current width and height rather than using
            // avatarUrl.
            binding.avatar.loadCircleImage(
                buildResizedUrl(url, binding.avatar.width, binding.avatar.height),
                R.mipmap.ic_default_avatar
            )
            binding.nameText.text = data?.user_info?.name
        } else {
            binding.avatar.loadCircleImage(editUserInfoViewModel.avatarUrl, R.mipmap.ic_default_avatar)
            binding.nameText.text = editUserInfoViewModel.nickname
        }
        binding.toolbar.setNavigationOnClickListener { onBack() }

        binding.avatarContainer.setOnClickListener {
            // On API 33 (TIRAMISU) and up the media permission set is checked; older versions
            // check storage. The confirm dialog appears only when the permission is missing,
            // before any system prompt.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                if (PermissionUtils.hasMediaPermissions(requireContext())) {
                    requestPermissionAndChooseImg()
                } else {
                    XPopUtils.showTitledConfirmDialog(
                        requireContext(),
                        R.string.permission_choose_media,
                        onConfirm = { requestPermissionAndChooseImg() })
                }
            } else {
                if (PermissionUtils.hasStoragePermissions(requireContext())) {
                    requestPermissionAndChooseImg()
                } else {
                    XPopUtils.showTitledConfirmDialog(
                        requireContext(),
                        R.string.permission_choose_media,
                        onConfirm = { requestPermissionAndChooseImg() })
                }
            }
        }

        binding.userNameContainer.setOnClickListener {
            findNavController().navigate(R.id.action_page_setting_user_info_to_page_setting_user_name)
        }
        binding.backgroundContainer.setOnClickListener {
            findNavController().navigate(R.id.action_page_setting_user_info_to_page_setting_user_background)
        }
        binding.signatureContainer.setOnClickListener {
            findNavController().navigate(R.id.action_page_setting_user_info_to_page_setting_user_signature)
        }
    }

    override fun getLayoutId(): Int = R.layout.fragment_setting_personal_info

    /**
     * Checks again because it is reached both directly and from the dialog's confirm. On API 33+
     * it checks image permissions, not the media set used by the click handler. Missing
     * permissions are requested under REQUEST_CODE.
     */
    private fun requestPermissionAndChooseImg() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (PermissionUtils.hasImagePermissions(requireContext())) {
                openMatisse()
            } else {
                EasyPermissions.requestPermissions(
                    this,
                    getString(R.string.permission_choose_media),
                    REQUEST_CODE,
                    *PermissionUtils.imagePermissions
                )
            }
        } else {
            if (PermissionUtils.hasStoragePermissions(requireContext())) {
                openMatisse()
            } else {
                EasyPermissions.requestPermissions(
                    this,
                    getString(R.string.permission_choose_media),
                    REQUEST_CODE,
                    *PermissionUtils.storagePermissions
                )
            }
        }
    }

    /**
     * Marked for REQUEST_CODE, so EasyPermissions can call this method again once that request's
     * permissions are granted.
     */
    @AfterPermissionGranted(REQUEST_CODE)
    private fun openMatisse() {
        // Opens a picker limited to one image with no original-size option. Its result comes back
        // to onActivityResult under code 100.
        MediaPicker.from(this)
            .choose(MimeType.ofImage())
            .countable(false)
            .maxSelectable(1)
            .originalEnable(false)
            .imageEngine(GlideImageLoader())
            .forResult(100)
    }

    /**
     * Clears nickname and avatarUrl so the next bindView rebuilds avatarUrl from the arguments or
     * cached info. If there is nothing to navigate up to, the activity is finished.
     */
    override fun onBack() {
        editUserInfoViewModel.nickname = ""
        editUserInfoViewModel.avatarUrl = ""
        if (!findNavController().navigateUp()) {
            requireActivity().finish()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // 100: image picked, open the square cropper on it
        if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            // Because maxSelectable is 1, the first URI is the only picked image.
            val imagePath = MediaPicker.obtainResult(data)[0]
            // Forces a 1:1 crop with fixAspectRatio, so the uploaded avatar is square. The crop
            // result returns under code 203.
            startActivityForResult(CropImageContract().createIntent(requireContext(), CropImageContractOptions(imagePath,
                CropImageOptions(fixAspectRatio = true, aspectRatioX = 1, aspectRatioY = 1))), 203)
        }
        // 203: result of the cropper
        if (requestCode == 203) {
            // Parsed before resultCode is checked, so both the success and error branches can use
            // it.
            val result: CropImageView.CropResult? = CropImageContract().parseResult(resultCode, data)
            if (resultCode == Activity.RESULT_OK) {
                val resultUri = result?.uriContent
                result?.getUriFilePath(requireContext())
                resultUri?.let {
                    // Uploads the cropped URI. When the view model calls back, the circle avatar
                    // is reloaded from avatarUrl.
                    editUserInfoViewModel.editUserAvatar(imageUri = it) {
                        binding.avatar.loadCircleImage(editUserInfoViewModel.avatarUrl,
                            R.mipmap.ic_default_avatar)
                    }
                }
            } else if (resultCode != Activity.RESULT_CANCELED) result?.error?.let { ToastUtils.showShort(it.localizedMessage ?: it.toString()) }
        }
    }

    override fun onPermissionsGranted(requestCode: Int, permissions: List<String>) {

    }

    /**
     * Every denial, whatever the request code, shows the same toast pointing the user to system
     * settings.
     */
    override fun onPermissionsDenied(requestCode: Int, permissions: List<String>) {
        ToastUtils.showShort(R.string.open_write_storage_permission_in_setting)
    }

    companion object {
        /**
         * Chosen to differ from the picker's 100 and the cropper's 203, which share
         * onActivityResult with this permission flow.
         */
        private const val REQUEST_CODE = 201
    }
}
