/*
 * Holds the state behind the news screens and a rolling ticker. Observable fields (dateText,
 * dataSet, loading, progressVisibility) are exposed for binding. fetchNews and fetchNewsList
 * scrape rows of a page into NewsModel items inside Observable.create. Static handlers then move
 * the results into those fields and, for the onNews* set, into a NewsService.NewsCallback.
 * startRolling schedules one delayed tick that reports getCurrentItem to that callback.
 * newsCallback must be set before any callback path runs, and dataSet must hold at least one item
 * when a tick fires.
 */
package app.news;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableField;

import app.news.model.NewsModel;

import app.prefs.PreferenceReadersKt;
import app.prefs.PreferencesKt;

import com.view.news.service.NewsService;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import kotlin.UninitializedPropertyAccessException;
import kotlin.text.StringsKt;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

import timber.log.Timber;

public final class NewsViewModel {

    public ObservableField<String> dateText = new ObservableField<>();

    public ObservableArrayList<NewsModel> dataSet = new ObservableArrayList<>();

    public ObservableField<Boolean> loading = new ObservableField<>();

    public final ObservableField<Integer> progressVisibility = new ObservableField<>();

    public final Calendar calendar = GregorianCalendar.getInstance();

    /**
     * Both formats use the device's default locale, so the weekday name follows its language.
     */
    public final SimpleDateFormat weekFormat = new SimpleDateFormat("(E)", Locale.getDefault());

    public final SimpleDateFormat dateFormat = new SimpleDateFormat("MM.dd", Locale.getDefault());

    @Nullable
    public Disposable disposable;

    /**
     * Index into dataSet. startRolling advances it and getCurrentItem wraps it back to 0.
     */
    public int rollPosition;

    public NewsService.NewsCallback newsCallback;

    public NewsViewModel() {

        dataSet.clear();

        loading.set(false);
    }

    /**
     * Push the update
     */
    public static void onRollTick(@NonNull NewsViewModel newsViewModel, Boolean aBoolean) {

        // Runs on the main thread after the delay. On an empty dataSet, getCurrentItem's get(0)
        // throws here.
        newsViewModel.getNewsCallback().onNewsUpdated(newsViewModel.getCurrentItem());
    }

    /**
     * Start publishing news through NewsService. This would supersede any rolling that has started
     * at a previous time that hasn't completed yet.
     *
     * @param context The context.
     */
    @SuppressLint("CheckResult")
    public final void startRolling(@NonNull Context context) {

        // The delay is in seconds, from "ns_3", and defaults to 10.
        long delay = PreferenceReadersKt.getLong(context, "ns_3", 10L);

        // Disposing first means only the most recent call's tick can fire; a tick still waiting
        // from an earlier call is dropped.
        disposeCurrent();

        // Advances before scheduling. With 3 items and rollPosition 2, it becomes 3, and
        // getCurrentItem wraps it to 0 when the tick arrives.
        this.rollPosition++;

        // The source emits a single true, so each call yields one tick. The Disposable is kept so
        // disposeCurrent can cancel it while it is pending.
        this.disposable = Observable.create(NewsViewModel::emitTrue)
                .delay(delay, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aBoolean -> onRollTick(this, aBoolean));
    }

    /**
     * Emits true once, then completes.
     */
    public static void emitTrue(@NonNull ObservableEmitter<Boolean> e) {

        e.onNext(true);
        e.onComplete();
    }

    // page url
    public static void fetchNews(@NonNull String url, @NonNull ObservableEmitter<ArrayList<NewsModel>> e) throws IOException {

        ArrayList<NewsModel> list = new ArrayList<>();
        // Blocks on the network and throws IOException on failure; inside Observable.create, that
        // becomes an onError for the subscriber.
        Document document = Jsoup.connect(url).get();
        Elements elements = document.getElementsByClass("jb-index-table-row jb-index-table-row-front");
        // Each matching row becomes one NewsModel, in document order; zero rows emit an empty
        // list.
        for (Element element : elements) {
            NewsModel newsModel = new NewsModel();

            String link = element.getElementsByClass("jb-index-table-cell jb-index-table-cell-thumbnail jb-index-table-cell-front jb-index-table-cell-thumbnail-front").select("a").first().attr("href");
            String thumbnail = element.getElementsByClass("jb-index-thumbnail jb-index-thumbnail-front").select("img").first().attr("src");
            String title = element.getElementsByClass("jb-index-title jb-index-title-front").text();

            newsModel.link = link;
            // Keeps the text after "?fname=": a src of "/img?fname=a.jpg" gives "a.jpg". A src
            // without that marker makes get(1) throw, which ends the stream with an error.
            newsModel.thumb = StringsKt.split(thumbnail, new String[]{"?fname="}, false, 0).get(1);
            newsModel.title = title;
            list.add(newsModel);
        }
        // The whole page is emitted as one list and then completed.
        e.onNext(list);
        e.onComplete();
    }

    /**
     * Appends rather than replaces, then stores the current time in milliseconds under "ns_6"
     * before signalling onNewsReady. Progress is hidden by onNewsFinished, not here.
     */
    public static void onNewsLoaded(@NonNull NewsViewModel newsViewModel, @NonNull Context context, ArrayList<NewsModel> newsModels) {

        newsViewModel.dataSet.addAll(newsModels);
        long ts = System.currentTimeMillis();
        PreferencesKt.putValue(PreferencesKt.getDefaultPreferences(context), "ns_6", ts);
        newsViewModel.getNewsCallback().onNewsReady();

        Timber.d("getNews complete");
    }

    /**
     * On failure, hides progress and reports onNoNews, so the callback hears either onNewsReady or
     * onNoNews for a fetch.
     */
    public static void onNewsError(@NonNull NewsViewModel newsViewModel, Throwable throwable) {

        throwable.printStackTrace();
        newsViewModel.progressVisibility.set(View.GONE);
        newsViewModel.getNewsCallback().onNoNews();
    }

    public static void onNewsFinished(@NonNull NewsViewModel newsViewModel) {

        newsViewModel.progressVisibility.set(View.GONE);
    }

    /**
     * Parses exactly like fetchNews. NewsListFragment pairs it with the onPage* handlers, which
     * touch only dataSet and progressVisibility and never the callback.
     */
    public static void fetchNewsList(@NonNull String url, @NonNull ObservableEmitter<ArrayList<NewsModel>> e) throws IOException {

        ArrayList<NewsModel> list = new ArrayList<>();
        Document document = Jsoup.connect(url).get();
        Elements elements = document.getElementsByClass("jb-index-table-row jb-index-table-row-front");
        for (Element element : elements) {
            NewsModel newsModel = new NewsModel();

            String link = element.getElementsByClass("jb-index-table-cell jb-index-table-cell-thumbnail jb-index-table-cell-front jb-index-table-cell-thumbnail-front").select("a").first().attr("href");
            String thumbnail = element.getElementsByClass("jb-index-thumbnail jb-index-thumbnail-front").select("img").first().attr("src");
            String title = element.getElementsByClass("jb-index-title jb-index-title-front").text();

            newsModel.link = link;
            newsModel.thumb = StringsKt.split(thumbnail, new String[]{"?fname="}, false, 0).get(1);
            newsModel.title = title;
            list.add(newsModel);
        }
        e.onNext(list);
        e.onComplete();
    }

    /**
     * Appends, so the caller clears dataSet before starting a fetch.
     */
    public static void onPageAdded(NewsViewModel viewModel, ArrayList<NewsModel> newsModels) {

        viewModel.dataSet.addAll(newsModels);
    }

    public static void onPageError(NewsViewModel viewModel, Throwable throwable) {

        throwable.printStackTrace();
        viewModel.progressVisibility.set(View.GONE);
    }

    public static void onPageFinished(NewsViewModel viewModel) {

        viewModel.progressVisibility.set(View.GONE);
    }

    /**
     * Disposes the pending tick only if it is still live, then drops the reference, so repeated
     * calls are harmless.
     */
    public final void disposeCurrent() {

        if (this.disposable != null) {
            Disposable current = this.disposable;
            Boolean disposed = current != null ? current.isDisposed() : null;
            if (!disposed.booleanValue()) {
                Disposable toDispose = this.disposable;
                if (toDispose != null) {
                    toDispose.dispose();
                }
            }
            this.disposable = null;
        }
    }

    /**
     * Mirrors a Kotlin lateinit property: it throws while newsCallback is still null.
     */
    public final NewsService.NewsCallback getNewsCallback() {

        NewsService.NewsCallback callback = this.newsCallback;
        if (callback != null) {
            return callback;
        } else {
            throw new UninitializedPropertyAccessException("lateinit property newsCallback has not been initialized");
        }
    }

    /**
     * Returns the current item at this time instant.
     *
     * @return The current model.
     */
    @NonNull
    public final NewsModel getCurrentItem() {

        // Wraps an out-of-range position to 0. With 3 items, a position of 3 or more reads index
        // 0.
        if (this.rollPosition >= this.dataSet.size()) {
            this.rollPosition = 0;
        }

        return this.dataSet.get(this.rollPosition);
    }
}
