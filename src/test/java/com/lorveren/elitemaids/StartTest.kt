/*
 * Starts the app and checks home: seven service cards at once, then four service areas in
 * SharedPrefs once they load, the first being Dubai Marina.
 */
package com.lorveren.elitemaids

import androidx.recyclerview.widget.RecyclerView
import com.dorverel.preference.SharedPrefs
import org.junit.Assert.assertEquals
import org.junit.Test

class StartTest : AppTest() {

    @Test
    fun splashOpensHomeWithOffersServicesAndStoredAreas() {
        val home = startApp()
        assertEquals(7, home.findViewById<RecyclerView>(R.id.servicesRecycler).adapter?.itemCount)
        waitUntil("service areas") { SharedPrefs.services_data?.area?.size == 4 }
        assertEquals("Dubai Marina", SharedPrefs.services_data?.area?.first()?.areaName)
    }
}
