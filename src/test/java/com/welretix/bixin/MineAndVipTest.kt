/*
 * Robolectric tests drive the main screen's mine tab and the VIP screen against the `server` the
 * base class provides, checking labels, dialogs, toasts and the intents each tap starts. mine()
 * and vip() log a user in, build the activity and wait for the first load to show before a test
 * acts. started() reads screens that were opened from the application's shadow queue. Server state
 * is changed mid-test with activateVip() or addCard(), and the screens are expected to show it
 * after a resume or an activation.
 */
package com.welretix.bixin

import android.app.Activity
import android.content.ClipboardManager
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.widget.ViewPager2
import com.welretix.bixin.ui.WebViewActivity
import com.welretix.bixin.ui.auth.LoginActivity
import com.welretix.bixin.ui.index.MainActivity
import com.welretix.bixin.ui.index.fragment.MineFragment
import com.welretix.bixin.ui.index.viewmodel.MineViewModel
import com.welretix.bixin.ui.mine.VipActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowAlertDialog
import java.time.LocalDate

/** The mine tab and the VIP screen. */
class MineAndVipTest : AppTest() {
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * Expected status once the account is active: the date 30 days after today followed by the
     * suffix. This matches the level-3 format checked in RulesTest and the 30-day card added in
     * vipActivatesCard.
     */
    private val active = "${LocalDate.now().plusDays(30)}到期"

    /**
     * Takes one started intent off the queue per poll until one passes test. Intents that fail it
     * are consumed and lost, so a later call cannot see them.
     */
    private fun started(test: (Intent) -> Boolean): Intent {
        var i: Intent? = null
        waitUntil { i = shadowOf(app).nextStartedActivity; i?.let(test) == true }
        return i!!
    }

    private fun opened(cls: Class<*>) = started { it.component?.className == cls.name }


    private fun Activity.text(id: Int) = findViewById<TextView>(id)!!.text.toString()

    private fun Activity.click(id: Int) = findViewById<View>(id)!!.performClick()

    /**
     * Returns the controller rather than the activity so a test can pause and resume it. A freshly
     * logged-in user is expected to show the expired label on pager index 3.
     */
    private fun mine(): ActivityController<MainActivity> {
        val mobile = loggedIn()
        val c = Robolectric.buildActivity(MainActivity::class.java).setup()
        val main = c.get()
        main.findViewById<ViewPager2>(R.id.view_pager)!!.setCurrentItem(3, false)
        waitUntil { main.findViewById<TextView>(R.id.tv_level)?.text.toString() == "已過期" }
        assertEquals(mobile, main.text(R.id.tv_name))
        return c
    }

    /** User shown; VIP button and the agreement/invite/ad rows open their screens with config content. */
    @Test
    fun mineShowsUserAndOpensScreens() {
        val main = mine().get()
        main.click(R.id.btn_mine_vip)
        opened(VipActivity::class.java)
        // Waits for both config values first; comparing earlier would check the extras against
        // values not yet loaded.
        waitUntil { AppData.getConfigValue("notes").isNotEmpty() && AppData.getConfigValue("contact_img").isNotEmpty() }
        for ((id, title, field) in listOf(Triple(R.id.agreement_layout, "用户协议", "agreement"),
            Triple(R.id.invite_layout, "邀请好友", "contact_img"), Triple(R.id.ad_layout, "广告投放", "notes"))) {
            main.click(id)
            val web = opened(WebViewActivity::class.java)
            assertEquals(title, web.getStringExtra("title"))
            assertEquals(AppData.getConfigValue(field), web.getStringExtra("content"))
        }
    }

    /** Refresh on resume, contact-agent dialog with copy (and its empty text), logout. */
    @Test
    fun mineRefreshesContactsAndLogsOut() {
        val c = mine()
        val main = c.get()
        activateVip()
        // The pause and resume are what should make the tab refetch the user, so the label changes
        // only after this.
        c.pause().resume()
        waitUntil { main.text(R.id.tv_level) == active }
        main.click(R.id.contact_agent_layout)
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        assertEquals("13800000001", shadowOf(dialog).message)
        // -1 is DialogInterface.BUTTON_POSITIVE, the button that copies the contact.
        dialog.getButton(-1).performClick()
        waitForToast(app.getString(R.string.copy_success))
        val clip = app.getSystemService(ClipboardManager::class.java)!!.primaryClip!!
        assertEquals("13800000001", clip.getItemAt(0).text)
        val fragment = main.supportFragmentManager.fragments.filterIsInstance<MineFragment>().first()
        // ViewModelProvider on the fragment returns the instance the fragment already holds, so
        // clearing user here makes the next dialog show the empty-contact message.
        ViewModelProvider(fragment)[MineViewModel::class.java].user = null
        main.click(R.id.contact_agent_layout)
        assertEquals(app.getString(R.string.agent_contact_empty), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).message)
        main.click(R.id.btn_logout)
        assertFalse(AppData.isLogin())
        opened(LoginActivity::class.java)
    }

    /**
     * Waits for the logged-in mobile in the name so that the status read next comes from loaded
     * data.
     */
    private fun vip(): VipActivity {
        val mobile = loggedIn()
        val vip = Robolectric.buildActivity(VipActivity::class.java).setup().get()
        waitUntil { vip.text(R.id.tv_name) == mobile }
        return vip
    }

    /**
     * Finds the status label as the sibling right after tv_name in the same parent, not by id, so
     * reordering that layout breaks this helper.
     */
    private fun VipActivity.status(): String {
        val name = findViewById<View>(R.id.tv_name)!!
        val parent = name.parent as ViewGroup
        return (parent.getChildAt(parent.indexOfChild(name) + 1) as TextView).text.toString()
    }

    /** A card added on the server activates: success toast and the level status refreshes. */
    @Test
    fun vipActivatesCard() {
        val vip = vip()
        assertEquals("已過期", vip.status())
        server.addCard("VIP-C1", 3, 30)
        vip.findViewById<TextView>(R.id.et_card)!!.text = "VIP-C1"
        vip.click(R.id.btn_active)
        waitForToast(app.getString(R.string.active_success))
        waitUntil { vip.status() == active }
    }

    /** Blank and unknown cards toast; the three cards open the agent url in the browser. */
    @Test
    fun vipRefusalsAndCards() {
        val vip = vip()
        vip.click(R.id.btn_active)
        waitForToast(app.getString(R.string.input_card_hint))
        vip.findViewById<TextView>(R.id.et_card)!!.text = "NO-SUCH-CARD"
        vip.click(R.id.btn_active)
        // Expected as literal text, not as a string resource.
        waitForToast("invalid card")
        for (id in listOf(R.id.vip_1, R.id.vip_2, R.id.vip_3)) {
            vip.click(id)
            assertEquals(server.baseUrl() + "/agent", started { it.action == Intent.ACTION_VIEW }.dataString)
        }
    }
}
