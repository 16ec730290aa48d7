/*
 * Drives the login and register screens under Robolectric against the stub server, then checks the
 * toasts, the started activities and the stored login. Each screen is built after pointing AppData
 * at the server. Its fields are filled by view id and its buttons are clicked. The test then idles
 * the main looper or polls it until a toast or a started activity shows up. Accounts come from
 * loggedIn() with the login cleared again, so the server knows the mobile but the app starts
 * logged out. The waitForStart extension is top level so other test classes in the package can use
 * it.
 */
package com.welretix.bixin

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.EditText
import com.welretix.bixin.data.AuthRepository
import com.welretix.bixin.data.Result
import com.welretix.bixin.ui.auth.LoginActivity
import com.welretix.bixin.ui.auth.RegisterActivity
import com.welretix.bixin.ui.index.MainActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.*
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** Waits until [screen] has started an activity of [cls]. */
fun AppTest.waitForStart(screen: Activity, cls: Class<*>) =
    waitUntil { shadowOf(screen).nextStartedActivity?.component?.className == cls.name }

/**
 * Inherits the stub server for the whole class and the clearing of stored values before and after
 * each test, so every test starts with no login and no base URL.
 */
class AuthTest : AppTest() {

    /** A registered account with password "secret", not logged in; returns its mobile. */
    private fun account() = loggedIn().also { AppData.cleanLoginInfo() }

    /**
     * The base URL is set before the activity is built and brought to resumed by setup(). The
     * id-text pairs are then typed in order, so a later pair for the same id wins.
     */
    private inline fun <reified A : Activity> screen(vararg fields: Pair<Int, String>): A {
        AppData.setBaseUrl(server.baseUrl())
        return Robolectric.buildActivity(A::class.java).setup().get().apply {
            fields.forEach { (id, text) -> type(id, text) }
        }
    }

    /**
     * The !! makes a wrong id fail at once with a NullPointerException instead of silently typing
     * nowhere.
     */
    private fun Activity.type(id: Int, text: String) = findViewById<EditText>(id)!!.setText(text)

    private fun Activity.tap(id: Int) = findViewById<View>(id)!!.performClick()

    /** The latest toast's text, from Toast.makeText or from utilcode's ToastUtils (its own view). */
    private fun latestToast(): String? {
        // A toast shown from posted work only reaches the shadow once the main looper runs its
        // pending tasks, so the looper is idled before reading.
        shadowOf(Looper.getMainLooper()).idle()
        return toastText()
    }

    @Test
    fun loginWithABlankFieldOnlyToasts() {
        // A mobile made of one space is expected to count as blank, so the mobile hint is toasted
        // even though the password is filled.
        val login = screen<LoginActivity>(R.id.et_mobile to " ", R.id.et_password to "secret")
        login.tap(R.id.btn_login)
        assertEquals(login.getString(R.string.mobile_hint), latestToast())
        // The second attempt has a real mobile but an empty password, so only the password check
        // can fail.
        login.type(R.id.et_mobile, account())
        login.type(R.id.et_password, "")
        login.tap(R.id.btn_login)
        assertEquals(login.getString(R.string.password_hint), latestToast())
        // Neither tap may start an activity or store a login.
        assertNull(shadowOf(login).nextStartedActivity)
        assertFalse(AppData.isLogin())
    }

    @Test
    fun goodLoginStoresNicknameAndTokenAndOpensMain() {
        val mobile = account()
        val login = screen<LoginActivity>(R.id.et_mobile to mobile, R.id.et_password to "secret")
        login.tap(R.id.btn_login)
        // Polls the main looper until MainActivity's start is recorded, up to the default 15
        // seconds.
        waitForStart(login, MainActivity::class.java)
        // The stored nickname is expected to equal the mobile the account was registered with.
        assertEquals(mobile, AppData.getNickname())
        assertTrue(AppData.isLogin())
    }

    @Test
    fun wrongPasswordToastsTheServersMessage() {
        val login = screen<LoginActivity>(R.id.et_mobile to account(), R.id.et_password to "wrong")
        login.tap(R.id.btn_login)
        // The server's reply arrives asynchronously, so the test waits for any toast before
        // comparing its text.
        waitUntil { latestToast() != null }
        assertEquals("wrong mobile or password", latestToast())
        assertNull(shadowOf(login).nextStartedActivity)
        assertFalse(AppData.isLogin())
    }

    @Test
    fun registerButtonOpensRegister() {
        val login = screen<LoginActivity>()
        login.tap(R.id.btn_register)
        // The start is recorded directly by the click, with no looper run needed.
        assertEquals(RegisterActivity::class.java.name, shadowOf(login).nextStartedActivity.component?.className)
    }

    @Test
    fun registerWithABlankInviteCodeOnlyToasts() {
        // et_invite_code is left untyped, so only the invite code check can fail.
        val register = screen<RegisterActivity>(R.id.et_mobile to "13711110001", R.id.et_password to "secret")
        register.tap(R.id.btn_register)
        assertEquals(register.getString(R.string.invite_code_hint), latestToast())
        assertNull(shadowOf(register).nextStartedActivity)
        // The tap sent nothing: the mobile is still free.
        assertTrue(runBlocking { AuthRepository().register("13711110001", "secret", "INVITE01") } is Result.Success)
    }

    @Test
    fun goodRegisterLogsInAndOpensMain() {
        val register = screen<RegisterActivity>(R.id.et_mobile to "13711110002", R.id.et_password to "secret",
            R.id.et_invite_code to "INVITE02")
        register.tap(R.id.btn_register)
        waitForStart(register, MainActivity::class.java)
        assertEquals("13711110002", AppData.getNickname())
        assertTrue(AppData.isLogin())
    }

    @Test
    fun badInviteCodeToastsAndLoginButtonGoesBack() {
        // NOPE is not a code the stub server accepts, so the server's refusal message is toasted
        // and nothing is stored.
        val register = screen<RegisterActivity>(R.id.et_mobile to "13711110003", R.id.et_password to "secret",
            R.id.et_invite_code to "NOPE")
        register.tap(R.id.btn_register)
        waitUntil { latestToast() != null }
        assertEquals("invalid invite code", latestToast())
        assertNull(shadowOf(register).nextStartedActivity)
        assertFalse(AppData.isLogin())
        // The login button finishes the register screen instead of starting a new activity.
        register.tap(R.id.btn_login)
        assertTrue(register.isFinishing)
    }

    @Test
    fun recommendInfoIsPublic() {
        AppData.setBaseUrl(server.baseUrl())
        // No token is stored at this point, so a success shows the endpoint answers without a
        // login. The cast throws if the call fails.
        val info = runBlocking { AuthRepository().recommendInfo() } as Result.Success
        assertEquals("contact", info.data.field)
        assertEquals("Agent 13800000001", info.data.value)
    }
}
