package com.lorveren.elitemaids

import android.app.Application

import com.dorverel.network.ApiClient
import com.dorverel.network.ApiInterface
import com.dorverel.preference.SharedPrefs

class App:Application() {
    val sharedPrefs = SharedPrefs
    /**
     * Built when the Application object is constructed, before onCreate runs.
     */
    val retrofit: ApiInterface = ApiClient.getRetrofit("https://booking.service.example:3443/api/client/public/api/")

    override fun onCreate() {
        super.onCreate()
        // Runs before any activity or service starts, so SharedPrefs is ready for every other
        // component.
        sharedPrefs.getInstance(applicationContext)
    }
}
