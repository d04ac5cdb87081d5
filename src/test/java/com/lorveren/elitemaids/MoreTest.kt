/*
 * Tests the More tab's logout confirmation, its About and Edit Account web pages, and a session
 * time-out inside such a page. Three top-level helpers are shared with InfoPagesTest.
 * storeVerifiedUser signs up a user and stores it. openMoreTab builds a home screen and selects
 * More. shownFragment returns the current destination inside navHostMain. openPage checks that a
 * More row starts MoreWebviewActivity and builds it from that intent. PageWebView is not
 * configured here, so injected javascript: URLs do show as lastLoadedUrl.
 */
package com.lorveren.elitemaids

import android.app.AlertDialog
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.dorverel.preference.SharedPrefs
import com.lorveren.elitemaids.views.home.home_activity.HomePageActivity
import com.lorveren.elitemaids.views.home.more_fragment.MoreFragment
import com.lorveren.elitemaids.views.home.more_fragment.MoreWebviewActivity
import com.lorveren.model.api.response.register.UserData
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog

/** A new user, stored as the app does after sign-in. */
fun AppTest.storeVerifiedUser(): UserData = newUser().also { SharedPrefs.user_details = it }

/** Starts the home screen and picks More in the bottom bar; returns the home screen. */
fun AppTest.openMoreTab(): HomePageActivity {
    val home = Robolectric.buildActivity(HomePageActivity::class.java).setup().get()
    home.findViewById<View>(R.id.moreFragment).performClick()
    // The tab switch goes through navigation, so the test waits for the More destination.
    waitUntil("More") { shownFragment(home) is MoreFragment }
    return home
}

/**
 * navHostMain's child manager holds the destinations; its primaryNavigationFragment is the current
 * one, or null. The !! throws if the host is missing.
 */
fun shownFragment(home: HomePageActivity): Fragment? =
    home.supportFragmentManager.findFragmentById(R.id.navHostMain)!!.childFragmentManager.primaryNavigationFragment

class MoreTest : AppTest() {

    private fun openPage(home: HomePageActivity, row: Int): MoreWebviewActivity {
        home.findViewById<View>(row).performClick()
        val intent = shadowOf(home).nextStartedActivity
        assertEquals(MoreWebviewActivity::class.java.name, intent.component?.className)
        return Robolectric.buildActivity(MoreWebviewActivity::class.java, intent).setup().get()
    }

    @Test
    fun logoutAfterConfirmationClearsTheUser() {
        val user = storeVerifiedUser()
        val home = openMoreTab()
        assertEquals(user.name, home.findViewById<TextView>(R.id.nameLay).text.toString())
        assertEquals(user.phone, home.findViewById<TextView>(R.id.phoneLay).text.toString())
        home.findViewById<View>(R.id.logoutLay).performClick()
        // The negative button cancels, so the user stays stored.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick()
        // Runs the main looper once and returns at once, because the condition already holds.
        waitUntil { true }
        assertEquals(user.id, SharedPrefs.user_details?.id)
        home.findViewById<View>(R.id.logoutLay).performClick()
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        assertEquals("Are you sure you want to logout?", shadowOf(dialog).message)
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        waitUntil("logout") { SharedPrefs.user_details == null }
        // After logout, the sign-in row shows and the logout row hides.
        assertEquals(View.VISIBLE, home.findViewById<View>(R.id.loginLay).visibility)
        assertEquals(View.GONE, home.findViewById<View>(R.id.logoutLay).visibility)
    }

    @Test
    fun aboutAndEditAccountOpenTheirPages() {
        val user = storeVerifiedUser()
        val home = openMoreTab()
        val about = openPage(home, R.id.aboutLay)
        assertEquals("About", about.findViewById<TextView>(R.id.moreHeader).text.toString())
        assertEquals(
            "https://booking.cleaning.example:3443/mobile-apps/cleaning/public/about-us?mobile=active",
            shadowOf(about.findViewById<WebView>(R.id.navHostMoreWebview)).lastLoadedUrl
        )
        // About's URL carries no user, while Edit Account's URL adds the user's id and token.
        val account = openPage(home, R.id.editAccountLay)
        assertEquals("Edit Account", account.findViewById<TextView>(R.id.moreHeader).text.toString())
        assertEquals(
            "https://booking.cleaning.example:3443/mobile-apps/cleaning/public/my-accounts?mobile=active" +
                "&user_id=${user.id}&token=${user.token}",
            shadowOf(account.findViewById<WebView>(R.id.navHostMoreWebview)).lastLoadedUrl
        )
    }

    @Test
    fun sessionTimeOutInThePageClosesItAndClearsTheUser() {
        storeVerifiedUser()
        val page = openPage(openMoreTab(), R.id.editAccountLay)
        val webView = page.findViewById<WebView>(R.id.navHostMoreWebview)
        // Calling onPageFinished directly makes the page client inject its script, which this
        // test's WebView records as the last URL.
        shadowOf(webView).webViewClient.onPageFinished(webView, shadowOf(webView).lastLoadedUrl)
        assertTrue(shadowOf(webView).lastLoadedUrl.startsWith("javascript:window.AndroidFunction.processHTML("))
        val bridge = shadowOf(webView).getJavascriptInterface("AndroidFunction") as MoreWebviewActivity.MyJavaScriptInterface
        // Page text without "sessiontimeout" leaves the page open and the user stored.
        bridge.processHTML("<head></head><body>My account</body>")
        waitUntil { true }
        assertFalse(page.isFinishing)
        assertTrue(SharedPrefs.user_details != null)
        // The lowercase "sessiontimeout" closes the page and clears the user.
        bridge.processHTML("<head></head><body>sessiontimeout</body>")
        waitUntil("page closed") { page.isFinishing }
        assertNull(SharedPrefs.user_details)
    }
}
