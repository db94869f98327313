/*
 * Tests NoticeWorker under Robolectric, both as MainActivity schedules it and when run directly.
 * setUp swaps in a WorkManagerImpl whose executors run work inline, creates the notification
 * channel, and seeds default preferences for the current hour. run() then enqueues one request,
 * drains the main looper and reads back its WorkInfo, so the outcome is known as soon as it
 * returns. Posted notices are read through the shadow NotificationManager, and the worker's inputs
 * and outputs through the shared preferences. tearDown puts back the WorkManager delegate that was
 * there before.
 */
package com.evbetec.gpie.notice;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import androidx.work.Configuration;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor;

import app.model.PlayModel;
import app.notification.NotificationChannelHelper;
import app.prefs.PreferencesKt;

import com.evbetec.gpie.AppHost;
import com.evbetec.gpie.R;
import com.evbetec.gpie.ui.MainActivity;
import com.google.gson.Gson;
import com.grack.nanojson.JsonWriter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNotificationManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NoticeWorkerTest {

    /**
     * Notification id the worker posts under; every lookup of its notice uses it.
     */
    private static final int ID = 435273;

    private Application context;
    private SharedPreferences prefs;
    private NotificationManager manager;
    private ShadowNotificationManager notifications;
    /**
     * WorkManagerImpl.getInstance() is captured before the swap and restored in tearDown, so later
     * tests do not keep the inline instance.
     */
    private WorkManagerImpl previous;

    /** WorkManager with synchronous executors (work-testing's way), the channel MainActivity creates, and notice prefs for now. */
    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        previous = WorkManagerImpl.getInstance();
        synchronousWorkManager();
        NotificationChannelHelper.INSTANCE.createChannel(context);
        manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        notifications = shadowOf(manager);
        prefs = PreferencesKt.getDefaultPreferences(context);
        // commit writes synchronously, so the worker reads these values. KEY_22 gets the current
        // two-digit hour, KEY_24 gets 1 and KEY_23 gets 2. The off-hour test shows that a KEY_22
        // other than the current hour posts nothing.
        prefs.edit().putString("KEY_22", now("HH")).putInt("KEY_24", 1).putInt("KEY_23", 2).commit();
    }

    @After
    public void tearDown() {
        WorkManagerImpl.setDelegate(previous);
    }

    private void synchronousWorkManager() {
        // With Runnable::run as both executors, enqueue executes the worker on the calling thread,
        // so run() needs no waiting.
        Configuration configuration = new Configuration.Builder().setExecutor(Runnable::run).setTaskExecutor(Runnable::run).build();
        WorkManagerImpl.setDelegate(new WorkManagerImpl(context, configuration,
                new WorkManagerTaskExecutor(configuration.getTaskExecutor()), true));
    }

    private static String now(String pattern) {
        // Formats the current time in the default time zone, e.g. "HH" gives "09" at 9:30 and "dd"
        // gives "05" on the fifth.
        return new SimpleDateFormat(pattern).format(new Date());
    }

    private WorkInfo run() throws Exception {
        OneTimeWorkRequest request = OneTimeWorkRequest.from(NoticeWorker.class);
        WorkManager.getInstance(context).enqueue(request);
        // Lets anything the run posted to the main looper happen; with inline executors, get()
        // then returns at once.
        AppHost.idle();
        return WorkManager.getInstance(context).getWorkInfoById(request.getId()).get();
    }

    /**
     * MainActivity creates the channel, enqueues this worker as unique periodic work and copies the remote
     * config (key_25 hour, key_23 mode 2); a run then posts mode 2's message, and onResume clears it.
     */
    @Test
    public void modeTwoPostsMessageAtConfiguredHour() throws Exception {
        Map<String, String> config = new HashMap<>();
        config.put("key_25", now("HH"));
        config.put("key_23", "2");
        // Deleting the channel setUp created means the channel checked below must be the one
        // MainActivity's launch creates.
        manager.deleteNotificationChannel(context.getString(R.string.channel_name));
        ActivityController<MainActivity> controller = AppHost.start(config);
        NotificationChannel channel = manager.getNotificationChannel(context.getString(R.string.channel_name));
        assertEquals(NotificationManager.IMPORTANCE_DEFAULT, channel.getImportance());
        List<WorkInfo> work = WorkManager.getInstance(context).getWorkInfosForUniqueWork(context.getString(R.string.app_name)).get();
        assertEquals(WorkInfo.State.ENQUEUED, work.get(0).getState());

        // AppHost's launch clears WorkManager's instances, so the inline instance is installed
        // again before the worker is run directly.
        synchronousWorkManager();
        // The notice must be on the checked channel, its text one of the helper's messages, and
        // its number field within 1..5.
        assertEquals(WorkInfo.State.SUCCEEDED, run().getState());
        Notification notification = notifications.getNotification(ID);
        assertEquals(channel.getId(), notification.getChannelId());
        assertTrue(Arrays.asList(NotificationChannelHelper.INSTANCE.getMessages())
                .contains(notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString()));
        assertTrue(notification.number >= 1 && notification.number <= 5);
        assertEquals("L", shadowOf(notification.contentIntent).getSavedIntent().getStringExtra("RECEIVE_MODE"));
        // After posting, the worker stores today's two-digit day in KEY_27; the third case of the
        // off-hour test uses that value to expect no second notice.
        assertEquals(now("dd"), prefs.getString("KEY_27", ""));

        // pause then resume drives onResume, which the test expects to cancel the posted notice.
        controller.pause().resume();
        assertEquals(0, notifications.size());
        controller.pause().stop().destroy();
    }

    /** A saved search entry as SearchViewModel.saveHistory writes it. */
    private static String entry(String keyword, String title, int duration, String videoId) {
        return JsonWriter.string().object().value("a", keyword).value("b", title).value("c", "http://127.0.0.1/" + videoId + ".jpg")
                .value("d", duration).value("e", 7L).value("f", "next").value("g", videoId).value("h", "nextId").end().done();
    }

    @Test
    public void modeOneRetriesWithoutHistoryThenPostsHistoryEntry() throws Exception {
        // With KEY_23 at 1 and no KEY_19 history yet, the run ends ENQUEUED, the state a one-time
        // request returns to when its worker asks for a retry, and nothing is posted.
        prefs.edit().putInt("KEY_23", 1).putInt("KEY_21", 1).putString("KEY_25", "Pick:").putString("KEY_26", "now").commit();
        assertEquals(WorkInfo.State.ENQUEUED, run().getState());
        assertNull(notifications.getNotification(ID));

        ArrayList<String> history = new ArrayList<>(Arrays.asList(entry("rock", "Song A", 200, "vidA"), entry("rock", "Song B", 215, "vidB")));
        // KEY_19 holds the entries as a Gson JSON array of strings.
        prefs.edit().putString("KEY_19", new Gson().toJson(history)).commit();
        assertEquals(WorkInfo.State.SUCCEEDED, run().getState());

        Notification notification = notifications.getNotification(ID);
        // The text is KEY_25, the picked title and KEY_26 joined by spaces. The pick is index 1,
        // the KEY_21 value before the run, and KEY_21 then moves on to 2.
        assertEquals("Pick: Song B now", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        Intent intent = shadowOf(notification.contentIntent).getSavedIntent();
        // The whole history travels as PlayModels, and RECEIVE_POSITION points at the picked one.
        ArrayList<PlayModel> models = intent.getParcelableArrayListExtra("RECEIVE_DATA");
        PlayModel model = models.get(1);
        assertEquals("vidB", model.id);
        assertEquals("Song B", model.title);
        assertEquals("http://127.0.0.1/vidB.jpg", model.thumbnail);
        assertEquals(Long.valueOf(215), model.duration);
        assertEquals("rock", intent.getStringExtra("RECEIVE_KEYWORD"));
        assertEquals(1, intent.getIntExtra("RECEIVE_POSITION", -1));
        assertEquals(2, prefs.getInt("KEY_21", 0));
    }

    @Test
    public void postsNothingOffHourOffDayOrTwiceADay() throws Exception {
        int hour = Integer.parseInt(now("HH"));
        // The next hour, wrapping past midnight, e.g. 23 becomes "00". The run still succeeds,
        // only without posting.
        prefs.edit().putString("KEY_22", String.format("%02d", (hour + 1) % 24)).commit();
        assertEquals(WorkInfo.State.SUCCEEDED, run().getState());
        // Back on the hour, but KEY_24 is one past today's day of month, e.g. 6 on the fifth.
        prefs.edit().putString("KEY_22", now("HH")).putInt("KEY_24", Integer.parseInt(now("dd")) + 1).commit();
        run();
        // A KEY_27 equal to today marks a notice already posted today.
        prefs.edit().putInt("KEY_24", 1).putString("KEY_27", now("dd")).commit();
        run();
        // None of the three runs may have posted anything.
        assertEquals(0, notifications.size());
    }
}
