/*
 * A started, unbound service whose only job is to hold foreground status with a low-importance
 * notification. onStartCommand promotes it only for the "startForeground" action and creates the
 * channel first, because the notification needs it. Other starts just keep the service alive, and
 * onDestroy takes the notification away.
 */
package com.albevo.terypos.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.albevo.terypos.R;

/**
 * Keeps the kiosk running in the foreground while the main screen is up: the action
 * "startForeground" puts it there with a notification, and stopping the service ends that.
 */
public class PosService extends Service {
    private static final String CHANNEL_ID = "pos";

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent, which the system gives a sticky service it restarts, skips the promotion.
        if (intent != null && "startForeground".equals(intent.getAction())) {
            getSystemService(NotificationManager.class).createNotificationChannel(
                    new NotificationChannel(CHANNEL_ID, getString(R.string.app_name), NotificationManager.IMPORTANCE_LOW));
            Notification notification = new Notification.Builder(this, CHANNEL_ID)
                    .setContentTitle(getString(R.string.app_name))
                    .setSmallIcon(android.R.drawable.stat_notify_sync)
                    .build();
            // The notification id 1 must not be 0, because startForeground rejects 0.
            startForeground(1, notification);
        }
        // START_STICKY asks the system to recreate the service after it is killed.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        stopForeground(true);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null refuses binding, so clients can only start and stop the service.
        return null;
    }
}
