/*
 * Robolectric tests of the video tab, the video search screen and the player, run against the base
 * class's server. The list tests use a logged-in, VIP-activated user. Helpers find the movie page
 * nested in the video tab, read row titles once a holder is laid out, and drive SmartRefreshLayout
 * load-more until the view model's page counter and the layout state settle. The list tests check
 * row counts as pages arrive, which rows open the player and which toast a bad address, and that
 * loading stops once a page adds nothing. The player tests check the controls, fullscreen and the
 * ad.
 */
package com.welretix.bixin

import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Looper
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.welretix.bixin.data.AuthRepository
import com.welretix.bixin.data.IndexRepository
import com.welretix.bixin.ui.index.MainActivity
import com.welretix.bixin.ui.index.fragment.VideoFragment
import com.welretix.bixin.ui.player.VideoActivity
import com.welretix.bixin.ui.video.VideoDataAdapter
import com.welretix.bixin.ui.video.VideoPageFragment
import com.welretix.bixin.ui.video.VideoSearchActivity
import com.welretix.bixin.ui.video.viewmodel.VideoPageViewModel
import com.welretix.bixin.ui.video.viewmodel.VideoSearchViewModel
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.IOException
import java.net.Proxy
import java.net.ProxySelector
import java.net.SocketAddress
import java.net.URI
import java.util.concurrent.CountDownLatch
import java.util.concurrent.atomic.AtomicBoolean

/** The video tab, video search and the video player. */
class VideoTest : AppTest() {
    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * Takes one started intent off the queue per poll; any intent that fails test is dropped.
     */
    private fun started(test: (Intent) -> Boolean): Intent {
        var i: Intent? = null
        waitUntil { i = shadowOf(app).nextStartedActivity; i?.let(test) == true }
        return i!!
    }


    /**
     * autoLoadMore() returns false while the layout refuses to load, so it is retried until
     * accepted. The helper then waits until the page reaches n and the layout is at rest again.
     * Example: after page 1, more(2) returns once page 2 has loaded.
     */
    private fun SmartRefreshLayout.more(n: Int, page: () -> Int) {
        waitUntil { autoLoadMore() }
        waitUntil { page() == n && state == RefreshState.None }
    }

    private fun str(id: Int) = app.getString(id)

    private fun <T : View> View.v(id: Int): T = findViewById<T>(id)!!

    private fun <T : View> Activity.v(id: Int): T = findViewById<T>(id)!!

    /**
     * Logs in and activates VIP, then blocks on info(), so that request has completed before any
     * screen is built.
     */
    private fun viewer() {
        loggedIn()
        activateVip()
        runBlocking { AuthRepository().info() }
    }

    /**
     * Waits for the holder to be laid out. The cast fails for a row that is not a video row, such
     * as the banner at position 0 of the movies list.
     */
    private fun RecyclerView.title(pos: Int): String {
        waitUntil { findViewHolderForAdapterPosition(pos) != null }
        return (findViewHolderForAdapterPosition(pos) as VideoDataAdapter.VideoViewHolder).binding.tvTitle.text.toString()
    }

    private fun RecyclerView.count() = adapter!!.itemCount

    /**
     * Index 2 of the pager holds VideoFragment, whose page fragments are its children. The search
     * is retried until the page whose url argument ends in movie exists and has a view.
     */
    private fun moviesPage(): VideoPageFragment {
        viewer()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.v<ViewPager2>(R.id.view_pager).setCurrentItem(2, false)
        var page: VideoPageFragment? = null
        waitUntil {
            page = main.supportFragmentManager.fragments.filterIsInstance<VideoFragment>().firstOrNull()
                ?.childFragmentManager?.fragments?.filterIsInstance<VideoPageFragment>()
                ?.firstOrNull { it.arguments?.getString("url")?.endsWith("movie") == true && it.view != null }
            page != null
        }
        return page!!
    }

    /** Nav type 3 tabs, banner + page 1 rows, tap opens the player, search box and button open search. */
    @Test
    fun videoTabListsTabsAndOpensPlayerAndSearch() {
        val page = moviesPage()
        val tabs = page.requireParentFragment().requireView().v<TabLayout>(R.id.tabs)
        waitUntil { tabs.tabCount == 2 }
        assertEquals(listOf("Movies", "Shows"), (0..1).map { tabs.getTabAt(it)!!.text.toString() })
        val rv = page.requireView().v<RecyclerView>(R.id.recyclerview)
        // 21 rows: the banner, of view type 1, plus the 20 rows of page 1.
        waitUntil { rv.count() == 21 }
        assertEquals(1, rv.adapter!!.getItemViewType(0))
        assertEquals("Star Harbor", rv.title(1))
        rv.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        val play = started { it.component?.className == VideoActivity::class.java.name }
        assertEquals(server.baseUrl() + "/stream/m1.flv", play.getStringExtra("url"))
        assertEquals("Star Harbor", play.getStringExtra("title"))
        for (id in listOf(R.id.et_search, R.id.btn_search)) {
            page.requireView().v<View>(id).performClick()
            started { it.component?.className == VideoSearchActivity::class.java.name }
        }
    }

    /** Video page rules: load more appends page 2, a past-the-end page adds nothing and stops loading, refresh resets. */
    @Test
    fun videoPageLoadsMoreUntilNothingNew() {
        val page = moviesPage()
        val view = page.requireView()
        val rv = view.v<RecyclerView>(R.id.recyclerview)
        val srl = view.v<SmartRefreshLayout>(R.id.refresh_layout)
        val vm = ViewModelProvider(page)[VideoPageViewModel::class.java]
        waitUntil { rv.count() == 21 }
        srl.more(2) { vm.mPage }
        // Page 2 adds three rows: 21 + 3 = 24.
        waitUntil { rv.count() == 24 }
        rv.scrollToPosition(22)
        assertEquals("Orchid Static", rv.title(22))
        rv.findViewHolderForAdapterPosition(22)!!.itemView.performClick()
        // This row's address is refused with a toast instead of opening the player.
        waitForToast(str(R.string.video_url_error))
        srl.more(3) { vm.mPage }
        // Page 3 adds nothing, so the count stays at 24 and the layout refuses any further load.
        assertEquals(24, rv.count())
        assertFalse(srl.autoLoadMore())
        // Refreshing with the page's own url goes back to page 1 and 21 rows; a null url only
        // toasts.
        vm.refreshData(page.arguments?.getString("url"))
        waitUntil { rv.count() == 21 }
        assertEquals(1, vm.mPage)
        vm.refreshData(null)
        waitForToast(str(R.string.url_error))
    }

    private fun searchScreen(): VideoSearchActivity {
        viewer()
        // Fetches and stores the search config before the screen is built, so it is there when the
        // screen starts. The !! fails the test if the server returns none.
        AppData.setConfigValue("search", runBlocking { IndexRepository().getConfig("search")!!.value })
        return Robolectric.buildActivity(VideoSearchActivity::class.java).setup().get()
    }

    /** A keyword searched with the button lists the matches and a tap opens the player. */
    @Test
    fun searchButtonListsMatchesAndOpensPlayer() {
        val search = searchScreen()
        search.v<EditText>(R.id.et_search).setText("star")
        search.v<View>(R.id.btn_search).performClick()
        val rv = search.v<RecyclerView>(R.id.recyclerview)
        waitUntil { rv.count() == 9 }
        assertEquals("Red Star Run", rv.title(1))
        rv.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        assertEquals(server.baseUrl() + "/stream/m3.flv",
            started { it.component?.className == VideoActivity::class.java.name }.getStringExtra("url"))
    }

    /** Search rules: blank keyword, IME search, load more appends then stops, empty result, no address, "&" kept, a new search drops a loading page. */
    @Test
    fun searchRules() {
        val search = searchScreen()
        val et = search.v<EditText>(R.id.et_search)
        val rv = search.v<RecyclerView>(R.id.recyclerview)
        val srl = search.v<SmartRefreshLayout>(R.id.refresh_layout)
        // A blank keyword is refused with a hint. This holds here and again when load-more runs
        // with a blank box further down.
        search.v<View>(R.id.btn_search).performClick()
        waitForToast(str(R.string.input_keyword_hint))
        et.setText("a")
        et.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        // Page 1 of "a" has 20 rows. Page 2 adds one row (21), and page 3 adds nothing and stops
        // load-more.
        waitUntil { rv.count() == 20 }
        val vm = ViewModelProvider(search)[VideoSearchViewModel::class.java]
        srl.more(2) { vm.mPage }
        waitUntil { rv.count() == 21 }
        srl.more(3) { vm.mPage }
        assertEquals(21, rv.count())
        assertFalse(srl.autoLoadMore())
        et.setText(" ")
        // noMoreData is reset by hand, so the layout accepts a load with a blank box. The hint
        // must appear and the layout must come back to rest.
        srl.setNoMoreData(false)
        srl.autoLoadMore()
        waitForToast(str(R.string.input_keyword_hint))
        waitUntil { srl.state == RefreshState.None }
        et.setText("zzz")
        et.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        // A search with no matches toasts and empties the list instead of keeping the old rows.
        waitForToast(str(R.string.data_empty))
        waitUntil { rv.count() == 0 }
        et.setText("orchid")
        et.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        waitUntil { rv.count() == 1 }
        // Called only to wait until row 0 is laid out before tapping it.
        rv.title(0)
        rv.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        waitForToast(str(R.string.video_url_error))
        val titles = { vm.dataList.value?.map { it.title } }
        et.setText("room & crew")
        et.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        // A single exact match shows that the whole keyword, including the &, reached the search.
        waitUntil { titles() == listOf("Room & Crew") }
        et.setText("a")
        et.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        waitUntil { rv.count() == 20 }
        // The next request (page 2 of "a") is held at the network until the next search has shown its result.
        val hold = AtomicBoolean(true)
        val held = CountDownLatch(1)
        val proxies = ProxySelector.getDefault()
        ProxySelector.setDefault(object : ProxySelector() {
            // Only the first select() blocks, because getAndSet clears hold. Later lookups,
            // including those of the next search, go straight through with no proxy.
            override fun select(uri: URI): List<Proxy> = listOf(Proxy.NO_PROXY).also { if (hold.getAndSet(false)) held.await() }
            override fun connectFailed(uri: URI, sa: SocketAddress, ioe: IOException) {}
        })
        try {
            vm.loadMore("a")
            // Lets loadMore's main-thread work run before the new search starts.
            shadowOf(Looper.getMainLooper()).idle()
            et.setText("orchid")
            et.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
            waitUntil { titles() == listOf("Orchid Static") }
        } finally {
            held.countDown()
            ProxySelector.setDefault(proxies)
        }
        // Gives the released page-2 response time to arrive and be delivered. The list must still
        // hold only the result of the newer search.
        Thread.sleep(500)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("Orchid Static"), titles())
    }

    /**
     * Logged in without VIP activation, and started directly on a stream address with a title.
     */
    private fun player(): VideoActivity {
        loggedIn()
        val intent = Intent(app, VideoActivity::class.java).putExtra("url", server.baseUrl() + "/stream/m2.flv")
            .putExtra("title", "Quiet Orbit")
        return Robolectric.buildActivity(VideoActivity::class.java, intent).setup().get()
    }

    /** Plays the address with its title; pause/play with its picture, seek bar with times, back. */
    @Test
    fun playerPlaysWithControls() {
        val video = player()
        assertEquals(server.baseUrl() + "/stream/m2.flv", video.player!!.url)
        assertEquals("Quiet Orbit", video.v<TextView>(R.id.tv_title).text.toString())
        val bar = video.v<SeekBar>(R.id.player_seek_bar)
        // The seek bar's max is the duration in ms: 60000 ms shows as 01:00.
        waitUntil { bar.max == 60000 }
        assertEquals("01:00", video.v<TextView>(R.id.player_tv_duration).text.toString())
        assertTrue(video.player!!.isPlaying)
        val pause = video.v<ImageView>(R.id.player_iv_pause)
        // The picture shown while playing. Pausing must change it, and resuming must bring back
        // the same drawable.
        val playingPicture = pause.drawable.current
        pause.performClick()
        assertFalse(video.player!!.isPlaying)
        assertNotSame(playingPicture, pause.drawable.current)
        pause.performClick()
        assertTrue(video.player!!.isPlaying)
        assertSame(playingPicture, pause.drawable.current)
        // Calls the listener as if the user dragged to 30000 ms. The player should seek there, and
        // the current-time label should read 00:30.
        shadowOf(bar).onSeekBarChangeListener.onProgressChanged(bar, 30000, true)
        assertTrue(video.player!!.currentPosition >= 30000)
        assertEquals("00:30", video.v<TextView>(R.id.player_tv_current).text.toString())
        video.v<View>(R.id.ic_back).performClick()
        assertTrue(video.isFinishing)
    }

    /** Fullscreen toggles orientation and the info area; the type 5 ad opens the browser. */
    @Test
    fun playerFullscreenAndAd() {
        val video = player()
        val full = video.v<View>(R.id.player_iv_fullscreen)
        val info = video.v<View>(R.id.info_layout)
        // The first tap goes to landscape and hides the info area; the second tap restores
        // portrait and shows it again.
        full.performClick()
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, video.requestedOrientation)
        assertEquals(View.GONE, info.visibility)
        full.performClick()
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, video.requestedOrientation)
        assertEquals(View.VISIBLE, info.visibility)
        val ad = video.v<View>(R.id.iv_ad)
        waitUntil { ad.visibility == View.VISIBLE }
        ad.performClick()
        assertEquals(server.baseUrl() + "/promo/ad5", started { it.action == Intent.ACTION_VIEW }.dataString)
    }
}
