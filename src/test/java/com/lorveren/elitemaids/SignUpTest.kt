/*
 * Runs sign-up through AuthActivity, reached from the sign-in screen's register link. One test
 * breaks one field at a time to see each on-screen refusal. It then tries the details of an
 * already verified account, and finally lets a fresh account reach the code screen. The other test
 * enters a wrong code, advances the main looper's clock to run the resend countdown out, resends,
 * and signs in with the real code.
 */
package com.lorveren.elitemaids

import android.os.Looper
import android.view.View
import com.dorverel.preference.SharedPrefs
import com.lorveren.elitemaids.views.authentication.AuthActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import java.time.Duration

class SignUpTest : AuthTest() {

    fun openSignUp(): AuthActivity {
        val auth = openSignIn().second
        auth.click(R.id.register)
        waitUntil("sign-up screen") { auth.screen() == R.id.signupFragment2 }
        return auth
    }

    fun AuthActivity.fill(a: Account, password: String = "secret1") {
        type(R.id.fullName, a.name)
        type(R.id.phoneNumber, a.phone)
        type(R.id.emailId, a.email)
        type(R.id.password, password)
    }

    @Test
    fun signUpChecksFieldsThenOpensCodeScreen() {
        val a = newAccount()
        val auth = openSignUp()
        auth.fill(a)
        // A lone space must count as an empty name.
        auth.type(R.id.fullName, " ")
        auth.rejects(R.id.registerButton, "Enter full name")
        auth.type(R.id.fullName, a.name)
        // Dropping the first character leaves nine digits, e.g. 0512345678 becomes 512345678.
        auth.type(R.id.phoneNumber, a.phone.drop(1))
        auth.rejects(R.id.registerButton, "Enter valid phone number")
        auth.type(R.id.phoneNumber, a.phone)
        auth.type(R.id.emailId, "ann@mail")
        auth.rejects(R.id.registerButton, "Enter valid email id")
        auth.type(R.id.emailId, a.email)
        // Five characters and six spaces must both fail the password rule.
        for (password in listOf("12345", "      ")) {
            auth.type(R.id.password, password)
            auth.rejects(R.id.registerButton, "Enter valid password")
        }
        // account() makes a verified account, so the backend is expected to refuse these details
        // as taken.
        auth.fill(account())
        auth.click(R.id.registerButton)
        says("An account with this email or phone number already exists, please sign in")
        auth.fill(a)
        auth.click(R.id.registerButton)
        waitUntil("code screen") { auth.screen() == R.id.verifyOtpFragment2 }
        assertEquals(a.phone, auth.text(R.id.phoneNumber))
    }

    @Test
    fun codeScreenRefusesWrongCodeResendsAfterCountdownAndSignsIn() {
        val a = newAccount()
        val auth = openSignUp()
        auth.fill(a)
        auth.click(R.id.registerButton)
        waitUntil("code screen") { auth.screen() == R.id.verifyOtpFragment2 }
        auth.rejects(R.id.verifyOtpButton, "Enter valid OTP")
        // Adds one to each digit, with 9 wrapping to 0, e.g. 4829 becomes 5930, so every digit is
        // wrong while the length stays four.
        auth.enterCode(smsCode(a.phone).map { if (it == '9') '0' else it + 1 }.joinToString(""))
        says("Invalid verification code")

        val looper = shadowOf(Looper.getMainLooper())
        // After 55 seconds the timer must show at most five seconds left with resend still hidden;
        // five more seconds must end the countdown.
        looper.idleFor(Duration.ofSeconds(55))
        assertTrue(auth.text(R.id.tv_timer).matches(Regex("0:0[0-5]")))
        assertEquals(View.GONE, auth.findViewById<View>(R.id.resendOtp).visibility)
        looper.idleFor(Duration.ofSeconds(5))
        assertEquals(View.GONE, auth.findViewById<View>(R.id.tv_timer).visibility)
        val sent = backend.sms.size
        // rejects also serves for this success toast, which must appear at once on tap; the button
        // then hides again while the new SMS arrives asynchronously.
        auth.rejects(R.id.resendOtp, "OTP sent successfully")
        assertEquals(View.GONE, auth.findViewById<View>(R.id.resendOtp).visibility)
        waitUntil("a new SMS") { backend.sms.size > sent }

        auth.enterCode(smsCode(a.phone))
        waitUntil("sign-in") { auth.isFinishing }
        // 1 is Activity.RESULT_FIRST_USER, not RESULT_OK, which is -1.
        assertEquals(1, shadowOf(auth).resultCode)
        assertEquals(a.name, SharedPrefs.user_details?.name)
        assertEquals(a.phone, SharedPrefs.user_details?.phone)
    }
}
