/*
 * Robolectric tests that drive MainActivity through AppHost to check favorites: adding them with
 * FavoriteViewModel, listing them newest first on FavoriteFragment, removing them by long press,
 * the heart on player rows, and the native ad placeholder in the favorites list. Room reads and
 * clears go through the single-thread DB executor, and every test starts from an empty table. Some
 * tests swap RxJava's io or computation schedulers through RxJavaPlugins, or turn on remote config
 * key_17. They undo both before they end, because these hooks are global and would leak into later
 * tests. List and player helpers come from PlayerTest.
 */
package app.player;

import android.content.Context;
import android.os.Looper;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding2.ItemFavoriteBinding;
import app.databinding2.PlayItemBinding;
import app.databinding2.PlayerBaseBinding;
import app.main.control.FavoriteViewModel;
import app.model.PlayModel;

import com.evbetec.gpie.AppHost;
import com.evbetec.gpie.R;
import com.evbetec.gpie.db.AppDatabase;
import com.evbetec.gpie.ui.MainActivity;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FavoritesTest {

    /** Room refuses the main thread; the test thread is Robolectric's main thread. */
    static final ExecutorService DB = Executors.newSingleThreadExecutor();

    /**
     * Blocks until the call has run on the DB thread and returns its result; an exception thrown
     * inside arrives wrapped in an ExecutionException from Future.get. DB has one thread, so tasks
     * run in the order they are submitted. An empty call therefore returns only after everything
     * queued before it has finished.
     */
    static <T> T inBackground(Callable<T> call) throws Exception {
        return DB.submit(call).get();
    }

    /**
     * True when favoriteDao finds a row for the id; the read goes through inBackground because it
     * must not run on the test thread.
     */
    static boolean stored(String id) throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        return inBackground(() -> AppDatabase.getInstance(context).favoriteDao().getById(id) != null);
    }

    /**
     * Clears every table before each test, so favorites saved by an earlier test don't change the
     * list sizes these tests wait for.
     */
    @Before
    public void emptyTable() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        inBackground(() -> {
            AppDatabase.getInstance(context).clearAllTables();
            return null;
        });
    }

    /**
     * Lays the list out first, so rows are created and bound without real frames. It then reads
     * each child's bound title in child order, which runs top to bottom. Every child must be a
     * favorite row with an ItemFavoriteBinding, so callers only use it once no ad row is listed.
     */
    static List<String> titles(RecyclerView list) {
        PlayerTest.layout(list);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            ItemFavoriteBinding row = DataBindingUtil.getBinding(list.getChildAt(i));
            titles.add(row.titleView.getText().toString());
        }
        return titles;
    }

    @Test
    public void favoritesScreenListsNewestFirstAndLongPressRemoves() throws Exception {
        ActivityController<MainActivity> controller = AppHost.start(Collections.emptyMap());
        MainActivity activity = controller.get();
        // Each song gets a fresh FavoriteViewModel. favoritePosition being set is the sign that
        // its asynchronous toggle has finished, and the label_favorite_1 toast confirms that the
        // song was added rather than removed.
        for (PlayModel model : PlayerTest.songs("a", "b")) {
            FavoriteViewModel toggle = new FavoriteViewModel();
            toggle.toggleFavorite(activity, 0, model);
            PlayerTest.await(() -> toggle.favoritePosition.getValue() != null);
            assertEquals(activity.getString(R.string.label_favorite_1), ShadowToast.getTextOfLatestToast());
        }

        ((HomeFragment) AppHost.top(activity)).binding.favoriteLayout.performClick();
        AppHost.idle();
        FavoriteFragment favorites = (FavoriteFragment) AppHost.top(activity);
        // Waits until both stored favorites are loaded before the rows are read.
        PlayerTest.await(() -> favorites.favorite.favorites.size() == 2);
        RecyclerView list = favorites.binding.recyclerView;
        // "b" was added second, so newest first puts it on the top row.
        assertEquals(Arrays.asList("title b", "title a"), titles(list));

        // Child 0 is "b". The long press must drop only that song: the list shrinks to one, the
        // removal toast label_favorite_2 shows, and the database keeps "a".
        list.getChildAt(0).performLongClick();
        PlayerTest.await(() -> favorites.favorite.favorites.size() == 1);
        assertEquals(activity.getString(R.string.label_favorite_2), ShadowToast.getTextOfLatestToast());
        assertEquals(Collections.singletonList("title a"), titles(list));
        assertTrue(!stored("b") && stored("a"));

        // a tap plays the list; Back returns to the reloaded favorites
        PlayerTest.prefs(activity).edit().putBoolean("KEY_6", true).commit();
        // KEY_6 was committed just before, so the tap opens the player rather than the policy
        // popup.
        list.getChildAt(0).performClick();
        AppHost.idle();
        PlayerFragment player = (PlayerFragment) AppHost.top(activity);
        // Compares against freshly built models, so it relies on PlayModel equality by content.
        assertEquals(PlayerTest.songs("a"), new ArrayList<>(player.viewModel.items));
        activity.onBackPressed();
        // An identity check: Back must show the same FavoriteFragment instance, not a new one.
        assertTrue(AppHost.top(activity) == favorites);
        // The list reloads on return, so the titles are read only once loading is GONE; reading
        // sooner could see rows from before the reload.
        PlayerTest.await(() -> favorites.favorite.loadingVisibility.get() == View.GONE);
        assertEquals(Collections.singletonList("title a"), titles(list));

        // Removing the last favorite must leave the empty view visible.
        list.getChildAt(0).performLongClick();
        PlayerTest.await(() -> favorites.favorite.favorites.isEmpty());
        assertEquals(View.VISIBLE, (int) favorites.favorite.emptyVisibility.get());
        controller.pause().stop().destroy();
    }

    @Test
    public void playerHeartTogglesTheFavorite() throws Exception {
        ActivityController<MainActivity> controller = AppHost.start(Collections.emptyMap());
        MainActivity activity = controller.get();
        PlayerFragment fragment = PlayerTest.openPlayer(activity, PlayerTest.songs("a", "b"), 0);
        RecyclerView list = ((PlayerBaseBinding) DataBindingUtil.getBinding(fragment.requireView())).playlistView;

        PlayerTest.row(list, 1).ivItemPlayFavorite.performClick();
        PlayerTest.await(() -> activity.getString(R.string.label_favorite_1).equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(stored("b"));
        PlayerTest.await(() -> shadowOf(PlayerTest.row(list, 1).ivItemPlayFavorite.getDrawable()).getCreatedFromResId() == R.drawable.ic_mtn_btn_heart_on);

        PlayerTest.row(list, 1).ivItemPlayFavorite.performClick();
        PlayerTest.await(() -> activity.getString(R.string.label_favorite_2).equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(!stored("b"));
        PlayerTest.await(() -> shadowOf(PlayerTest.row(list, 1).ivItemPlayFavorite.getDrawable()).getCreatedFromResId() == R.drawable.ic_mtn_btn_heart_off);
        // Toggling the heart on another row must not change the song that is playing, which stays
        // at index 0.
        assertEquals(0, fragment.viewModel.player.getCurrentIndex());
        controller.pause().stop().destroy();
    }

    /**
     * Returns the resource id that the row's heart drawable was created from, as recorded by
     * Robolectric's drawable shadow.
     */
    static int heart(RecyclerView.ViewHolder holder) {
        PlayItemBinding row = DataBindingUtil.getBinding(holder.itemView);
        return shadowOf(row.ivItemPlayFavorite.getDrawable()).getCreatedFromResId();
    }

    @Test
    @SuppressWarnings("unchecked")
    public void aReboundPlayerRowShowsTheHeartAndDurationOfItsNewSong() throws Exception {
        ActivityController<MainActivity> controller = AppHost.start(Collections.emptyMap());
        MainActivity activity = controller.get();
        FavoriteViewModel toggle = new FavoriteViewModel();
        // Makes "a" a favorite before the player opens, so the first row's lookup would answer
        // "heart on".
        toggle.toggleFavorite(activity, 0, PlayerTest.songs("a").get(0));
        PlayerTest.await(() -> toggle.favoritePosition.getValue() != null);

        // The rows' favorite lookups and duration texts are held, then answered newest first.
        List<Runnable> lookups = new ArrayList<>();
        // Both schedulers only queue their tasks in lookups, so none runs until the test replays
        // them in the order it chooses.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.from(lookups::add));
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> Schedulers.from(lookups::add));
        ArrayList<PlayModel> songs = PlayerTest.songs("a", "b");
        // 3725 seconds is 3600 + 120 + 5, which is 1 h 2 min 5 s and is expected to read
        // "01:02:05".
        songs.get(1).duration = 3725L;
        try {
            PlayerFragment fragment = PlayerTest.openPlayer(activity, songs, 0);
            RecyclerView list = ((PlayerBaseBinding) DataBindingUtil.getBinding(fragment.requireView())).playlistView;
            // The holder at position 0 is first bound to "a", whose lookups are queued first.
            RecyclerView.ViewHolder holder = PlayerTest.layout(list).findViewHolderForAdapterPosition(0);
            // the row of "a" (a favorite) is rebound to "b" before its lookup answers
            ((RecyclerView.Adapter<RecyclerView.ViewHolder>) list.getAdapter()).bindViewHolder(holder, 1);
            // Replays the queued tasks last to first on the DB thread, off the main thread. The
            // stale answers for "a" therefore land after those for "b". The row must ignore them,
            // or it would show the heart on and 01:05.
            inBackground(() -> {
                for (int i = lookups.size() - 1; i >= 0; i--) {
                    lookups.get(i).run();
                }
                return null;
            });
            // Runs the results posted back to the main thread before the row is checked.
            AppHost.idle();
            assertEquals(R.drawable.ic_mtn_btn_heart_off, heart(holder));
            assertEquals("01:02:05", ((PlayItemBinding) DataBindingUtil.getBinding(holder.itemView)).tvItemPlayDuration.getText().toString());
        } finally {
            // A null handler restores RxJava's default scheduler; this happens in finally, so a
            // failing assertion can't leave the queueing schedulers in place.
            RxJavaPlugins.setIoSchedulerHandler(null);
            RxJavaPlugins.setComputationSchedulerHandler(null);
            controller.pause().stop().destroy();
        }
    }

    @Test
    public void nativeAdRowGoesWhenItsLoadFails() throws Exception {
        ActivityController<MainActivity> controller = AppHost.start(Collections.emptyMap());
        MainActivity activity = controller.get();
        // Three favorites give the list enough rows for an ad placeholder after the first.
        for (PlayModel model : PlayerTest.songs("a", "b", "c")) {
            FavoriteViewModel toggle = new FavoriteViewModel();
            toggle.toggleFavorite(activity, 0, model);
            PlayerTest.await(() -> toggle.favoritePosition.getValue() != null);
        }
        // the remote config turns the list's native ad on (key_17, read by isEnabled)
        AppHost.config(Collections.singletonMap("key_17", "true"));
        // Fetch and then activate, so the new key_17 value is live before the favorites screen
        // reads it.
        FirebaseRemoteConfig.getInstance().fetch();
        FirebaseRemoteConfig.getInstance().activateFetched();

        ((HomeFragment) AppHost.top(activity)).binding.favoriteLayout.performClick();
        FavoriteFragment favorites = (FavoriteFragment) AppHost.top(activity);
        // the row the placeholder took, and the rows the adapter is told changed
        int[] adRow = {-1};
        List<Integer> changed = new ArrayList<>();
        // Registered before the screen loads, so it sees the placeholder being inserted and
        // removed.
        favorites.adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                // adPosition goes back to -1 when the ad fails. Math.max keeps the highest
                // position seen across every onChanged call.
                adRow[0] = Math.max(adRow[0], favorites.adapter.adPosition);
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                changed.add(positionStart);
            }
        });
        AppHost.idle();
        // The ad is requested only after the rows are bound, so the checks wait for loading to be
        // GONE.
        PlayerTest.await(() -> Integer.valueOf(View.GONE).equals(favorites.favorite.loadingVisibility.get()));
        // The ad is only requested once its placeholder row is bound; the ads SDK answers no fill
        // and the placeholder is gone again.
        assertEquals(Boolean.FALSE, favorites.nativeAds.getLoadState().getValue());
        // -1 means no ad row is listed any more.
        assertEquals(-1, favorites.adapter.adPosition);
        // The placeholder took a row after at least one song, never row 0.
        assertTrue(adRow[0] > 0);
        // Exactly one range change is reported, and it starts at the ad's row.
        assertEquals(Collections.singletonList(adRow[0]), changed);
        RecyclerView list = favorites.binding.recyclerView;
        // Removing the ad leaves all three songs, in newest-first order.
        assertEquals(Arrays.asList("title c", "title b", "title a"), titles(list));
        controller.pause().stop().destroy();
        // Empties the config again so key_17 stays off for later tests.
        AppHost.config(Collections.emptyMap());
        FirebaseRemoteConfig.getInstance().fetch();
        FirebaseRemoteConfig.getInstance().activateFetched();
    }

    @Test
    public void deletingTheLastSongWhileItsAdLoadsEmptiesTheList() throws Exception {
        ActivityController<MainActivity> controller = AppHost.start(Collections.emptyMap());
        MainActivity activity = controller.get();
        FavoriteViewModel toggle = new FavoriteViewModel();
        // A single favorite gives one song with the ad placeholder after it.
        toggle.toggleFavorite(activity, 0, PlayerTest.songs("a").get(0));
        PlayerTest.await(() -> toggle.favoritePosition.getValue() != null);
        AppHost.config(Collections.singletonMap("key_17", "true"));
        FirebaseRemoteConfig.getInstance().fetch();
        FirebaseRemoteConfig.getInstance().activateFetched();

        // the list is read and the deletion done on the test's database thread
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> Schedulers.from(DB));
        try {
            ((HomeFragment) AppHost.top(activity)).binding.favoriteLayout.performClick();
            FavoriteFragment favorites = (FavoriteFragment) AppHost.top(activity);
            // steps until the song and the ad placeholder after it are listed, before a row is drawn
            ShadowLooper looper = shadowOf(Looper.getMainLooper());
            // Runs one main-thread task at a time, up to 500 steps, until the song and the
            // placeholder are listed. When the looper is idle it sleeps 10 ms, so the DB thread
            // can post its results.
            for (int i = 0; i < 500 && favorites.favorite.favorites.size() < 2; i++) {
                if (looper.isIdle()) {
                    Thread.sleep(10);
                } else {
                    looper.runOneTask();
                }
            }
            // With one song the placeholder sits at 1, right after it.
            assertEquals(1, favorites.adapter.adPosition);

            // long press on the song; its deletion is shown after the ad row is drawn, and the
            // ad's no fill comes after that
            favorites.itemListener.onItemLongClick(0, favorites.favorite.favorites.get(0));
            // An empty task on the single DB thread returns only once the deletion and the list
            // read queued before it are done.
            inBackground(() -> null);
            AppHost.idle();
            // After the deletion and the ad's no fill, the list is empty, no ad row is left, the
            // empty view shows and "a" is no longer stored.
            assertEquals(Boolean.FALSE, favorites.nativeAds.getLoadState().getValue());
            assertTrue(favorites.favorite.favorites.isEmpty());
            assertEquals(-1, favorites.adapter.adPosition);
            assertEquals(View.VISIBLE, (int) favorites.favorite.emptyVisibility.get());
            assertTrue(!stored("a"));
        } finally {
            RxJavaPlugins.setComputationSchedulerHandler(null);
            controller.pause().stop().destroy();
            AppHost.config(Collections.emptyMap());
            FirebaseRemoteConfig.getInstance().fetch();
            FirebaseRemoteConfig.getInstance().activateFetched();
        }
    }
}
