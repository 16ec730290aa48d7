/*
 * Tests of the app's rules that call the code directly, without driving screens. They cover the
 * decoding of encrypted server bodies, how User.from maps server fields to nickname, end, status
 * and viewing time, and how AppData keeps the login, the tab lists and the splash info. They also
 * check whether requests carry the stored token. Coroutine calls are blocked on with runBlocking.
 */
package com.welretix.bixin

import com.welretix.bixin.api.ApiService
import com.welretix.bixin.api.model.Response
import com.welretix.bixin.api.model.SplashImgResponse
import com.welretix.bixin.api.model.UserResponse
import com.welretix.bixin.data.AuthRepository
import com.welretix.bixin.data.Result
import com.welretix.bixin.data.model.NavTab
import com.welretix.bixin.data.model.User
import kotlinx.coroutines.runBlocking
import org.junit.Assert.*
import org.junit.Test

class RulesTest : AppTest() {

    @Test
    fun decodeDataDecryptsWhatTheServerEncryptsAndGarbageThrows() {
        // Fetches the raw body without decoding it; the next check shows that the text is not the
        // plain JSON.
        val cipherText = ApiService.request(server.baseUrl() + "/content/live?tab=2")!!
        assertFalse(cipherText.contains("zhubo"))
        val plain = Response.decodeData(cipherText)
        assertTrue(plain, plain.startsWith("{\"zhubo\":[") && plain.contains("\"title\":\"Dex Arcade\""))
        // Not Base64, too short for a block, a whole block with bad padding, nothing.
        for (garbage in listOf("not base64 at all!", "AAAA", "AAAAAAAAAAAAAAAAAAAAAA==", "")) {
            // The input also serves as the failure message, so a failing case names itself.
            assertThrows(garbage, Exception::class.java) { Response.decodeData(garbage) }
        }
    }

    /**
     * Positional fields: the fourth is the expiry text that levelStatus shows, followed by isEnd,
     * level, lookEnd in seconds and nickname.
     */
    private fun user(isEnd: Int, level: Int = 3, lookEnd: Int = 0, nickname: String = "neo") =
        User.from(UserResponse("138", "400", null, "2030-01-01", isEnd, level, lookEnd, nickname))

    @Test
    fun userFromReadsTheServerFields() {
        AppData.setNickName("stored")
        val before = System.currentTimeMillis()
        // An empty nickname falls back to the stored one. lookEnd 60 becomes a lookEndAt 60 000 ms
        // after the clock at the call, hence the range bounded by the times read before and after
        // it.
        val ended = user(2, lookEnd = 60, nickname = "")
        assertEquals("stored", ended.nickname)
        assertTrue(ended.isEnd)
        assertTrue(ended.lookEndAt in before + 60_000..System.currentTimeMillis() + 60_000)
        val active = user(1)
        assertEquals("neo", active.nickname)
        assertFalse(active.isEnd)
        // isEnd 2 counts as ended; 1 and 0 do not.
        assertFalse(user(0).isEnd)
    }

    @Test
    fun levelStatus() {
        // Once the account has ended, the level no longer matters. While it is active, level 5
        // shows the bare expiry and level 3 adds the suffix.
        assertEquals("已過期", user(2, level = 5).levelStatus)
        assertEquals("2030-01-01", user(1, level = 5).levelStatus)
        assertEquals("2030-01-01到期", user(1, level = 3).levelStatus)
    }

    @Test
    fun canSeeVideo() {
        val now = System.currentTimeMillis()
        // Viewing is allowed while the account has not ended, or while it has ended but lookEndAt
        // is still ahead.
        assertTrue(user(1).copy(lookEndAt = now - 1000).canSeeVideo())
        assertTrue(user(2).copy(lookEndAt = now + 60_000).canSeeVideo())
        assertFalse(user(2).copy(lookEndAt = now - 1000).canSeeVideo())
        assertTrue(user(2, lookEnd = 60).canSeeVideo())
    }

    @Test
    fun appDataKeepsTheLogin() {
        AppData.setUserToken("t1")
        AppData.setNickName("n1")
        assertTrue(AppData.isLogin())
        assertEquals("t1" to "n1", AppData.getUserToken() to AppData.getNickname())
        AppData.cleanLoginInfo()
        assertFalse(AppData.isLogin())
        assertEquals("" to "", AppData.getUserToken() to AppData.getNickname())
    }

    @Test
    fun appDataKeepsTabListsPerTypeAndTheSplashInfo() {
        // Type n gets n tabs, so lists of different sizes would show it if the types were mixed
        // up.
        val tabs = listOf(Constants.NAV_HOT, Constants.NAV_CHANNEL, Constants.NAV_VIDEO).associateWith { type -> (1..type).map { NavTab("Tab $type.$it", "http://t/$type/$it") } }
        tabs.forEach { (type, list) -> AppData.setTabList(type, list) }
        tabs.forEach { (type, list) -> assertEquals(list, AppData.getTabList(type)) }
        assertNull(AppData.getTabList(99))
        val splash = SplashImgResponse("http://p/img.png", "http://p/promo")
        AppData.setSplashInfo(splash)
        assertEquals(splash, AppData.getSplashInfo())
        AppData.setSplashInfo(null)
        assertNull(AppData.getSplashInfo())
    }

    @Test
    fun headerInterceptorSendsTheToken() {
        val mobile = loggedIn()
        assertEquals(mobile, (runBlocking { AuthRepository().info() } as Result.Success).data.nickname)
        AppData.cleanLoginInfo()
        // Without a stored token the server answers code 300 instead of user data.
        assertEquals(300, runBlocking { ApiService.create().userData() }.code)
    }
}
