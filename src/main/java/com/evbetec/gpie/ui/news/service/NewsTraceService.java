/*
 * On each start the base class calls startWork, which runs an interval that ticks at once and then
 * every ServiceScheduler.getInterval() milliseconds. NewsTraceConsumer handles each tick.
 * NewsTraceAction runs when the interval is disposed, which onDestroy does.
 */
package com.evbetec.gpie.ui.news.service;

import app.news.trace.NewsTraceAction;
import app.news.trace.NewsTraceConsumer;
import app.scheduler.ServiceScheduler;

import com.evbetec.gpie.service.BaseAlarmService;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

/**
 * The work service handed to ServiceScheduler: starts NewsService now and at every interval.
 */
public class NewsTraceService extends BaseAlarmService {

    public Disposable disposable;

    @Override
    protected void startWork() {
        // A missing or disposed subscription is replaced and a live one is kept, so repeated
        // starts from the watchdog's alarm never run two intervals at once.
        if (disposable == null || disposable.isDisposed()) {
            // An initial delay of 0 makes the first tick run right away instead of one interval
            // later.
            disposable = Observable.interval(0, ServiceScheduler.getInterval(), TimeUnit.MILLISECONDS)
                    .doOnDispose(new NewsTraceAction(this))
                    .subscribe(new NewsTraceConsumer(this));
        }
    }

    @Override
    public void onDestroy() {
        if (disposable != null) disposable.dispose();
        super.onDestroy();
    }
}
