/*
 * Builds the news list screen. onCreateView creates a NewsViewModel, inflates a data-bound layout
 * holding a RecyclerView, attaches a NewsAdapter that loads images with Glide and, when the "ns_1"
 * preference is non-empty, scrapes that page on an IO thread and hands the rows to the view model
 * on the main thread. The layout gets the view model through setViewModel, so dataSet and
 * progressVisibility drive what it shows. Tapping a row prefixes the row's link with the same
 * "ns_1" value and passes a NewsWebFragment to fragmentListener. getAdapter only works after
 * onCreateView has assigned adapter.
 */
package app.news;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import app.databinding2.ProgressRecyclerBinding;

import app.news.model.NewsModel;
import app.news.ui.adapter.NewsAdapter;
import app.news.view.BaseFragment;
import app.news.view.ItemClickListener;
import app.news.view.NewsWebFragment;

import app.prefs.PreferenceReadersKt;

import com.bumptech.glide.Glide;
import com.evbetec.gpie.R;
import com.view.news.service.NewsService;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

public final class NewsListFragment extends BaseFragment {

  public NewsViewModel viewModel;

  public ProgressRecyclerBinding binding;

  public NewsAdapter<Object> adapter;

  public static final NewsListFragment NO_INSTANCE = null;

  public static final NewsListFragment DEFAULT_INSTANCE = new NewsListFragment();

  /**
   * The preference is read on every tap rather than cached, so a changed "ns_1" value applies to
   * later clicks. requireContext throws if the fragment is detached. For example, a base of "B"
   * and a link of "/x" open "B/x".
   */
  public final ItemClickListener<NewsModel> itemClickListener = new ItemClickListener<NewsModel>() {

    @Override
    public void onItemClick(int position, @NonNull NewsModel model) {

      Context context = requireContext();
      String baseUrl = PreferenceReadersKt.getString(context, "ns_1", "");

      fragmentListener.onFragmentReady(NewsWebFragment.newInstance(baseUrl + model.link));
    }
 };

  @Nullable
  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {

    // A new view model is made on each view creation. Because newsCallback is assigned when the
    // fragment is constructed, getNewsCallback in the view model never throws for this fragment.
    viewModel = new NewsViewModel();
    viewModel.newsCallback = newsCallback;

    binding =
        DataBindingUtil.inflate(inflater, R.layout.news_fragment_news_list, container, false);

    binding.setViewModel(viewModel);

    Context context = requireActivity().getApplicationContext();
    adapter = new NewsAdapter<>(context, 11, itemClickListener);

    // Glide is tied to the application context, so its requests follow the application lifecycle
    // and not this fragment's.
    getAdapter().requestManager = Glide.with(requireActivity().getApplicationContext());

    // This must run before setAdapter, because RecyclerView rejects changes to stable ids once the
    // adapter has observers.
    getAdapter().setHasStableIds(true);

    binding.recyclerView.setAdapter(getAdapter());

    String listUrl = PreferenceReadersKt.getString(requireContext(), "ns_1", "");
    NewsViewModel newsViewModel = viewModel;
    // Load the list only when a list URL is configured
    if (listUrl.length() != 0) {
      // Clears old rows and shows the progress view before fetching. onPageFinished hides it after
      // success, and onPageError hides it after a failure.
      newsViewModel.dataSet.clear();
      newsViewModel.progressVisibility.set(View.VISIBLE);
      // Observable.create catches the IOException that fetchNewsList may throw and routes it to
      // the error consumer. Parsing runs on Schedulers.io, and dataSet is only touched on the main
      // thread.
      Observable.<ArrayList<NewsModel>>create(emitter -> NewsViewModel.fetchNewsList(listUrl, emitter))
          .subscribeOn(Schedulers.io())
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe(newsModels -> NewsViewModel.onPageAdded(newsViewModel, newsModels),
              throwable -> NewsViewModel.onPageError(newsViewModel, throwable),
              () -> NewsViewModel.onPageFinished(newsViewModel));
    }

    // Builds the header from the calendar captured when the view model was made: the "MM.dd" month
    // and day followed by the "(E)" weekday, with no separator.
    viewModel.dateText.set(viewModel.dateFormat.format(viewModel.calendar.getTime())
        + viewModel.weekFormat.format(viewModel.calendar.getTime()));

    return binding.getRoot();
  }

  /**
   * Mirrors a Kotlin lateinit property: it throws UninitializedPropertyAccessException while
   * adapter is still null, which is before onCreateView.
   */
  @NonNull
  public final NewsAdapter<Object> getAdapter() {

    NewsAdapter<Object> newsAdapter = adapter;
    if (newsAdapter != null) {
      return newsAdapter;
    } else {
      throw new kotlin.UninitializedPropertyAccessException("lateinit property adapter has not been initialized");
    }
  }

  /**
   * Gives the view model a callback whose three methods do nothing, so ready, update and no-news
   * events from it have no effect here.
   */
  public final NewsService.NewsCallback newsCallback = new NoOpNewsCallback();

  public static final class NoOpNewsCallback implements NewsService.NewsCallback {

    @Override
    public void onNewsReady() {

    }

    @Override
    public void onNewsUpdated(@NonNull NewsModel newsModel) {

    }

    @Override
    public void onNoNews() {

    }
  }
}
