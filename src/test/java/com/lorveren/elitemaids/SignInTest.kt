/*
 * Builds the sign-in tests on a shared base. AuthTest creates accounts by posting straight to the
 * backend's sign-up and check-otp endpoints and walks from home's More tab to the AuthActivity
 * that the login row starts. It also offers small helpers that type into views, tap them and read
 * toasts. SignInTest drives that activity: a good sign-in must store the user and, once the result
 * reaches home, swap the login row for name and phone. Bad fields and a wrong password must be
 * refused, and an unverified account must land on the code screen.
 */
package com.lorveren.elitemaids

import android.app.Activity
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.navigation.Navigation
import com.dorverel.preference.SharedPrefs
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.lorveren.elitemaids.views.authentication.AuthActivity
import com.lorveren.elitemaids.views.home.home_activity.HomePageActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.net.HttpURLConnection
import java.net.URL

/** Signing in, up and back in: the screens a person reaches from More's login row. */
abstract class AuthTest : AppTest() {

    class Account(val name: String, val email: String, val phone: String)

    /** Fresh, unused details: the stand-in keeps its users for the whole run. */
    fun newAccount(): Account {
        /**
         * Takes microseconds from nanoTime, keeps the last eight digits and zero-pads them, e.g.
         * 12 345 678 µs gives 12345678 and 1 234 567 µs gives 01234567. The phone is then 05 plus
         * those digits, ten characters in all.
         */
        val n = "%08d".format(System.nanoTime() / 1000 % 100_000_000)
        return Account("Ann $n", "ann$n@mail-2.co.uk", "05$n")
    }

    /** Setup only: an account with password "secret1" made through the stand-in's sign-up and check-otp. */
    fun account(verified: Boolean = true): Account {
        val a = newAccount()
        // The sign-up reply's data.id is the customer id that the code check needs; a reply
        // without data makes this line throw.
        val id = post("sign-up", """{"fullName":"${a.name}","email":"${a.email}","phoneNumber":"${a.phone}","password":"secret1"}""")
            .getAsJsonObject("data")["id"].asInt
        val code = smsCode(a.phone)
        // Turns the four-character SMS code into otp1 to otp4, one character each, e.g. code 4821
        // gives otp1 4, otp2 8, otp3 2 and otp4 1. Skipping the call leaves the account
        // unverified.
        if (verified) post("check-otp", """{"customerId":$id,${(1..4).joinToString(",") { "\"otp$it\":\"${code[it - 1]}\"" }}}""")
        return a
    }

    private fun post(endpoint: String, json: String): JsonObject {
        // Setting doOutput and writing a body turns the request into a POST with no content type
        // set; a 4xx or 5xx status makes inputStream throw instead of returning a body.
        val http = URL(backend.baseUrl + endpoint).openConnection() as HttpURLConnection
        http.doOutput = true
        http.outputStream.use { it.write(json.toByteArray()) }
        return http.inputStream.reader().use { Gson().fromJson(it, JsonObject::class.java) }
    }

    /** Starts the app, opens More from the bottom bar and taps its login row. */
    fun openSignIn(): Pair<HomePageActivity, AuthActivity> {
        val home = startApp()
        home.click(R.id.moreFragment)
        waitUntil("More") { home.findViewById<View>(R.id.loginLay) != null }
        home.click(R.id.loginLay)
        // The tap only records the intent on the shadow; the test builds AuthActivity from that
        // same intent, so the two activities are separate objects that the test must link itself.
        val intent = shadowOf(home).nextStartedActivity
        return home to Robolectric.buildActivity(AuthActivity::class.java, intent).setup().get()
    }

    fun Activity.click(id: Int) = findViewById<View>(id).performClick()

    fun Activity.type(id: Int, text: String) = findViewById<EditText>(id).setText(text)

    fun Activity.text(id: Int) = findViewById<TextView>(id).text.toString()

    /**
     * Gives null when the nav host has no current destination; callers compare it with fragment
     * ids of the auth graph.
     */
    fun AuthActivity.screen() = Navigation.findNavController(this, R.id.navHostAuth).currentDestination?.id

    fun AuthActivity.signIn(email: String, password: String) {
        type(R.id.username, email)
        type(R.id.password, password)
        click(R.id.loginButton)
    }

    fun AuthActivity.enterCode(code: String) {
        // Writes one character of the code into each of the four digit fields in order, so the
        // code needs at least four characters or substring throws.
        listOf(R.id.otpDigit1, R.id.otpDigit2, R.id.otpDigit3, R.id.otpDigit4).forEachIndexed { i, id -> type(id, code.substring(i, i + 1)) }
        click(R.id.verifyOtpButton)
    }

    /** Taps the button and expects the screen's own check to refuse with this message. */
    fun Activity.rejects(button: Int, message: String) {
        // Resetting first stops an older toast from passing the check. Because the toast is read
        // right after the click, the refusal must be shown synchronously, before any network call.
        ShadowToast.reset()
        click(button)
        assertEquals(message, ShadowToast.getTextOfLatestToast())
    }

    /** Waits for the message the backend's answer brings. */
    fun says(message: String) = waitUntil(message) { ShadowToast.getTextOfLatestToast() == message }
}

class SignInTest : AuthTest() {

    @Test
    fun signInFromMoreStoresUserAndShowsNameAndPhone() {
        val a = account()
        val (home, auth) = openSignIn()
        auth.signIn(a.email, "secret1")
        waitUntil("sign-in") { auth.isFinishing }
        assertEquals(a.phone, SharedPrefs.user_details?.phone)
        // Home only sees the sign-in result when the test delivers AuthActivity's result code and
        // intent this way.
        shadowOf(home).receiveResult(auth.intent, shadowOf(auth).resultCode, shadowOf(auth).resultIntent)
        assertEquals(View.GONE, home.findViewById<View>(R.id.loginLay).visibility)
        assertEquals(a.name, home.text(R.id.nameLay))
        assertEquals(a.phone, home.text(R.id.phoneLay))
    }

    @Test
    fun signInChecksFieldsRefusesWrongPasswordAndSendsUnverifiedToCode() {
        val a = account(verified = false)
        val auth = openSignIn().second
        auth.type(R.id.username, a.email)
        // Only the username is filled, so the refusal must be about the empty password.
        auth.rejects(R.id.loginButton, "Enter valid password")
        auth.type(R.id.username, "ann@mail")
        auth.type(R.id.password, "secret1")
        auth.rejects(R.id.loginButton, "Enter valid username")
        auth.signIn(a.email, "secret2")
        says("Invalid email or password")
        auth.signIn(a.email, "secret1")
        waitUntil("code screen") { auth.screen() == R.id.verifyOtpFragment2 }
        assertEquals(a.phone, auth.text(R.id.phoneNumber))
        // An account that still needs its code must not be stored as signed in.
        assertEquals(null, SharedPrefs.user_details)
    }

    @Test
    fun signInComesBackAfterItsProcessRestarts() {
        val auth = afterProcessRestart(openSignIn().second, "FROM", "HEADER")
        assertEquals(View.GONE, auth.findViewById<View>(R.id.constraintLayout3).visibility)
        // After the restart the header block must stay hidden and the auth graph must be back on
        // the login screen.
        assertEquals(R.id.loginFragment2, auth.screen())
    }
}
