/*
 * Robolectric tests for the address screen: each signs a user in, opens AddressActivity as a
 * booking would, drives the details bottom sheet through its views, and checks what the test
 * backend stored or which toast appeared. The helpers open the screen, open the sheet and find it
 * among the nav host's child fragments. NewAddressFragment.address is static state that decides
 * what the sheet shows, so tests set it before opening the sheet and clear it afterwards.
 */
package com.lorveren.elitemaids

import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import com.dorverel.common.FromPages
import com.dorverel.preference.SharedPrefs
import com.lorveren.elitemaids.views.address.AddressActivity
import com.lorveren.elitemaids.views.address.address_detail.AddressDetailBottomSheet
import com.lorveren.elitemaids.views.address.new_address.NewAddressFragment
import com.lorveren.elitemaids.views.home.home_activity.HomePageActivity
import com.lorveren.model.api.input.add_address.InputAddAddress
import com.lorveren.model.api.response.address_list.Address
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast

class AddressTest : AppTest() {

    /**
     * Kept as a field so editSendsTheAddressId can recreate the activity and reach the new
     * instance through get().
     */
    private lateinit var screen: ActivityController<AddressActivity>

    /** Signs a user in, lets the home screen store the areas, and starts the address screen as select-time does. */
    private fun openAddressScreen(): AddressActivity {
        storeVerifiedUser()
        Robolectric.buildActivity(HomePageActivity::class.java).setup()
        // Four areas must be stored before the sheet opens, because the tests pick spinner
        // position 2 and expect area id 3.
        waitUntil("service areas") { SharedPrefs.services_data?.area?.size == 4 }
        // The statics are set before the activity is built; the header assertion then checks that
        // HEADER reached the screen.
        AddressActivity.PRICED = "105.0"
        AddressActivity.FROM = FromPages.Booking
        AddressActivity.HEADER = "House Cleaning"
        val intent = Intent(RuntimeEnvironment.getApplication(), AddressActivity::class.java)
        screen = Robolectric.buildActivity(AddressActivity::class.java, intent).setup()
        val page = screen.get()
        assertEquals("House Cleaning", page.findViewById<TextView>(R.id.addressHeader).text.toString())
        return page
    }

    private fun openSheet(page: AddressActivity): View {
        page.findViewById<View>(R.id.addressConfirm).performClick()
        waitUntil { true }
        return sheetOf(page)
    }

    private fun sheetOf(page: AddressActivity): View {
        // The !! throws if the nav host is missing, and last() throws if no sheet is attached; a
        // test that opens the sheet more than once gets the final one in the list.
        val host = page.supportFragmentManager.findFragmentById(R.id.navHostAddress)!!
        return host.childFragmentManager.fragments.filterIsInstance<AddressDetailBottomSheet>().last().requireView()
    }

    private fun View.type(id: Int, text: String) = findViewById<EditText>(id).setText(text)

    /**
     * Only this user's addresses count; callers use single(), which fails on zero or on several.
     */
    private fun saved() = backend.addresses.filter { it.customerId == SharedPrefs.user_details?.id }

    @Test
    fun saveAddsTheAddress() {
        // A null address opens the sheet for a new address; the edit test shows that a set one
        // turns the button into Update.
        NewAddressFragment.address = null
        val page = openAddressScreen()
        val sheet = openSheet(page)
        sheet.findViewById<View>(R.id.office).performClick()
        // Position 2 is the third of the four stored areas; the assertion below expects its id, 3.
        sheet.findViewById<Spinner>(R.id.areaSpinner).setSelection(2)
        sheet.type(R.id.location, "Al Qasba Street")
        sheet.type(R.id.apartmentVilla, "Villa 12")
        sheet.findViewById<View>(R.id.addressSaveButton).performClick()
        waitUntil("address screen closed") { page.isFinishing }
        val address = saved().single()
        assertEquals(3, address.areaId)
        assertEquals("Al Qasba Street", address.address)
        assertEquals("Villa 12", address.building)
        assertEquals("OF", address.addressType)
    }

    @Test
    fun formChecksSendNothing() {
        NewAddressFragment.address = null
        val page = openAddressScreen()
        val sheet = openSheet(page)
        sheet.findViewById<View>(R.id.addressSaveButton).performClick()
        assertEquals("Enter building details", ShadowToast.getTextOfLatestToast())
        // Cleared so the next assertion needs a fresh toast rather than the one just read.
        ShadowToast.reset()
        sheet.type(R.id.apartmentVilla, "Villa 12")
        sheet.findViewById<View>(R.id.addressSaveButton).performClick()
        // A building alone still gets the same refusal, and nothing is saved.
        assertEquals("Enter building details", ShadowToast.getTextOfLatestToast())
        waitUntil { true }
        assertTrue(saved().isEmpty())
        assertFalse(page.isFinishing)
    }

    @Test
    fun editSendsTheAddressId() {
        val page = openAddressScreen()
        // Creates the address through the API first, so its id exists on the backend.
        val id = runBlocking {
            App().retrofit.addAddress(InputAddAddress(1, "Marina Walk", "HO", "10.00", SharedPrefs.user_details?.id, "12.00", "Tower 5"))
        }.data!!.id
        // An id the backend lacks: the save is refused with "Address not found" and the screen
        // stays open.
        NewAddressFragment.address = Address(area = "Sharjah", addressName = "Marina Walk", id = 9999, building = "Tower 5")
        var sheet = openSheet(page)
        sheet.findViewById<View>(R.id.addressSaveButton).performClick()
        waitUntil("refusal") { ShadowToast.getTextOfLatestToast() == "Address not found" }
        assertFalse(page.isFinishing)
        sheet.findViewById<View>(R.id.closeButton).performClick()
        // Now the real id with type OT; its area, Sharjah, should land on spinner position 2.
        NewAddressFragment.address = Address(area = "Sharjah", addressName = "Marina Walk", id = id, addressType = "OT", building = "Tower 5")
        openSheet(page)
        // Turned, the screen is made anew, and its sheet with it.
        screen.recreate()
        // The rebuilt sheet must keep the edit state: the Update label, the location and the area.
        sheet = sheetOf(screen.get())
        assertEquals("Update", sheet.findViewById<Button>(R.id.addressSaveButton).text.toString())
        assertEquals("Marina Walk", sheet.findViewById<EditText>(R.id.location).text.toString())
        assertEquals(2, sheet.findViewById<Spinner>(R.id.areaSpinner).selectedItemPosition)
        sheet.type(R.id.apartmentVilla, "Tower 6")
        sheet.findViewById<View>(R.id.addressSaveButton).performClick()
        waitUntil("address screen closed") { screen.get().isFinishing }
        val address = saved().single()
        // The same record is updated rather than a second one added.
        assertEquals(id, address.id)
        assertEquals(3, address.areaId)
        assertEquals("Tower 6", address.building)
        assertEquals("OT", address.addressType)
        // Reset, since the static address would otherwise open the next test's sheet in edit mode.
        NewAddressFragment.address = null
    }

    @Test
    fun screenComesBackAfterItsProcessRestarts() {
        // The names given are the AddressActivity statics set in openAddressScreen; the header
        // must still read House Cleaning afterwards.
        val page = afterProcessRestart(openAddressScreen(), "HEADER", "PRICED")
        assertEquals("House Cleaning", page.findViewById<TextView>(R.id.addressHeader).text.toString())
    }
}
