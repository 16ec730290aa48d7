package com.welretix.bixin

import android.Manifest
import com.welretix.bixin.ui.SplashActivity
import com.welretix.bixin.ui.auth.LoginActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

class StartupTest : AppTest() {

    @Test
    fun firstStartStoresBaseUrlAndOpensLogin() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA, Manifest.permission.READ_PHONE_STATE)
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        waitUntil { shadowOf(splash).nextStartedActivity?.component?.className == LoginActivity::class.java.name }
        assertEquals(server.baseUrl(), AppData.getBaseUrl())
        assertEquals(2, AppData.getTabList(Constants.NAV_HOT)?.size)
    }
}
