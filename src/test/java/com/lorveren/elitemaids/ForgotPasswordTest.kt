/*
 * Walks AuthActivity's forgot-password flow, starting from the sign-in screen. One test goes by
 * phone through the SMS code to a password reset, then signs in with the new password. The other
 * checks the input and finds an account by email. Screen changes are awaited through waitUntil on
 * the shown destination.
 */
package com.lorveren.elitemaids

import android.os.Looper
import com.dorverel.preference.SharedPrefs
import com.lorveren.elitemaids.views.authentication.AuthActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import java.time.Duration

class ForgotPasswordTest : AuthTest() {

    fun openForgotPassword(): AuthActivity {
        val auth = openSignIn().second
        auth.click(R.id.forgotPassword)
        waitUntil("forgot-password screen") { auth.screen() == R.id.forgotPwdFragment }
        return auth
    }

    @Test
    fun forgotPasswordByPhoneResetsItAndTheNewOneSignsIn() {
        val a = account()
        val auth = openForgotPassword()
        auth.type(R.id.username, a.phone)
        auth.click(R.id.loginButton)
        waitUntil("code screen") { auth.screen() == R.id.verifyOtpFragment2 }
        auth.enterCode(smsCode(a.phone))
        waitUntil("reset screen") { auth.screen() == R.id.resetPwdFragment }
        // The code screen, left, counts down no more.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        auth.type(R.id.password, "secret22")
        auth.type(R.id.passwordRe, "secret23")
        // The mismatched pair is rejected first; then the matching but five-character "new12" is
        // rejected as invalid; "secret22" is accepted.
        auth.rejects(R.id.loginButton, "please enter same password")
        auth.type(R.id.password, "new12")
        auth.type(R.id.passwordRe, "new12")
        auth.rejects(R.id.loginButton, "please enter valid password")
        auth.type(R.id.password, "secret22")
        auth.type(R.id.passwordRe, "secret22")
        auth.click(R.id.loginButton)
        waitUntil("sign-in screen") { auth.screen() == R.id.loginFragment2 }
        // The new password signs in by email, although the reset was reached by phone.
        auth.signIn(a.email, "secret22")
        waitUntil("sign-in") { auth.isFinishing }
        assertEquals(a.phone, SharedPrefs.user_details?.phone)
    }

    @Test
    fun forgotPasswordChecksInputAndFindsAccountByEmail() {
        val a = account()
        val auth = openForgotPassword()
        // A phone number without its first digit fails the local format check; "x" plus the email
        // passes it but the backend finds no account.
        auth.type(R.id.username, a.phone.drop(1))
        auth.rejects(R.id.loginButton, "Please enter valid Email (or) Phone number")
        auth.type(R.id.username, "x" + a.email)
        auth.click(R.id.loginButton)
        says("No account with this email or phone number")
        auth.type(R.id.username, a.email)
        auth.click(R.id.loginButton)
        waitUntil("code screen") { auth.screen() == R.id.verifyOtpFragment2 }
        // The code screen shows the phone of the account that was found by email.
        assertEquals(a.phone, auth.text(R.id.phoneNumber))
    }
}
