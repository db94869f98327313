/*
 * Shows the stored favorites in a list and can splice one native ad placeholder into it.
 * loadFavorites clears the view model's list, reads the favorites on a computation thread and
 * passes them to the view model on the main thread. When the listUpdated observer is registered,
 * each of its events inserts an empty PlayModel at a random early index and records that index as
 * adapter.adPosition. The ad-state, remove and click handlers all keep adapter.adPosition in step
 * with the list, with -1 meaning no ad, and a click gives PlayerFragment the songs without the
 * placeholder.
 */
package app.player;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;

import app.common.BaseFragment;
import app.common.RemoteConfig;
import app.ui.adapter.ContentAdapter;
import app.data.favorite2.FavoriteRepository;
import app.databinding2.ListFragmentBinding;
import app.ui.listener.OnFavoriteClickListener;
import app.main.control.FavoriteViewModel;
import app.ads.NativeAdHolder;
import app.model.PlayModel;

import com.bumptech.glide.Glide;
import com.evbetec.gpie.R;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import kotlin.random.Random;

import java.util.ArrayList;

public final class FavoriteFragment extends BaseFragment {
    public static final FavoriteFragment Companion = null;
    public static final FavoriteFragment instance = new FavoriteFragment();
    public ContentAdapter<Object> adapter;
    public ListFragmentBinding binding;
    public FavoriteViewModel favorite;
    /**
     * Assigned only by loadFavorites when the ad flag is on, and null until then.
     */
    public NativeAdHolder nativeAds;

    public FavoriteFragment() {
    }

    /**
     * Any exception from releasing is ignored, including a NullPointerException when no holder was
     * made, so callers need no null check.
     */
    public final void releaseNativeAd() {
        try {
            this.nativeAds.releaseAd();
        } catch (Exception e) {
            // the ad holder may not exist yet
        }
    }

    /**
     * Picks the ad index from the list size, and nextInt excludes its upper bound. With more than
     * five favorites the index is 1 to 4, and with one favorite it is 1, after that item.
     * Otherwise it runs from 1 to size minus one, so three items give 1 or 2.
     */
    public final Observer<Void> adAddedObserver = aVoid -> {
        // Insert a placeholder item at a random early position for the native ad
        int position = 1;
        if (favorite.favorites.size() > 5) {
            position = Random.Default.nextInt(1, 5);
        } else if (favorite.favorites.size() == 1) {
            position = 1;
        } else {
            position = Random.Default.nextInt(1, favorite.favorites.size());
        }

        favorite.favorites.add(position, new PlayModel());
        adapter.adPosition = position;
        adapter.nativeAds = nativeAds;
    };
    /**
     * Acts only when the ad reports it is not visible and a placeholder is recorded: it removes
     * the placeholder, resets adPosition to -1 and frees the holder.
     */
    public final Observer<Boolean> adStateObserver = adVisible -> {
        if (!adVisible && adapter.adPosition != -1) {
            favorite.favorites.remove(adapter.adPosition);
            adapter.notifyItemRangeChanged(adapter.adPosition, 1);
            adapter.adPosition = -1;
            releaseNativeAd();
        }
    };
    /**
     * Removes the favorite at the reported index. A deletion before the placeholder moves the
     * placeholder down one, so an ad at 3 with a delete at 1 ends at 2. If one item remains while
     * a placeholder is recorded, that placeholder is removed too, and an empty list shows the
     * empty view.
     */
    public final Observer<Integer> removeObserver = position -> {
        if (position != null && position != -1 && position < adapter.adPosition) {
            --adapter.adPosition;
        }

        favorite.favorites.remove(position.intValue());
        adapter.notifyItemChanged(position);
        if (favorite.favorites.size() == 1) {
            if (adapter.adPosition != -1) {
                favorite.favorites.remove(adapter.adPosition);
                adapter.notifyItemChanged(adapter.adPosition);
                adapter.adPosition = -1;
            }
        }

        if (favorite.favorites.size() == 0) {
            favorite.emptyVisibility.set(View.VISIBLE);
        }
    };
    public final OnFavoriteClickListener itemListener = new OnFavoriteClickListener() {
        @Override
        public void onItemClick(int position, PlayModel model) {
            // A copy is passed, so removing the placeholder leaves the shown list intact. With the
            // ad at 2 among five items, clicking 3 gives four songs and index 2. A click past the
            // end of the shortened list is clamped to its last song.
            ArrayList<PlayModel> list = new ArrayList<>();
            list.addAll(favorite.favorites);
            int adPosition = adapter.adPosition;
            if (adPosition != -1) {
                // The ad placeholder is not a song, so drop it and shift the position
                list.remove(adPosition);
                if (position >= list.size()) {
                    position = list.size();
                    position -= 1;
                } else {
                    if (position >= adapter.adPosition) {
                        position -= 1;
                    }
                }
            }

            getFragmentInteraction().showFragment(PlayerFragment.newInstance(list, position, ""));
        }

        @Override
        public void onItemLongClick(int position, PlayModel model) {
            Context context = FavoriteFragment.this.requireContext();
            favorite.deleteFavorite(context, position, model);
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Lets this fragment add items to the options menu.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A fresh view model is made each time the view is created, so the list and its observers
        // are rebuilt along with the view.
        this.favorite = new FavoriteViewModel();
        this.binding = DataBindingUtil.inflate(inflater, R.layout.fragment_favorite, container, false);
        this.binding.setPresenter(this);
        this.binding.setViewModel(this.favorite);
        // Without this registration, adAddedObserver never runs.
        if (getFbHandler().isEnabled()) {
            this.favorite.listUpdated.observe(this, this.adAddedObserver);
        }
        // Unlike the ad observer, this one is registered whatever the remote configuration says.
        this.favorite.favoritePosition.observe(this, this.removeObserver);

        this.adapter = new ContentAdapter<>(requireContext(), 3, this.itemListener);
        this.adapter.setRequestManager(Glide.with(requireActivity()));
        this.adapter.setHasStableIds(true);
        this.binding.recyclerView.setAdapter(this.adapter);
        this.loadFavorites();
        return this.binding.getRoot();
    }

    public final void loadFavorites() {
        RemoteConfig config = this.getFbHandler();
        // When the KEY_16 flag is on, any earlier holder is released before a new one is made. The
        // new holder's load state then drives adStateObserver.
        if (config.firebaseRemoteConfig.getBoolean(config.KEY_16)) {
            releaseNativeAd();
            this.nativeAds = new NativeAdHolder(this.getString(R.string.ITEM_FAVORITE));
            this.nativeAds.getLoadState().observe(this, this.adStateObserver);
        }

        FavoriteViewModel favorite = this.favorite;
        Context context = this.requireContext();
        favorite.loadingVisibility.set(View.VISIBLE);
        // Clearing first drops items left from any earlier load.
        favorite.favorites.clear();
        // Without a repository the method throws NullPointerException before anything is
        // subscribed.
        if (favorite.repository == null) {
            throw new NullPointerException();
        }
        // Reads the stored favorites in the background and delivers them on the main thread
        Observable<ArrayList<PlayModel>> observable = Observable.create(emitter -> FavoriteRepository.loadFavorites(context, emitter));
        observable.subscribeOn(Schedulers.computation()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(list -> FavoriteViewModel.onFavoritesLoaded(favorite, list));
    }

    @Override
    public void onDestroy() {
        // Safe to call even when no ad holder was ever created, because releaseNativeAd swallows
        // the failure.
        this.releaseNativeAd();
        super.onDestroy();
    }
}
