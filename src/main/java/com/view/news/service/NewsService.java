/*
 * Each start drops the current roll and list, fetches the news from the ns_1 address on an io
 * thread, and hands the result to NewsViewModel on the main thread. The view model reports back
 * through newsCallback. onNewsReady posts the current item, or stops the service when the list is
 * empty. onNewsUpdated replaces the one notification and then calls startRolling. The view model
 * lives as long as this service instance, and its pending work is disposed in onDestroy.
 */
package com.view.news.service;

import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;

import app.news.NewsViewModel;
import app.news.model.NewsModel;
import app.notification.NotificationChannelHelper;
import app.prefs.PreferenceReadersKt;
import app.scheduler.ServiceScheduler;

import com.evbetec.gpie.R;
import com.evbetec.gpie.ui.news.service.NewsTraceService;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

/**
 * Fetches the news list (ns_1) on each start and rolls through it, posting the current item as a
 * notification at once and the next one every ns_3 seconds. Stops when there is no news.
 */
public class NewsService extends Service {

    public static final int NOTIFICATION_ID = 435274;

    public interface NewsCallback {
        void onNewsReady();

        void onNewsUpdated(NewsModel newsModel);

        void onNoNews();
    }

    public NewsViewModel viewModel;

    /**
     * Registers NewsTraceService with ServiceScheduler (default interval) and starts it.
     */
    public static void start(Context context) {
        // Passes the application context, so the scheduler never holds on to an activity.
        ServiceScheduler.init(context.getApplicationContext(), NewsTraceService.class, null);
        ServiceScheduler.bindService(NewsTraceService.class);
    }

    public static void startService(Context context) {
        context.startService(new Intent(context, NewsService.class));
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Created once per service instance, together with its callback. Later starts reuse it, so
        // the dataSet that newsCallback reads is the one these starts fill.
        if (viewModel == null) {
            viewModel = new NewsViewModel();
            viewModel.newsCallback = newsCallback;
        }
        NewsViewModel newsViewModel = viewModel;
        // An unset ns_1 gives an empty string, which is still passed to fetchNews.
        String url = PreferenceReadersKt.getString(this, "ns_1", "");
        // The item that waits to roll would be read from the emptied list; the new list rolls again.
        newsViewModel.disposeCurrent();
        newsViewModel.dataSet.clear();
        // fetchNews runs on an io thread and pushes results to the emitter. onNewsLoaded,
        // onNewsError and onNewsFinished all run on the main thread, where the notification is
        // posted and the rolling starts.
        Observable.<ArrayList<NewsModel>>create(emitter -> NewsViewModel.fetchNews(url, emitter))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(newsModels -> NewsViewModel.onNewsLoaded(newsViewModel, this, newsModels),
                        throwable -> NewsViewModel.onNewsError(newsViewModel, throwable),
                        () -> NewsViewModel.onNewsFinished(newsViewModel));
        // Not sticky: after the process is killed the system does not restart this service by
        // itself. NewsTraceService's interval starts it again.
        return START_NOT_STICKY;
    }

    public final NewsCallback newsCallback = new NewsCallback() {
        @Override
        public void onNewsReady() {
            if (viewModel.dataSet.isEmpty()) {
                onNoNews();
            } else {
                onNewsUpdated(viewModel.getCurrentItem());
            }
        }

        @Override
        public void onNewsUpdated(NewsModel newsModel) {
            Context context = NewsService.this;
            // The item's link is relative and is appended to ns_1. For example, base "base" and
            // link "?id=1" give "base?id=1".
            String url = PreferenceReadersKt.getString(context, "ns_1", "") + newsModel.link;
            PendingIntent contentIntent = PendingIntent.getActivity(context, 2,
                    new Intent(Intent.ACTION_VIEW, Uri.parse(url)), PendingIntent.FLAG_UPDATE_CURRENT);
            // The channel_name string serves both as the channel id and as the notification title.
            NotificationCompat.Builder builder = new NotificationCompat.Builder(context, getString(R.string.channel_name))
                    .setContentTitle(getString(R.string.channel_name))
                    .setContentText(newsModel.title)
                    .setSmallIcon(R.mipmap.mtn_lc)
                    .setOnlyAlertOnce(true)
                    .setContentIntent(contentIntent);
            // Reusing NOTIFICATION_ID replaces the previous item's notification instead of adding
            // one. setOnlyAlertOnce keeps the replacement silent.
            NotificationChannelHelper.INSTANCE.getNotificationManager(context).notify(NOTIFICATION_ID, builder.build());
            viewModel.startRolling(context);
        }

        @Override
        public void onNoNews() {
            // stopSelf leads to onDestroy, which disposes any pending roll.
            stopSelf();
        }
    };

    @Override
    public void onDestroy() {
        if (viewModel != null) viewModel.disposeCurrent();
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
