/*
 * Robolectric tests for the player screen: the policy popup that gates it, the JavaScript bridge
 * driving the playlist and WebView commands, the local page server, and notification intents that
 * open it. The shared helpers songs, open, openPlayer, layout, row and await are also used by the
 * favorites tests. RecordingWebView records every URL loaded into any WebView in this class. Its
 * list is static, so tests clear it before the steps they check.
 */
package app.player;

import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.common.BaseFragment;
import app.databinding2.PlayItemBinding;
import app.databinding2.PlayerBaseBinding;
import app.databinding2.PolicyViewBindingImpl;
import app.main.control.YoutubePlayer;
import app.model.PlayModel;
import app.player.web.HtmlResponder;
import app.player.web.PlayerBridge;
import app.ui.adapter.ContentAdapter;

import com.evbetec.gpie.AppHost;
import com.evbetec.gpie.R;
import com.evbetec.gpie.ui.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.net.Socket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The shadow applies only to this class's tests, which need to see each URL, not just the last.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = PlayerTest.RecordingWebView.class)
public class PlayerTest {

    /** Keeps every URL the player asks its WebView to load (a command posts two in a row). */
    @Implements(WebView.class)
    public static class RecordingWebView extends ShadowWebView {
        /**
         * Shared by every WebView and every test in the class, so each check clears it first.
         */
        static final List<String> urls = new ArrayList<>();

        @Implementation
        @Override
        protected void loadUrl(String url) {
            // Records and then delegates, so ShadowWebView's getLastLoadedUrl keeps working too.
            urls.add(url);
            super.loadUrl(url);
        }
    }

    /**
     * Builds new models each call: id as given, title "title <id>", empty thumbnail, duration 65.
     * Tests compare lists of them by equality, not identity.
     */
    public static ArrayList<PlayModel> songs(String... ids) {
        ArrayList<PlayModel> list = new ArrayList<>();
        for (String id : ids) {
            PlayModel model = new PlayModel();
            model.id = id;
            model.title = "title " + id;
            model.thumbnail = "";
            model.duration = 65L;
            list.add(model);
        }
        return list;
    }

    /**
     * The default preferences, where the tests read and write KEY_6, KEY_7, KEY_8 and KEY_9.
     */
    static SharedPreferences prefs(MainActivity activity) {
        return PreferenceManager.getDefaultSharedPreferences(activity);
    }

    /**
     * Opens the player through the top fragment's FragmentInteraction, so the top fragment must be
     * a BaseFragment. Without KEY_6 set, the policy popup shows instead and Home stays on top.
     */
    static void open(MainActivity activity, ArrayList<PlayModel> list, int position) {
        ((BaseFragment) AppHost.top(activity)).getFragmentInteraction()
                .showFragment(PlayerFragment.newInstance(list, position, ""));
        AppHost.idle();
    }

    /**
     * commit writes KEY_6 synchronously, so the popup is already skipped when open runs.
     */
    static PlayerFragment openPlayer(MainActivity activity, ArrayList<PlayModel> list, int position) {
        prefs(activity).edit().putBoolean("KEY_6", true).commit();
        open(activity, list, position);
        return (PlayerFragment) AppHost.top(activity);
    }

    /**
     * Exact 1080 x 1920 measure and layout make the RecyclerView create and bind its rows without
     * real frames.
     */
    static RecyclerView layout(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    /**
     * The position must fall inside the 1920 px laid out, or there is no holder to read.
     */
    static PlayItemBinding row(RecyclerView list, int position) {
        layout(list);
        return DataBindingUtil.getBinding(list.findViewHolderForAdapterPosition(position).itemView);
    }

    /**
     * Checks first, so a condition that is already true returns at once. Otherwise it sleeps 10 ms
     * and runs AppHost's work, up to 500 times (about 5 s), then fails if the condition is still
     * false.
     */
    static void await(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 500 && !done.call(); i++) {
            Thread.sleep(10);
            AppHost.idle();
        }
        assertTrue(done.call());
    }

    @Test
    public void policyPopupGatesThePlayerUntilAccepted() throws Exception {
        ActivityController<MainActivity> controller = AppHost.start(Collections.emptyMap());
        MainActivity activity = controller.get();
        ViewGroup popups = activity.findViewById(R.id.popup_container);
        View banner = activity.findViewById(R.id.ll_adview_container);
        // The banner is shown while Home is on top.
        assertEquals(View.VISIBLE, banner.getVisibility());

        // KEY_6 is not yet set, so this only adds the policy popup and Home stays on top.
        open(activity, songs("a", "b"), 0);
        assertTrue(AppHost.top(activity) instanceof HomeFragment);
        assertEquals(1, popups.getChildCount());
        PolicyViewBindingImpl policy = DataBindingUtil.getBinding(popups.getChildAt(0));
        CheckBox box = policy.checkBox;
        TextView title = policy.titleText;

        // Unticking stores KEY_7 false: the title then stores KEY_6 false and the popup comes back.
        box.performClick();
        box.performClick();
        // The default of true means the assertion passes only if false was actually stored; with
        // KEY_7 false, a title tap keeps the popup.
        assertFalse(prefs(activity).getBoolean("KEY_7", true));
        title.performClick();
        AppHost.idle();
        assertTrue(AppHost.top(activity) instanceof HomeFragment);
        assertEquals(1, popups.getChildCount());

        box.performClick();
        // The default of false proves that true was stored.
        assertTrue(prefs(activity).getBoolean("KEY_7", false));
        title.performClick();
        AppHost.idle();
        // With KEY_7 true the title opens the player, stores KEY_6, removes the popup and hides
        // the banner.
        assertTrue(AppHost.top(activity) instanceof PlayerFragment);
        assertTrue(prefs(activity).getBoolean("KEY_6", false));
        assertEquals(0, popups.getChildCount());
        assertEquals(View.GONE, banner.getVisibility());

        activity.onBackPressed();
        // Back restores Home and its banner.
        assertTrue(AppHost.top(activity) instanceof HomeFragment);
        assertEquals(View.VISIBLE, banner.getVisibility());

        // KEY_6 is stored now, so the next open goes straight to the player with no popup.
        open(activity, songs("c"), 0);
        assertTrue(AppHost.top(activity) instanceof PlayerFragment);
        assertEquals(0, popups.getChildCount());
        controller.pause().stop().destroy();
    }

    @Test
    public void bridgeDrivesThePlaylist() throws Exception {
        ActivityController<MainActivity> controller = AppHost.start(Collections.emptyMap());
        MainActivity activity = controller.get();
        PlayerFragment fragment = openPlayer(activity, songs("a", "b", "c"), 0);
        PlayerBaseBinding binding = DataBindingUtil.getBinding(fragment.requireView());
        YoutubePlayer player = (YoutubePlayer) fragment.viewModel.player;
        List<String> urls = RecordingWebView.urls;
        // The bridge is the object the player registered under the JavaScript name "Android".
        PlayerBridge bridge = (PlayerBridge) shadowOf(player.webView).getJavascriptInterface("Android");

        urls.clear();
        // Ready loads two URLs in order: func3 with the current song's id, then func4(0). The same
        // pair is what assertEnded expects for a cue.
        bridge.onPlayerReady();
        AppHost.idle();
        assertEquals(Arrays.asList("javascript:func3('a')", "javascript:func4(0)"), urls);
        assertEquals("javascript:func4(0)", shadowOf(player.webView).getLastLoadedUrl());

        // playing: pause icon, row highlighted; the play/pause button then pauses and resumes
        bridge.onPlayerStateChange(1);
        // State 1 shows the pause icon, loads func5(1) and selects row 0. Each button press then
        // swaps the icon, loading func2() and then func1().
        AppHost.idle();
        assertEquals(R.drawable.ic_mtn_btn_p_pause, (int) fragment.viewModel.playButtonIcon.get());
        assertEquals("javascript:func5(1)", shadowOf(player.webView).getLastLoadedUrl());
        assertEquals(0, ((ContentAdapter<?>) binding.playlistView.getAdapter()).getSelectedPosition());
        binding.playButton.performClick();
        AppHost.idle();
        assertEquals(R.drawable.ic_mtn_btn_p_play, (int) fragment.viewModel.playButtonIcon.get());
        assertEquals("javascript:func2()", shadowOf(player.webView).getLastLoadedUrl());
        binding.playButton.performClick();
        AppHost.idle();
        assertEquals(R.drawable.ic_mtn_btn_p_pause, (int) fragment.viewModel.playButtonIcon.get());
        assertEquals("javascript:func1()", shadowOf(player.webView).getLastLoadedUrl());

        // ended, repeat all (default): the next song is cued
        assertEnded(bridge, urls, player, 1, "javascript:func3('b')");

        // repeat one: the same song again
        binding.repeatButton.performClick();
        // Each repeat press moves KEY_9 one step through 0 (the default) → 2 → 1 → 0, as these
        // three assertions trace.
        assertEquals(2, prefs(activity).getInt("KEY_9", -1));
        // With repeat one, ended at index 1 stays at 1 and cues "b" again.
        assertEnded(bridge, urls, player, 1, "javascript:func3('b')");

        // repeat one: the next and previous buttons still move
        binding.nextButton.performClick();
        // The move lands only after the clock is advanced 300 ms, so that much is idled after each
        // button.
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        assertEquals(2, player.getCurrentIndex());
        binding.previousButton.performClick();
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        assertEquals(1, player.getCurrentIndex());

        // repeat none: a row tap plays the last song; ended there stops with label_player_2
        binding.repeatButton.performClick();
        assertEquals(1, prefs(activity).getInt("KEY_9", -1));
        urls.clear();
        // A row tap plays that row's song directly, so the first URL is c's cue.
        row(binding.playlistView, 2).itemLayout.performClick();
        AppHost.idle();
        assertEquals("javascript:func3('c')", urls.get(0));
        // With repeat none, ended on the last song stays at index 2, loads nothing and shows
        // label_player_2.
        assertEnded(bridge, urls, player, 2, null);
        assertEquals(activity.getString(R.string.label_player_2), ShadowToast.getTextOfLatestToast());

        // back to repeat all: ended on the last wraps to the first
        binding.repeatButton.performClick();
        assertEquals(0, prefs(activity).getInt("KEY_9", -1));
        // Repeat all wraps from index 2 back to 0.
        assertEnded(bridge, urls, player, 0, "javascript:func3('a')");

        // a player error skips to the next song after a short delay
        urls.clear();
        bridge.onPlayerError(150);
        // Waited for with await, since the skip comes after a delay rather than at once.
        await(() -> urls.contains("javascript:func3('b')"));
        assertEquals(1, player.getCurrentIndex());

        // shuffle: another song than the current one
        binding.shuffleButton.performClick();
        // Shuffle stores 1 in KEY_8.
        assertEquals(1, prefs(activity).getInt("KEY_8", -1));
        urls.clear();
        bridge.onPlayerStateChange(0);
        AppHost.idle();
        int index = player.getCurrentIndex();
        assertTrue(index != 1);
        // The ids are "a", "b", "c" in order, so "abc".charAt(index) gives the id cued at the
        // chosen index.
        assertEquals(Arrays.asList("javascript:func3('" + "abc".charAt(index) + "')", "javascript:func4(0)"), urls);

        binding.shareButton.performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The shared text must equal what the fragment's FbHandler formats.
        assertEquals(fragment.getFbHandler().getFormattedText(),
                ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));
        controller.pause().stop().destroy();
    }

    /**
     * Clears the URLs, sends state 0 (ended), then checks the new index and the cue pair it
     * loaded. A null cue means no URL may be loaded at all.
     */
    private static void assertEnded(PlayerBridge bridge, List<String> urls, YoutubePlayer player, int index, String cue) {
        urls.clear();
        bridge.onPlayerStateChange(0);
        AppHost.idle();
        assertEquals(index, player.getCurrentIndex());
        assertEquals(cue == null ? Collections.emptyList() : Arrays.asList(cue, "javascript:func4(0)"), urls);
    }

    @Test
    public void pageServerAnswersOn8080UntilPaused() throws Exception {
        ActivityController<MainActivity> controller = AppHost.start(Collections.emptyMap());
        MainActivity activity = controller.get();
        PlayerFragment fragment = openPlayer(activity, songs("a"), 0);
        YoutubePlayer player = (YoutubePlayer) fragment.viewModel.player;
        HtmlResponder server = player.server;

        // The server runs while the player is shown and the WebView loaded its address.
        assertTrue(server.isAlive());
        assertEquals("http://localhost:8080", shadowOf(player.webView).getLastLoadedUrl());
        // Connecting proves port 8080 accepts connections; the socket is closed at once.
        new Socket("localhost", 8080).close();
        // The page is LoadLib.arg14(), the app's hidden HTML: here the answer stops at LoadLib.
        assertThrows(LinkageError.class, () -> server.serve(null));

        // Pausing stops the server and clears the field. The local reference still allows isAlive
        // to be checked afterwards.
        controller.pause();
        assertNull(player.server);
        assertFalse(server.isAlive());
        controller.stop();
        AppHost.idle();
        // After stop, the last command is func2(), the same one the play button sent to pause.
        assertEquals("javascript:func2()", shadowOf(player.webView).getLastLoadedUrl());
        controller.destroy();
    }

    @Test
    public void coldStartFromANotificationOpensThePlayerAfterTheSplash() throws Exception {
        // Config is set directly because launch, unlike start, is given the intent.
        AppHost.config(Collections.emptyMap());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putParcelableArrayListExtra("RECEIVE_DATA", songs("n1", "n2"))
                .putExtra("RECEIVE_KEYWORD", "")
                .putExtra("RECEIVE_POSITION", 1);
        ActivityController<MainActivity> controller = AppHost.launch(intent);
        // Moves the clock 1000 ms so the splash is done and the player has been shown.
        ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS);
        PlayerFragment player = (PlayerFragment) AppHost.top(controller.get());
        assertEquals(songs("n1", "n2"), new ArrayList<>(player.viewModel.items));
        // RECEIVE_POSITION 1 becomes the player's current index.
        assertEquals(1, player.viewModel.player.getCurrentIndex());
        controller.pause().stop().destroy();
    }

    @Test
    public void notificationTapOpensThePlayerWithTheNotices() throws Exception {
        ActivityController<MainActivity> controller = AppHost.start(Collections.emptyMap());
        MainActivity activity = controller.get();

        // A new intent reaches the running activity and opens the player with its songs.
        controller.newIntent(new Intent(activity, MainActivity.class)
                .putParcelableArrayListExtra("RECEIVE_DATA", songs("n1", "n2"))
                .putExtra("RECEIVE_KEYWORD", "")
                .putExtra("RECEIVE_POSITION", 1));
        AppHost.idle();
        PlayerFragment first = (PlayerFragment) AppHost.top(activity);
        assertEquals(songs("n1", "n2"), new ArrayList<>(first.viewModel.items));
        assertEquals(1, first.viewModel.player.getCurrentIndex());

        // a second tap replaces the player that is showing
        controller.newIntent(new Intent(activity, MainActivity.class)
                .putParcelableArrayListExtra("RECEIVE_DATA", songs("n3"))
                .putExtra("RECEIVE_KEYWORD", "")
                .putExtra("RECEIVE_POSITION", 0));
        AppHost.idle();
        PlayerFragment second = (PlayerFragment) AppHost.top(activity);
        // The second player is a new instance, and the first one is no longer added.
        assertNotSame(first, second);
        assertFalse(first.isAdded());
        assertEquals(songs("n3"), new ArrayList<>(second.viewModel.items));
        activity.onBackPressed();
        // Back from the replacing player goes to Home, not to the first player.
        assertTrue(AppHost.top(activity) instanceof HomeFragment);
        controller.pause().stop().destroy();
    }
}
