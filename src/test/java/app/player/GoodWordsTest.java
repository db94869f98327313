/*
 * Robolectric tests for the good words list and its detail screen, reached from Home's menu icon.
 * The tests feed a word straight into the list and check the detail's rendered text and its share
 * intent. They also cover the list's Home and search buttons and Back. Each test keeps its
 * ActivityController in a field, so teardown runs after every test that started an activity.
 */
package app.player;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.evbetec.gpie.AppHost;
import com.evbetec.gpie.R;
import com.evbetec.gpie.ui.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.concurrent.TimeUnit;

import app.databinding2.MenuListBinding;
import app.model.GoodWordsModel;
import app.ui.goodwords.GoodWordsFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Good words list and detail. The list's own data is LoadLib.wdc1(), which has no native
 * library here; its loader thread stops there, so the test hands a word to the loader's addWords,
 * the call that load ends in.
 */
@RunWith(RobolectricTestRunner.class)
public class GoodWordsTest {

    private ActivityController<MainActivity> controller;

    @After
    public void destroy() {
        if (controller != null) controller.pause().stop().destroy();
    }

    /**
     * Runs AppHost's pending work, then moves the main looper clock on 50 ms, so short delayed
     * posts also run.
     */
    private static void idleFrames() {
        AppHost.idle();
        ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
    }

    @Test
    public void detailShowsTitleAndTextAndSharesText() throws Exception {
        controller = AppHost.start(Collections.emptyMap());
        MainActivity activity = controller.get();
        HomeFragment.instance.binding.menuIcon.performClick();
        idleFrames();
        // assertSame checks that the shown fragment is the single GoodWordsFragment.INSTANCE.
        assertSame(GoodWordsFragment.INSTANCE, AppHost.top(activity));

        GoodWordsModel word = new GoodWordsModel();
        word.id = 7;
        word.title = "A title";
        // The contents hold HTML. The detail must show them rendered as "Kind words & deeds",
        // while the share text keeps the raw string.
        word.contents = "<b>Kind</b> words &amp; deeds";
        ArrayList<GoodWordsModel> words = new ArrayList<>();
        words.add(word);
        GoodWordsFragment.INSTANCE.viewModel.addWords(words);
        idleFrames();
        RecyclerView list = GoodWordsFragment.INSTANCE.binding.recyclerView;
        // The word handed to addWords is the list's only row.
        assertEquals(1, list.getChildCount());
        list.getChildAt(0).performClick();
        idleFrames();

        Fragment top = AppHost.top(activity);
        assertTrue(top instanceof GoodwordsDetailFragment);
        View root = top.getView();
        assertEquals("A title", ((TextView) root.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("Kind words & deeds", ((TextView) root.findViewById(R.id.tv_contents)).getText().toString());

        // the fab shares the word's text through the chooser
        ((GoodwordsDetailFragment) top).binding.fab.performClick();
        // Takes the next intent that the activity started, which the fab's click produced.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(word.contents, send.getStringExtra(Intent.EXTRA_TEXT));

        // the icon closes the detail
        ((GoodwordsDetailFragment) top).binding.icon.performClick();
        idleFrames();
        assertSame(GoodWordsFragment.INSTANCE, AppHost.top(activity));
    }

    @Test
    public void listMenusAndBack() throws Exception {
        controller = AppHost.start(Collections.emptyMap());
        MainActivity activity = controller.get();
        HomeFragment.instance.binding.menuIcon.performClick();
        idleFrames();
        assertSame(GoodWordsFragment.INSTANCE, AppHost.top(activity));

        // its Home label opens Home again
        GoodWordsFragment.INSTANCE.binding.homeButton.performClick();
        idleFrames();
        // The Home button brings back the same HomeFragment.instance.
        assertSame(HomeFragment.instance, AppHost.top(activity));

        // its top menu opens Input; Back from Input over the list goes to Home
        HomeFragment.instance.binding.menuIcon.performClick();
        idleFrames();
        ((MenuListBinding) GoodWordsFragment.INSTANCE.binding).searchButton.performClick();
        idleFrames();
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS); // Input adds its chips 100 ms later
        assertSame(InputFragment.instance, AppHost.top(activity));
        // Back from Input skips the good words list and goes straight to Home.
        activity.onBackPressed();
        idleFrames();
        assertSame(HomeFragment.instance, AppHost.top(activity));

        // Back on the list finishes the task
        HomeFragment.instance.binding.menuIcon.performClick();
        idleFrames();
        activity.onBackPressed();
        // With the list on top, Back finishes the activity instead of showing another screen.
        assertTrue(activity.isFinishing());
    }
}
