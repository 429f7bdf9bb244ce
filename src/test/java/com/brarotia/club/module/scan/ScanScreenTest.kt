package com.brarotia.club.module.scan

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import com.brarotia.club.R
import com.brarotia.club.application.AppRunner
import com.brarotia.club.module.setting.SocialScreens
import com.brarotia.club.module.setting.dialog.UserQrcodeDialogFragment
import com.brarotia.club.module.webview.WebViewActivity
import com.brarotia.club.utils.ActivityNavigator
import com.king.zxing.util.CodeUtils
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

/** Job 109: my own QR code, from the scanner that my profile opens. */
@RunWith(RobolectricTestRunner::class)
class ScanScreenTest {
    companion object {
        @BeforeClass @JvmStatic fun point() { AppRunner.pointApp() }
    }

    @After fun signOut() {
        AppRunner.signOut()
        SocialScreens.closeAll()
    }

    private val app get() = RuntimeEnvironment.getApplication()

    /** The scanner as my own profile's scan icon opens it. */
    private fun scanner(userId: Int): Activity {
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO,
            Manifest.permission.CAMERA)
        val profile = SocialScreens.start(SocialScreens.opened { ActivityNavigator.startSocialUserInfo(it, userId) })
        assertTrue(AppRunner.idleUntil { AppRunner.findText(profile, "Ann") != null })
        SocialScreens.shown<View>(profile, R.id.iv_scan_qr_code).performClick()
        return SocialScreens.start(AppRunner.nextStarted()!!)
    }

    @Test
    fun showsMyQrCode() {
        val me = AppRunner.signIn("Ann")
        val screen = scanner(me.id)
        screen.findViewById<View>(R.id.img_my_qr).performClick()
        val manager = (screen as androidx.fragment.app.FragmentActivity).supportFragmentManager
        fun dialog() = manager.fragments.filterIsInstance<UserQrcodeDialogFragment>().firstOrNull()
        assertTrue(AppRunner.idleUntil { dialog()?.dialog?.isShowing == true })
        val dialog = dialog()!!
        val qr = dialog.requireDialog().findViewById<android.widget.ImageView>(R.id.qrcode)
        assertTrue(AppRunner.idleUntil { qr.drawable != null })
        val bitmap = (qr.drawable as android.graphics.drawable.BitmapDrawable).bitmap
        assertEquals("https://oia.app.example/social_user_info/${me.id}", CodeUtils.parseQRCode(bitmap))
    }
}
