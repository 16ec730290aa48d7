/*
 * Tests the live list and the live room against the stub server. The Live object holds lookups
 * shared with the channel and main-screen tests. page() opens a ChannelPageActivity for a url and
 * list() waits for its LivePageFragment's view. The list tests then wait for rows, read layout
 * offsets, observe the view model and click rows. room() starts LiveActivity through its own start
 * method with three hand-made lives and replays the recorded intent. play() finds each page's
 * LivePlayFragment by its ViewPager2 tag. The room tests check playback, the ad, call-state
 * handling, player errors and the end of the viewing time.
 */
package com.welretix.bixin

import android.content.Intent
import android.graphics.Rect
import android.net.Uri
import android.telephony.TelephonyManager
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.Utils
import com.netease.neliveplayer.playerkit.sdk.LivePlayerObserver
import com.welretix.bixin.data.AuthRepository
import com.welretix.bixin.data.model.HotDataItem
import com.welretix.bixin.ui.channel.ChannelPageActivity
import com.welretix.bixin.ui.live.LiveAdapter
import com.welretix.bixin.ui.live.LiveItem
import com.welretix.bixin.ui.live.LiveItemType
import com.welretix.bixin.ui.live.LivePageFragment
import com.welretix.bixin.ui.live.viewmodel.LivePageViewModel
import com.welretix.bixin.ui.player.LiveActivity
import com.welretix.bixin.ui.player.LivePlayFragment
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog

/** Shared by the live, main-screen and channel tests. */
object Live {
    /** Rows of a live list, a banner row as "banner". */
    fun rows(list: RecyclerView) = (list.adapter as LiveAdapter).currentList.map { it.liveInfo?.title ?: "banner" }

    /**
     * Null until the activity has added a LivePageFragment. Only the first one is returned.
     */
    fun page(activity: FragmentActivity) = activity.supportFragmentManager.fragments.filterIsInstance<LivePageFragment>().firstOrNull()
}

/** The live list (LivePageFragment in a ChannelPageActivity), its gate and its errors. */
class LiveTest : AppTest() {

    /**
     * The url extra is passed as given, null included, which the missing-url test relies on.
     */
    private fun page(url: String?): ChannelPageActivity = Robolectric.buildActivity(ChannelPageActivity::class.java,
        Intent(RuntimeEnvironment.getApplication(), ChannelPageActivity::class.java).putExtra("url", url)).setup().get()

    private fun list(a: ChannelPageActivity): RecyclerView {
        waitUntil { Live.page(a)?.view != null }
        return Live.page(a)!!.binding.recyclerview
    }

    /**
     * A getter, so the url is rebuilt from the running server on each use.
     */
    private val live1 get() = server.baseUrl() + "/content/live?tab=1"

    /** Banner row first, "false" titles dropped, 2 columns; a second refresh keeps one banner; banner tap opens the browser. */
    @Test
    fun refreshShowsBannerThenLivesAndBannerOpensBrowser() {
        loggedIn()
        val a = page(live1)
        val list = list(a)
        val rows = listOf("banner", "Mira Live", "Kato Stage", "Luna Desk")
        // Also waits for row 3's holder, since the offsets below need all four item views laid
        // out.
        waitUntil { Live.rows(list) == rows && list.findViewHolderForAdapterPosition(3) != null }
        val grid = list.layoutManager as GridLayoutManager
        // The banner spans both columns while a live takes one, so the lives below it sit two to a
        // row.
        assertEquals(listOf(2, 2, 1), listOf(grid.spanCount, grid.spanSizeLookup.getSpanSize(0), grid.spanSizeLookup.getSpanSize(1)))
        assertEquals("Mira Live", list.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<TextView>(R.id.tv_title)!!.text)
        // 7.5 dp converted to pixels at the test density, the spacing the decoration is expected
        // to use.
        val space = SizeUtils.dp2px(7.5f)
        val offsets = (0..3).map { i -> Rect().also { list.getItemDecorationAt(0).getItemOffsets(it, list.findViewHolderForAdapterPosition(i)!!.itemView, list, RecyclerView.State()) } }
        // The banner gets no offsets. Rows 1 and 2 share the first line of lives: the left one
        // gets right and bottom space, the right one left and bottom space.
        assertEquals(listOf(Rect(), Rect(0, 0, space, space), Rect(space, 0, 0, space)), offsets.take(3))
        // Row 3 starts a second line of lives, so it alone gets top space.
        assertEquals(space, offsets[3].top)

        val banners = mutableListOf<Int>()
        // Records the banner count of every list the view model posts. The list is cleared after
        // subscribing to drop the value LiveData hands a new observer at once.
        ViewModelProvider(Live.page(a)!!)[LivePageViewModel::class.java].dataList.observeForever { l -> banners.add(l.count { it.type == LiveItemType.Banner }) }
        banners.clear()
        Live.page(a)!!.refresh()
        // The refresh is expected to post two lists, each with exactly one banner, so refreshing
        // does not stack banners.
        waitUntil { banners.size == 2 }
        assertEquals(listOf(1, 1), banners)
        assertEquals(rows, Live.rows(list))

        // Row 0 is the banner. Its tap starts an ACTION_VIEW intent for the promo address.
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val browser = shadowOf(a).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW to Uri.parse(server.baseUrl() + "/promo/1"), browser.action to browser.data)
    }

    /** A live tap does nothing with no user, shows the buy-VIP dialog when blocked, opens LiveActivity at the tapped live once VIP. */
    @Test
    fun liveTapPassesTheGate() {
        loggedIn()
        val a = page(live1)
        val list = list(a)
        waitUntil { list.findViewHolderForAdapterPosition(2) != null }
        val row = list.findViewHolderForAdapterPosition(2)!!.itemView
        // Before the user is loaded, the tap neither opens a screen nor shows a dialog.
        row.performClick()
        assertNull(shadowOf(a).nextStartedActivity)
        assertNull(ShadowAlertDialog.getLatestAlertDialog())
        // Loading the user makes the next tap reach the gate, which blocks this account without
        // VIP.
        runBlocking { AuthRepository().info() }
        row.performClick()
        assertNull(shadowOf(a).nextStartedActivity)
        assertEquals(a.getString(R.string.vip_max_see_time_hint), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).message)
        activateVip()
        // The user is loaded again so that the gate sees the activated VIP.
        runBlocking { AuthRepository().info() }
        row.performClick()
        val room = shadowOf(a).nextStartedActivity
        assertEquals(LiveActivity::class.java.name, room.component!!.className)
        // Adapter row 2 is the second live after the banner, so the room opens at index 1 of the
        // three lives it is given.
        assertEquals(1, room.getIntExtra("position", -1))
        assertEquals(3, room.getParcelableArrayListExtra<android.os.Parcelable>("list")!!.size)
    }

    /** An empty list toasts data_empty; a missing url toasts and loads nothing. */
    @Test
    fun emptyListAndMissingUrlToast() {
        // The base URL points at port 1 on loopback, while the page url below is absolute and
        // still targets the stub server.
        AppData.setBaseUrl("http://127.0.0.1:1/")
        page(server.baseUrl() + "/content/live?tab=9")
        // Tab 9 is expected to yield an empty list, which is toasted as data_empty.
        waitUntil { toastText() == Utils.getApp().getString(R.string.data_empty) }
        page(null)
        // A null url toasts this fixed text instead of loading.
        waitUntil { toastText() == "链接为空" }
    }

    private fun room(): Pair<LiveActivity, List<HotDataItem>> {
        val app = RuntimeEnvironment.getApplication()
        // Three lives titled l1, l2 and l4, with streams on the stub server and empty cover
        // addresses.
        val lives = listOf("l1", "l2", "l4").map { HotDataItem("${server.baseUrl()}/stream/$it.flv", "", it) }
        val items = lives.map { LiveItem(LiveItemType.Live, liveInfo = it) }
        // LiveActivity.start records its intent on the application. The tapped item is the second,
        // so the room should open at index 1.
        LiveActivity.start(app, items, items[1])
        // nextStartedActivity hands that recorded intent to the built activity.
        return Robolectric.buildActivity(LiveActivity::class.java, shadowOf(app).nextStartedActivity).setup().get() to lives
    }

    /**
     * ViewPager2 tags its pages "f0", "f1" and so on. The result is null until that page's
     * fragment exists.
     */
    private fun LiveActivity.play(i: Int) = supportFragmentManager.findFragmentByTag("f$i") as LivePlayFragment?

    /** The room opens at the tapped live, each page plays its address, the shown page is named, spinner hidden once prepared, ad shown, tappable and closable; a call stops play, its end restarts the shown page only. */
    @Test
    fun roomPlaysTappedLive() {
        loggedIn()
        val (a, lives) = room()
        // Waiting for all three players shows that the pages beside the shown one are created too.
        waitUntil { (0..2).all { a.play(it)?.player != null } }
        assertEquals(1, a.findViewById<ViewPager2>(R.id.view_pager)!!.currentItem)
        // Each page's player url is its live's address, in list order.
        assertEquals(lives.map { it.address }, (0..2).map { a.play(it)!!.player!!.url })
        val v = a.play(1)!!.requireView()
        assertEquals("l2", v.findViewById<TextView>(R.id.tv_name)!!.text)
        val ad = v.findViewById<View>(R.id.ad_layout)!!
        waitUntil { v.findViewById<View>(R.id.loading)!!.visibility == View.GONE && ad.visibility == View.VISIBLE }
        v.findViewById<View>(R.id.iv_ad)!!.performClick()
        // The ad tap opens an ad address on the stub server.
        assertEquals(Uri.parse(server.baseUrl() + "/promo/ad4"), shadowOf(a).nextStartedActivity.data)
        v.findViewById<View>(R.id.iv_ad_close)!!.performClick()
        assertEquals(View.GONE, ad.visibility)

        val player = a.play(1)!!.player!!
        assertTrue(player.isPlaying)
        // Call states set on the shadow TelephonyManager reach the listeners the room registered,
        // so ringing pauses the shown player.
        val phone = shadowOf(a.getSystemService(TelephonyManager::class.java))
        phone.setCallState(TelephonyManager.CALL_STATE_RINGING)
        assertFalse(player.isPlaying)
        phone.setCallState(TelephonyManager.CALL_STATE_IDLE)
        assertTrue(player.isPlaying)
        // After the call only the shown page plays again. Page 0 stays stopped.
        assertFalse(a.play(0)!!.player!!.isPlaying)
    }

    /** Error -10001 toasts play_error; another error before the first frame shows the error dialog. */
    @Test
    fun playerErrorsToastOrDialog() {
        loggedIn()
        val (a, _) = room()
        // Waits for page 1 to be resumed, so its observer's handlers act on a live screen.
        waitUntil { a.play(1)?.isResumed == true }
        // The observer is a private field, so it is read by reflection and its onError is called
        // directly.
        val observer = LivePlayFragment::class.java.getDeclaredField("playerObserver").apply { isAccessible = true }.get(a.play(1)) as LivePlayerObserver
        // Code -10001 takes the toast path only, so no dialog follows.
        observer.onError(-10001, 0)
        waitUntil { toastText() == a.getString(R.string.play_error) }
        assertNull(ShadowAlertDialog.getLatestAlertDialog())
        // Any other code, here -1, opens the error dialog, which is checked without running the
        // looper.
        observer.onError(-1, 0)
        assertEquals(a.getString(R.string.live_error_hint), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).message)
    }

    /** Once the viewing time is over the room shows the buy-VIP dialog and stops its pages. */
    @Test
    fun viewingTimeOverStopsPages() {
        loggedIn()
        runBlocking { AuthRepository().info() }
        val app = Utils.getApp() as BiXinApp
        // A copy of the loaded user with lookEndAt raised by 2000 replaces it, so the room starts
        // playing and then reaches the limit while the test waits.
        app.user = app.user!!.copy(lookEndAt = app.user!!.lookEndAt + 2000)
        val (a, _) = room()
        waitUntil { a.play(1)?.player?.isPlaying == true }
        // No dialog is shown yet while playing. The wait below lets the looper clock advance until
        // it appears.
        assertNull(ShadowAlertDialog.getLatestAlertDialog())
        waitUntil { ShadowAlertDialog.getLatestAlertDialog() != null }
        assertEquals(a.getString(R.string.vip_max_see_time_hint), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).message)
        // All three pages must stop, not only the shown one.
        waitUntil { (0..2).none { a.play(it)!!.player!!.isPlaying } }
    }
}
