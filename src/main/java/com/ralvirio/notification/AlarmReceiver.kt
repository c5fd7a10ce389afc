/*
 * Posts one reminder per received broadcast: it makes sure the notification channel exists on
 * Android O and later, builds a notification that opens MainActivity when tapped and disappears
 * after the tap, and posts it under a fixed ID.
 */
package com.ralvirio.notification

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build
import android.support.v4.app.NotificationCompat
import com.ralvirio.R
import com.ralvirio.activity.MainActivity

/**
 * Receives MainActivity's daily alarms and posts a reminder that opens the app.
 */
class AlarmReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // From Android O on, a notification whose channel is not registered is not shown; creating
        // a channel that already exists leaves its user settings as they are, so this is done on
        // every broadcast.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(NotificationChannel(CHANNEL_ID,
                context.getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT))
        }
        val openApp = PendingIntent.getActivity(context, 0, Intent(context, MainActivity::class.java), 0)
        val notification = NotificationCompat.Builder(context, CHANNEL_ID)
            .setSmallIcon(R.drawable.ic_iq)
            .setContentTitle(context.getString(R.string.app_name))
            .setContentText(context.getString(R.string.notification_text))
            .setContentIntent(openApp)
            .setAutoCancel(true)
            .build()
        // Reusing NOTIFICATION_ID replaces a reminder still on show instead of adding a second
        // one.
        manager.notify(NOTIFICATION_ID, notification)
    }

    companion object {
        const val CHANNEL_ID = "daily_quiz"
        const val NOTIFICATION_ID = 1
    }
}
