package app.player;

import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.evbetec.gpie.AppHost;
import com.evbetec.gpie.R;
import com.evbetec.gpie.ui.MainActivity;
import com.google.android.flexbox.FlexboxLayout;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.schabi.newpipe.extractor.InfoItem;
import org.schabi.newpipe.extractor.search.SearchInfo;
import org.schabi.newpipe.extractor.stream.StreamInfoItem;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import app.databinding2.HomeBinding;
import app.databinding2.InputBinding;
import app.databinding2.SongListBaseBinding;
import app.main.control.SearchViewModel;
import app.ui.goodwords.GoodWordsFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/**
 * Input and Search. The search itself reads LoadLib.arg2() on an io thread, which has no
 * native library here: these tests stop at the opened search screen and never wait for that thread.
 */
@RunWith(RobolectricTestRunner.class)
public class InputSearchTest {

    private ActivityController<MainActivity> controller;

    @After
    public void destroy() {
        if (controller != null) controller.pause().stop().destroy();
    }

    /** Home's input view opens Input; its chips are key_12's names, trimmed. */
    private static InputFragment openInput(MainActivity activity) {
        ((HomeBinding) HomeFragment.instance.binding).inputLayout.performClick();
        AppHost.idle();
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        assertSame(InputFragment.instance, AppHost.top(activity));
        return InputFragment.instance;
    }

    private static Set<String> chipNames(FlexboxLayout flexbox) {
        Set<String> names = new HashSet<>();
        for (int i = 0; i < flexbox.getChildCount(); i++) {
            names.add(((TextView) ((ViewGroup) flexbox.getChildAt(i)).getChildAt(0)).getText().toString());
        }
        return names;
    }

    private static String query(Fragment fragment) {
        return fragment.getArguments().getString("param1");
    }

    @Test
    public void chipsComeFromConfigAndTypedQueryOpensSearch() throws Exception {
        controller = AppHost.start(Collections.singletonMap("key_12", "Adele, Queen ,ABBA"));
        MainActivity activity = controller.get();
        InputFragment input = openInput(activity);

        assertEquals(new HashSet<>(Arrays.asList("Adele", "Queen", "ABBA")), chipNames(input.binding.flexboxLayout));
        // rows of 36 dp that fit the check_height view, the last one left out
        int height = input.binding.checkHeight.getHeight();
        assertTrue(height > 0);
        float density = activity.getResources().getDisplayMetrics().density;
        assertEquals((int) (height / density / 36) - 1, input.binding.flexboxLayout.getMaxLine());
        assertEquals(View.VISIBLE, input.binding.flexboxLayout.getVisibility());
        assertEquals(View.GONE, input.binding.progressBar.getVisibility());

        // a blank query opens nothing
        input.binding.inputEdit.setText("   ");
        input.binding.inputEdit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        AppHost.idle();
        assertSame(input, AppHost.top(activity));

        // the keyboard's Search action opens the search screen with the trimmed query
        input.binding.inputEdit.setText("  Muse live ");
        input.binding.inputEdit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        AppHost.idle();
        Fragment top = AppHost.top(activity);
        assertTrue(top instanceof SearchFragment);
        assertEquals("Muse live", query(top));
        SongListBaseBinding search = (SongListBaseBinding) DataBindingUtil.getBinding(top.getView());
        assertEquals(View.VISIBLE, search.progressBar.getVisibility());
        assertEquals("Muse live", search.viewModel.keyword.get());

        // Back leaves the search screen; a chip tap searches that chip's name
        activity.onBackPressed();
        AppHost.idle();
        assertSame(input, AppHost.top(activity));
        View chip = input.binding.flexboxLayout.getChildAt(0);
        String name = ((TextView) ((ViewGroup) chip).getChildAt(0)).getText().toString();
        chip.performClick();
        AppHost.idle();
        top = AppHost.top(activity);
        assertTrue(top instanceof SearchFragment);
        assertEquals(name, query(top));
    }

    @Test
    public void textFocusAndBackGoThroughCloseInput() throws Exception {
        controller = AppHost.start(Collections.emptyMap());
        MainActivity activity = controller.get();
        InputFragment input = openInput(activity);

        // focus shows the label and drops the hint; text grows to 24 dp, clear empties it
        assertTrue(input.binding.inputEdit.requestFocus());
        assertEquals(View.VISIBLE, input.binding.titleText.getVisibility());
        assertEquals("", input.binding.inputEdit.getHint().toString());
        input.binding.inputEdit.setText("abc");
        float density = activity.getResources().getDisplayMetrics().density;
        assertEquals(24f * density, input.binding.inputEdit.getTextSize(), 0.01f);
        ((InputBinding) input.binding).submitLayout.performClick();
        assertEquals("", input.binding.inputEdit.getText().toString());
        assertEquals(16f * density, input.binding.inputEdit.getTextSize(), 0.01f);

        // Back first takes the focus away (hint back, screen stays), then closes Input
        activity.onBackPressed();
        AppHost.idle();
        assertFalse(input.binding.inputEdit.hasFocus());
        assertEquals(activity.getString(R.string.label_input_1), input.binding.inputEdit.getHint().toString());
        assertSame(input, AppHost.top(activity));
        activity.onBackPressed();
        AppHost.idle();
        assertSame(HomeFragment.instance, AppHost.top(activity));
    }

    /**
     * Opens a search over the good-words screen and hands it the search's answer, on the main
     * thread as its subscriber does.
     */
    private static SearchFragment searchWithAnswer(ArrayList<InfoItem> found) {
        SearchFragment fragment = SearchFragment.newInstance("Muse");
        GoodWordsFragment.INSTANCE.getFragmentInteraction().showFragment(fragment);
        AppHost.idle();
        SearchViewModel.handleSearchResult(viewModel(fragment), new SearchInfo("Muse", found, null));
        return fragment;
    }

    private static SearchViewModel viewModel(SearchFragment fragment) {
        return ((SongListBaseBinding) DataBindingUtil.getBinding(fragment.getView())).viewModel;
    }

    /**
     * Ads on (key_17): the ad row goes among the results, never past their end, and leaves once
     * when its ad fails, even when the row asked twice (a pause released the first request).
     */
    @Test
    public void adRowStaysAmongTheResultsAndLeavesOnceWhenItsAdFails() throws Exception {
        controller = AppHost.start(Collections.singletonMap("key_17", "true"));
        SearchFragment empty = searchWithAnswer(new ArrayList<>());
        assertEquals(0, viewModel(empty).items.size());
        assertEquals(-1, empty.adapter.adPosition);
        controller.get().onBackPressed();

        ArrayList<InfoItem> songs = new ArrayList<>();
        StreamInfoItem song = new StreamInfoItem(0, "https://www.youtube.com/watch?v=abc", "Uprising");
        song.setThumbnailUrl("");
        songs.add(song);
        SearchFragment fragment = searchWithAnswer(songs);
        SearchViewModel search = viewModel(fragment);
        SongListBaseBinding binding = DataBindingUtil.getBinding(fragment.getView());
        assertEquals(2, search.items.size());
        assertEquals(1, fragment.adapter.adPosition);

        ArrayList<Integer> changed = new ArrayList<>();
        fragment.adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                changed.add(positionStart);
            }
        });
        binding.executePendingBindings();
        PlayerTest.layout(binding.recyclerView);
        assertEquals(2, binding.recyclerView.getChildCount());
        // a pause releases the pending request (the controller would first run the queued answer)
        fragment.onPause();
        // the redraw that Back from the player asks for binds the ad row again: a second request
        fragment.adapter.notifyDataSetChanged();
        PlayerTest.layout(binding.recyclerView);
        AppHost.idle();
        assertEquals(1, search.items.size());
        assertEquals(-1, fragment.adapter.adPosition);
        assertEquals(Collections.singletonList(1), changed);
    }
}
