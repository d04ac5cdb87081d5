/*
 * Handles Firebase Cloud Messaging callbacks by showing each received message as a system
 * notification that opens HomePageActivity. When the app is in the foreground, the message is also
 * relayed inside the process through a local broadcast. onMessageReceived builds the channel and
 * the notification, then passes the title and body to showNotification. showNotification asks
 * isAppIsInBackground whether to send that broadcast. New registration tokens are only logged.
 */
package com.lorveren.elitemaids.service

import android.app.ActivityManager
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.media.RingtoneManager
import android.net.Uri
import android.os.Build
import android.util.Log

import androidx.core.app.NotificationCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.lorveren.elitemaids.R
import com.lorveren.elitemaids.views.home.home_activity.HomePageActivity
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

class FirebaseServ : FirebaseMessagingService() {

    override fun onNewToken(token: String) {
        super.onNewToken(token)
        Log.e("TOKEN", token)
    }

    override fun onMessageReceived(message: RemoteMessage) {
        super.onMessageReceived(message)


        val title = message.notification?.title
        val body = message.notification?.body
        val clickAction = message.notification?.clickAction


        Log.d("TAG", "ClickAction " + clickAction)
        Log.e("TAG", "ClickAction " + clickAction)
        Log.d("TAG", "onMessageReceived: " + message.notification?.body)
        var defaultSoundUri: Uri? = null
        var mNotificationManager: NotificationManager =
            applicationContext.getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val importance = NotificationManager.IMPORTANCE_HIGH
            // From Android O a notification needs a channel, and the builder below posts to this
            // same "channel_01" ID. Creating an existing channel again does not duplicate it, so
            // running this on every message is harmless.
            val mChannel = NotificationChannel("channel_01", "channel1", importance)
            mChannel.setDescription("channel1")
            mChannel.enableLights(true)
            mChannel.setLightColor(Color.RED)
            mChannel.setShowBadge(false)
            mNotificationManager.createNotificationChannel(mChannel)
        } else {
            try {
                // Before O there are no channels, so the sound is attached to each notification.
                // If the lookup throws, defaultSoundUri stays null and no sound is set.
                defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }

        val notificationBuilder: NotificationCompat.Builder = NotificationCompat.Builder(applicationContext, "channel_01")
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(title)
                .setSound(defaultSoundUri)
                .setVibrate(longArrayOf(100, 200, 300))
                .setContentText(body)
        val notificationIntent = Intent(this, HomePageActivity::class.java)
        notificationIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        notificationIntent.putExtra("data", "fromPush")


        // Using the current time as the request code gives each message its own PendingIntent
        // instead of reusing an earlier one. FLAG_ONE_SHOT lets the intent fire only once.
        val intentPending = PendingIntent.getActivity(this, System.currentTimeMillis().toInt(),
                notificationIntent, PendingIntent.FLAG_ONE_SHOT)
        notificationBuilder.setContentIntent(intentPending)
        // The fixed ID 234 makes each new message replace the previous notification instead of
        // stacking beside it.
        mNotificationManager.notify(234, notificationBuilder.build())
        showNotification(clickAction, title, body)

    }

    private fun showNotification(clickAction: String?, title: String?, body: String?) {
        val isBackground = isAppIsInBackground(this)
        // The broadcast goes out only when the app is in the foreground; receivers must register
        // for action "com.lorveren.elitemaids" and read "title" and "body".
        if (!isBackground) {

            val pushNotification = Intent("com.lorveren.elitemaids")
            pushNotification.putExtra("title", title)
            pushNotification.putExtra("body", body)
            val broadcastManager = LocalBroadcastManager.getInstance(applicationContext)
            broadcastManager.sendBroadcast(pushNotification)

        }
    }

    /**
     * Starts from true and returns false only when this package is found in the foreground. On
     * Lollipop and later, any foreground process whose pkgList contains the package counts; before
     * that, only the top activity of the most recent task is checked.
     */
    fun isAppIsInBackground(context: Context): Boolean {
        Log.d("asasa", "1212121221")
        var isInBackground = true
        val am = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            val runningProcesses = am.runningAppProcesses
            // For example, a process with IMPORTANCE_FOREGROUND whose pkgList holds this package
            // flips the result to false, while a match in a cached or service process is ignored.
            for (processInfo in runningProcesses) {
                if (processInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                    for (activeProcess in processInfo.pkgList) {
                        if (activeProcess == context.packageName) {
                            isInBackground = false
                        }
                    }
                }
            }
        } else {
            val taskInfo = am.getRunningTasks(1)
            val componentInfo = taskInfo[0].topActivity
            if (componentInfo!!.packageName == context.packageName) {
                isInBackground = false
            }
        }
        return isInBackground
    }

}
