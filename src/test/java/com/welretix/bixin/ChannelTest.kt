/*
 * Checks the main screen's channel tab against the stub server. It covers the channel grid and
 * banner, the tap that opens a ChannelPageActivity, and that page's live rows before and after the
 * activity is recreated. A separate test asks GridItemDecoration directly for the offsets of five
 * items in three columns, so no server is involved. Both tests read views and adapters straight
 * from the Robolectric-built activities and poll the main looper until asynchronous loads land.
 */
package com.welretix.bixin

import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.welretix.bixin.data.model.ChannelDataItem
import com.welretix.bixin.ui.channel.ChannelPageActivity
import com.welretix.bixin.ui.common.GridItemDecoration
import com.welretix.bixin.ui.index.MainActivity
import com.welretix.bixin.ui.index.fragment.ChannelDataAdapter
import com.welretix.bixin.ui.index.fragment.ChannelFragment
import com.welretix.bixin.ui.live.LivePageFragment
import com.youth.banner.Banner
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The channel tab and its channel page; the grid decoration's edges. */
class ChannelTest : AppTest() {

    /** Channels in 3 columns with the channel banner; a tap opens ChannelPageActivity (title, config baseUrl + address) listing that channel's lives. */
    @Test
    fun channelTapOpensChannelPage() {
        loggedIn()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        ((main.findViewById<View>(R.id.view_pager)!!.parent as ViewGroup).getChildAt(1) as TabLayout).getTabAt(1)!!.select()
        // ViewPager2 tags its fragments "f" plus the position, so the channel tab's fragment is
        // "f1". It may be created after the tab is selected, hence the wait.
        waitUntil { (main.supportFragmentManager.findFragmentByTag("f1") as ChannelFragment?)?.view != null }
        val view = main.supportFragmentManager.findFragmentByTag("f1")!!.requireView()
        val list = view.findViewById<RecyclerView>(R.id.recyclerview)!!
        val banner = view.findViewById<Banner<*, *>>(R.id.banner)!!
        // Waits for the third row to be laid out, the banner to hold one item and the config to be
        // loaded, because the click below builds its url from the config value baseUrl.
        waitUntil { list.findViewHolderForAdapterPosition(2) != null && banner.realCount == 1 && AppData.getConfigValue("baseUrl").isNotEmpty() }
        assertEquals(listOf("Aurora", "Basalt", "Cinder"), (list.adapter as ChannelDataAdapter).currentList.map { it.title })
        assertEquals(3, (list.layoutManager as GridLayoutManager).spanCount)
        assertEquals(View.VISIBLE, banner.visibility)

        // Tapping row 1, Basalt, records the intent without starting it. Its url is the config
        // baseUrl joined with that channel's address, here ending in id=2.
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        val intent = shadowOf(main).nextStartedActivity
        assertEquals(server.baseUrl() + "/content/channel?id=2", intent.getStringExtra("url"))
        // The recorded intent is replayed into a new ChannelPageActivity, so the page reads its
        // title and url from the same extras.
        val controller = Robolectric.buildActivity(ChannelPageActivity::class.java, intent).setup()
        assertEquals("Basalt", controller.get().findViewById<TextView>(R.id.tv_title)!!.text)
        waitUntil { Live.page(controller.get())?.binding?.recyclerview?.let { Live.rows(it) } == listOf("banner", "Cy Vale", "Dia Moss") }
        // Recreated (e.g. rotated), it keeps its one page and that page's rows.
        val again = controller.recreate().get()
        assertEquals(1, again.supportFragmentManager.fragments.filterIsInstance<LivePageFragment>().size)
        waitUntil { Live.page(again)?.binding?.recyclerview?.let { Live.rows(it) } == listOf("banner", "Cy Vale", "Dia Moss") }
    }

    /** Outer edges take the given values, inner sides the space; the last row counts as bottom when the count is not a multiple of the columns. */
    @Test
    fun gridDecorationEdges() {
        val list = RecyclerView(RuntimeEnvironment.getApplication())
        list.layoutManager = GridLayoutManager(list.context, 3)
        // The arguments are space 10, 3 columns, then the outer left, top, right and bottom of 1,
        // 2, 3 and 4, as the expected rects show.
        list.addItemDecoration(GridItemDecoration(10, 3, 1, 2, 3, 4))
        list.adapter = ChannelDataAdapter().apply { submitList((1..5).map { ChannelDataItem("a$it", "", "t$it") }) }
        // Measuring and laying out at 900 by 1600 attaches the five item views, so getChildAt can
        // reach them.
        list.measure(View.MeasureSpec.makeMeasureSpec(900, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 900, 1600)
        val offsets = (0..4).map { i -> Rect().also { list.getItemDecorationAt(0).getItemOffsets(it, list.getChildAt(i), list, RecyclerView.State()) } }
        // Five items in three columns: item 2 ends the first row and gets right 3. Items 3 and 4
        // form a short last row and both get bottom 4, although the row has a gap.
        assertEquals(listOf(Rect(1, 2, 10, 10), Rect(10, 2, 10, 10), Rect(10, 2, 3, 10), Rect(1, 10, 10, 4), Rect(10, 10, 10, 4)), offsets)
    }
}
