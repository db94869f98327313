package com.evbetec.gpie.service;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import app.scheduler.ServiceScheduler;

/**
 * A work service kept alive by WatchdogService: each start runs the work and binds the watchdog,
 * whose alarm restarts this service at ServiceScheduler's interval.
 */
public abstract class BaseAlarmService extends Service {

    protected abstract void startWork();

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A restarted process has lost ServiceScheduler's state; this service is the work service.
        if (!ServiceScheduler.enabled) ServiceScheduler.init(getApplicationContext(), getClass(), null);
        startWork();
        ServiceScheduler.bindService(WatchdogService.class);
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return new Binder();
    }

    static PendingIntent alarmIntent(Context context) {
        return PendingIntent.getService(context, 1, new Intent(context, ServiceScheduler.serviceClass), PendingIntent.FLAG_UPDATE_CURRENT);
    }

    /**
     * Cancels the watchdog's alarm that restarts the work service.
     */
    public static void cancelJobAlarm() {
        AlarmManager alarmManager = (AlarmManager) ServiceScheduler.context.getSystemService(Context.ALARM_SERVICE);
        alarmManager.cancel(alarmIntent(ServiceScheduler.context));
    }
}
