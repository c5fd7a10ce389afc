/*
 * Robolectric test that starts MainActivity, checks the daily alarms it schedules, then fires one
 * and checks the notification AlarmReceiver posts. Alarms are read from the shadow AlarmManager
 * and converted to minutes past midnight in the test's zone. The notification must carry the app
 * name and notification text and must open MainActivity.
 */
package com.ralvirio.notification

import android.app.AlarmManager
import android.app.NotificationManager
import android.content.Context
import android.os.Looper
import com.ralvirio.R
import com.ralvirio.StandInTest
import com.ralvirio.activity.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.Calendar
import java.util.TimeZone

@RunWith(RobolectricTestRunner::class)
class AlarmReceiverTest : StandInTest() {

    @Test
    fun dailyAlarmsAt7And12PostANotificationThatOpensTheApp() {
        // in a zone where it is past noon now, both alarms are due tomorrow, not at once
        val zone = TimeZone.getDefault()
        // The offset is 13 minus the current UTC hour, so local time in that zone falls in the 13
        // o'clock hour. At 09:xx UTC the zone is GMT+4, and at 20:xx UTC it is GMT-7.
        val afterNoon = TimeZone.getTimeZone("GMT%+d".format(13 - Calendar.getInstance(TimeZone.getTimeZone("UTC")).get(Calendar.HOUR_OF_DAY)))
        TimeZone.setDefault(afterNoon)
        try {
            Robolectric.buildActivity(MainActivity::class.java).setup()
        } finally {
            TimeZone.setDefault(zone)
        }
        val alarms = shadowOf(app.getSystemService(Context.ALARM_SERVICE) as AlarmManager).scheduledAlarms
        val now = System.currentTimeMillis()
        val hours = alarms.map {
            assertTrue(it.triggerAtMs > now && it.triggerAtMs <= now + AlarmManager.INTERVAL_DAY)
            assertEquals(AlarmManager.INTERVAL_DAY, it.intervalMs)
            assertEquals(AlarmReceiver::class.java.name, shadowOf(it.operation).savedIntent.component!!.className)
            val time = Calendar.getInstance(afterNoon)
            time.timeInMillis = it.triggerAtMs
            time.get(Calendar.HOUR_OF_DAY) * 60 + time.get(Calendar.MINUTE)
        }
        // Sorted because the test does not rely on the order of scheduledAlarms.
        assertEquals(listOf(7 * 60, 12 * 60), hours.sorted())

        alarms[0].operation!!.send()
        shadowOf(Looper.getMainLooper()).idle()
        val notification = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
            .allNotifications.single()
        assertEquals(app.getString(R.string.app_name), shadowOf(notification).contentTitle)
        assertEquals(app.getString(R.string.notification_text), shadowOf(notification).contentText)
        assertEquals(MainActivity::class.java.name,
            shadowOf(notification.contentIntent).savedIntent.component!!.className)
    }
}
