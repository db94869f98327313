/*
 * Runs keyword searches through the NewPipe extractor and turns the STREAM results into PlayModel
 * entries for a data-bound list. searchFirstPage() and searchItems() are emitter bodies for
 * Observable.create. Their SearchInfo or page goes to handleSearchResult() or handlePage(), which
 * append items, store the continuation tokens in nextToken and nextTokenId, and set the visibility
 * fields. searchItems() reads those tokens, so a first-page result must be handled before a next
 * page is fetched. Separately, requestNews() runs saveHistory() on an I/O thread to keep a JSON
 * history of results in preferences.
 */
package app.main.control;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableField;
import androidx.lifecycle.MutableLiveData;

import app.util.IdListKt;
import org.schabi.newpipe.extractor.InfoItem;
import org.schabi.newpipe.extractor.ListExtractor;
import org.schabi.newpipe.extractor.NewPipe;
import org.schabi.newpipe.extractor.Page;
import org.schabi.newpipe.extractor.exceptions.ExtractionException;
import org.schabi.newpipe.extractor.search.SearchInfo;
import org.schabi.newpipe.extractor.stream.StreamInfoItem;

import com.evbetec.gpie.ob.LoadLib;
import app.prefs.PreferencesKt;
import app.model.PlayModel;

import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.grack.nanojson.JsonStringWriter;
import com.grack.nanojson.JsonWriter;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.io.StringWriter;
import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class SearchViewModel {
    /**
     * The two handlers append to it with addAll and never clear it.
     */
    public final ObservableArrayList<PlayModel> items;
    public final ObservableField<String> keyword = new ObservableField<>();
    /**
     * Set to GONE at the end of each handler. Nothing in this class sets it to VISIBLE or gives it
     * a start value, so it reads null until a handler runs.
     */
    public final ObservableField<Integer> progressVisibility = new ObservableField<>();
    public final ObservableField<Integer> listVisibility = new ObservableField<>();
    /**
     * URL and id of the next search page, both starting empty. searchItems() turns them into a
     * Page, so they must hold the values from the last handled result before it runs.
     */
    public String nextToken = "";
    public String nextTokenId = "";
    /**
     * Fired with null by handleSearchResult() after each first-page result; setValue() must be
     * called on the main thread, so that handler has to run there.
     */
    public MutableLiveData<Void> completion = new MutableLiveData<>();

    public SearchViewModel() {
        this.items = new ObservableArrayList<>();
        // Starts GONE, the same value the handlers set whenever a result has items. They set it to
        // VISIBLE only when a result comes back empty.
        this.listVisibility.set(View.GONE);
    }

    public final void setNextToken(String nextToken) {
        this.nextToken = nextToken;
    }

    /** Searches keyword in the background and keeps its results as history (KEY_19). */
    public final void requestNews(Context context, String keyword) {
        // Observable.create passes any exception thrown by saveHistory() to onError, which prints
        // its stack trace. subscribeOn(Schedulers.io()) keeps the network call and the preference
        // writes off the calling thread. saveHistory() never calls onNext, so the item consumer
        // receives nothing.
        Observable.create(emitter -> saveHistory(keyword, context, emitter)).subscribeOn(Schedulers.io())
                .subscribe(EmptyListConsumer.INSTANCE, Throwable::printStackTrace, EmptyAction.INSTANCE);
    }

    public static final void searchFirstPage(String query, ObservableEmitter emitter) throws ExtractionException,
            UnsupportedEncodingException, MalformedURLException {
        // Looks up service id 0 and builds the query with a single content filter from
        // LoadLib.INSTANCE.arg2() and an empty sort filter. getInfo performs the network fetch
        // synchronously, so this must not run on the main thread.
        SearchInfo searchInfo = SearchInfo.getInfo(NewPipe.getService(0), NewPipe.getService(0).getSearchQHFactory().fromQuery(query, Collections.singletonList(LoadLib.INSTANCE.arg2()), ""));
        // Emits exactly one SearchInfo and then completes.
        emitter.onNext(searchInfo);
        emitter.onComplete();
    }

    /**
     * Appends the STREAM items of a first search result and stores its continuation tokens. It
     * always ends by setting progress to GONE and firing completion.
     */
    public static final void handleSearchResult(SearchViewModel searchViewModel, SearchInfo searchInfo) {
        List<InfoItem> list = searchInfo.getRelatedItems();
        if (!list.isEmpty()) {
            // GONE is set whenever related items exist, even if none of them is a STREAM, so
            // listVisibility becomes VISIBLE only for a wholly empty result.
            searchViewModel.listVisibility.set(View.GONE);
            ArrayList results = new ArrayList();
            for (InfoItem item : list) {
                if (item.getInfoType() == InfoItem.InfoType.STREAM) {
                    StreamInfoItem stream = (StreamInfoItem) item;
                    String title = stream.getName();
                    String thumbnailUrl = stream.getThumbnailUrl();
                    String url = stream.getUrl();
                    long duration = stream.getDuration();
                    // If the URL has no '=', indexOf returns -1 and substring(0) keeps the whole
                    // URL as the id. For a URL ending in "x?v=abc", equalsIndex is 3 and videoId
                    // is "abc".
                    int equalsIndex = url.indexOf("=");
                    String videoId = url.substring(equalsIndex + 1);
                    // The tokens are the same for every item, so they are rewritten on each STREAM
                    // item. If no item is a STREAM, the previous tokens stay.
                    String nextToken = searchInfo.hasNextPage() ? searchInfo.getNextPage().getUrl() : "";
                    String nextTokenId = searchInfo.hasNextPage() ? searchInfo.getNextPage().getId() : "";
                    searchViewModel.setNextToken(nextToken);
                    searchViewModel.nextTokenId = nextTokenId;
                    PlayModel playModel = new PlayModel();
                    playModel.id = videoId;
                    playModel.duration = duration;
                    // index holds the position of '=' in the URL, such as "3" in the example
                    // above, not the item's place in the list.
                    playModel.index = String.valueOf(equalsIndex);
                    playModel.nextToken = nextToken;
                    playModel.nextTokenId = searchViewModel.nextTokenId;
                    playModel.thumbnail = thumbnailUrl;
                    playModel.title = title;
                    results.add(playModel);
                }
            }
            // Items are gathered first and added in one addAll, so list observers get one change
            // for the whole batch.
            searchViewModel.items.addAll(results);
        } else {
            searchViewModel.listVisibility.set(View.VISIBLE);
        }
        searchViewModel.progressVisibility.set(View.GONE);
        // completion is fired for empty and non-empty results alike.
        searchViewModel.completion.setValue(null);
    }

    /**
     * Stores one JSON entry per STREAM item under KEY_19, newest first, capped at 30 and without
     * duplicate entries. When the result is empty it only completes the emitter.
     */
    public static final void saveHistory(String keyword, Context context, ObservableEmitter emitter) throws ExtractionException,
            UnsupportedEncodingException, MalformedURLException {
        SearchInfo searchInfo = SearchInfo.getInfo(NewPipe.getService(0), NewPipe.getService(0).getSearchQHFactory().fromQuery(keyword, Collections.singletonList(LoadLib.INSTANCE.arg2()), ""));
        List<InfoItem> list = searchInfo.getRelatedItems();
        if (!list.isEmpty()) {
            // Reached only when the result has items, so an empty search leaves KEY_19 as it was.
            PreferencesKt.putValue(PreferencesKt.getDefaultPreferences(context), "KEY_19", "");
            for (InfoItem item : list) {
                // Channel and playlist items are skipped, as the handlers skip them.
                if (item.getInfoType() != InfoItem.InfoType.STREAM) continue;
                StreamInfoItem stream = (StreamInfoItem) item;
                String title = stream.getName();
                String thumbnailUrl = stream.getThumbnailUrl();
                String url = stream.getUrl();
                long duration = stream.getDuration();
                long viewCount = stream.getViewCount();
                String videoId = url.substring(url.indexOf("=") + 1);
                String nextToken = searchInfo.hasNextPage() ? searchInfo.getNextPage().getUrl() : "";
                String nextTokenId = searchInfo.hasNextPage() ? searchInfo.getNextPage().getId() : "";
                // Each entry is a JSON object with keys a to h: keyword, title, thumbnail,
                // duration, view count, next-page URL, video id and next-page id. Duplicates are
                // found by exact string comparison, so this field order must stay fixed for an
                // entry to match its earlier copy.
                JsonStringWriter jsonWriter = JsonWriter.string();
                jsonWriter.object();
                jsonWriter.value("a", keyword);
                jsonWriter.value("b", title);
                jsonWriter.value("c", thumbnailUrl);
                jsonWriter.value("d", duration);
                jsonWriter.value("e", viewCount);
                jsonWriter.value("f", nextToken);
                jsonWriter.value("g", videoId);
                jsonWriter.value("h", nextTokenId);
                jsonWriter.end();
                String entry = jsonWriter.done();
                ArrayList<String> history = IdListKt.getIdList(context);
                if (history == null) {
                    history = new ArrayList<>();
                }
                // This is a second, separate getIdList read. existingIndex is found in this list but
                // removed from history.
                ArrayList<String> savedHistory = IdListKt.getIdList(context);
                // Stays -1 when savedHistory is null or holds no string equal to entry.
                int existingIndex = -1;
                if (savedHistory != null) {
                    int i = 0;
                    while (true) {
                        if (i >= savedHistory.size()) {
                            break;
                        }
                        if (TextUtils.equals(savedHistory.get(i), entry)) {
                            existingIndex = i;
                            break;
                        }
                        i++;
                    }
                }
                if (existingIndex != -1) {
                    if (history.size() > 0) {
                        // Move the existing entry to the front
                        history.remove(existingIndex);
                        history.add(entry);
                        // Each swap moves the appended entry one place to the left: [A,B,C] plus D
                        // becomes [A,B,C,D], then [D,A,B,C] after three swaps.
                        for (int i = history.size() - 1; i > 0; i--) {
                            Collections.swap(history, i, i - 1);
                        }
                    }
                } else if (history.size() == 0) {
                    // A single entry needs no rotation.
                    history.add(entry);
                } else {
                    // Keep at most 30 entries, newest first
                    if (history.size() >= 30) {
                        // With exactly 30 entries, removing index 29 and then adding one keeps the
                        // size at 30 and drops the oldest entry.
                        history.remove(29);
                    }
                    history.add(entry);
                    for (int i = history.size() - 1; i > 0; i--) {
                        Collections.swap(history, i, i - 1);
                    }
                }
                Gson gson = new Gson();
                // The runtime class of history is passed as the type, so Gson writes the list as a
                // JSON array of strings.
                Class listClass = history.getClass();
                StringWriter writer = new StringWriter();
                try {
                    // The IOException is rethrown wrapped in JsonIOException because this method does not
                    // declare IOException.
                    gson.toJson(history, listClass, gson.newJsonWriter(writer));
                } catch (IOException e) {
                    throw new JsonIOException(e);
                }
                String historyJson = writer.toString();
                // KEY_19 is rewritten once per STREAM item, and each write holds the full list.
                PreferencesKt.putValue(PreferencesKt.getDefaultPreferences(context), "KEY_19", historyJson);
            }
        }
        // Reached only when nothing above throws; a thrown exception goes to the subscriber's
        // error handler instead.
        emitter.onComplete();
    }

    public static final void searchItems(String query, SearchViewModel searchViewModel, ObservableEmitter emitter) throws ExtractionException,
            UnsupportedEncodingException, MalformedURLException {
        // Fetches one further page using the stored nextToken and nextTokenId; while both are
        // still empty, the Page holds empty strings.
        ListExtractor.InfoItemsPage<InfoItem> page = NewPipe.getService(0).getSearchExtractor(NewPipe.getService(0).getSearchQHFactory().fromQuery(query, Collections.singletonList(LoadLib.INSTANCE.arg2()), "")).getPage(new Page(searchViewModel.nextToken, searchViewModel.nextTokenId));
        // Emits exactly one page and then completes.
        emitter.onNext(page);
        emitter.onComplete();
    }

    /**
     * Converts a further page's items in the same way as handleSearchResult(), but does not fire
     * completion.
     */
    public static final void handlePage(SearchViewModel searchViewModel, ListExtractor.InfoItemsPage page) {
        List list = page.getItems();
        if (!list.isEmpty()) {
            searchViewModel.listVisibility.set(View.GONE);
            ArrayList results = new ArrayList();
            for (InfoItem item : (List<InfoItem>) list) {
                if (item.getInfoType() == InfoItem.InfoType.STREAM) {
                    StreamInfoItem stream = (StreamInfoItem) item;
                    String title = stream.getName();
                    String thumbnailUrl = stream.getThumbnailUrl();
                    String url = stream.getUrl();
                    long duration = stream.getDuration();
                    int equalsIndex = url.indexOf("=");
                    String videoId = url.substring(equalsIndex + 1);
                    String nextToken;
                    if (page.hasNextPage()) {
                        nextToken = page.getNextPage().getUrl();
                    } else {
                        nextToken = "";
                    }
                    String nextTokenId;
                    if (page.hasNextPage()) {
                        nextTokenId = page.getNextPage().getId();
                    } else {
                        nextTokenId = "";
                    }
                    searchViewModel.setNextToken(nextToken);
                    searchViewModel.nextTokenId = nextTokenId;
                    PlayModel playModel = new PlayModel();
                    playModel.id = videoId;
                    playModel.duration = duration;
                    playModel.index = String.valueOf(equalsIndex);
                    playModel.nextToken = nextToken;
                    playModel.nextTokenId = searchViewModel.nextTokenId;
                    playModel.thumbnail = thumbnailUrl;
                    playModel.title = title;
                    results.add(playModel);
                }
            }
            searchViewModel.items.addAll(results);
        } else {
            searchViewModel.listVisibility.set(View.VISIBLE);
            // An empty page clears nextToken, while nextTokenId keeps its old value.
            searchViewModel.setNextToken("");
        }
        // progressVisibility goes GONE for empty and non-empty pages alike.
        searchViewModel.progressVisibility.set(View.GONE);
    }
}
