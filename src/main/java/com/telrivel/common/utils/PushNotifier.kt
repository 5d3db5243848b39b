/*
 * Turns bus events into notifications: listen keeps only PushEvent items and hands each to show,
 * which ensures the channel exists, builds a launch intent carrying the event and posts it under a
 * fresh id. The caller owns the returned Disposable; until it is disposed, each PushEvent posted
 * makes a new notification.
 */
package com.telrivel.common.utils

import android.app.Activity
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationCompat
import com.telrivel.common.R
import com.telrivel.common.model.event.PushEvent
import io.reactivex.disposables.Disposable

/**
 * Shows each [PushEvent] posted on the bus as a notification; tapping it starts [launchActivity] with the event
 * under [extraKey] (the splash, which hands it on to the main screen).
 */
class PushNotifier(
        private val context: Context,
        private val launchActivity: Class<out Activity>,
        private val extraKey: String
) {
    /**
     * Shared by the notification id and the PendingIntent request code, so one notification never
     * replaces another and FLAG_UPDATE_CURRENT never overwrites an earlier intent's event.
     */
    private var nextId = 1

    fun listen(bus: RxBus): Disposable = bus.toObservable().ofType(PushEvent::class.java).subscribe { show(it) }

    private fun show(event: PushEvent) {
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Channels exist only from Android O; creating one again with the same id updates it
            // rather than adding another.
            manager.createNotificationChannel(NotificationChannel(CHANNEL, context.getString(R.string.push_channel), NotificationManager.IMPORTANCE_DEFAULT))
        }
        val id = nextId++
        val intent = Intent(context, launchActivity)
                .putExtra(extraKey, event)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        // FLAG_IMMUTABLE exists only from API 23, so older versions pass 0 here.
        val flags = PendingIntent.FLAG_UPDATE_CURRENT or (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) PendingIntent.FLAG_IMMUTABLE else 0)
        val notification = NotificationCompat.Builder(context, CHANNEL)
                .setSmallIcon(context.applicationInfo.icon)
                .setContentTitle(context.applicationInfo.loadLabel(context.packageManager))
                .setContentText(event.text)
                .setAutoCancel(true)
                .setContentIntent(PendingIntent.getActivity(context, id, intent, flags))
                .build()
        manager.notify(id, notification)
    }

    companion object {
        private const val CHANNEL = "push"
    }
}
