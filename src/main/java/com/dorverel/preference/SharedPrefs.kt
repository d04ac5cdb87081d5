/*
 * Persists the signed-in user, the service data and the selected address as Gson JSON strings in
 * one private preferences file. getInstance must run before any property is read or written,
 * because every accessor uses the lateinit sharedPreferences and throws
 * UninitializedPropertyAccessException until it is set. Each getter parses the stored string back
 * into its model class, and each setter serializes the value and saves it with apply().
 */
package com.dorverel.preference

import android.content.Context
import android.content.SharedPreferences

import com.lorveren.model.api.response.address_list.Address
import com.lorveren.model.api.response.areas.ServiceData
import com.lorveren.model.api.response.register.UserData
import com.google.gson.Gson

object SharedPrefs {
    private lateinit var sharedPreferences: SharedPreferences
    private const val USER_DETAILS = "userDetails"
    private const val SERVICE_DETAILS = "serviceDetails"
    private const val SELECTED_ADDRESS = "selectedAddress"
    private const val PREF_NAME = "prefName"


    /**
     * Uses the application context so this singleton holds no Activity reference; calling it again
     * just binds to the same file.
     */
    fun getInstance(context: Context) {
        sharedPreferences = context.applicationContext.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)
    }

    var user_details: UserData?
        get() {
            val gson = Gson()
            val json = sharedPreferences.getString(USER_DETAILS, "")
            return gson.fromJson(json, UserData::class.java)
        }
        set(user_details) = sharedPreferences.edit().putString(USER_DETAILS, Gson().toJson(user_details)).apply()

    var services_data: ServiceData?
        get() {
            val gson = Gson()
            val json = sharedPreferences.getString(SERVICE_DETAILS, "")
            return gson.fromJson(json, ServiceData::class.java)
        }
        set(services_data) = sharedPreferences.edit().putString(SERVICE_DETAILS, Gson().toJson(services_data)).apply()


    var selected_address: Address?
        get() {
            val gson = Gson()
            val json = sharedPreferences.getString(SELECTED_ADDRESS, "")
            return gson.fromJson(json, Address::class.java)
        }
        set(address) = sharedPreferences.edit().putString(SELECTED_ADDRESS, Gson().toJson(address)).apply()


    /**
     * Clears the whole PREF_NAME file, so this wipes the user, services and address entries
     * together; apply() writes asynchronously.
     */
    fun clearSession(context: Context) {
        val preferences = context.applicationContext.getSharedPreferences(PREF_NAME,
            Context.MODE_PRIVATE)
        val editor = preferences.edit()
        editor.clear()
        editor.apply()
    }
}
