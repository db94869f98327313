/*
 * Holds the observable state a playlist screen binds to and fills it with paged search results.
 * The instance loadResults shows the progress indicator and runs the static loadResults on the io
 * scheduler. That method asks NewPipe service 0 for the page named by nextPageToken and
 * nextPageTokenId, converts its stream items to PlayModel objects and emits them once. addResults,
 * handleError or hideProgress then run on the main thread. The constructor wraps this instance in
 * a YoutubePlayer, which plays from items and writes the icons, labels and pendingTask.
 */
package app.main.control;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;

import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableField;
import androidx.lifecycle.MutableLiveData;

import app.media.player.control.MusicPlayer;
import app.model.PlayModel;
import org.schabi.newpipe.extractor.InfoItem;
import org.schabi.newpipe.extractor.ListExtractor;
import org.schabi.newpipe.extractor.NewPipe;
import org.schabi.newpipe.extractor.Page;
import org.schabi.newpipe.extractor.StreamingService;
import org.schabi.newpipe.extractor.exceptions.ExtractionException;
import org.schabi.newpipe.extractor.linkhandler.SearchQueryHandler;
import org.schabi.newpipe.extractor.stream.StreamInfoItem;

import com.evbetec.gpie.ob.LoadLib;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class PlaylistViewModel {
    /**
     * Playlist that YoutubePlayer indexes with playPosition; addResults appends to it on the main
     * thread.
     */
    public final ObservableArrayList<PlayModel> items;
    public final ObservableField<Integer> loadingVisibility;
    public final ObservableField<Integer> overlayVisibility;
    public final ObservableField<Integer> playButtonIcon;
    public final ObservableField<Integer> repeatButtonIcon;
    public final ObservableField<Integer> shuffleButtonIcon;
    public final MutableLiveData<Void> playerReadyEvent;
    public final MutableLiveData<Integer> titleLabel;
    public final Context context;
    public final MusicPlayer player;
    public final ObservableField<Integer> progressVisibility;
    /**
     * Latest runnable posted by YoutubePlayer.replacePendingTask, kept so the next call can remove
     * it before it runs.
     */
    public Runnable pendingTask;
    /**
     * With nextPageTokenId, names the page the next search requests. Both start empty and are
     * overwritten by each page that has stream items. addResults also empties this one, but not
     * the id, when a search yields no new items.
     */
    public String nextPageToken;
    public String nextPageTokenId;

    public PlaylistViewModel(Context context) {
        this.context = context;
        items = new ObservableArrayList<>();
        loadingVisibility = new ObservableField<>();
        overlayVisibility = new ObservableField<>();
        playButtonIcon = new ObservableField<>();
        repeatButtonIcon = new ObservableField<>();
        shuffleButtonIcon = new ObservableField<>();
        playerReadyEvent = new MutableLiveData<>();
        titleLabel = new MutableLiveData<>();
        progressVisibility = new ObservableField<>();
        nextPageToken = "";
        nextPageTokenId = "";
        progressVisibility.set(View.GONE);
        player = new YoutubePlayer(this);
    }

    /**
     * Extractor exceptions thrown here are routed by Observable.create to onError, so they reach
     * handleError.
     */
    public static void loadResults(final String query, final PlaylistViewModel viewModel, final ArrayList<PlayModel> target, ObservableEmitter<ArrayList<PlayModel>> emitter) throws ExtractionException,
            UnsupportedEncodingException, MalformedURLException {
        final StreamingService searchService = NewPipe.getService(0);
        final SearchQueryHandler queryHandler = NewPipe.getService(0).getSearchQHFactory().fromQuery(query, Collections.singletonList(LoadLib.INSTANCE.arg2()), "");
        // Built from the stored pair, so successive searches move forward through the results.
        final Page page = new Page(viewModel.nextPageToken, viewModel.nextPageTokenId);
        final ListExtractor.InfoItemsPage<InfoItem> searchInfo = searchService.getSearchExtractor(queryHandler).getPage(page);

        ArrayList<PlayModel> results = new ArrayList<>();
        final List<InfoItem> list = searchInfo.getItems();
        if (!list.isEmpty()) {
            for (final InfoItem streamInfo : list) {
                if (streamInfo.getInfoType() != InfoItem.InfoType.STREAM) {
                    continue;
                }
                final StreamInfoItem streamInfoItem = (StreamInfoItem) streamInfo;
                final String name = streamInfoItem.getName();
                final String thumbnailUrl = streamInfoItem.getThumbnailUrl();
                final String webPageUrl = streamInfoItem.getUrl();
                final long duration = streamInfoItem.getDuration();
                // The video id follows the first '=' in the page url
                final int separatorIndex = webPageUrl.indexOf("=");
                // Example: for "a?v=xyz" the index is 3 and the id is "xyz"; with no '=' the index
                // is -1 and the whole url becomes the id.
                final String videoId = webPageUrl.substring(separatorIndex + 1);
                // Every item on a page carries the same token pair, and the view model keeps the
                // last one written. When searchInfo.hasNextPage() is false both tokens become empty. A page
                // with no stream items leaves the tokens unchanged.
                final String nextToken = searchInfo.hasNextPage() ? searchInfo.getNextPage().getUrl() : "";
                final String nextTokenId = searchInfo.hasNextPage() ? searchInfo.getNextPage().getId() : "";
                viewModel.setNextPageToken(nextToken);
                viewModel.nextPageTokenId = nextTokenId;
                PlayModel item = new PlayModel();
                item.id = videoId;
                item.duration = duration;
                // This is the '=' position as text, "3" in the example above, not the item's place
                // in the list.
                item.index = String.valueOf(separatorIndex);
                item.nextToken = nextToken;
                item.nextTokenId = viewModel.nextPageTokenId;
                item.thumbnail = thumbnailUrl;
                item.title = name;

                // Items already in target are dropped, as judged by its contains method and
                // PlayModel's equality.
                if (!target.contains(item)) {
                    results.add(item);
                }
            }
        }
        // One emission per call, even when empty; addResults reacts to an empty list by clearing
        // nextPageToken.
        emitter.onNext(results);
        emitter.onComplete();
    }

    public static void addResults(PlaylistViewModel viewModel, ArrayList list) {
        if (!list.isEmpty()) {
            viewModel.items.addAll(list);
        } else {
            viewModel.setNextPageToken("");
        }
        viewModel.progressVisibility.set(View.GONE);
    }

    /**
     * The error is dropped. The tokens stay as they were, so a retry asks for the same page.
     */
    public static void handleError(PlaylistViewModel viewModel, Throwable error) {
        viewModel.progressVisibility.set(View.GONE);
    }

    public static void hideProgress(PlaylistViewModel viewModel) {
        viewModel.progressVisibility.set(View.GONE);
    }

    /**
     * Shows the indicator at once, loads off the main thread and delivers the result on it. The
     * subscription is not kept, so a running search cannot be cancelled from here.
     */
    @SuppressLint("CheckResult")
    public void loadResults(ArrayList target, String query) {
        progressVisibility.set(View.VISIBLE);
        Observable.create((ObservableEmitter<ArrayList<PlayModel>> emitter) -> loadResults(query, this, target, emitter))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(list -> addResults(this, list), error -> handleError(this, error), () -> hideProgress(this));
    }

    public void setNextPageToken(String token) {
        this.nextPageToken = token;
    }
}
