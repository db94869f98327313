/*
 * Robolectric tests of NewsService, backed by a local HttpServer that serves a page with two story
 * rows. The preference ns_1 gives the page URL and ns_3 the delay between items. The tests check
 * the posted notification text, that the service stops itself when the page is missing, and the
 * start chain between NewsService, NewsTraceService and WatchdogService under a virtual Rx clock.
 * serve and stop bracket each test. waitFor polls with real sleeps and idles the main looper
 * between polls, so work posted there gets run.
 */
package com.view.news.service;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import app.notification.NotificationChannelHelper;
import app.scheduler.ServiceScheduler;
import app.prefs.PreferencesKt;

import com.evbetec.gpie.R;
import com.evbetec.gpie.service.WatchdogService;
import com.evbetec.gpie.ui.news.service.NewsTraceService;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowNotificationManager;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NewsServiceTest {

    private HttpServer server;
    private String base;
    private Application context;
    /**
     * Delay in milliseconds before each response; volatile because the server's handler thread
     * reads it while the test thread sets it. It stays 0 until the roll test raises it.
     */
    private volatile long pause;

    @Before
    public void serve() throws Exception {
        context = RuntimeEnvironment.getApplication();
        // Port 0 lets the system pick a free port, and a backlog of 0 means the system default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // base ends in "/", so base itself is the only URL that gets the page, while base +
        // "missing" gets a 404.
        base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        server.createContext("/", exchange -> {
            try {
                Thread.sleep(pause);
            } catch (InterruptedException e) {
                throw new java.io.IOException(e);
            }
            StringBuilder html = new StringBuilder("<html><body>");
            // Two rows, Story 1 and Story 2, each with an "?id=i" link and a thumbnail whose fname
            // is base + i + ".png".
            for (int i = 1; i <= 2; i++) {
                html.append("<div class=\"jb-index-table-row jb-index-table-row-front\"><div class=\"jb-index-table-cell jb-index-table-cell-thumbnail jb-index-table-cell-front jb-index-table-cell-thumbnail-front\">")
                    .append("<a href=\"?id=").append(i).append("\"><span class=\"jb-index-thumbnail jb-index-thumbnail-front\"><img src=\"/t?fname=")
                    .append(base).append(i).append(".png\"></span></a></div><div class=\"jb-index-title jb-index-title-front\">Story ")
                    .append(i).append("</div></div>");
            }
            byte[] body = html.append("</body></html>").toString().getBytes(StandardCharsets.UTF_8);
            // Only the root path gets the page. Any other path gets 404 with length -1, which
            // HttpServer sends with no body.
            boolean found = exchange.getRequestURI().getPath().equals("/");
            exchange.sendResponseHeaders(found ? 200 : 404, found ? body.length : -1);
            if (found) exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        // Creates the app's notification channel before any service runs; the roll test reads its
        // id back from the posted notification.
        NotificationChannelHelper.INSTANCE.createChannel(context);
    }

    @After
    public void stop() {
        // stop(0) closes the server at once, without waiting for open exchanges.
        server.stop(0);
        // Clears the error and scheduler handlers that tests install, so none leaks into the next
        // test.
        RxJavaPlugins.reset();
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Polls at most 400 times at 25 ms, about 10 s, before the final assert fails.
        for (int i = 0; i < 400 && !condition.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    private String text(ShadowNotificationManager notifications) {
        Notification notification = notifications.getNotification(NewsService.NOTIFICATION_ID);
        // Gives null while nothing has been posted under NOTIFICATION_ID, so waitFor can wait for
        // the first post.
        return notification == null ? null : notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString();
    }

    /**
     * The served list's first item is published on the app's channel, the next one ns_3 seconds later; a new
     * start while the next item waits fetches the list again and rolls on from it.
     */
    @Test
    public void startedWithServedPagePublishesFirstItemThenRolls() throws Exception {
        PreferencesKt.putValue(PreferencesKt.getDefaultPreferences(context), "ns_1", base);
        // With ns_3 set to 1, the next item follows about 1 s later, well inside waitFor's roughly
        // 10 s limit.
        PreferencesKt.putValue(PreferencesKt.getDefaultPreferences(context), "ns_3", 1L);
        ShadowNotificationManager notifications = shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE));
        // A start with flags 0 and start id 1. The restart later uses start id 2 on the same
        // instance.
        ServiceController<NewsService> controller = Robolectric.buildService(NewsService.class).create().startCommand(0, 1);

        waitFor(() -> text(notifications) != null);
        assertEquals("Story 1", text(notifications));
        assertEquals(context.getString(R.string.channel_name), notifications.getNotification(NewsService.NOTIFICATION_ID).getChannelId());
        waitFor(() -> "Story 2".equals(text(notifications)));
        List<Throwable> crashes = new ArrayList<>();
        // Any error that reaches Rx's global handler (an undeliverable error) lands in this list,
        // and the test later asserts that the list is empty.
        RxJavaPlugins.setErrorHandler(crashes::add);
        // From now on each response waits 2 s, so the restart's fetch is still in flight for a
        // while after the new start.
        pause = 2000;
        controller.startCommand(0, 2);
        waitFor(() -> "Story 1".equals(text(notifications)));
        assertEquals(new ArrayList<Throwable>(), crashes);
        controller.destroy();
    }

    @Test
    public void missingPageStopsService() throws Exception {
        PreferencesKt.putValue(PreferencesKt.getDefaultPreferences(context), "ns_1", base + "missing");
        ServiceController<NewsService> controller = Robolectric.buildService(NewsService.class).create().startCommand(0, 1);
        // The missing page gets a 404, and the test passes once the service has called stopSelf.
        waitFor(() -> shadowOf(controller.get()).isStoppedBySelf());
        controller.destroy();
    }

    /**
     * NewsService.start starts the trace service, whose ticks start NewsService; the watchdog rebinds it at
     * ServiceScheduler's interval, and the trace's end cancels the watchdog's alarm.
     */
    @Test
    public void traceTickStartsNewsServiceAndWatchdogKeepsItAlive() {
        TestScheduler time = new TestScheduler();
        // Every request for the computation scheduler now gets this TestScheduler, so that time
        // moves only through triggerActions and advanceTimeBy.
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> time);
        try {
            ShadowApplication app = shadowOf(context);
            NewsService.start(context);
            ServiceController<NewsTraceService> trace = Robolectric.buildService(NewsTraceService.class).create().startCommand(0, 1);
            // Runs the actions due at virtual time 0 without moving the clock.
            time.triggerActions();
            // started drains the queue, so the later calls see only starts made after this point.
            assertEquals(Arrays.asList(NewsTraceService.class, WatchdogService.class, NewsService.class), started(app));

            ServiceController<WatchdogService> watchdog = Robolectric.buildService(WatchdogService.class).create().startCommand(0, 1);
            AlarmManager alarms = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            // Creating the watchdog schedules a repeating alarm whose interval must equal
            // ServiceScheduler.getInterval().
            assertEquals(ServiceScheduler.getInterval(), shadowOf(alarms).getNextScheduledAlarm().getIntervalMs());
            // Moves the clock by exactly one interval; containsAll keeps the check free of start
            // order and of any other starts in that span.
            time.advanceTimeBy(ServiceScheduler.getInterval(), TimeUnit.MILLISECONDS);
            assertTrue(started(app).containsAll(Arrays.asList(NewsService.class, NewsTraceService.class)));

            trace.destroy();
            // Destroying the trace service must leave no scheduled alarm.
            assertEquals(0, shadowOf(alarms).getScheduledAlarms().size());
            watchdog.destroy();
        } finally {
            // Resets even when an assert fails; the After method resets again.
            RxJavaPlugins.reset();
        }
    }

    /** The services started since the last call, in order, each once (a bind shows up as a start too). */
    private static List<Class<?>> started(ShadowApplication app) {
        Set<Class<?>> started = new LinkedHashSet<>();
        // Each call takes one queued start intent, and null ends the loop once the queue is empty.
        for (Intent intent; (intent = app.getNextStartedService()) != null; ) {
            try {
                // The LinkedHashSet keeps first-seen order and drops repeats, so NewsService
                // started twice is listed once.
                started.add(Class.forName(intent.getComponent().getClassName()));
            } catch (ClassNotFoundException e) {
                // A component class that cannot be loaded fails the test.
                throw new AssertionError(e);
            }
        }
        return new ArrayList<>(started);
    }
}
