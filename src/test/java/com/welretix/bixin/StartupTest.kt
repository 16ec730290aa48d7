/*
 * Robolectric tests of the splash screen. With its three permissions granted, it stores the server
 * address and tab lists and moves on to login or to the main screen. It shows the server's picture
 * with a countdown, and a tap on the picture opens the browser. After a denied request it offers a
 * dialog that either opens the app's settings or closes the splash. The denial test builds the
 * activity without granting, so the activity has to ask.
 */
package com.welretix.bixin

import android.Manifest
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Looper
import android.provider.Settings
import android.view.View
import com.welretix.bixin.ui.SplashActivity
import com.welretix.bixin.ui.auth.LoginActivity
import com.welretix.bixin.ui.index.MainActivity
import org.junit.Assert.*
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog

class StartupTest : AppTest() {

    /**
     * The order matters, because the denial test compares this array with the activity's request.
     */
    private val permissions = arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE,
        Manifest.permission.CAMERA, Manifest.permission.READ_PHONE_STATE)

    private fun grantedSplash(): SplashActivity {
        // Grants the permissions before building, so the activity already finds them at start.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(*permissions)
        return Robolectric.buildActivity(SplashActivity::class.java).setup().get()
    }

    @Test
    fun firstStartStoresBaseUrlAndOpensLogin() {
        val splash = grantedSplash()
        waitForStart(splash, LoginActivity::class.java)
        assertEquals(server.baseUrl(), AppData.getBaseUrl())
        // The tab lists are stored by startup itself; the hot type is expected to have two
        // entries.
        assertEquals(2, AppData.getTabList(Constants.NAV_HOT)?.size)
    }

    @Test
    fun storedTokenOpensMain() {
        loggedIn()
        val splash = grantedSplash()
        waitForStart(splash, MainActivity::class.java)
        assertEquals(listOf("Movies", "Shows"), AppData.getTabList(Constants.NAV_VIDEO)?.map { it.name })
    }

    @Test
    fun serverPictureShowsWithCountdownAndItsTapOpensTheBrowser() {
        val splash = grantedSplash()
        val countDown = splash.findViewById<View>(R.id.tv_count_down)!!
        waitUntil { countDown.visibility == View.VISIBLE }
        val picture = splash.findViewById<View>(R.id.splash_img)!!
        assertNull(picture.background)
        picture.performClick()
        val browser = shadowOf(splash).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, browser.action)
        assertEquals(Uri.parse(server.baseUrl() + "/promo/splash"), browser.data)
        // The countdown still moves on when it ends.
        waitForStart(splash, LoginActivity::class.java)
    }

    @Test
    fun deniedPermissionShowsDialogWhoseCancelFinishesAndSettingsOpensAppSettings() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        val request = shadowOf(splash).lastRequestedPermission
        assertEquals(permissions.toList(), request.requestedPermissions.toList())
        // Clears the starts queued so far, so the checks below see only what the dialog buttons
        // start.
        shadowOf(splash).clearNextStartedActivities()
        val denied = IntArray(permissions.size) { PackageManager.PERMISSION_DENIED }
        // Each call feeds the same denial back, so each call gets a new dialog. Idling the main
        // looper runs any work the button posted.
        fun answer(button: Int) {
            splash.onRequestPermissionsResult(request.requestCode, permissions, denied)
            val dialog = ShadowAlertDialog.getLatestAlertDialog()
            assertEquals(splash.getString(R.string.permission_notify_title), shadowOf(dialog).title)
            dialog.getButton(button).performClick()
            shadowOf(Looper.getMainLooper()).idle()
        }
        answer(DialogInterface.BUTTON_POSITIVE)
        val settings = shadowOf(splash).nextStartedActivity
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.action)
        assertEquals("package:" + splash.packageName, settings.dataString)
        answer(DialogInterface.BUTTON_NEGATIVE)
        assertTrue(splash.isFinishing)
        // Cancel finishes the splash without starting anything.
        assertNull(shadowOf(splash).nextStartedActivity)
    }
}
