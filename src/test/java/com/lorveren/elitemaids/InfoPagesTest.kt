package com.lorveren.elitemaids

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.SupportMapFragment
import com.lorveren.elitemaids.views.home.faq.FaqFragment
import com.lorveren.elitemaids.views.home.home_activity.HomePageActivity
import com.lorveren.elitemaids.views.home.service_list.ServiceListFragment
import com.lorveren.elitemaids.views.home.service_locations.ServiceLocationsFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class InfoPagesTest : AppTest() {

    /** Opens a More row and waits for its list to fill; returns the list's rows. */
    private fun openList(home: HomePageActivity, row: Int, rows: Int): RecyclerView {
        home.findViewById<View>(row).performClick()
        waitUntil("rows") { home.findViewById<RecyclerView>(R.id.recyclerFaq)?.adapter?.itemCount == rows }
        val list = home.findViewById<RecyclerView>(R.id.recyclerFaq)
        waitUntil("rows laid out") { list.childCount == rows }
        return list
    }

    private fun RecyclerView.text(row: Int, id: Int) = getChildAt(row).findViewById<TextView>(id)

    @Test
    fun ourServicesListsTheCleaningServices() {
        val home = openMoreTab()
        val list = openList(home, R.id.serviceLay, 3)
        assertTrue(shownFragment(home) is ServiceListFragment)
        assertEquals("House Cleaning", list.text(0, R.id.textView28).text.toString())
        assertEquals("Sofa Cleaning", list.text(2, R.id.textView28).text.toString())
        list.getChildAt(1).findViewById<View>(R.id.imageView15).performClick()
        waitUntil("detail") { list.text(1, R.id.detail).visibility == View.VISIBLE }
        assertEquals("Top to bottom cleaning of every room.", list.text(1, R.id.detail).text.toString())
        assertEquals(View.GONE, list.text(0, R.id.detail).visibility)
    }

    @Test
    fun serviceLocationsMarkTheAreasWithCoordinates() {
        val home = openMoreTab()
        home.findViewById<View>(R.id.locationLay).performClick()
        waitUntil("locations") { shownFragment(home) is ServiceLocationsFragment }
        val mapFragment = shownFragment(home)!!.childFragmentManager.findFragmentById(R.id.map) as SupportMapFragment
        var map: GoogleMap? = null
        mapFragment.getMapAsync { map = it }
        waitUntil("markers") { map?.markers?.size == 3 }
        val markers = map!!.markers
        assertEquals(listOf("Dubai Marina", "Downtown Dubai", "Sharjah"), markers.map { it.title })
        assertEquals(listOf("1", "2", "3"), markers.map { it.snippet })
        val pins = ArrayList<View>()
        mapFragment.requireView().findViewsWithText(pins, "Sharjah", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION)
        pins.single().performClick()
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
}
