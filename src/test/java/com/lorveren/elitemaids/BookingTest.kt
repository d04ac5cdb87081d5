/*
 * Tests the booking page that a home-screen service card opens: the portal address its WebView
 * loads, the JavaScript bridge the page calls back through, the sign-in that a finished
 * payment-success page triggers, and the size choices the carpet and sofa fragments keep.
 * PageWebView is installed through @Config so that javascript: URLs the activity injects never
 * replace lastLoadedUrl, which the tests compare with whole portal addresses. Each test builds its
 * activities directly under Robolectric and relies on AppTest's waitUntil to let backend calls
 * return before it reads SharedPrefs.user_details or view state.
 */
package com.lorveren.elitemaids

import android.os.Looper
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dorverel.preference.SharedPrefs
import com.lorveren.elitemaids.views.booking.BookingProcessActivity
import com.lorveren.elitemaids.views.booking.carpet_cleaning.CarpetCleaningFragment
import com.lorveren.elitemaids.views.booking.house_cleaning.HouseCleaningViewModel
import com.lorveren.elitemaids.views.booking.sofa_cleaning.SofaCleaningFragment
import com.lorveren.elitemaids.views.home.home_activity.HomePageActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowWebView

/** A real WebView runs a javascript: URL inside the page it shows, whose URL stays; Robolectric's would take it as the URL. */
@Implements(WebView::class)
class PageWebView : ShadowWebView() {
    @Implementation
    override fun loadUrl(url: String?) {
        // Only URLs that are not javascript: reach the shadow, so a page loaded as the house URL
        // stays the lastLoadedUrl after script is injected. A null url gives null != true, which
        // is true, so it is still passed on.
        if (url?.startsWith("javascript:") != true) super.loadUrl(url)
    }
}

@Config(shadows = [PageWebView::class])
class BookingTest : AppTest() {

    /**
     * The expected URLs are built from this base, so it has to match the app's address character
     * for character.
     */
    private val portal = "https://booking.cleaning-portal.example:3443/mobapps/portal/public/"
    /**
     * The query already starts with ?mobile=active, so the user parameters the tests expect are
     * appended with &.
     */
    private val house = portal + "house-cleaning-dubai?mobile=active"

    /** Taps the first service card of the home screen and opens the booking page it starts. */
    private fun openBooking(): BookingProcessActivity {
        val home = Robolectric.buildActivity(HomePageActivity::class.java).setup().get()
        // Runs the work the main looper has pending so the services list has bound position 0;
        // otherwise findViewHolderForAdapterPosition returns null and the !! below throws.
        shadowOf(Looper.getMainLooper()).idle()
        val cards = home.findViewById<RecyclerView>(R.id.servicesRecycler)
        cards.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.serviceCard).performClick()
        // The booking screen is built from the intent the card click started, so it receives
        // whatever that intent carries.
        return Robolectric.buildActivity(BookingProcessActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
    }

    private fun page(booking: BookingProcessActivity) = booking.findViewById<WebView>(R.id.navHostBookingWebview)

    @Test
    fun serviceCardOpensItsPortalPageForTheSignedInUser() {
        val user = newUser()
        SharedPrefs.user_details = user
        val booking = openBooking()
        assertEquals("House Cleaning Service", booking.findViewById<TextView>(R.id.serviceHeader).text)
        // For a signed-in user the house URL gains &user_id=<id>&token=<token>.
        assertEquals("$house&user_id=${user.id}&token=${user.token}", shadowOf(page(booking)).lastLoadedUrl)
    }

    @Test
    fun pageHidesAndShowsHeaderAndSessionTimeOutSignsOut() {
        SharedPrefs.user_details = newUser()
        val booking = openBooking()
        // The object registered under "AndroidFunction" is called directly, as script in the page
        // would call it.
        val js = shadowOf(page(booking)).getJavascriptInterface("AndroidFunction") as BookingProcessActivity.MyJavaScriptInterface
        val header = booking.findViewById<View>(R.id.constraintLayout3)
        js.firstNextClick(null)
        // The visibility change only shows once the main looper runs, so the test waits rather
        // than asserting at once.
        waitUntil("header hidden") { header.visibility == View.GONE }
        js.secondBackClick(null)
        waitUntil("header shown") { header.visibility == View.VISIBLE }
        // Page text without SessionTimeOut leaves the user stored; with it the user is cleared and
        // the page goes back to the bare house URL.
        js.processHTML("<head><body>Cleaners</body></head>")
        assertNotNull(SharedPrefs.user_details)
        js.processHTML("<head><body>SessionTimeOut</body></head>")
        assertNull(SharedPrefs.user_details)
        waitUntil("page reloaded signed out") { shadowOf(page(booking)).lastLoadedUrl == house }
    }

    @Test
    fun paymentSuccessPageSignsInItsUserOnlyFromThePortal() {
        val user = newUser()
        val booking = openBooking()
        val web = page(booking)
        fun finish(url: String) {
            // Records the URL in the WebView's history before telling the client the page
            // finished, as a real load would.
            shadowOf(web).pushEntryToHistory(url)
            shadowOf(web).webViewClient.onPageFinished(web, url)
        }
        val signIn = "?mobile=active&user_id=${user.id}&token="
        // Of these three loads, the first is not a payment-success page, the second is on another
        // host and the third carries a wrong token, so none of them may sign the user in.
        finish("${house.substringBefore('?')}$signIn${user.token}")
        finish("https://elsewhere.example/payment-success$signIn${user.token}")
        finish("${portal}payment-success${signIn}wrong")
        // Waiting for a get-userdetails answer shows a request was really made and refused, not
        // that nothing ran before the null check.
        waitUntil("get-userdetails answered") { booking.viewModel.responseGetDetails.value != null }
        assertNull(SharedPrefs.user_details)

        finish("${portal}payment-success$signIn${user.token}")
        waitUntil("signed in") { SharedPrefs.user_details != null }
        assertEquals(user, SharedPrefs.user_details)
    }

    @Test
    fun sizeChoicesStayWhenTheirScreenComesBack() {
        val booking = openBooking()
        val carpet = CarpetCleaningFragment()
        val sofa = SofaCleaningFragment()
        // Both fragments are added straight into the content view, outside navigation; commitNow
        // creates their views at once.
        booking.supportFragmentManager.beginTransaction().add(android.R.id.content, carpet).add(android.R.id.content, sofa).commitNow()
        carpet.requireView().findViewById<View>(R.id.eightTwelveButton).performClick()
        repeat(2) { sofa.requireView().findViewById<View>(R.id.lShapedSofaButton).performClick() }
        // Two taps on the L-shaped button still leave a single "4 seats L" entry.
        assertEquals(listOf("4 seats L"), sofa.lSofaSeatCount)
        // Back from the time screen, each view is made anew while the fragments stay.
        for (screen in listOf(carpet, sofa)) {
            // Detaching destroys the fragment's view and attaching creates a new one, while the
            // fragment object and its fields remain.
            booking.supportFragmentManager.beginTransaction().detach(screen).commitNow()
            booking.supportFragmentManager.beginTransaction().attach(screen).commitNow()
        }
        // Only the 8 x 12 button was tapped, yet the carpet list holds 5 x 10 as well, and the
        // sofa's normal list holds "3 seats".
        assertEquals(setOf("5 x 10 ft", "8 x 12 ft"), carpet.carpetTypeCount.toSet())
        assertEquals(listOf("3 seats"), sofa.normalSofaSeatCount)
        assertEquals(listOf("4 seats L"), sofa.lSofaSeatCount)
        // Each chosen size's row has to be visible again in the newly created views.
        for ((screen, row) in listOf(carpet to R.id.fiveTenBedNo, carpet to R.id.eightTwelveBedNo, sofa to R.id.threeSeatNo, sofa to R.id.fourSeatNoL))
            assertEquals(View.VISIBLE, screen.requireView().findViewById<View>(row).visibility)
    }

    @Test
    fun detailsThatCannotBeHadSayFail() = answering("") {
        val details = HouseCleaningViewModel().responseHouseCleaning
        waitUntil("the failure") { details.value != null }
        assertEquals("Fail", details.value?.status)
    }
}
