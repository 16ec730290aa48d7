package com.welretix.bixin

import android.os.Looper
import android.widget.TextView
import com.welretix.bixin.data.AuthRepository
import com.welretix.bixin.data.Result
import kotlinx.coroutines.runBlocking
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.Utils
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import stubserver.StubApiServer
import java.nio.file.Paths
import java.time.Duration
import java.util.concurrent.atomic.AtomicInteger

/**
 * Base of the app's tests: the stub API server runs on loopback for each test class and the
 * bootstrap setting points the app at it.
 */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {

    companion object {
        lateinit var server: StubApiServer
        private val accounts = AtomicInteger()

        @BeforeClass
        @JvmStatic
        fun startServer() {
            server = StubApiServer(Paths.get("stubs/server/data.json"))
            server.start(0)
            System.setProperty("bixin.bootstrap.url", server.bootstrapUrl())
        }

        @AfterClass
        @JvmStatic
        fun stopServer() {
            server.stop()
        }
    }

    /** Stored values (login, base URL, caches) and the loaded user outlive a test: forget them. */
    @Before
    @After
    fun forgetStoredValues() {
        Utils.init(RuntimeEnvironment.getApplication())
        listOf("user", "config").forEach { SPUtils.getInstance(it).clear(true) }
        (Utils.getApp() as BiXinApp).user = null
    }

    /** Runs the main looper, its clock included, until [condition] holds. */
    fun waitUntil(timeoutMs: Long = 15000, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (!condition()) {
            assertTrue("timed out", System.currentTimeMillis() < end)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(10)
        }
    }

    /** Text of the latest toast: Toast.makeText's, or utilcode's (its own text view). */
    fun toastText(): String? = ShadowToast.getTextOfLatestToast()?.toString()
        ?: ShadowToast.getLatestToast()?.view?.findViewById<TextView>(android.R.id.message)?.text?.toString()

    /** Waits for a toast with [text], then forgets the toasts so that the next one can be told apart. */
    fun waitForToast(text: String) {
        waitUntil { toastText() == text }
        ShadowToast.reset()
    }

    /** A new account on the server, logged in through the app; returns its mobile. */
    fun loggedIn(): String {
        AppData.setBaseUrl(server.baseUrl())
        val mobile = "1390000" + (1000 + accounts.incrementAndGet())
        assertTrue(runBlocking { AuthRepository().register(mobile, "secret", "INVITE01") } is Result.Success)
        return mobile
    }

    /** Adds a VIP card on the server and activates it through the app for the logged-in user. */
    fun activateVip(level: Int = 3, days: Int = 30) {
        val card = "CARD-" + System.nanoTime()
        server.addCard(card, level, days)
        assertTrue(runBlocking { AuthRepository().activeVip(card) } is Result.Success)
    }
}
