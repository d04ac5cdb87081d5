/*
 * Tests the More tab's information pages: the services list, the service-locations map, the FAQ,
 * and lists answered without data. openList taps a More row and waits for both the adapter count
 * and the laid-out children. The row checks then read children by index through the text helper.
 * openMoreTab and shownFragment come from MoreTest.kt. The last test uses answering to send all
 * three list requests to a local server.
 */
package com.lorveren.elitemaids

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.SupportMapFragment
import androidx.lifecycle.ViewModelProvider
import com.lorveren.elitemaids.views.home.faq.FaqFragment
import com.lorveren.elitemaids.views.home.faq.FaqViewModel
import com.lorveren.elitemaids.views.home.notifications.NotificationsFragment
import com.lorveren.elitemaids.views.home.notifications.NotificationsViewModel
import com.lorveren.elitemaids.views.home.home_activity.HomePageActivity
import com.lorveren.elitemaids.views.home.service_list.ServiceListFragment
import com.lorveren.elitemaids.views.home.service_list.ServiceListViewModel
import com.lorveren.elitemaids.views.home.service_locations.ServiceLocationsFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric

class InfoPagesTest : AppTest() {

    /** Opens a More row and waits for its list to fill; returns the list's rows. */
    private fun openList(home: HomePageActivity, row: Int, rows: Int): RecyclerView {
        home.findViewById<View>(row).performClick()
        // The adapter may fill before the RecyclerView lays out, so a second wait makes sure each
        // row has a child for getChildAt.
        waitUntil("rows") { home.findViewById<RecyclerView>(R.id.recyclerFaq)?.adapter?.itemCount == rows }
        val list = home.findViewById<RecyclerView>(R.id.recyclerFaq)
        waitUntil("rows laid out") { list.childCount == rows }
        return list
    }

    /**
     * Reads a view by layout index, which matches the adapter position only while every row is
     * laid out, as openList ensures.
     */
    private fun RecyclerView.text(row: Int, id: Int) = getChildAt(row).findViewById<TextView>(id)

    @Test
    fun ourServicesListsTheCleaningServices() {
        val home = openMoreTab()
        val list = openList(home, R.id.serviceLay, 3)
        assertTrue(shownFragment(home) is ServiceListFragment)
        assertEquals("House Cleaning", list.text(0, R.id.textView28).text.toString())
        assertEquals("Sofa Cleaning", list.text(2, R.id.textView28).text.toString())
        list.getChildAt(1).findViewById<View>(R.id.imageView15).performClick()
        // Tapping the second row's arrow opens its detail, while the first row's detail stays
        // GONE.
        waitUntil("detail") { list.text(1, R.id.detail).visibility == View.VISIBLE }
        assertEquals("Top to bottom cleaning of every room.", list.text(1, R.id.detail).text.toString())
        assertEquals(View.GONE, list.text(0, R.id.detail).visibility)
    }

    @Test
    fun serviceLocationsMarkTheAreasWithCoordinates() {
        val home = openMoreTab()
        home.findViewById<View>(R.id.locationLay).performClick()
        waitUntil("locations") { shownFragment(home) is ServiceLocationsFragment }
        // The map is a child fragment of the shown destination, not of the activity.
        val mapFragment = shownFragment(home)!!.childFragmentManager.findFragmentById(R.id.map) as SupportMapFragment
        var map: GoogleMap? = null
        // The callback may come later, so waitUntil below checks for the three markers.
        mapFragment.getMapAsync { map = it }
        waitUntil("markers") { map?.markers?.size == 3 }
        val markers = map!!.markers
        assertEquals(listOf("Dubai Marina", "Downtown Dubai", "Sharjah"), markers.map { it.title })
        assertEquals(listOf("1", "2", "3"), markers.map { it.snippet })
        val pins = ArrayList<View>()
        // Finds the pin by its content description; single() also asserts that exactly one
        // matches.
        mapFragment.requireView().findViewsWithText(pins, "Sharjah", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION)
        pins.single().performClick()
        // After the tap, Sharjah's snippet becomes empty and its info window opens, while the
        // first marker keeps "1".
        assertEquals("", markers[2].snippet)
        assertTrue(markers[2].isInfoWindowShown)
        assertEquals("1", markers[0].snippet)
    }

    @Test
    fun faqListsTheQuestionsAndATapOpensAnAnswer() {
        val home = openMoreTab()
        val list = openList(home, R.id.faqLay, 2)
        assertTrue(shownFragment(home) is FaqFragment)
        assertEquals("Can I change my booking?", list.text(1, R.id.questionFaq).text.toString())
        assertEquals(View.GONE, list.text(1, R.id.answerFaq).visibility)
        list.text(1, R.id.questionFaq).performClick()
        waitUntil("answer") { list.text(1, R.id.answerFaq).visibility == View.VISIBLE }
        assertEquals("Yes, up to 24 hours before the visit.", list.text(1, R.id.answerFaq).text.toString())
        list.getChildAt(0).findViewById<View>(R.id.collapseArrow).performClick()
        waitUntil("other answer") { list.text(0, R.id.answerFaq).visibility == View.VISIBLE }
        assertEquals(View.GONE, list.text(1, R.id.answerFaq).visibility)
    }

    @Test
    fun listsAnsweredWithoutTheirDataStayEmpty() {
        // The activity is set up, then paused and stopped, so the fragments' LiveData observers
        // are inactive when answers arrive. A stopped FragmentManager counts its state as saved,
        // hence commitNowAllowingStateLoss.
        val screen = Robolectric.buildActivity(HomePageActivity::class.java).setup().pause().stop()
        val faq = FaqFragment()
        val notes = NotificationsFragment()
        val services = ServiceListFragment()
        // The server answers each call with a success status and no list field.
        answering("""{"status":"success"}""") {
            screen.get().supportFragmentManager.beginTransaction().add(android.R.id.content, faq).add(android.R.id.content, notes)
                .add(android.R.id.content, services).commitNowAllowingStateLoss()
            // Gets the ViewModels scoped to each fragment, so their LiveData can be polled.
            val answers = listOf(ViewModelProvider(faq).get(FaqViewModel::class.java).responsegetFaqList,
                ViewModelProvider(notes).get(NotificationsViewModel::class.java).responseNotiList,
                ViewModelProvider(services).get(ServiceListViewModel::class.java).responseServiceList)
            waitUntil("the answers") { answers.all { it.value != null } }
        }
        // The answers reach the screens when the person comes back to them.
        screen.start().resume()
        // With no list data in the answers, all three adapters stay unset after the observers run.
        assertNull(faq.requireView().findViewById<RecyclerView>(R.id.recyclerFaq).adapter)
        assertNull(notes.requireView().findViewById<RecyclerView>(R.id.notiRecyc).adapter)
        assertNull(services.requireView().findViewById<RecyclerView>(R.id.recyclerFaq).adapter)
    }
}
