package com.lorveren.elitemaids

import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.dorverel.preference.SharedPrefs
import com.lorveren.elitemaids.views.home.home_activity.HomePageActivity
import com.lorveren.elitemaids.views.splash_activity.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.time.Duration

class StartTest : AppTest() {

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

    @Test
    fun splashOpensHomeWithOffersServicesAndStoredAreas() {
        val home = startApp()
        assertEquals(7, home.findViewById<RecyclerView>(R.id.servicesRecycler).adapter?.itemCount)
        waitUntil("service areas") { SharedPrefs.services_data?.area?.size == 4 }
        assertEquals("Dubai Marina", SharedPrefs.services_data?.area?.first()?.areaName)
    }
}
