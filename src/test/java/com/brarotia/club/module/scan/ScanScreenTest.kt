/*
 * Exercises the QR scanner reached from a user's profile: showing, saving and restoring the user's
 * own QR code dialog, acting on a scanned or picked code, and returning a scan to a web page
 * through the JS bridge. Each test signs in through AppRunner, and the rule signs out and closes
 * screens afterwards. The scanner helper grants permissions before opening the profile and the
 * scanner. QR images are checked by decoding the shown bitmap with CodeUtils and comparing the
 * text.
 */
package com.brarotia.club.module.scan

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.provider.MediaStore
import android.view.View
import android.webkit.MimeTypeMap
import com.brarotia.club.R
import com.brarotia.club.application.AppRunner
import com.brarotia.club.module.profile.ArtistProfileActivity
import com.brarotia.club.module.setting.SocialScreens
import com.brarotia.club.module.setting.dialog.UserQrcodeDialogFragment
import com.brarotia.club.module.webview.WebViewActivity
import com.brarotia.club.utils.ActivityNavigator
import com.google.zxing.BarcodeFormat
import com.google.zxing.Result
import com.king.zxing.util.CodeUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import wendu.dsbridge.DWebView
import java.io.File

/** Scanning a code and my own QR code shown and saved, from the scanner that my profile opens; a page's scan. */
@RunWith(RobolectricTestRunner::class)
class ScanScreenTest {
    companion object {
        @BeforeClass @JvmStatic fun point() { AppRunner.pointApp() }
    }

    @get:Rule val signOut = SocialScreens.SignOutAndClose()

    private val app get() = RuntimeEnvironment.getApplication()

    /** The scanner as my own profile's scan icon opens it. */
    private fun scanner(userId: Int): Activity {
        // Grants media and camera permissions up front, since Robolectric reports them as denied
        // until granted.
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO,
            Manifest.permission.CAMERA)
        // opened captures the intent that startSocialUserInfo builds, and start launches it.
        val profile = SocialScreens.start(SocialScreens.opened { ActivityNavigator.startSocialUserInfo(it, userId) })
        // The wait looks for a fixed name, so every caller signs in with that name first.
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
        // Queries the fragment manager on each call, so it finds the dialog once it is added and
        // returns null once it is dismissed.
        fun dialog() = manager.fragments.filterIsInstance<UserQrcodeDialogFragment>().firstOrNull()
        assertTrue(AppRunner.idleUntil { dialog()?.dialog?.isShowing == true })
        val dialog = dialog()!!
        val qr = dialog.requireDialog().findViewById<android.widget.ImageView>(R.id.qrcode)
        assertTrue(AppRunner.idleUntil { qr.drawable != null })
        val bitmap = (qr.drawable as android.graphics.drawable.BitmapDrawable).bitmap
        // The decoded payload ends with the signed-in user's id.
        assertEquals("https://oia.app.example/social_user_info/${me.id}", CodeUtils.parseQRCode(bitmap))

        // Saved, the code goes into the album as a picture, and the dialog closes.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        // Registers png, since Robolectric's MimeTypeMap starts empty and the save needs a MIME
        // type for the file.
        shadowOf(MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("png", "image/png")
        dialog.requireDialog().findViewById<View>(R.id.save_album).performClick()
        // dialog() turns null once the fragment is removed, which marks the save as done.
        assertTrue(AppRunner.idleUntil { dialog() == null })
        val album = screen.contentResolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null, null, null, null)!!
        // Exactly one image must be in the album after the save.
        assertEquals(1, album.use { it.count })
    }

    /** Turned while my QR code shows, the scanner comes back with the code. */
    @Test
    fun keepsMyQrCodeThroughARotation() {
        val me = AppRunner.signIn("Ann")
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        // Built with a controller instead of AppRunner so the test can recreate it; setup drives
        // it through create, start and resume.
        val scan = Robolectric.buildActivity(ScanQRCodeActivity::class.java,
            SocialScreens.opened { ActivityNavigator.startScanQRCode(it, me.id, "Ann", "") }).setup()
        scan.get().findViewById<View>(R.id.img_my_qr).performClick()
        fun dialog() = (scan.get() as androidx.fragment.app.FragmentActivity).supportFragmentManager.fragments
            .filterIsInstance<UserQrcodeDialogFragment>().firstOrNull()
        assertTrue(AppRunner.idleUntil { dialog()?.dialog?.isShowing == true })
        // Recreation destroys the activity and builds a new one; dialog() is queried again
        // afterwards so it finds the restored fragment, not the old one.
        scan.recreate()
        assertTrue(AppRunner.idleUntil { dialog()?.dialog?.isShowing == true })
        val qr = dialog()!!.requireDialog().findViewById<android.widget.ImageView>(R.id.qrcode)
        assertEquals("https://oia.app.example/social_user_info/${me.id}",
            CodeUtils.parseQRCode((qr.drawable as android.graphics.drawable.BitmapDrawable).bitmap))
        // Tears down the activity the controller built.
        scan.pause().stop().destroy()
    }

    /** A code read by the camera opens its web page; one picked from the album opens the screen its app link names. */
    @Test
    fun opensTheLinkOfAScannedCode() {
        val me = AppRunner.signIn("Ann")
        val camera = scanner(me.id) as ScanQRCodeActivity
        // Calls the scan callback directly with a result, skipping the camera.
        camera.onScanResultCallback(Result("https://example.org/tour", null, null, BarcodeFormat.QR_CODE))
        val page = AppRunner.nextStarted()!!
        assertEquals(WebViewActivity::class.java.name, page.component!!.className)
        assertEquals("https://example.org/tour", page.getStringExtra("url"))
        // The scanner finishes once it has handed off the link.
        assertTrue(camera.isFinishing)

        // A fresh scanner is opened, because the first one has finished.
        val album = scanner(me.id)
        album.findViewById<View>(R.id.img_album).performClick()
        // Writes a QR image into the cache dir for the album pick to return.
        val code = File(app.cacheDir, "code.png").apply {
            outputStream().use { CodeUtils.createQRCode("https://oia.weechoapp.com/artist/100", 300).compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
        // The album tap starts an activity for result; the test takes that request and answers it
        // with OK and the file's URI.
        val pick = shadowOf(album).nextStartedActivityForResult
        shadowOf(album).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(code)))
        // Skips queued intents that name no class until one does; generateSequence stops at null,
        // and first throws if no intent names a class.
        val profile = generateSequence { AppRunner.nextStarted() }.first { it.component != null }  // past the picker
        assertEquals(ArtistProfileActivity::class.java.name, profile.component!!.className)
        // The artist id from the app link's path must arrive as the intent's PARAM_ARTIST_ID
        // extra.
        assertEquals(100, profile.getIntExtra("PARAM_ARTIST_ID", 0))
    }

    /** A page asks the app to scan; what the scanner reads goes back to the page's callback. */
    @Test
    fun returnsTheScannedCodeToThePage() {
        AppRunner.signIn("Ann")
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        val screen = SocialScreens.start(Intent(app, WebViewActivity::class.java).putExtra("url", AppRunner.baseUrl + "mobile"))
        val web = screen.findViewById<DWebView>(R.id.web_view)
        // Calls the native scanQR handler as a page would; the _dscbstub value names the page
        // function the answer goes to, which the later checks look for.
        web.call("scanQR", """{"data":{},"_dscbstub":"scanned"}""")
        val manager = (screen as androidx.fragment.app.FragmentActivity).supportFragmentManager
        fun scan() = manager.fragments.filterIsInstance<ScanQRCodeFragment>().firstOrNull()
        // Here the scanner is a fragment added to the web activity, not a separate screen.
        assertTrue(AppRunner.idleUntil { scan()?.isResumed == true })
        scan()!!.onScanResultCallback(Result("TICKET-42", null, null, BarcodeFormat.QR_CODE))
        // Waits for the evaluated script to call the named callback, then checks that it carries
        // the scanned text.
        assertTrue(AppRunner.idleUntil { shadowOf(web).lastEvaluatedJavascript?.contains("scanned(") == true })
        assertTrue(shadowOf(web).lastEvaluatedJavascript.contains("TICKET-42"))
    }
}
