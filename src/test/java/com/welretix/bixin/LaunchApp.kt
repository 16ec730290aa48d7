package com.welretix.bixin

import android.Manifest
import com.welretix.bixin.ui.SplashActivity
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Not a test: the README's start command. Starts the launcher activity under BiXinApp against the
 * stub server, as a user who grants the permissions, and prints the screen it reaches.
 */
class LaunchApp : AppTest() {

    @Test
    fun launch() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA, Manifest.permission.READ_PHONE_STATE)
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        waitUntil { shadowOf(splash).nextStartedActivity?.also {
            println("Reached ${it.component?.className} with the API base URL ${AppData.getBaseUrl()}")
        } != null }
    }
}
