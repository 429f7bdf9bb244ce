/*
 * Shows a social user's profile page: a collapsing header with background, avatar, bio, counts and
 * toolbar icons above a pager of tabs built by SocialPagerAdapter. bindView wires the click
 * handlers and app-bar listener, then calls loadUserInfo(true). SocialViewModel fetches the
 * profile, and its callback runs bindUserInfo, which sets the shared userInfo, isSelf and
 * followButtonState fields and builds the pager on that first load. Later reloads after follow,
 * unfollow or a NameUpdatedEvent pass false, so the header is refreshed and the pager is not
 * rebuilt. Every click handler reads those shared fields, so each acts on the most recently loaded
 * profile.
 */
package com.brarotia.club.module.setting

import binding.SocialPagerAdapter
import android.Manifest
import android.content.pm.PackageManager.PERMISSION_GRANTED
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.viewModels
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.appbar.AppBarLayout
import com.brarotia.club.R
import com.brarotia.club.module.setting.dialog.BitmapCallback
import com.brarotia.club.module.setting.dialog.UserInfoDescDialog
import com.brarotia.club.module.setting.dialog.UserQrcodeDialogFragment
import com.brarotia.club.module.setting.response.SocialUserInfoBean
import com.brarotia.club.module.setting.viewmodel.SocialFollowViewModel
import com.brarotia.club.module.setting.viewmodel.SocialMessagesViewModel
import com.brarotia.club.module.setting.viewmodel.SocialViewModel
import com.brarotia.club.utils.ActivityNavigator
import com.brarotia.club.utils.DisplayUtils
import com.brarotia.club.utils.ImageSaver
import com.brarotia.club.utils.XPopUtils
import com.brarotia.core.mvvm.base.DataBindingFragment
import app.databinding.FragmentSocialUserInfoBinding
import model3.NameUpdatedEvent
import app.image.buildResizedUrl
import app.image.loadCircleImage
import java.util.Locale
import java.util.concurrent.atomic.AtomicInteger
import kotlin.math.abs
import logging.Logger
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import pub.devrel.easypermissions.AfterPermissionGranted
import pub.devrel.easypermissions.EasyPermissions
import app.util.PermissionUtils
import app.util.dp

/**
 * The instance is registered on the default EventBus from onCreate until onDestroy, which is
 * longer than its view exists.
 */
class SocialUserInfoFragment : DataBindingFragment<FragmentSocialUserInfoBinding>() {

    /**
     * Holds the last profile given to bindUserInfo. It stays null until the first fetch returns,
     * so handlers that start with userInfo?.let do nothing before then.
     */
    private var userInfo: SocialUserInfoBean? = null
    /**
     * Copied from user.is_self in bindUserInfo. Until then it is false, so selectTab uses the
     * two-tab list and the click handlers take their other-user branches.
     */
    private var isSelf = false
    /**
     * All three view models are created lazily with the same factory and are scoped to this
     * fragment.
     */
    private val socialViewModel by viewModels<SocialViewModel> { getViewModelFactory() }
    private val followViewModel by viewModels<SocialFollowViewModel> { getViewModelFactory() }
    private val messagesViewModel by viewModels<SocialMessagesViewModel> { getViewModelFactory() }
    // 1: 编辑资料, 2: 关注, 3: 取消关注
    private val followButtonState = AtomicInteger(0)

    override fun getLayoutId(): Int = R.layout.fragment_social_user_info

    /**
     * Left empty because data loading starts at the end of bindView.
     */
    override fun initData() {
    }

    override fun bindView(binding: FragmentSocialUserInfoBinding) {
        // Lets LiveData bound in the layout follow this fragment's lifecycle.
        binding.lifecycleOwner = this
        binding.toolbar.setNavigationOnClickListener { onBack() }

        // Type 0 opens the following list. For another user it opens only when
        // interactions.following reports is_public true. A null interactions or entry counts as
        // hidden and shows a toast instead.
        binding.btnFollowing.setOnClickListener { v ->
            userInfo?.let {
                if (isSelf) {
                    ActivityNavigator.startSocialFollowInfo(requireActivity(), 0, it.user_id)
                } else {
                    val interaction = it.interactions?.following
                    if (interaction?.is_public == true) {
                        ActivityNavigator.startSocialFollowInfo(requireActivity(), 0, it.user_id)
                    } else {
                        Toast.makeText(context, "该用户设置关注列表不可见", Toast.LENGTH_SHORT).show()
                    }
                }
            }
        }
        // Same rule as the following button, but with type 1 and interactions.followers.
        binding.btnFollowers.setOnClickListener { v ->
            userInfo?.let {
                if (isSelf) {
                    ActivityNavigator.startSocialFollowInfo(requireActivity(), 1, it.user_id)
                } else {
                    val interaction = it.interactions?.followers
                    if (interaction?.is_public == true) {
                        ActivityNavigator.startSocialFollowInfo(requireActivity(), 1, it.user_id)
                    } else {
                        Toast.makeText(context, "该用户设置粉丝列表不可见", Toast.LENGTH_SHORT).show()
                    }
                }
            }
        }
        binding.btnTracked.setOnClickListener { v ->
            // 暂无操作
        }
        // If camera permission is already held, the scanner opens at once with the current id,
        // nickname and avatar pattern, using empty strings when no profile is loaded. Otherwise a
        // confirm dialog appears first, and only its confirm action starts the permission request.
        binding.ivScanQrCode.setOnClickListener { v ->
            if (PermissionUtils.hasCameraPermissions(requireContext())) {
                ActivityNavigator.startScanQRCode(
                    requireActivity(), userInfo?.user_id, userInfo?.nickname.orEmpty(), userInfo?.avatar?.url_pattern.orEmpty()
                )
            } else {
                XPopUtils.showTitledConfirmDialog(
                    requireContext(), R.string.permission_scan_qr_code,
                    onConfirm = {
                        requestPermissionsAndOpenScanQRCodeActivity()
                    }
                )
            }
        }
        // The QR payload ends with the user id, or with 0 when no profile has loaded yet.
        binding.ivQrCode.setOnClickListener { v ->
            val qrText = "https://oia.socialapp.example/social_user_info/${userInfo?.user_id ?: 0}"
            UserQrcodeDialogFragment.show(
                parentFragmentManager,
                userInfo?.avatar?.url_pattern.orEmpty(),
                userInfo?.nickname.orEmpty(),
                qrText,
                object : BitmapCallback {
                    override fun onBitmap(bitmap: Bitmap, dialog: UserQrcodeDialogFragment) {
                        // Below Android 13, without storage permission the request goes out with code 100 and the
                        // save is abandoned. The dialog stays open so the user can tap again once
                        // permission is granted.
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU &&
                            ContextCompat.checkSelfPermission(requireActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PERMISSION_GRANTED) {
                            ActivityCompat.requestPermissions(requireActivity(), arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), 100)
                            return
                        }
                        // ImageSaver writes the bitmap using the given folder and file name
                        // arguments. The result is only logged, and the dialog closes on success
                        // or failure alike.
                        val result = ImageSaver.save(requireActivity(), bitmap, "socialapp", "user_qrcode")
                        if (result) {
                            Logger.error("save success")
                        } else {
                            Logger.error("save failure!!!")
                        }
                        // dismissAllowingStateLoss does not throw if the fragment manager has
                        // already saved its state.
                        dialog.dismissAllowingStateLoss()
                    }
                })
        }
        // Moderator-role accounts do not get the message entry. This is checked once per view
        // creation, not on each profile load.
        if (socialViewModel.hasModeratorRole()) binding.layoutImMessage.visibility = View.GONE
        else binding.layoutImMessage.visibility = View.VISIBLE
        // Your own profile opens the default message screen, while another user's profile opens a
        // chat with that user. In both cases the badge is set to 0 locally, without asking for the
        // unread count again.
        binding.ivToMessage.setOnClickListener { v ->
            userInfo?.let {
                if (isSelf) ActivityNavigator.startImDefault(requireActivity())
                else ActivityNavigator.startImWithUser(requireActivity(), it.user_id, it.nickname, it.avatar.url_pattern)
                setMessageBadge(0)
            }
        }

        // Shows the full bio in a dialog. updateExpandButton makes this button visible only when
        // the bio text is ellipsized.
        binding.btnPrivacySettings.setOnClickListener { v ->
            userInfo?.bio?.let {
                UserInfoDescDialog.show(childFragmentManager, it)
            }
        }
        // Acts on followButtonState as set by bindUserInfo. State 0 means nothing has loaded yet
        // and falls through to the log branch. After a successful follow or unfollow,
        // loadUserInfo(false) refetches the profile so the label and state match the new
        // follow_status.
        binding.btnActionLeft.setOnClickListener { v ->
            when (followButtonState.get()) {
                1 -> ActivityNavigator.startSettingUserInfo(requireActivity(), userInfo)
                2 -> {
                    followViewModel.follow(userInfo?.user_id ?: 0) { s, _ -> if (s) loadUserInfo(false) }
                }
                3 -> {
                    XPopUtils.showTitledConfirmDialog(
                        requireActivity(),
                        R.string.cancel_follow_tip_confirm,
                        null,
                        null,
                        onConfirm = {
                            followViewModel.unfollow(userInfo?.user_id ?: 0) {
                                if (it) loadUserInfo(false)
                            }
                        }
                    )
                }
                else -> Logger.error("unknown type...")
            }
        }

        // 设置不同的渐变图片
        binding.collapsingToolbar.contentScrim = ResourcesCompat.getDrawable(
            resources,
            R.drawable.shape_gradient_user_info_toolbar_bg,
            activity?.theme
        )
        // 设置标题
        binding.collapsingToolbar.title = "xxx"
        // 设置 expanded 状态，titley颜色，透明
        binding.collapsingToolbar.setExpandedTitleColor(Color.TRANSPARENT)
        // 配置collapsed状态，titley颜色，黑色
        binding.collapsingToolbar.setCollapsedTitleTextColor(Color.BLACK)

        // 配置ViewPager
        binding.viewPager.registerOnPageChangeCallback(pageChangeCallback)
        // 监听appbar的移动位置
        binding.appBarLayout.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
            binding.topBackground.updateLayoutParams<ViewGroup.LayoutParams> {
                // The header background shrinks by as many pixels as the bar has scrolled.
                // verticalOffset is 0 when fully expanded and negative while collapsing, so at an
                // offset of -120 the height is dpToPx(280) minus 120.
                height = DisplayUtils.dpToPx(280f) - abs(verticalOffset)
            }
            // Only an offset of exactly 0 counts as expanded: the 14dp spacer comes back, the
            // toolbar title is cleared and the icons turn white. Any other offset removes the
            // spacer, shows the nickname as title and tints the icons black.
            if (verticalOffset == 0) {
                binding.viewTitleSpace.layoutParams.height = DisplayUtils.dpToPx(14f)
                binding.viewTitleSpace.visibility = View.VISIBLE
                // The spacer height is changed in place on its layoutParams, not through
                // setLayoutParams, so a layout pass is requested explicitly.
                binding.viewTitleSpace.parent.requestLayout()
                binding.tvToolbarTitle.text = ""
                // 透明状态
                setToolbarIconsTint(false)
            } else {
                binding.viewTitleSpace.layoutParams.height = 0
                binding.viewTitleSpace.visibility = View.INVISIBLE
                binding.viewTitleSpace.parent.requestLayout()
                // Copies whatever nickname text bindUserInfo set last.
                binding.tvToolbarTitle.text = binding.tvUserNickname.text
                // 浅色状态
                setToolbarIconsTint(true)
            }
        })

        // Passes true so the pager is built once the profile arrives, because its pages depend on
        // isSelf and tab_visible.
        loadUserInfo(true)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // EventBus register requires at least one @Subscribe method in the class, and
        // onSocialUpdate provides it. It is paired with the unregister in onDestroy.
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Delivered on the main thread. The event's content is ignored: only your own profile is
     * refetched, and the pager is left as it is.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSocialUpdate(@Suppress("UNUSED_PARAMETER") event: NameUpdatedEvent) {
        if (isSelf) {
            loadUserInfo(false)
        }
    }

    /**
     * Keeps the tab highlight in step with swipes. The tab clicks in initViewPager drive the pager
     * in the other direction.
     */
    private val pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
            selectTab(position)
        }
    }

    /**
     * SRC_IN keeps the drawable's alpha but replaces its colour. The icon shape therefore stays,
     * drawn black in the light state or white otherwise, and the drawable is set again on the
     * ImageView.
     */
    private fun setIconTint(imageView: ImageView, light: Boolean) {
        val unWrapped = imageView.drawable
        unWrapped.colorFilter = PorterDuffColorFilter(
            if (light) Color.BLACK else Color.WHITE,
            PorterDuff.Mode.SRC_IN
        )
        imageView.setImageDrawable(unWrapped)
    }

    /**
     * Gives an empty string for zero or below and the plain number up to 99. Above that it appends
     * a plus to the full number, so 150 becomes "150+".
     */
    private fun formatBadgeCount(count: Int): String {
        return when {
            count <= 0 -> ""
            count <= 99 -> count.toString()
            else -> "$count+"
        }
    }

    /**
     * 超过 9999 后以“万”为单位显示，保留一位小数
     */
    private fun formatCount(count: Int): String {
        // 9999 stays "9999". 12345 becomes 12345 / 10000 = 1.2345, formatted as "1.2万". The
        // default locale decides the decimal separator.
        return if (count <= 9999) count.toString()
        else "%.1f万".format(Locale.getDefault(), count.toFloat() / 10000)
    }

    // 初始化ViewPager
    // 添加ViewPager页面点击事件
    // 创建Fragment的数据
    // 创建适配器
    // 初始化替换菜单栏的标题
    private fun initViewPager(binding: FragmentSocialUserInfoBinding) {
        // 注意下面的tab点击的功能和我们ViewPager页面的联动

        // tab页面
        binding.tvFirstTitle.setOnClickListener { v ->
            binding.viewPager.currentItem = 0
        }

        binding.tvSecondTitle.setOnClickListener { v ->
            binding.viewPager.currentItem = 1
        }

        binding.tvThirdTitle.setOnClickListener { v ->
            binding.viewPager.currentItem = 2
        }
        // 构造Fragment的数据
        arguments?.let {
            // The visibility flags are written into this fragment's own arguments bundle, which is
            // then passed to the adapter. Your own profile shows both tabs; for others a missing
            // tab_visible means hidden. With no arguments, no flags are written.
            if (isSelf) {
                it.putBoolean("key_post_tab_visible", true)
                it.putBoolean("key_like_tab_visible", true)
            } else {
                it.putBoolean("key_post_tab_visible", userInfo?.tab_visible?.post ?: false)
                it.putBoolean("key_like_tab_visible", userInfo?.tab_visible?.like ?: false)
            }
        }
        // 适配器
        val adapter = SocialPagerAdapter(this, arguments, isSelf)
        binding.viewPager.adapter = adapter
        //初始化替换菜单栏的标题
        selectTab(0)
    }

    /**
     * A positive key_social_user_id from the arguments is written to userIdData before the fetch.
     * A value of 0 or a missing key leaves userIdData as it was. With no arguments bundle, nothing
     * is fetched at all.
     */
    fun loadUserInfo(refreshPager: Boolean = false) {
        arguments?.let {
            it.getInt("key_social_user_id", 0).let { u ->
                if (u > 0) { socialViewModel.userIdData.value = u }
            }
            socialViewModel.fetchSocialUserInfo {
                // A null result is ignored, so the previous profile and UI stay in place.
                it?.let {
                    bindUserInfo(it)
                    // Runs after bindUserInfo so that initViewPager sees the current isSelf and
                    // tab_visible.
                    if (refreshPager) initViewPager(binding)
                }
            }
        }
    }

    /**
     * Updates the shared state first, then every header view, so later click handlers and
     * selectTab see this profile.
     */
    private fun bindUserInfo(user: SocialUserInfoBean) {
        userInfo = user
        isSelf = user.is_self

        binding.tvUserNickname.text = user.nickname
        binding.ivBio.text = user.bio

        // background image
        binding.ivUserBg.loadCircleImage(
            user.background_image.original_url,
            R.mipmap.ic_social_user_fino_top_bg
        )
        // avatar
        binding.ivUserAvatar.setAvatar(
            avatarBackground = "",
            avatarForeground = buildResizedUrl(user.avatar.url_pattern, 40.dp, 40.dp),
            vSource = "",
            avatarDecoration = buildResizedUrl(user.avatar_decoration?.url_pattern.orEmpty(), 40.dp, 40.dp)
        )
        // count numbers
        binding.tvFollowingCount.text = formatCount(user.interactions.following.count)
        binding.tvFollowersCount.text = formatCount(user.interactions.followers.count)
        binding.btnLikes.text = formatCount(user.interactions.likes.count)
        // tabs的上锁状态
        setLockedTab(binding.tvFirstTitle, !user.tab_visible.post)
        setLockedTab(binding.tvSecondTitle, !user.tab_visible.like)
        // 更新功能按钮的显示
        updateActionButtons()

        // left action button
        if (isSelf) {
            if (socialViewModel.hasModeratorRole()) {
                binding.ivScanQrCode.visibility = View.GONE
                binding.ivQrCode.visibility = View.GONE
            } else {
                binding.ivScanQrCode.visibility = View.VISIBLE
                binding.ivQrCode.visibility = View.VISIBLE
            }
            binding.tvThirdTitle.visibility = View.VISIBLE
            binding.tvFirstTitle.text = "我的"
            binding.btnActionLeft.text = resources.getString(R.string.edit_user_info)
            // State 1 makes the left button open profile editing with the current userInfo.
            followButtonState.set(1)
            // load unread
            messagesViewModel.getMessageUnreadCount { _, count -> setMessageBadge(count ?: 0) }
        } else {
            if (socialViewModel.hasModeratorRole()) {
                binding.ivScanQrCode.visibility = View.GONE
                binding.ivQrCode.visibility = View.GONE
            } else {
                binding.ivScanQrCode.visibility = View.VISIBLE
                binding.ivQrCode.visibility = View.VISIBLE
            }
            binding.tvThirdTitle.visibility = View.GONE
            binding.tvFirstTitle.text = "帖子"
            binding.btnActionLeft.text = when (user.follow_status) {
                0 -> resources.getString(R.string.follow)   // 未关注
                1 -> resources.getString(R.string.followed)    // 已关注
                2 -> resources.getString(R.string.mutual_follow)    // 互相关注
                else -> ""
            }
            // Status 1 or 2 maps to state 3, unfollow after a confirm dialog. Status 0 or any
            // other value maps to state 2, follow, even though other values show an empty label.
            followButtonState.set(if (user.follow_status == 1 || user.follow_status == 2) 3 else 2)
        }
        // Runs last so the bio text set above is the one that gets measured.
        checkBioEllipsis()
    }

    /**
     * Moderators never see the scan or QR icons. Otherwise the icons are visible only on your own
     * profile.
     */
    private fun updateActionButtons() {
        if (socialViewModel.hasModeratorRole()) {
            binding.ivScanQrCode.visibility = View.GONE
            binding.ivQrCode.visibility = View.GONE
        } else if (isSelf) {
            binding.ivScanQrCode.visibility = View.VISIBLE
            binding.ivQrCode.visibility = View.VISIBLE
        } else {
            binding.ivScanQrCode.visibility = View.GONE
            binding.ivQrCode.visibility = View.GONE
        }
    }

    /**
     * Other users have only two tabs in the list, so index 2 highlights none of them. The selected
     * tab gets both the selected state and fake bold text.
     */
    private fun selectTab(selectedIndex: Int) {
        val tabs = if (isSelf) {
            listOf(binding.tvFirstTitle, binding.tvSecondTitle, binding.tvThirdTitle)
        } else {
            listOf(binding.tvFirstTitle, binding.tvSecondTitle)
        }
        tabs.forEachIndexed { index, tab ->
            tab.isSelected = selectedIndex == index
            tab.paint.isFakeBoldText = selectedIndex == index
        }
    }

    /**
     * 对于item进行上锁和解锁
     */
    private fun setLockedTab(textView: TextView, lock: Boolean) {
        // The drawable order is left, top, right, bottom: the lock shows on the right when locked,
        // and the indicator is always at the bottom.
        textView.setCompoundDrawablesWithIntrinsicBounds(
            null,
            null,
            if (lock) {
                ResourcesCompat.getDrawable(
                    this.resources,
                    R.drawable.drawable_social_lock,
                    null
                )
            } else {
                null
            },
            ResourcesCompat.getDrawable(
                resources,
                R.drawable.shape_topic_tab_indicator,
                requireActivity().theme
            ))
    }

    /**
     * INVISIBLE keeps the badge's space in the layout when the count is zero or below.
     */
    private fun setMessageBadge(count: Int) {
        if (count > 0) binding.tvMessageUnreadCount.visibility = View.VISIBLE
        else binding.tvMessageUnreadCount.visibility = View.INVISIBLE
        binding.tvMessageUnreadCount.text = formatBadgeCount(count)
    }

    private fun checkBioEllipsis() {
        // Post a block to get the right re-calculated height of the lines view.
        binding.ivBio.post { updateExpandButton() }
    }

    private fun updateExpandButton() {
        // layout is null before the first layout pass, and then the button is left unchanged. An
        // ellipsis count above 0 on the last line means the bio was cut off.
        binding.ivBio.layout?.takeIf { it.lineCount > 0 }?.let { layout ->
            if (layout.getEllipsisCount(layout.lineCount -1) > 0) {
                binding.btnPrivacySettings.visibility = View.VISIBLE
            } else {
                binding.btnPrivacySettings.visibility = View.INVISIBLE
            }
        }
    }

    private fun setNavigationIconTint(light: Boolean) {
        val drawable = binding.toolbar.navigationIcon
        if (drawable != null) {
            // A null navigation icon is skipped. Assigning the icon again afterwards makes the
            // toolbar show the change.
            drawable.colorFilter = PorterDuffColorFilter(if (light) Color.BLACK else Color.WHITE, PorterDuff.Mode.SRC_IN)
        }
        binding.toolbar.navigationIcon = drawable
    }

    /**
     * Called on every app-bar offset change, with true for any offset except fully expanded.
     */
    private fun setToolbarIconsTint(light: Boolean) {
        setIconTint(binding.ivScanQrCode, light)
        setIconTint(binding.ivQrCode, light)
        setIconTint(binding.ivToMessage, light)
        setNavigationIconTint(light)
    }

    override fun onBack() {
        // Finishes the whole hosting activity instead of popping this fragment.
        requireActivity().finish()
    }

    /**
     * The code 700 in the annotation must match the code passed to EasyPermissions.request
     * below.
     */
    @AfterPermissionGranted(700)
    private fun requestPermissionsAndOpenScanQRCodeActivity() {
        // While permission is missing, this requests it with code 700. Once it is granted, the
        // annotation makes EasyPermissions call this method again, and the check then passes and
        // opens the scanner.
        if (PermissionUtils.hasCameraPermissions(requireContext())) {
            ActivityNavigator.startScanQRCode(requireActivity(), userInfo?.user_id, userInfo?.nickname.orEmpty(), userInfo?.avatar?.url_pattern.orEmpty())
        } else {
            EasyPermissions.requestPermissions(this, getString(R.string.permission_scan_qr_code), 700, *PermissionUtils.cameraPermissions)
        }
    }

    companion object
}
