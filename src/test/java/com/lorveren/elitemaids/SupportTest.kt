/*
 * Checks the support tab's offers WebView and how it handles a timed-out session. The test stores
 * a user in SharedPrefs, selects the tab, and plays the WebView's part by hand. It fires
 * onPageFinished, which must inject a javascript: URL that calls HTMLOUT.processHTML, and it then
 * feeds processHTML the page's HTML itself. Page text holding SessionTimeOut must clear the stored
 * user and reload the offers page only while a user is stored and the tab is showing; otherwise
 * nothing reloads and nothing may crash.
 */
package com.lorveren.elitemaids

import android.os.Looper
import android.webkit.WebView
import com.dorverel.preference.SharedPrefs
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.lorveren.elitemaids.views.home.home_activity.HomePageActivity
import com.lorveren.elitemaids.views.home.support_fragment.SupportFragment
import com.lorveren.model.api.response.register.UserData
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

class SupportTest : AppTest() {

    private val offers = "https://booking.service.example:3443/mobile-apps/cleaning/public/offers?mobile=active"

    @Test
    fun supportTabShowsOffersAndSessionTimeOutReloadsThemSignedOut() {
        SharedPrefs.user_details = UserData(1, "Sam Lee", "0501234567", "token1")
        val home = Robolectric.buildActivity(HomePageActivity::class.java).setup().get()
        home.findViewById<BottomNavigationView>(R.id.bottomNavigationView).selectedItemId = R.id.supportFragment
        shadowOf(Looper.getMainLooper()).idle()
        val view = home.findViewById<WebView>(R.id.offersWebView)
        val web = shadowOf(view)
        // Robolectric's WebView fetches nothing, so lastLoadedUrl is the only record of what the
        // fragment asked to load.
        assertEquals(offers, web.lastLoadedUrl)

        // The finished page is asked for its HTML, which comes back through HTMLOUT.
        web.webViewClient.onPageFinished(view, offers)
        assertTrue(web.lastLoadedUrl.startsWith("javascript:window.HTMLOUT.processHTML("))
        val page = web.getJavascriptInterface("HTMLOUT") as SupportFragment.MyJavaScriptInterface
        page.processHTML("<head><body>Offers</body></head>")
        shadowOf(Looper.getMainLooper()).idle()
        assertNotNull(SharedPrefs.user_details)
        // Ordinary HTML keeps the user and triggers no reload, so the last load is still the
        // injected script.
        assertTrue(web.lastLoadedUrl.startsWith("javascript:"))

        page.processHTML("<head><body>SessionTimeOut</body></head>")
        assertNull(SharedPrefs.user_details)
        waitUntil("offers reloaded") { web.lastLoadedUrl == offers }

        // Signed out, a page that still says SessionTimeOut is not loaded again.
        web.webViewClient.onPageFinished(view, offers)
        page.processHTML("<head><body>SessionTimeOut</body></head>")
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(web.lastLoadedUrl.startsWith("javascript:"))

        // Nor is it once the person has left the support tab: the app goes on, signed out.
        SharedPrefs.user_details = UserData(1, "Sam Lee", "0501234567", "token1")
        home.findViewById<BottomNavigationView>(R.id.bottomNavigationView).selectedItemId = R.id.homeFragment
        shadowOf(Looper.getMainLooper()).idle()
        val crashes = mutableListOf<Throwable>()
        // Collects exceptions that reach this thread's uncaught handler while the late processHTML
        // runs; the handler is cleared again before the assertions.
        Thread.currentThread().setUncaughtExceptionHandler { _, e -> crashes += e }
        page.processHTML("<head><body>SessionTimeOut</body></head>")
        shadowOf(Looper.getMainLooper()).idle()
        Thread.currentThread().uncaughtExceptionHandler = null
        assertEquals(emptyList<Throwable>(), crashes)
        // Even with the support fragment gone, the timeout still clears the stored user.
        assertNull(SharedPrefs.user_details)
    }
}
