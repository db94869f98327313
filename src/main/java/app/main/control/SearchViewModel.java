package app.main.control;

import android.content.Context;
import android.text.TextUtils;

import b.l.j_2;
import b.l.k_2;
import b.q.p;

import c.c.b.d.f0.i_2;
import c.d.a.l.t.d_2;

import com.evbetec.gpie.ob.LoadLib;
import app.prefs.PreferencesKt;
import com.player.app.model.PlayModel;

import f.a.o.e.c.b_2;

import h.l.b.h_2;
import h.q.e_2;

import java.io.IOException;
import java.io.StringWriter;
import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Holds search state: the items collection, visibility values, and the continuation tokens that
 * tie each page request to the previous page's result.
 */
public final class SearchViewModel {
    public final j_2<PlayModel> items;
    public final k_2<String> keywordLiveData = new k_2<>();
    public final k_2<Integer> progressVisibility = new k_2<>();
    public final k_2<Integer> listVisibility = new k_2<>();
    /**
     * Both tokens start empty. searchItems sends them with the next request, and the handle
     * methods overwrite them from each page they process.
     */
    public String nextToken = "";
    public String nextTokenId = "";
    public p<Void> completion = new p<>();

    public SearchViewModel() {
        this.items = new j_2<>();
        // Starts at 8, the same value the handlers set whenever a result has items. They set it to
        // 0 only when a result comes back empty.
        this.listVisibility.e(8);
    }

    public final void setNextToken(String nextToken) {
        this.nextToken = nextToken;
    }

    /**
     * Emits exactly one result and then completes. If the fetch throws, nothing is emitted and the
     * exception propagates.
     */
    public static final void searchSuggestions(String query, f.a.f_2 emitter) throws c.d.a.l.m.c_2,
            UnsupportedEncodingException, MalformedURLException {
        c.d.a.l.r.c_2 searchInfo = c.d.a.l.r.c_2.b(i_2.g0(0), i_2.g0(0).c().l(query, i_2.y0(LoadLib.INSTANCE.arg2()), ""));
        b_2.a createEmitter = (b_2.a) emitter;
        createEmitter.c(searchInfo);
        createEmitter.a();
    }

    /**
     * Appends the STREAM items of a first search result and stores its continuation tokens. It
     * always ends by setting progress to 8 and firing completion.
     */
    public static final void handleSearchResult(SearchViewModel searchViewModel, c.d.a.l.r.c_2 searchInfo) {
        List<c.d.a.l.b_2> list = searchInfo.i;
        if (!list.isEmpty()) {
            searchViewModel.listVisibility.e(8);
            ArrayList arrayList = new ArrayList();
            for (c.d.a.l.b_2 item : list) {
                // Items of any other type are skipped and do not update the tokens.
                if (item.e == c.d.a.l.b_2.a.STREAM) {
                    d_2 stream = (d_2) item;
                    String title = stream.h;
                    String thumbnailUrl = stream.i;
                    String url = stream.g;
                    long duration = stream.n;
                    // videoId is everything after equalsIndex. index stores that character
                    // position as text, not the item's position in the list.
                    int equalsIndex = e_2.g(url, "=", 0, false, 6);
                    String videoId = url.substring(equalsIndex + 1);
                    // The tokens are the same for every item on the page, so the last write wins.
                    // A page without STREAM items leaves the previous tokens in place.
                    String nextToken = searchInfo.a() ? searchInfo.j.e : "";
                    String nextTokenId = searchInfo.a() ? searchInfo.j.f : "";
                    searchViewModel.setNextToken(nextToken);
                    searchViewModel.nextTokenId = nextTokenId;
                    PlayModel playModel = new PlayModel();
                    playModel.videoId = videoId;
                    playModel.duration = duration;
                    playModel.index = String.valueOf(equalsIndex);
                    playModel.nextToken = nextToken;
                    playModel.nextTokenId = searchViewModel.nextTokenId;
                    playModel.thumbnailUrl = thumbnailUrl;
                    playModel.title = title;
                    arrayList.add(playModel);
                }
            }
            // Appends to the existing items and never clears them.
            searchViewModel.items.addAll(arrayList);
        } else {
            searchViewModel.listVisibility.e(0);
        }
        searchViewModel.progressVisibility.e(8);
        // Only this handler fires completion; handlePage does not.
        searchViewModel.completion.h(null);
    }

    /**
     * Stores one JSON entry per result item under KEY_19, newest first, capped at 30 and without
     * duplicate entries. When the result is empty it only completes the emitter.
     */
    public static final void saveHistory(h_2 keyword, Context context, f.a.f_2 emitter) throws c.d.a.l.m.c_2,
            UnsupportedEncodingException, MalformedURLException {
        c.d.a.l.f_2 searchInfo = c.d.a.l.r.c_2.b(i_2.g0(0), i_2.g0(0).c().l((String) keyword.e, i_2.y0(LoadLib.INSTANCE.arg2()), ""));
        List list = searchInfo.i;
        if (!list.isEmpty()) {
            // KEY_19 is reset before any entry is added, and only when the result has items.
            PreferencesKt.putValue(PreferencesKt.getDefaultPreferences(context), "KEY_19", "");
            for (c.d.a.l.b_2 item : (List<c.d.a.l.b_2>) list) {
                d_2 stream = (d_2) item;
                String title = stream.h;
                String thumbnailUrl = stream.i;
                String url = stream.g;
                long duration = stream.n;
                long viewCount = stream.m;
                String videoId = url.substring(e_2.g(url, "=", 0, false, 6) + 1);
                String nextToken = searchInfo.a() ? searchInfo.j.e : "";
                String nextTokenId = searchInfo.a() ? searchInfo.j.f : "";
                // Keys a to h carry keyword, title, thumbnail, duration, view count, nextToken,
                // videoId and nextTokenId. Duration and view count are written as raw values.
                c.d.a.m.h_2 jsonWriter = i_2.X0();
                jsonWriter.e();
                jsonWriter.l("a", (String) keyword.e);
                jsonWriter.l("b", title);
                jsonWriter.l("c", thumbnailUrl);
                jsonWriter.h("d");
                jsonWriter.j(Long.toString(duration));
                jsonWriter.h("e");
                jsonWriter.j(Long.toString(viewCount));
                jsonWriter.l("f", nextToken);
                jsonWriter.l("g", videoId);
                jsonWriter.l("h", nextTokenId);
                c.d.a.m.f_2 jsonStringWriter = (c.d.a.m.f_2) jsonWriter;
                jsonStringWriter.c();
                String entry = jsonStringWriter.m();
                ArrayList<String> history = i_2.f0(context);
                if (history == null) {
                    history = new ArrayList<>();
                }
                // This is a second, separate f0 read. existingIndex is found in this list but
                // removed from history.
                ArrayList<String> savedHistory = i_2.f0(context);
                int existingIndex = -1;
                if (savedHistory != null) {
                    int i = 0;
                    while (true) {
                        if (i >= savedHistory.size()) {
                            break;
                        }
                        // Matching compares the whole JSON text, so the same video with different
                        // tokens counts as a new entry.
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
                        // The swaps rotate the appended entry to index 0. For example, [A,B,C]
                        // plus D becomes [A,B,C,D] and then [D,A,B,C].
                        for (int size = history.size() - 1; size > 0; size--) {
                            Collections.swap(history, size, size - 1);
                        }
                    }
                } else if (history.size() == 0) {
                    history.add(entry);
                } else {
                    // Keep at most 30 entries, newest first
                    if (history.size() >= 30) {
                        // Dropping index 29 before adding keeps the size at 30. For example, 30
                        // entries become 29 and then 30 again with the new one first.
                        history.remove(29);
                    }
                    history.add(entry);
                    for (int size2 = history.size() - 1; size2 > 0; size2--) {
                        Collections.swap(history, size2, size2 - 1);
                    }
                }
                c.c.e.j_2 gson = new c.c.e.j_2();
                Class listClass = history.getClass();
                StringWriter writer = new StringWriter();
                try {
                    // The IOException is rethrown wrapped in c.c.e.p because this method does not
                    // declare IOException.
                    gson.e(history, listClass, gson.d(writer));
                } catch (IOException e) {
                    throw new c.c.e.p(e);
                }
                String historyJson = writer.toString();
                // KEY_19 is rewritten once per result item, and each write holds the full list.
                PreferencesKt.putValue(PreferencesKt.getDefaultPreferences(context), "KEY_19", historyJson);
            }
        }
        ((b_2.a) emitter).a();
    }

    public static final void searchItems(String query, SearchViewModel searchViewModel, f.a.f_2 emitter) throws c.d.a.l.m.c_2,
            UnsupportedEncodingException, MalformedURLException {
        // Requests the page that follows the stored tokens, so those tokens must come from the
        // previous handled result.
        c.d.a.l.e_2.a<c.d.a.l.b_2> page = i_2.g0(0).b(i_2.g0(0).c().l(query, i_2.y0(LoadLib.INSTANCE.arg2()), "")).g(new c.d.a.l.h_2(searchViewModel.nextToken, searchViewModel.nextTokenId));
        b_2.a createEmitter = (b_2.a) emitter;
        createEmitter.c(page);
        createEmitter.a();
    }

    /**
     * Appends the STREAM items of a follow-up page, using the same rules as handleSearchResult,
     * but never fires completion.
     */
    public static final void handlePage(SearchViewModel searchViewModel, c.d.a.l.e_2.a page) {
        List list = page.a;
        if (!list.isEmpty()) {
            searchViewModel.listVisibility.e(8);
            ArrayList arrayList = new ArrayList();
            for (c.d.a.l.b_2 item : (List<c.d.a.l.b_2>) list) {
                if (item.e == c.d.a.l.b_2.a.STREAM) {
                    d_2 stream = (d_2) item;
                    String title = stream.h;
                    String thumbnailUrl = stream.i;
                    String url = stream.g;
                    long duration = stream.n;
                    int equalsIndex = e_2.g(url, "=", 0, false, 6);
                    String videoId = url.substring(equalsIndex + 1);
                    String nextToken;
                    if (page.a()) {
                        nextToken = page.b.e;
                    } else {
                        nextToken = "";
                    }
                    String nextTokenId;
                    if (page.a()) {
                        nextTokenId = page.b.f;
                    } else {
                        nextTokenId = "";
                    }
                    searchViewModel.setNextToken(nextToken);
                    searchViewModel.nextTokenId = nextTokenId;
                    PlayModel playModel = new PlayModel();
                    playModel.videoId = videoId;
                    playModel.duration = duration;
                    playModel.index = String.valueOf(equalsIndex);
                    playModel.nextToken = nextToken;
                    playModel.nextTokenId = searchViewModel.nextTokenId;
                    playModel.thumbnailUrl = thumbnailUrl;
                    playModel.title = title;
                    arrayList.add(playModel);
                }
            }
            searchViewModel.items.addAll(arrayList);
        } else {
            searchViewModel.listVisibility.e(0);
            // An empty page clears nextToken but leaves nextTokenId unchanged.
            searchViewModel.setNextToken("");
        }
        searchViewModel.progressVisibility.e(8);
    }
}
