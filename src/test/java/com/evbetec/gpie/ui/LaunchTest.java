/*
 * Drives MainActivity through launch, Home taps, Back handling, notice taps and popups under
 * Robolectric, each time starting from a remote config written by AppHost. start() closes any
 * activity left from earlier in the same test, writes the config with key_26 and key_06 blanked
 * plus the given key/value pairs, and keeps the controller so destroy() can tear it down.
 * Fragments are read back through AppHost.top and static instances, popups through the children of
 * the popup container and their data bindings, and launched intents through the shadow activity.
 * Several tests pause the Choreographer and move the main looper's clock forward in steps with
 * after() to watch timed animations and delays.
 */
package com.evbetec.gpie.ui;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import com.evbetec.gpie.AppHost;
import com.evbetec.gpie.R;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import app.databinding2.FinishViewBindingImpl;
import app.databinding2.HomeBinding;
import app.databinding2.PlainDialogBindingType;
import app.databinding2.RatingAfterBindingImpl;
import app.databinding2.RatingDialogBinding;
import app.player.FavoriteFragment;
import app.player.GoodwordsDetailFragment;
import app.player.HomeFragment;
import app.player.InputFragment;
import app.player.PlayerFragment;
import app.player.PlayerTest;
import app.model.PlayModel;
import app.news.NewsListFragment;
import app.ui.goodwords.GoodWordsFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * MainActivity's launch, Home, Back and popups with the ad stand-in (no fill). Remote config is the
 * sample with the news list URL and the banner image emptied, so nothing leaves the machine.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    /**
     * Controllers still running; at most one, because start() destroys the earlier one before
     * adding the next.
     */
    private final List<ActivityController<MainActivity>> started = new ArrayList<>();

    @After
    public void destroy() {
        for (ActivityController<MainActivity> controller : started) {
            // Runs the full lifecycle down to destroy, so each activity ends before the next test
            // or the next start().
            controller.pause().stop().destroy();
        }
        started.clear();
    }

    private ActivityController<MainActivity> start(String... keyValues) throws Exception {
        Map<String, String> changes = new HashMap<>();
        // These two are blanked first so caller pairs can override them. keyValues is read two at
        // a time, so it must hold key, value pairs.
        changes.put("key_26", "");
        changes.put("key_06", "");
        for (int i = 0; i < keyValues.length; i += 2) {
            changes.put(keyValues[i], keyValues[i + 1]);
        }
        // Ending the earlier launch first keeps get(0) the one just added. Preferences are kept,
        // which the third-launch rate test relies on.
        destroy();
        started.add(AppHost.start(changes));
        return started.get(0);
    }

    private static void after(long millis) {
        // Moves the paused main looper's clock forward by millis and runs what becomes due, e.g.
        // after(100) then after(1000) reaches 1100 ms.
        ShadowLooper.idleMainLooper(millis, TimeUnit.MILLISECONDS);
    }

    private static ViewGroup group(MainActivity activity, int id) {
        return activity.findViewById(id);
    }

    private static Intent nextIntent(MainActivity activity) {
        // Takes the next started intent off the shadow's queue, so repeated calls return launches
        // in order.
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * The same default preferences the app's launch writes the copied remote config into.
     */
    private static SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    }

    @Test
    public void launchWithKey17ShowsGoodWordsAndStoresTheSettings() throws Exception {
        // key_17 true opens on GoodWords, and one Back there finishes the activity.
        MainActivity activity = start("key_17", "true").get();
        assertTrue(AppHost.top(activity) instanceof GoodWordsFragment);
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        // The launch copied the sample config into preferences: KEY_25, KEY_23, KEY_22 and ns_3
        // hold its values.
        assertEquals("Today's pick:", prefs().getString("KEY_25", null));
        assertEquals(2, prefs().getInt("KEY_23", 0));
        assertEquals("12", prefs().getString("KEY_22", null));
        assertEquals(10L, prefs().getLong("ns_3", 0));
        // Exactly one unique work under the app name, as the launch enqueues it.
        List<WorkInfo> work = WorkManager.getInstance().getWorkInfosForUniqueWork(activity.getString(R.string.app_name)).get(5, TimeUnit.SECONDS);
        assertEquals(1, work.size());
    }

    @Test
    public void splashEndsAfterTheFailedInterstitialAndTheTitleBounces() throws Exception {
        // frames wait for the clock, so the steps can be seen one by one
        ShadowChoreographer.setPaused(true);
        // With frames paused, the splash is still visible right after launch.
        MainActivity activity = start().get();
        View splash = activity.findViewById(R.id.splash);
        assertEquals(View.VISIBLE, splash.getVisibility());
        // the failure fired the closed signal: the bounce starts at its first offset
        after(100);
        assertEquals(-15f, HomeFragment.instance.binding.title.getTranslationY(), 0.01f);
        // and the opened signal: the splash goes 500 ms later
        after(1000);
        // The binding's visibility change stays pending until executed, so it is flushed before
        // reading.
        DataBindingUtil.findBinding(splash).executePendingBindings();
        assertEquals(View.GONE, splash.getVisibility());
        // By 4100 ms the bounce has settled back to 0.
        after(3000);
        assertEquals(0f, HomeFragment.instance.binding.title.getTranslationY(), 0.01f);
    }

    @Test
    public void fetchFailureEndsTheSplashAndTheNextResumeFetchesAgain() throws Exception {
        ShadowChoreographer.setPaused(true);
        // no remote config to reach
        System.setProperty(FirebaseRemoteConfig.SETTING, "/nonexistent/remote-config.json");
        ActivityController<MainActivity> controller = AppHost.launch(null);
        started.add(controller);
        MainActivity activity = controller.get();
        // While the fetch has failed no fragment is on top, yet the splash still leaves after its
        // delay.
        assertEquals(null, AppHost.top(activity));
        after(1000);
        View splash = activity.findViewById(R.id.splash);
        DataBindingUtil.findBinding(splash).executePendingBindings();
        assertEquals(View.GONE, splash.getVisibility());

        Map<String, String> changes = new HashMap<>();
        changes.put("key_26", "");
        changes.put("key_01", "false");
        // The config is reachable again, now with key_01 false. pause/resume starts a new fetch,
        // and idle plus 100 ms let Home appear.
        AppHost.config(changes);
        controller.pause().resume();
        AppHost.idle();
        after(100);
        assertTrue(AppHost.top(activity) instanceof HomeFragment);
        after(1000);
        // with key_01 off the bounce runs after the same delay
        assertNotEquals(0f, HomeFragment.instance.binding.title.getTranslationY(), 0.01f);
    }

    @Test
    public void homeTapsDoWhatHomeBindingWires() throws Exception {
        MainActivity activity = start("key_07", "true").get();
        after(100);
        // HomeFragment.instance is the Home on screen; its binding is cast to reach the named
        // layouts.
        HomeBinding home = (HomeBinding) HomeFragment.instance.binding;
        // With key_07 true the home banner view is visible.
        assertEquals(View.VISIBLE, home.getRoot().findViewById(R.id.iv_home_banner).getVisibility());

        home.favoriteLayout.performClick();
        // Each tap shows a single shared fragment instance, and Back returns to Home, so the same
        // Home binding serves the next tap.
        assertSame(FavoriteFragment.instance, AppHost.top(activity));
        activity.onBackPressed();
        home.inputLayout.performClick();
        assertSame(InputFragment.instance, AppHost.top(activity));
        activity.onBackPressed();
        home.inputCardLayout.performClick();
        assertSame(InputFragment.instance, AppHost.top(activity));
        activity.onBackPressed();
        assertSame(HomeFragment.instance, AppHost.top(activity));

        home.newsLayout.performClick();
        assertTrue(AppHost.top(activity) instanceof NewsListFragment);
        activity.onBackPressed();
        assertSame(HomeFragment.instance, AppHost.top(activity));
        home.menuIcon.performClick();
        assertSame(GoodWordsFragment.INSTANCE, AppHost.top(activity));
        // GoodWords is removed by a direct transaction, leaving Home on top for the medley tap.
        activity.getSupportFragmentManager().beginTransaction().remove(GoodWordsFragment.INSTANCE).commitNow();

        // the search's default query is a hidden string: the tap stops at LoadLib
        try {
            home.medleyLayout.performClick();
            fail();
        } catch (LinkageError expected) {
        }

        home.rateLayout.performClick();
        // Rate opens the store page for the app id as a VIEW intent.
        Intent rate = nextIntent(activity);
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals("market://details?id=com.evbetec.gpie", rate.getDataString());
        home.shareAppLayout.performClick();
        // Share is a chooser wrapping a text intent with the app's share message.
        Intent share = nextIntent(activity);
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        assertEquals("Listen with gpie\nShare it with your friends",
                ((Intent) share.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));
        // key_08 "share" matches label_common_1: share; any other value is a URL to open
        home.shareIcon.performClick();
        assertEquals(Intent.ACTION_CHOOSER, nextIntent(activity).getAction());
        Map<String, String> url = new HashMap<>();
        url.put("key_08", "https://example.com/more");
        // The new config counts only after fetch and activateFetched, and then the same icon's
        // intent carries the URL as its data.
        AppHost.config(url);
        FirebaseRemoteConfig.getInstance().fetch();
        FirebaseRemoteConfig.getInstance().activateFetched();
        home.shareIcon.performClick();
        assertEquals("https://example.com/more", nextIntent(activity).getDataString());
    }

    @Test
    public void backOnHomeShowsTheFinishPopupWithDefaultContents() throws Exception {
        // With key_13 false, the first Back on Home opens the finish popup, whose default contents
        // are one child whose first child is an ImageView.
        MainActivity activity = start("key_13", "false").get();
        ViewGroup popups = group(activity, R.id.popup_container);
        activity.onBackPressed();
        assertEquals(1, popups.getChildCount());
        FinishViewBindingImpl finish = DataBindingUtil.getBinding(popups.getChildAt(0));
        assertEquals(1, finish.llFinishDlgContents.getChildCount());
        assertTrue(((ViewGroup) finish.llFinishDlgContents.getChildAt(0)).getChildAt(0) instanceof ImageView);
        // back again closes the popup instead of finishing
        activity.onBackPressed();
        assertEquals(0, popups.getChildCount());
        assertFalse(activity.isFinishing());

        // Reopened three times. Tapping the contents shares, contentText closes the popup without
        // finishing, and titleText finishes the activity.
        activity.onBackPressed();
        finish.llFinishDlgContents.performClick();
        assertEquals(Intent.ACTION_CHOOSER, nextIntent(activity).getAction());
        finish.contentText.performClick();
        assertEquals(0, popups.getChildCount());
        activity.onBackPressed();
        finish.titleText.performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backWithKey05FinishesElseEachScreenGoesBackAsWritten() throws Exception {
        // With key_05 true, Back on Home finishes at once, with no finish popup.
        MainActivity activity = start("key_05", "true").get();
        activity.onBackPressed();
        assertTrue(activity.isFinishing());

        // The second start in the same test ends the first activity and opens on GoodWords.
        activity = start("key_17", "true").get();
        Bundle words = new Bundle();
        words.putString("param1", "title");
        words.putString("param2", "<b>contents</b>");
        Fragment detail = new GoodwordsDetailFragment();
        detail.setArguments(words);
        GoodWordsFragment.INSTANCE.getFragmentInteraction().showFragment(detail);
        // Shown through GoodWords' interaction callback, the detail goes on top, and Back pops it
        // back to GoodWords.
        assertSame(detail, AppHost.top(activity));
        activity.onBackPressed();
        assertSame(GoodWordsFragment.INSTANCE, AppHost.top(activity));
        GoodWordsFragment.INSTANCE.getFragmentInteraction().showFragment(InputFragment.instance);
        assertSame(InputFragment.instance, AppHost.top(activity));
        // Input over GoodWords goes to Home
        activity.onBackPressed();
        assertSame(HomeFragment.instance, AppHost.top(activity));
        assertFalse(activity.isFinishing());
    }

    /** A notice tap: the new intent carries one song, as NoticeWorker's notification does. */
    private static ArrayList<PlayModel> tapNotice(ActivityController<MainActivity> controller, String id) {
        // PlayerTest.songs builds the list for the given id. The intent reaches the running
        // activity through newIntent rather than a fresh launch.
        ArrayList<PlayModel> songs = PlayerTest.songs(id);
        controller.newIntent(new Intent(controller.get(), MainActivity.class)
                .putParcelableArrayListExtra("RECEIVE_DATA", songs)
                .putExtra("RECEIVE_KEYWORD", "")
                .putExtra("RECEIVE_POSITION", 0));
        AppHost.idle();
        return songs;
    }

    @Test
    public void noticeTapWithKey05ReplacesTheShownPlayer() throws Exception {
        ActivityController<MainActivity> controller = start("key_05", "true");
        MainActivity activity = controller.get();
        tapNotice(controller, "n1");
        // The first tap puts a player on top. The second, with key_05 true, replaces it: the new
        // player holds exactly the second list, the first is detached, and the activity keeps
        // running.
        PlayerFragment first = (PlayerFragment) AppHost.top(activity);
        ArrayList<PlayModel> second = tapNotice(controller, "n2");
        assertFalse(activity.isFinishing());
        PlayerFragment player = (PlayerFragment) AppHost.top(activity);
        assertEquals(second, new ArrayList<>(player.viewModel.items));
        assertFalse(first.isAdded());
    }

    @Test
    public void updatePopupButtonOpensKey03() throws Exception {
        // With key_09 and key_10 at 17 and key_04 at 1, the launch shows a single popup: the
        // update dialog.
        MainActivity activity = start("key_05", "true", "key_09", "17", "key_10", "17", "key_04", "1").get();
        ViewGroup popups = group(activity, R.id.popup_container);
        assertEquals(1, popups.getChildCount());
        PlainDialogBindingType update = DataBindingUtil.getBinding(popups.getChildAt(0));
        // Its button opens the store page for the app id.
        update.updateText.performClick();
        Intent intent = nextIntent(activity);
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("market://details?id=com.evbetec.gpie", intent.getDataString());
    }

    @Test
    public void ratePromptOnTheThirdLaunchLeadsToTheStore() throws Exception {
        // The first two launches show no popup. Preferences carry over between start() calls, so
        // the prompt appears on the third.
        for (int launch = 1; launch <= 2; launch++) {
            MainActivity activity = start().get();
            assertEquals(0, group(activity, R.id.popup_container).getChildCount());
        }
        MainActivity activity = start().get();
        ViewGroup popups = group(activity, R.id.popup_container);
        assertEquals(1, popups.getChildCount());
        RatingDialogBinding prompt = DataBindingUtil.getBinding(popups.getChildAt(0));
        prompt.rateButton2.performClick();
        // Rate sets KEY_2 and replaces the prompt with a follow-up popup, whose action opens the
        // store and closes it.
        assertTrue(prefs().getBoolean("KEY_2", false));
        assertEquals(1, popups.getChildCount());
        RatingAfterBindingImpl after = DataBindingUtil.getBinding(popups.getChildAt(0));
        after.actionView.performClick();
        assertEquals("market://details?id=com.evbetec.gpie", nextIntent(activity).getDataString());
        assertEquals(0, popups.getChildCount());

        // "later" answers the prompt too
        prefs().edit().putBoolean("KEY_2", false).putInt("KEY_1", 3).commit();
        // With KEY_2 back at false and KEY_1 at 3, the next launch shows the prompt again.
        activity = start().get();
        popups = group(activity, R.id.popup_container);
        prompt = DataBindingUtil.getBinding(popups.getChildAt(0));
        prompt.laterButton2.performClick();
        assertEquals(0, popups.getChildCount());
        assertTrue(prefs().getBoolean("KEY_2", false));
    }

    @Test
    public void everyAdFailsToItsFallback() throws Exception {
        // All three ad flags are on and each ad fails, so the banner container holds only the
        // default view and the bubble container stays empty.
        MainActivity activity = start("key_12", "true", "key_13", "true", "key_14", "true").get();
        after(100);
        ViewGroup banner = group(activity, R.id.ll_adview_container);
        assertEquals(1, banner.getChildCount());
        assertEquals(R.id.v_adview_default, banner.getChildAt(0).getId());
        assertEquals(0, group(activity, R.id.bubble_native).getChildCount());
        // the finish ad's failure already put the default contents in the finish popup
        activity.onBackPressed();
        FinishViewBindingImpl finish = DataBindingUtil.getBinding(group(activity, R.id.popup_container).getChildAt(0));
        // The contents match the default layout checked in the Back-on-Home test.
        assertEquals(1, finish.llFinishDlgContents.getChildCount());
        assertTrue(((ViewGroup) finish.llFinishDlgContents.getChildAt(0)).getChildAt(0) instanceof ImageView);
    }
}
