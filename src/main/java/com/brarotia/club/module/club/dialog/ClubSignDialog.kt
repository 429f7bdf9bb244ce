/*
 * Shows a centered popup with the user's check-in result for a club: title, avatar, nickname, days
 * checked in and rank. The setup override fills two sets of views from the constructor values. One
 * set is visible; the other is a "saved" set inside dialog_content_saved. Saving renders that
 * saved layout to a PNG and stores it in the album, first checking media permissions on Android
 * 13+ or storage permissions below it, and asking for them with code 100 when they are missing.
 * The details button opens the check-in calendar page for clubId and then dismisses.
 */
package com.brarotia.club.module.club.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.os.Build
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.blankj.utilcode.util.ImageUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.StringUtils
import com.lxj.xpopup.core.CenterPopupView
import com.brarotia.club.R
import com.brarotia.club.module.webview.WebViewActivity
import com.brarotia.club.utils.ActivityNavigator
import app.image.loadCircleImage
import pub.devrel.easypermissions.AfterPermissionGranted
import pub.devrel.easypermissions.EasyPermissions
import app.util.PermissionUtils

@SuppressLint("ViewConstructor")
class ClubSignDialog(
    context: Context,
    private val clubId: Int,
    private val clubName: String,
    private val avatarUrl: String,
    private val isVerify: Boolean,
    private val nickname: String,
    private val signInDays: Int,
    private val signInRankNumber: Int,
    private val signInDaysTotal: String,
    private val awardByRank: String
) : CenterPopupView(context) {
    /**
     * Set in A(); until then, or where the layout lacks an id, these stay null, which is why every
     * use goes through ?.
     */
    var contentLayout: ConstraintLayout? = null
    var clubTitle: TextView? = null
    var clubAvatar: ImageView? = null
    var userName: TextView? = null
    var alreadySignIn: TextView? = null
    var signInRank: TextView? = null
    var signInNext: TextView? = null
    var saveGallery: TextView? = null
    var closeBtn: ImageView? = null

    /**
     * Counterparts inside the saved layout; signRankContent exists only there and holds the
     * combined total-days and award text.
     */
    var clubTitleSaved: TextView? = null
    var clubAvatarSaved: ImageView? = null
    var userNameSaved: TextView? = null
    var alreadySignInSaved: TextView? = null
    var signInRankSaved: TextView? = null
    var saveGallerySaved: TextView? = null
    var signRankContent: TextView? = null

    override fun A() {
        super.A()
        contentLayout = findViewById(R.id.dialog_content)
        clubTitle = findViewById(R.id.club_title)
        clubAvatar = findViewById(R.id.club_avatar)
        userName = findViewById(R.id.user_name)
        alreadySignIn = findViewById(R.id.already_sign_in_days)
        signInRank = findViewById(R.id.sign_in_rank)
        signInNext = findViewById(R.id.sign_in_next)
        saveGallery = findViewById(R.id.save_to_gallery)
        closeBtn = findViewById(R.id.close)

        clubTitleSaved = findViewById(R.id.club_title_saved)
        clubAvatarSaved = findViewById(R.id.club_avatar_saved)
        userNameSaved = findViewById(R.id.user_name_saved)
        alreadySignInSaved = findViewById(R.id.already_sign_in_days_saved)
        signInRankSaved = findViewById(R.id.sign_in_rank_saved)
        signRankContent = findViewById(R.id.sign_in_rank_content)

        // The club name is put into the sign_in_dialog_name format once, and the result is used
        // for both title views.
        val nameFormat = StringUtils.getString(R.string.sign_in_dialog_name)
        val clubNameString = String.format(nameFormat, clubName)

        clubTitle?.text = clubNameString
        clubAvatar?.let { it.loadCircleImage(avatarUrl, R.drawable.bg_btn_white4_circle) }
        userName?.text = nickname
        alreadySignIn?.text = signInDays.toString()
        signInRank?.text = signInRankNumber.toString()

        // The "saved" views form the layout that is rendered into the gallery image
        clubTitleSaved?.text = clubNameString
        clubAvatarSaved?.let { it.loadCircleImage(avatarUrl, R.drawable.bg_btn_white4_circle) }
        userNameSaved?.text = nickname
        alreadySignInSaved?.text = signInDays.toString()
        signInRankSaved?.text = signInRankNumber.toString()
        // signInDaysTotal is passed first and awardByRank second, so the consecutive_check_in_days
        // string must take its arguments in that order.
        signRankContent?.text =
            String.format(context.getString(R.string.consecutive_check_in_days), signInDaysTotal, awardByRank)


        signInNext?.text = StringUtils.getString(R.string.view_details)
        signInNext?.setOnClickListener {
            // The calendar page is opened with the dialog's context before dismiss() runs.
            context?.let {
                ActivityNavigator.startWebView(it, WebViewActivity.checkinCalendarUrl(clubId), source = "签到弹窗")
            }
            dismiss()
        }
        saveGallery?.setOnClickListener { saveViewToGallery() }
        closeBtn?.setOnClickListener { dismiss() }
    }

    private fun saveContentLayoutToGallery() {
        // Looks up the saved layout, not the contentLayout field, which points at the visible
        // dialog_content; if the view is absent, nothing is saved.
        val contentLayout = findViewById<ConstraintLayout>(R.id.dialog_content_saved)
        contentLayout?.let {
            val bitmap = ImageUtils.view2Bitmap(it)
            // The toast appears only when save2Album returns non-null; a failed save shows
            // nothing.
            if (ImageUtils.save2Album(bitmap, Bitmap.CompressFormat.PNG) != null) {
                ToastUtils.showShort(R.string.save_view_to_gallery)
            }
        }
    }

    /**
     * The request code 100 passed to both requestPermissions calls below matches this annotation's
     * value.
     */
    @AfterPermissionGranted(100)
    private fun saveViewToGallery() {
        // Android 13 (TIRAMISU) and later check media permissions, and older versions check
        // storage permissions; both branches use the same rationale text and code.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (PermissionUtils.hasMediaPermissions(context)) {
                saveContentLayoutToGallery()
            } else {
                EasyPermissions.requestPermissions(
                    context as Activity,
                    StringUtils.getString(R.string.permission_save_gallery),
                    100,
                    *PermissionUtils.mediaPermissions
                )
            }
        } else {
            if (PermissionUtils.hasStoragePermissions(context)) {
                saveContentLayoutToGallery()
            } else {
                EasyPermissions.requestPermissions(
                    context as Activity,
                    StringUtils.getString(R.string.permission_save_gallery),
                    100,
                    *PermissionUtils.storagePermissions
                )
            }
        }
    }

    override fun getImplLayoutId(): Int = R.layout.dialog_club_sign_in

    /**
     * Lets the popup span the full screen width.
     */
    override fun getMaxWidth(): Int {
        return ScreenUtils.getScreenWidth()
    }
}
