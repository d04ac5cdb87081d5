package com.lorveren.elitemaids

import android.app.Activity
import android.os.Bundle
import android.os.Looper
import androidx.test.platform.app.InstrumentationRegistry
import com.sun.net.httpserver.HttpServer
import com.dorverel.preference.SharedPrefs
import com.google.firebase.provider.FirebaseInitProvider
import androidx.viewpager2.widget.ViewPager2
import com.lorveren.elitemaids.views.home.home_activity.HomePageActivity
import com.lorveren.elitemaids.views.splash_activity.SplashActivity
import com.lorveren.model.api.input.register.InputRegister
import com.lorveren.model.api.input.verify_otp.InputVerifyOtp
import com.lorveren.model.api.response.register.UserData
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.backend.BackendStandIn
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.time.Duration

/** Runs the app under Robolectric against the backend stand-in from stubs/, started once. */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {

    val backend: BackendStandIn = Backend.standIn

    @Before
    fun startProcess() {
        // As Android does when the process starts, from the provider the manifest declares.
        Robolectric.setupContentProvider(FirebaseInitProvider::class.java, "com.lorveren.elitemaids.firebaseinitprovider")
        SharedPrefs.user_details = null
    }

    object Backend {
        val standIn: BackendStandIn by lazy {
            BackendStandIn(File("stubs/backend/data.json")).apply {
                start()
                System.setProperty("elitemaids.baseUrl", baseUrl)
            }
        }
    }

    /** A user signed up and verified at the stand-in through the app's API client, as the sign-up and code screens do. */
    fun newUser(): UserData = runBlocking {
        val n = System.nanoTime() % 100_000_000
        val phone = "05%08d".format(n)
        val api = App().retrofit
        val id = api.register(InputRegister("secret1", phone, "device", "User $n", email = "u$n@example.com")).data!!.id
        val code = smsCode(phone).map { it.toString() }
        api.verifyOtp(InputVerifyOtp(code[0], code[1], id, code[2], code[3])).data!!
    }

    /** The code in the last SMS to the phone, as its owner reads it. */
    fun smsCode(phone: String) = backend.sms.last { it.startsWith("SMS to $phone:") }.takeLast(4)

    /** Starts the app from its launcher, as a person does, and returns the home screen it reaches. */
    fun startApp(): HomePageActivity {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val next = shadowOf(splash).nextStartedActivity
        assertEquals(HomePageActivity::class.java.name, next.component?.className)
        val home = Robolectric.buildActivity(HomePageActivity::class.java, next).setup().get()
        waitUntil("offers") { home.findViewById<ViewPager2>(R.id.viewPager2).adapter?.itemCount == 2 }
        return home
    }

    /** Runs the block with the app pointed at a backend that answers every call with this body. */
    fun answering(body: String, block: () -> Unit) {
        val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
        server.createContext("/") { it.sendResponseHeaders(200, body.length.toLong()); it.responseBody.use { out -> out.write(body.toByteArray()) } }
        server.start()
        System.setProperty("elitemaids.baseUrl", "http://127.0.0.1:${server.address.port}/")
        try { block() } finally { System.setProperty("elitemaids.baseUrl", backend.baseUrl); server.stop(0) }
    }

    /** The screen as Android brings it back after its process was restarted: its saved state kept, the named companion fields gone. */
    fun <T : Activity> afterProcessRestart(screen: T, vararg fields: String): T {
        val state = Bundle()
        InstrumentationRegistry.getInstrumentation().callActivityOnSaveInstanceState(screen, state)
        fields.forEach { screen.javaClass.getDeclaredField(it).apply { isAccessible = true }.set(null, null) }
        return Robolectric.buildActivity(screen.javaClass, screen.intent).setup(state).get()
    }

    /** Runs the main looper until the condition holds, while the app's network calls go on. */
    fun waitUntil(what: String = "condition", condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 15_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            assertTrue("timed out waiting for $what", System.currentTimeMillis() < end)
            Thread.sleep(20)
        }
    }
}
