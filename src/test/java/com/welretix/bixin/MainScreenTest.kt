/*
 * Tests MainActivity against the stub server: the config it loads into AppData, its announcement
 * dialog, its four tabs and the hot tab's own tab list. The helpers build the activity to resumed,
 * find tab layouts and read tab names, and wait for the hot fragment under ViewPager2's tag "f0".
 * Each test logs in first, so the config and tab requests go to the stub server.
 */
package com.welretix.bixin

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.google.android.material.tabs.TabLayout
import com.welretix.bixin.data.model.NavTab
import com.welretix.bixin.ui.index.MainActivity
import com.welretix.bixin.ui.index.fragment.ChannelFragment
import com.welretix.bixin.ui.index.fragment.HotFragment
import com.welretix.bixin.ui.index.fragment.MineFragment
import com.welretix.bixin.ui.index.fragment.VideoFragment
import com.welretix.bixin.ui.live.LivePageFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The main screen and its hot tab. */
class MainScreenTest : AppTest() {

    private fun main() = Robolectric.buildActivity(MainActivity::class.java).setup()

    private fun tabs(view: View) = view.findViewById<TabLayout>(R.id.tabs)!!

    private fun names(t: TabLayout) = (0 until t.tabCount).map { t.getTabAt(it)!!.text.toString() }

    private fun hot(main: MainActivity): HotFragment {
        waitUntil { (main.supportFragmentManager.findFragmentByTag("f0") as HotFragment?)?.view != null }
        return main.supportFragmentManager.findFragmentByTag("f0") as HotFragment
    }

    /**
     * Collects the announce dialog's views whose text contains the notice. One match means the
     * notice is shown exactly once.
     */
    private fun MainActivity.noticeTexts(notice: String) = ArrayList<View>().also {
        (supportFragmentManager.findFragmentByTag("announce") as DialogFragment).requireView().findViewsWithText(it, notice, View.FIND_VIEWS_WITH_TEXT)
    }

    /** Four tabs with their fragments; the config values land in AppData; the notice shows in AnnounceDialog, also once recreated. */
    @Test
    fun mainLoadsConfigAndShowsNotice() {
        loggedIn()
        val controller = main()
        val main = controller.get()
        waitUntil { main.supportFragmentManager.findFragmentByTag("announce")?.view != null }
        val notice = "Welcome to the stub server."
        assertEquals(1, main.noticeTexts(notice).size)
        val b = server.baseUrl()
        // Each config key in the second list must hold the value at the same position in the first
        // list.
        assertEquals(listOf("$b/content/search", "Agent 13800000001", "<p>Stub user agreement.</p>", notice, "<p>Advertise here: 400-000-0001</p>",
            "$b/img/bg.png", "<p>Invite friends with code INVITE01</p>", "$b/content/"),
            listOf("search", "contact", "agreement", "notice", "notes", "black_img", "contact_img", "baseUrl").map { AppData.getConfigValue(it) })
        // The main tabs are taken as the second child of the view pager's parent.
        val tabs = (main.findViewById<View>(R.id.view_pager)!!.parent as ViewGroup).getChildAt(1) as TabLayout
        assertEquals(main.resources.getStringArray(R.array.main_tabs).toList(), names(tabs))
        listOf(HotFragment::class, ChannelFragment::class, VideoFragment::class, MineFragment::class).forEachIndexed { i, k ->
            tabs.getTabAt(i)!!.select()
            // Each selection must lead to a fragment of the matching class under the pager's tag
            // "f" plus the index.
            waitUntil { k.isInstance(main.supportFragmentManager.findFragmentByTag("f$i")) }
        }
        // Recreating restores the dialog fragment, and the notice must still appear once, not once
        // per creation.
        assertEquals(1, controller.recreate().get().noticeTexts(notice).size)
    }

    /** With no cached tabs the hot tabs are fetched; selecting a tab refreshes its page; leaving right after a select is safe. */
    @Test
    fun hotTabsFetchedAndSelectingRefreshes() {
        loggedIn()
        val controller = main()
        val hot = hot(controller.get())
        waitUntil { names(tabs(hot.requireView())) == listOf("Hot", "New") }
        tabs(hot.requireView()).getTabAt(1)!!.select()
        // The second hot tab's page sits in the hot fragment's child manager under "f1", separate
        // from the main pager's "f1".
        waitUntil { (hot.childFragmentManager.findFragmentByTag("f1") as LivePageFragment?)?.binding?.recyclerview?.let { Live.rows(it) } == listOf("banner", "Dex Arcade", "Poppy Room", "Rook Night") }
        // Leaving within the 100 ms before the selected page is looked up.
        tabs(hot.requireView()).getTabAt(0)!!.select()
        // The activity is destroyed right after the select. The clock then runs 200 ms, past the
        // 100 ms lookup, and must not throw.
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
    }

    /** Cached hot tabs (nav type 1) come first. */
    @Test
    fun hotTabsFromCache() {
        loggedIn()
        // The cached list is stored under Constants.NAV_HOT before the main screen opens.
        AppData.setTabList(Constants.NAV_HOT, listOf(NavTab("Cached", server.baseUrl() + "/content/live?tab=2")))
        val hot = hot(main().get())
        waitUntil { tabs(hot.requireView()).tabCount > 0 }
        // Only the cached tab shows, so nothing fetched was added to it.
        assertEquals(listOf("Cached"), names(tabs(hot.requireView())))
    }
}
