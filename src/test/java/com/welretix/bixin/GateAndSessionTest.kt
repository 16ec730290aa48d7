/*
 * Exercises the viewing gate on two screens' rows and the app's handling of an ended session.
 * screens() builds ChannelPageActivity and VideoSearchActivity with no url or search, puts one
 * hand-made row into each list and returns each screen with its first row view. tap() clicks a row
 * and reports the alert dialog it produced. The gate tests vary the loaded user: none, a new
 * account without VIP, or a VIP account. The session tests make an API call fail with a code 300
 * body or an HTTP 401, then check that the login is cleared and that only the resumed screen shows
 * the re-login dialog.
 */
package com.welretix.bixin

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.sun.net.httpserver.HttpServer
import com.welretix.bixin.data.AuthRepository
import com.welretix.bixin.data.Result
import com.welretix.bixin.data.model.HotDataItem
import com.welretix.bixin.data.model.VideoDataItem
import com.welretix.bixin.ui.auth.LoginActivity
import com.welretix.bixin.ui.channel.ChannelPageActivity
import com.welretix.bixin.ui.live.LiveAdapter
import com.welretix.bixin.ui.live.LiveItem
import com.welretix.bixin.ui.live.LiveItemType
import com.welretix.bixin.ui.mine.VipActivity
import com.welretix.bixin.ui.player.LiveActivity
import com.welretix.bixin.ui.player.VideoActivity
import com.welretix.bixin.ui.video.VideoDataAdapter
import com.welretix.bixin.ui.video.VideoItem
import com.welretix.bixin.ui.video.VideoItemType
import com.welretix.bixin.ui.video.VideoSearchActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.*
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import java.net.InetSocketAddress

class GateAndSessionTest : AppTest() {

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * The cast throws unless info() succeeds. The gate tests also rely on this call leaving the
     * user loaded in the app.
     */
    private fun loadUser() = (runBlocking { AuthRepository().info() } as Result.Success).data

    /** The two screens whose rows go through the gate, each showing one row. */
    private fun screens(): List<Pair<Activity, View>> {
        val base = server.baseUrl()
        // Setting the base URL here lets the screens build without a prior login.
        AppData.setBaseUrl(base)
        return listOf(
            ChannelPageActivity::class.java to LiveItem(LiveItemType.Live, liveInfo =
                HotDataItem("$base/stream/c1.flv", "$base/img/live.png", "Ava North")),
            VideoSearchActivity::class.java to VideoItem(VideoItemType.Video, videoInfo =
                VideoDataItem("$base/stream/m1.flv", "$base/img/video.png", "Star Harbor"))
        ).map { (screen, row) ->
            // A channel page without url and a search not run load nothing over the row.
            val page = Robolectric.buildActivity(screen).setup().get()
            val rows = page.findViewById<RecyclerView>(R.id.recyclerview)!!
            // The row goes in through whichever adapter the list holds. For any other adapter type
            // no row is submitted and the wait below times out.
            when (val adapter = rows.adapter) {
                is LiveAdapter -> adapter.submitList(listOf(row as LiveItem))
                is VideoDataAdapter -> adapter.submitList(listOf(row as VideoItem))
            }
            waitUntil { rows.findViewHolderForAdapterPosition(0) != null }
            // The holder is looked up again after the wait, because submitList binds it
            // asynchronously.
            page to rows.findViewHolderForAdapterPosition(0)!!.itemView
        }
    }

    /** Taps [row]; returns the dialog it showed, if any. */
    private fun tap(row: View): android.app.AlertDialog? {
        // Resetting first keeps a dialog from an earlier tap from being mistaken for this tap's
        // result.
        ShadowAlertDialog.reset()
        row.performClick()
        // Work the click posts to the main looper runs before the dialog is read.
        idle()
        return ShadowAlertDialog.getLatestAlertDialog()
    }

    @Test
    fun withNoUserLoadedATapDoesNothing() {
        for ((page, row) in screens()) {
            // With no user loaded the gate shows no dialog and opens no screen.
            assertNull(tap(row))
            assertNull(shadowOf(page).nextStartedActivity)
        }
    }

    @Test
    fun blockedUserGetsTheDialogWhoseBuyVipOpensVip() {
        loggedIn()
        // A new account without VIP is expected to be blocked.
        assertFalse(loadUser().canSeeVideo())
        for ((page, row) in screens()) {
            val dialog = tap(row)!!
            assertEquals(page.getString(R.string.vip_max_see_time_hint), shadowOf(dialog).message)
            val buy = dialog.getButton(DialogInterface.BUTTON_POSITIVE)
            assertEquals(page.getString(R.string.buy_vip), buy.text)
            // The positive button opens VipActivity. The negative button, tapped on a second
            // dialog, only dismisses it.
            buy.performClick()
            idle()
            assertEquals(VipActivity::class.java.name, shadowOf(page).nextStartedActivity?.component?.className)
            val again = tap(row)!!
            again.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
            idle()
            assertFalse(again.isShowing)
            // nextStartedActivity removes what it returns, so this null shows the cancel started
            // nothing new after the VipActivity start was read.
            assertNull(shadowOf(page).nextStartedActivity)
        }
    }

    @Test
    fun vipUserPassesTheGate() {
        loggedIn()
        activateVip()
        assertTrue(loadUser().canSeeVideo())
        val opened = screens().map { (page, row) ->
            assertNull(tap(row))
            shadowOf(page).nextStartedActivity?.component?.className
        }
        assertEquals(listOf(LiveActivity::class.java.name, VideoActivity::class.java.name), opened)
    }

    /**
     * Runs [call] with a paused screen under a resumed one: the login is gone, the broadcast went
     * out and only the resumed screen asks to log in again.
     */
    private fun assertSessionEnds(call: () -> Unit) {
        loggedIn()
        // One screen is paused and one resumed when the session ends. The single shown dialog
        // below proves the paused one stayed quiet.
        Robolectric.buildActivity(LoginActivity::class.java).setup().pause()
        val screen = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        call()
        assertFalse(AppData.isLogin())
        assertEquals("", AppData.getNickname())
        // The broadcast and the dialog it leads to are delivered through the main looper.
        idle()
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).broadcastIntents
            .any { it.action == Constants.ACTION_AUTHORIZATION_INVALID })
        // single() fails if no dialog was shown or if more than one was.
        val dialog = ShadowDialog.getShownDialogs().single() as android.app.AlertDialog
        assertTrue(dialog.isShowing)
        assertEquals(screen.getString(R.string.auth_invalid), shadowOf(dialog).title)
        assertEquals(screen.getString(R.string.auth_invalid_relogin), shadowOf(dialog).message)
    }

    @Test
    fun code300ForAStaleTokenEndsTheSession() = assertSessionEnds {
        // The stub server is expected to reject this made-up token with the message checked below.
        // The base URL was already set by loggedIn().
        AppData.setUserToken("stale-token")
        assertEquals("token invalid", (runBlocking { AuthRepository().info() } as Result.Error).exception.message)
    }

    @Test
    fun http401EndsTheSession() {
        // A throwaway JDK HttpServer on a free loopback port answers 401 with no body (length -1)
        // to every path.
        val http = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        http.createContext("/") { it.sendResponseHeaders(401, -1); it.close() }
        http.start()
        try {
            assertSessionEnds {
                // Pointing the app at this server makes info() get a bare 401 instead of a code in
                // a body.
                AppData.setBaseUrl("http://127.0.0.1:" + http.address.port)
                assertTrue(runBlocking { AuthRepository().info() } is Result.Error)
            }
        } finally {
            // Stopped in finally, so a failed assertion does not leave the port bound.
            http.stop(0)
        }
    }
}
