/*
 * Drives the push-message service under Robolectric. Each test fakes the app process's importance
 * through the shadow ActivityManager and registers a local-broadcast receiver. It then hands a
 * notification RemoteMessage to a FirebaseServ built with Robolectric.setupService and drains the
 * main looper. The tests then read notification 234 from the shadow NotificationManager and the
 * intents the receiver collected: a foreground process must get both, and a cached one only the
 * notification.
 */
package com.lorveren.elitemaids

import android.app.ActivityManager
import android.app.ActivityManager.RunningAppProcessInfo
import android.app.Notification
import android.app.NotificationManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.os.Looper
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.google.firebase.messaging.RemoteMessage
import com.lorveren.elitemaids.service.FirebaseServ
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

class PushTest : AppTest() {

    private val app = RuntimeEnvironment.getApplication()

    /** Delivers a notification message while the app's process has the given importance; returns the in-app broadcasts. */
    private fun push(importance: Int): List<Intent> {
        // One running process named after the package, at the chosen importance, is all that code
        // asking the ActivityManager for running processes will see.
        val process = RunningAppProcessInfo(app.packageName, 1, arrayOf(app.packageName))
        process.importance = importance
        shadowOf(app.getSystemService(ActivityManager::class.java)).setProcesses(listOf(process))
        val received = mutableListOf<Intent>()
        // Only intents sent through LocalBroadcastManager with exactly this action reach the
        // receiver, and it must be registered before the message is handled or a broadcast would
        // be missed.
        LocalBroadcastManager.getInstance(app).registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                received += intent
            }
        }, IntentFilter("com.lorveren.elitemaids"))
        val message = RemoteMessage(Bundle().apply {
            putString("gcm.notification.e", "1")
            putString("gcm.notification.title", "Weekend offer")
            putString("gcm.notification.body", "20% off deep cleaning")
        })
        Robolectric.setupService(FirebaseServ::class.java).onMessageReceived(message)
        // LocalBroadcastManager delivers through a main-thread handler, so without idling the
        // looper the receiver would still be empty when the list is returned.
        shadowOf(Looper.getMainLooper()).idle()
        return received
    }

    private fun notification(): Notification? =
        shadowOf(app.getSystemService(NotificationManager::class.java)).getNotification(234)

    @Test
    fun pushPostsNotificationAndTellsTheOpenApp() {
        val received = push(RunningAppProcessInfo.IMPORTANCE_FOREGROUND)
        val extras = notification()!!.extras
        assertEquals("Weekend offer", extras.getCharSequence(Notification.EXTRA_TITLE).toString())
        assertEquals("20% off deep cleaning", extras.getCharSequence(Notification.EXTRA_TEXT).toString())
        // The tap intent must carry data=fromPush; the shadow PendingIntent exposes the intent it
        // wraps as savedIntent.
        assertEquals("fromPush", shadowOf(notification()!!.contentIntent).savedIntent.getStringExtra("data"))
        assertEquals("Weekend offer", received.single().getStringExtra("title"))
        assertEquals("20% off deep cleaning", received.single().getStringExtra("body"))
    }

    @Test
    fun pushInBackgroundOnlyPostsNotification() {
        // With the process marked IMPORTANCE_CACHED no broadcast may arrive, yet the notification
        // must still be posted.
        assertTrue(push(RunningAppProcessInfo.IMPORTANCE_CACHED).isEmpty())
        assertNotNull(notification())
    }
}
