/*
 * Each start schedules a repeating wake-up alarm that fires BaseAlarmService.alarmIntent to
 * restart the registered work service. Only the first start also begins an interval whose ticks go
 * to ServiceStartConsumer and whose errors go to ErrorConsumer. ServiceScheduler must be
 * initialised first, since both the period and the alarm's target class come from it.
 */
package com.evbetec.gpie.service;

import android.app.AlarmManager;
import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import app.scheduler.ErrorConsumer;
import app.scheduler.ServiceScheduler;
import app.scheduler.ServiceStartConsumer;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

/**
 * Keeps the work service registered with ServiceScheduler running: an alarm restarts it and an
 * interval rebinds it, both at ServiceScheduler.getInterval().
 */
public class WatchdogService extends Service {

    public Disposable disposable;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        AlarmManager alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
        // The first alarm fires one interval from now. setRepeating with an equal PendingIntent
        // replaces the earlier alarm, so repeated starts do not stack alarms.
        alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + ServiceScheduler.getInterval(),
                ServiceScheduler.getInterval(), BaseAlarmService.alarmIntent(this));
        // The null check keeps later starts from adding a second interval. onDestroy disposes the
        // interval but does not clear the field.
        if (disposable == null) {
            disposable = Observable.interval(ServiceScheduler.getInterval(), TimeUnit.MILLISECONDS)
                    .subscribe(new ServiceStartConsumer(this), new ErrorConsumer(this));
        }
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return new Binder();
    }

    @Override
    public void onDestroy() {
        if (disposable != null) disposable.dispose();
        super.onDestroy();
    }
}
