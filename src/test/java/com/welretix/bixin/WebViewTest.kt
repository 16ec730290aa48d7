/*
 * Robolectric tests of the web page screen. The public start helpers run against the application,
 * and the intent they start is used to build the activity. So what the helpers put in the intent
 * is what the screen shows: a title with a url, or HTML content with its zoom.
 */
package com.welretix.bixin

import android.view.View
import android.webkit.WebView
import android.widget.TextView
import com.welretix.bixin.ui.WebViewActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The web page screen. */
class WebViewTest : AppTest() {
    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * start() has to start an activity on the application; if it starts none, the activity is
     * built from a null intent.
     */
    private fun open(start: () -> Unit): WebViewActivity {
        start()
        return Robolectric.buildActivity(WebViewActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
    }

    private fun WebViewActivity.web() = findViewById<WebView>(R.id.web_view)!!

    private fun WebViewActivity.title() = findViewById<TextView>(R.id.tv_title)!!.text.toString()

    /** Title and URL load; back closes the page. */
    @Test
    fun showsTitleAndUrl() {
        val url = server.baseUrl() + "/promo/1"
        val page = open { WebViewActivity.start(app, "Promo", url) }
        assertEquals("Promo", page.title())
        assertEquals(url, shadowOf(page.web()).lastLoadedUrl)
        page.findViewById<View>(R.id.iv_back)!!.performClick()
        assertTrue(page.isFinishing)
    }

    /** HTML content with its text zoom wins over a URL; no URL and no content toasts url_error. */
    @Test
    fun showsContentWithZoomOrToastsWithoutUrl() {
        val page = open { WebViewActivity.startWithContent(app, "Agreement", "<p>100% 條款 #1</p>") }
        assertEquals("Agreement", page.title())
        // The % and # in the content must arrive unchanged through loadDataWithBaseURL.
        assertEquals("<p>100% 條款 #1</p>", shadowOf(page.web()).lastLoadDataWithBaseURL.data)
        assertEquals(200, page.web().settings.textZoom)
        open { WebViewActivity.start(app, "None", "") }
        waitForToast(app.getString(R.string.url_error))
    }
}
