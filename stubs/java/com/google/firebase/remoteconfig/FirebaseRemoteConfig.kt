// Stand-in for Firebase Remote Config (com.google.firebase:firebase-config), whose values come
// from Google's servers. What the server would publish is read from the Java system properties
// "remoteconfig.<key>" (e.g. -Dremoteconfig.version_android=99); with none set, the defaults stand.
package com.google.firebase.remoteconfig

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

class FirebaseRemoteConfig private constructor() {

    private var settings = FirebaseRemoteConfigSettings.Builder().build()
    private var defaults: Map<String, Any> = emptyMap()
    private var fetched: Map<String, String> = emptyMap()
    private var fetchedAt = 0L
    private var activated: Map<String, String> = emptyMap()

    fun setConfigSettingsAsync(settings: FirebaseRemoteConfigSettings): Task<Void> {
        this.settings = settings
        return Tasks.forResult(null)
    }

    fun setDefaultsAsync(defaults: Map<String, Any>): Task<Void> {
        this.defaults = HashMap(defaults)
        return Tasks.forResult(null)
    }

    /**
     * Fetches what is published unless the last fetch is younger than the minimum fetch interval,
     * then activates it; the result tells whether the active values changed.
     */
    fun fetchAndActivate(): Task<Boolean> {
        val now = System.currentTimeMillis()
        if (fetchedAt == 0L || now - fetchedAt >= settings.minimumFetchIntervalInSeconds * 1000) {
            fetched = System.getProperties().stringPropertyNames()
                .filter { it.startsWith(PREFIX) }
                .associate { it.removePrefix(PREFIX) to System.getProperty(it) }
            fetchedAt = now
        }
        val changed = fetched != activated
        activated = fetched
        return Tasks.forResult(changed)
    }

    fun getString(key: String): String = activated[key] ?: defaults[key]?.toString() ?: ""

    companion object {
        private const val PREFIX = "remoteconfig."
        private val shared by lazy { FirebaseRemoteConfig() }

        @JvmStatic
        fun getInstance(): FirebaseRemoteConfig = shared
    }
}

class FirebaseRemoteConfigSettings private constructor(builder: Builder) {

    val minimumFetchIntervalInSeconds: Long = builder.minimumFetchIntervalInSeconds

    class Builder {
        /** The library's default is 12 hours. */
        var minimumFetchIntervalInSeconds: Long = 12 * 60 * 60

        fun build() = FirebaseRemoteConfigSettings(this)
    }
}
