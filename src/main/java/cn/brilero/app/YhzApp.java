/*
 * On application start, and only on API 26 or later, it gets a notification channel from
 * PlatformHelper. It then registers that channel through the helper and with the system
 * NotificationManager.
 */
package cn.brilero.app;

import platform.PlatformHelper;

import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.os.Build;

public final class YhzApp extends Application {
    @Override
    public final void onCreate() {
        super.onCreate();
        // NotificationChannel exists only from API 26, so older devices skip this setup entirely.
        if (Build.VERSION.SDK_INT >= 26) {
            PlatformHelper.initNotifications();
            NotificationChannel channel = PlatformHelper.createChannel();
            PlatformHelper.registerChannel(channel);
            Object systemService = getSystemService(NotificationManager.class);
            ((NotificationManager) systemService).createNotificationChannel(channel);
        }
    }
}
