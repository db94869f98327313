package app.player;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.common.BaseFragment;
import app.common.RemoteConfig;
import app.ui.adapter.ContentAdapter;
import app.data.favorite2.FavoriteRepository;
import app.databinding2.ListFragmentBinding;
import app.ui.listener.OnFavoriteClickListener;
import app.main.control.FavoriteViewModel;
import app.ads.NativeAdHolder;
import app.model.PlayModel;

import c.b.a.i_2;

import com.evbetec.gpie.R;

import java.util.ArrayList;

public final class FavoriteFragment extends BaseFragment {
    public static final FavoriteFragment Companion = null;
    public static final FavoriteFragment instance = new FavoriteFragment();
    public ContentAdapter<Object> adapter;
    public ListFragmentBinding binding;
    public FavoriteViewModel favorite;
    public NativeAdHolder nativeAds;

    public FavoriteFragment() {
    }

    /**
     * Only releases the current holder. Before the first holder exists the call fails, and the
     * failure is ignored.
     */
    public final void loadNativeAd() {
        try {
            this.nativeAds.releaseAd();
        } catch (Exception e) {
            // the ad holder may not exist yet
        }
    }

    /**
     * The chosen index goes into adapter.adPosition, which the other observers use to skip or
     * remove the placeholder. A single favorite puts it at index 1, after that item.
     */
    public final b.q.q<Void> adAddedObserver = aVoid -> {
        // Insert a placeholder item at a random early position for the native ad
        int position = 1;
        if (favorite.favorites.size() > 5) {
            position = h.m.c_2.f.c(1, 5);
        } else if (favorite.favorites.size() == 1) {
            position = 1;
        } else {
            position = h.m.c_2.f.c(1, favorite.favorites.size());
        }

        favorite.favorites.add(position, new PlayModel());
        adapter.adPosition = position;
        adapter.ads = nativeAds;
    };
    /**
     * Resetting adPosition to -1 keeps later removals and clicks from adjusting for a placeholder
     * that is gone.
     */
    public final b.q.q<Boolean> favoriteObserver = adVisible -> {
        if (!adVisible) {
            favorite.favorites.remove(adapter.adPosition);
            adapter.adPosition = -1;
            adapter.a_4.d(-1, 1);
            loadNativeAd();
        }
    };
    /**
     * Removing an item before the placeholder shifts it down, e.g. ad at 3 and removing 1 leaves
     * the ad at 2.
     */
    public final b.q.q<Integer> removeObserver = position -> {
        if (position != null && position != -1 && position < adapter.adPosition) {
            --adapter.adPosition;
        }

        favorite.favorites.remove(position.intValue());
        adapter.d(position);
        // If only one item is left while adPosition is set, that item is the placeholder, so it
        // goes too and the list becomes empty.
        if (favorite.favorites.size() == 1) {
            if (adapter.adPosition != -1) {
                favorite.favorites.remove(adapter.adPosition);
                adapter.d(adapter.adPosition);
            }
        }

        if (favorite.favorites.size() == 0) {
            favorite.emptyVisibility.e(0);
        }
    };
    public final OnFavoriteClickListener itemListener = new OnFavoriteClickListener() {
        @Override
        public void onItemClick(int position, PlayModel model) {
            ArrayList<PlayModel> list = new ArrayList<>();
            list.addAll(favorite.favorites);
            int adPosition = adapter.adPosition;
            if (adPosition != -1) {
                // The ad placeholder is not a song, so drop it and shift the position
                list.remove(adPosition);
                // Example: ad at 2, six items, click on 4 gives five songs and index 3. A position
                // past the end is clamped to the last song.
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
            Context context = FavoriteFragment.this.s0();
            favorite.deleteFavorite(context, position, model);
        }
    };

    @Override
    public void Q(Bundle savedInstanceState) {
        super.Q(savedInstanceState);
        C0(true);
    }

    @Override
    public View T(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A new view model is created each time the view is built, so earlier list state is not
        // reused.
        this.favorite = new FavoriteViewModel();
        this.binding = (ListFragmentBinding) b.l.g_2.c(inflater, R.layout.fragment_favorite, container, false);
        this.binding.setPresenter(this);
        this.binding.setViewModel(this.favorite);
        // Without these registrations, adAddedObserver and removeObserver never run.
        if (getFbHandler().isEnabled()) {
            this.favorite.listUpdated.d(this, this.adAddedObserver);
            this.favorite.favoritePosition.d(this, this.removeObserver);
        }

        Context context = s0();
        OnFavoriteClickListener listener = this.itemListener;
        ContentAdapter<Object> contentAdapter = this.adapter = new ContentAdapter<>(context, 3, listener);
        i_2 requestManager = c.b.a.b_2.g(r0());
        contentAdapter.setRequestManager(requestManager);
        this.adapter.g(true);
        this.binding.recyclerView.setAdapter(this.adapter);
        this.loadFavorites();
        return this.binding.j;
    }

    public final void loadFavorites() {
        RemoteConfig config = this.getFbHandler();
        c.c.d.x.c_2 remoteConfig = config.remoteConfig;
        if (remoteConfig.a(config.key16)) {
            // Any earlier holder is released before a new one replaces it.
            loadNativeAd();
            String title = this.D(R.string.ITEM_FAVORITE);
            this.nativeAds = new NativeAdHolder(title);
            this.nativeAds.adLoaded.d(this, this.favoriteObserver);
        }

        FavoriteViewModel favorite = this.favorite;
        Context context = this.s0();
        favorite.progressVisibility.e(0);
        // Cleared before reloading so stale items and an old placeholder do not remain.
        favorite.favorites.clear();
        // Throws before any loading starts when no repository is attached.
        if (favorite.repository == null) {
            throw new NullPointerException();
        }
        // Reads the stored favorites in the background and delivers them on the main thread
        f.a.e_2 observable = f.a.e_2.a(emitter -> FavoriteRepository.emitFavorites(context, emitter));
        observable.g(f.a.q.a.a_4).c(f.a.k.a.a.a())
                .d(list -> FavoriteViewModel.onFavoritesLoaded(favorite, (ArrayList) list),
                        f.a.o.b.a.d, f.a.o.b.a.b, f.a.o.b.a.c_4);
    }

    @Override
    public void U() {
        // The ad holder is released here as well as before each reload.
        this.loadNativeAd();
        this.I = true;
    }
}
