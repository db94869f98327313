package app.main.control;

import android.content.Context;
import android.view.View;

import b.l.j_2;
import b.l.k_2;
import b.q.p;

import c.c.b.d.f0.i_2;
import app.media.player.control.MusicPlayer;
import app.main.model.PlayModel;
import c.d.a.l.b_2;
import c.d.a.l.h_2;
import c.d.a.l.o.e_2;

import com.evbetec.gpie.ob.LoadLib;

import h.l.b.f_2;

import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.util.ArrayList;
import java.util.List;

/**
 * Holds the observable playlist, the UI state used by the player screen and the two-part cursor
 * for the next search page. It also owns the YoutubePlayer that drives playback.
 */
public final class PlaylistViewModel {
    public final j_2<PlayModel> items;
    public final k_2<Integer> loadingVisibility;
    public final k_2<Integer> overlayVisibility;
    public final k_2<Integer> playButtonIcon;
    public final k_2<Integer> repeatButtonIcon;
    public final k_2<Integer> shuffleButtonIcon;
    public final p<Void> playerReadyEvent;
    public final p<Integer> titleLabel;
    public final Context context;
    public final MusicPlayer player;
    public final k_2<Integer> progressVisibility;
    public Runnable pendingTask;
    public String nextPageToken;
    public String nextPageTokenId;

    public PlaylistViewModel(Context context) {
        f_2.e(context, "context");
        this.context = context;
        items = new j_2<>();
        loadingVisibility = new k_2<>();
        overlayVisibility = new k_2<>();
        playButtonIcon = new k_2<>();
        repeatButtonIcon = new k_2<>();
        shuffleButtonIcon = new k_2<>();
        playerReadyEvent = new p<>();
        titleLabel = new p<>();
        progressVisibility = new k_2<>();
        // Both tokens start empty, so the first load asks for the first page. addResults empties
        // nextPageToken again when a page yields nothing.
        nextPageToken = "";
        nextPageTokenId = "";
        progressVisibility.e(View.GONE);
        // The player is built last because it receives this, and every field is already set by
        // then.
        player = new YoutubePlayer(this);
    }

    /**
     * Fetches one page of search results for query at the stored token pair. It emits only stream
     * entries that are not already in target, then completes. Both token fields are overwritten
     * from the page that was read.
     */
    public static void loadResults(final String query, final PlaylistViewModel this$0, final ArrayList<PlayModel> target, f.a.f_2 emitter) throws c.d.a.l.m.c_2,
            UnsupportedEncodingException, MalformedURLException {
        f_2.e(query, "$query");
        f_2.e(this$0, "this$0");
        f_2.e(target, "$target");
        f_2.e(emitter, "emitter");
        final c.d.a.l.j_2 searchService = i_2.g0(0);
        final e_2 queryHandler = i_2.g0(0).c().l(query, i_2.y0(LoadLib.Companion.arg2()), "");
        final h_2 page = new h_2(this$0.nextPageToken, this$0.nextPageTokenId);
        final c.d.a.l.e_2.a searchInfo = searchService.b(queryHandler).g(page);

        ArrayList<PlayModel> arrayList = new ArrayList<>();
        final List<b_2> list = searchInfo.a;
        f_2.d(list, "searchInfo.items");
        if (!list.isEmpty()) {
            for (final b_2 streamInfo : list) {
                // Non-stream entries are skipped, so the cast below only ever sees stream items.
                if (streamInfo.e != b_2.a.STREAM) {
                    continue;
                }
                final c.d.a.l.t.d_2 streamInfoItem = (c.d.a.l.t.d_2) streamInfo;
                final String name = streamInfoItem.h;
                final String uploaderName = streamInfoItem.i;
                final String webPageUrl = streamInfoItem.g;
                final long duration = streamInfoItem.n;
                f_2.d(webPageUrl, "url");
                // The video id follows the first '=' in the page url
                final int separatorIndex = h.q.e_2.g(webPageUrl, "=", 0, false, 6);
                final String substring = webPageUrl.substring(separatorIndex + 1);
                f_2.d(substring, "(this as java.lang.String).substring(startIndex)");
                // Every item on a page carries the same token pair, and the view model keeps the
                // last one written. When searchInfo.a() is false both tokens become empty. A page
                // with no stream items leaves the tokens unchanged.
                final String nextToken = searchInfo.a() ? searchInfo.b.e : "";
                final String nextTokenId = searchInfo.a() ? searchInfo.b.f : "";
                f_2.d(nextToken, "nextToken");
                this$0.setNextPageToken(nextToken);
                f_2.d(nextTokenId, "nextTokenId");
                f_2.e(nextTokenId, "<set-?>");
                this$0.nextPageTokenId = nextTokenId;
                PlayModel item = new PlayModel();
                item.videoId = substring;
                item.duration = duration;
                // index holds the position of the separator as text, not the item's place in the
                // list.
                item.index = String.valueOf(separatorIndex);
                item.nextToken = nextToken;
                item.nextTokenId = this$0.nextPageTokenId;
                item.uploaderName = uploaderName;
                item.title = name;

                // Items are checked only against target through equals. Two equal items on the
                // same page are both kept.
                if (!target.contains(item)) {
                    arrayList.add(item);
                }
            }
        }
        ((f.a.o.e.c.b_2.a) emitter).c(arrayList);
        ((f.a.o.e.c.b_2.a) emitter).a();
    }

    /**
     * A non-empty page is appended. An empty page clears the next-page token. The progress
     * indicator is hidden in both cases.
     */
    public static void addResults(PlaylistViewModel this$0, ArrayList list) {
        f_2.e(this$0, "this$0");
        f_2.d(list, "it");
        if (!list.isEmpty()) {
            this$0.items.addAll(list);
        } else {
            this$0.setNextPageToken("");
        }
        this$0.progressVisibility.e(View.GONE);
    }

    /**
     * The error is dropped; the only effect is hiding the progress indicator.
     */
    public static void handleError(PlaylistViewModel this$0, Throwable th) {
        f_2.e(this$0, "this$0");
        this$0.progressVisibility.e(View.GONE);
    }

    public static void hideProgress(PlaylistViewModel this$0) {
        f_2.e(this$0, "this$0");
        this$0.progressVisibility.e(View.GONE);
    }

    public void setNextPageToken(String str) {
        f_2.e(str, "<set-?>");
        this.nextPageToken = str;
    }
}
