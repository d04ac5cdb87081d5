package com.lorveren.elitemaids

import android.app.Application

import com.dorverel.network.ApiClient
import com.dorverel.network.ApiInterface
import com.dorverel.preference.SharedPrefs

class App:Application() {
    val sharedPrefs = SharedPrefs
    /**
     * Built when the Application object is constructed, before onCreate runs. The system property
     * elitemaids.baseUrl points it at another backend.
     */
    val retrofit: ApiInterface = ApiClient.getRetrofit(System.getProperty("elitemaids.baseUrl") ?: "https://booking.service.example:3443/api/client/public/api/")

    override fun onCreate() {
        super.onCreate()
        // Runs before any activity or service starts, so SharedPrefs is ready for every other
        // component.
        sharedPrefs.getInstance(applicationContext)
    }
}
