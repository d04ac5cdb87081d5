/*
 * Tests the home screen's contact icons and its update dialog. The dialog depends on the
 * remoteconfig.version_android and remoteconfig.state_android system properties. updateDialog sets
 * them before building a new home screen and then returns the latest dialog. @After clears both
 * properties so that later tests see no published version.
 */
package com.lorveren.elitemaids

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.lorveren.elitemaids.views.home.home_activity.HomePageActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

class HomeTest : AppTest() {

    @After
    fun unpublish() {
        // System properties persist across tests in the JVM, so they have to be cleared here.
        System.clearProperty("remoteconfig.version_android")
        System.clearProperty("remoteconfig.state_android")
    }

    private fun home(): HomePageActivity {
        val home = Robolectric.buildActivity(HomePageActivity::class.java).setup().get()
        // Lets work that was posted on the main looper, such as showing the dialog, run before the
        // caller checks anything.
        shadowOf(Looper.getMainLooper()).idle()
        return home
    }

    /** The update dialog a published version shows on the home screen, as the remote config has it. */
    private fun updateDialog(version: String, state: String): AlertDialog? {
        System.setProperty("remoteconfig.version_android", version)
        System.setProperty("remoteconfig.state_android", state)
        home()
        // Returns null when no dialog was shown, as with version "1".
        return ShadowDialog.getLatestDialog() as AlertDialog?
    }

    @Test
    fun contactIconsOpenWhatsAppMailChooserAndDialer() {
        val home = home()
        home.findViewById<View>(R.id.imageView2).performClick()
        val whatsApp = shadowOf(home).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, whatsApp.action)
        assertEquals(Uri.parse("https://api.whatsapp.com/send?phone=+000 00000000"), whatsApp.data)
        home.findViewById<View>(R.id.imageView6).performClick()
        val chooser = shadowOf(home).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val mail = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SENDTO, mail.action)
        assertEquals(Uri.parse("mailto:info@company.example"), mail.data)
        home.findViewById<View>(R.id.imageView3).performClick()
        val dialer = shadowOf(home).nextStartedActivity
        assertEquals(Intent.ACTION_DIAL, dialer.action)
        assertEquals(Uri.parse("tel:+000000000000"), dialer.data)

        // Without an app for the link, starting it throws and the icon says so.
        shadowOf(home.application).checkActivities(true)
        home.findViewById<View>(R.id.imageView2).performClick()
        assertEquals("WhatsApp not Installed", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun newerPublishedVersionOffersUpdateOrLater() {
        val dialog = updateDialog("2", "normal")!!
        assertEquals("New Update", dialog.findViewById<TextView>(androidx.appcompat.R.id.alertTitle)!!.text)
        assertEquals("later", dialog.getButton(DialogInterface.BUTTON_NEGATIVE).text)
        assertEquals(View.VISIBLE, dialog.getButton(DialogInterface.BUTTON_NEGATIVE).visibility)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Runs what the click posted before the toast text is read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("Play Store not found in your device", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun criticalUpdateCannotBePutOffAndCurrentVersionIsNotPrompted() {
        // The same critical state gives no dialog for "1" but a dialog for "2".
        assertNull(updateDialog("1", "critical"))
        val dialog = updateDialog("2", "critical")!!
        assertEquals("Please update Elite Maid application to continue..",
            dialog.findViewById<TextView>(android.R.id.message)!!.text)
        // A critical update hides the "later" button, so the dialog cannot be put off.
        assertEquals(View.GONE, dialog.getButton(DialogInterface.BUTTON_NEGATIVE).visibility)
        assertEquals("update", dialog.getButton(DialogInterface.BUTTON_POSITIVE).text)
    }
}
