/*
 * Holds the favorites screen state as LiveData and data-binding fields, and runs repository work
 * off the main thread. checkFavorite reads whether a video is a favorite and publishes it to
 * isFavorite. toggleFavorite reads the same state, then onFavoriteChecked deletes or inserts. Each
 * completion goes through notifyAdded or notifyRemoved, which put the caller's position into
 * favoritePosition and show a toast. onFavoritesLoaded takes a loaded list and sets the list, the
 * loading and empty visibilities, and the listUpdated signal. Repository calls run on the
 * computation scheduler and results come back on the Android main thread, where the LiveData
 * setValue calls must run.
 */
package app.main.control;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

import app.data.favorite2.FavoriteRepository;
import app.model.PlayModel;

import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableField;
import androidx.lifecycle.MutableLiveData;

import com.evbetec.gpie.R;

import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

public final class FavoriteViewModel {

    /**
     * Position of the item last added or removed, set only by notifyAdded and notifyRemoved.
     */
    public final MutableLiveData<Integer> favoritePosition;
    public final MutableLiveData<Boolean> isFavorite;
    public final ObservableArrayList<PlayModel> favorites;
    public final ObservableField<Integer> loadingVisibility;
    public final ObservableField<Integer> emptyVisibility;
    /**
     * Used as a signal: onFavoritesLoaded sets it to null whenever favorites holds at least one
     * entry after a load.
     */
    public MutableLiveData<Void> listUpdated;
    public FavoriteRepository repository = new FavoriteRepository();


    @SuppressLint({"CheckResult"})
    public final void checkFavorite(Context context, String videoId) {
        // The lookup runs on the computation scheduler and the result is delivered on the main
        // thread, because onFavoriteLoaded calls setValue.
        repository.observeFavorite(context, videoId).subscribeOn(Schedulers.computation()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(fav -> onFavoriteLoaded(this, fav));
    }

    @SuppressLint({"CheckResult"})
    public final void toggleFavorite(Context context, int position, PlayModel model) {
        // A toggle first needs the current state. The insert-or-delete choice is made in
        // onFavoriteChecked on the main thread, once this lookup emits.
        this.repository.observeFavorite(context, model.id).subscribeOn(Schedulers.computation()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(fav -> onFavoriteChecked(this, context, position, model, fav));
    }

    /**
     * Deletes the favorite when it exists, otherwise inserts it.
     */
    public static final void onFavoriteChecked(FavoriteViewModel viewModel, Context context, int position, PlayModel model, Boolean fav) {
        // fav is unboxed here.
        if (fav) {
            viewModel.deleteFavorite(context, position, model);
        } else {
            if (viewModel.repository == null) {
                throw null;
            }
            // The insert runs on the computation scheduler. Its completion returns to the main
            // thread before notifyAdded touches LiveData and shows a Toast.
            Action insertAction = () -> FavoriteRepository.insertFavorite(model, context);
            Completable completable = Completable.fromAction(insertAction).subscribeOn(Schedulers.computation())
                    .observeOn(AndroidSchedulers.mainThread());
            Action onComplete = () -> notifyAdded(viewModel, position, context);
            completable.subscribe(onComplete);
        }
    }

    public static final void onFavoriteLoaded(FavoriteViewModel viewModel, Boolean fav) {
        viewModel.isFavorite.setValue(fav);
    }

    public static final void onFavoritesLoaded(FavoriteViewModel viewModel, ArrayList list) {
        // List items are appended to what favorites already holds. Nothing is cleared first, so a
        // second load adds the entries again.
        // The empty view is shown only when this load returned nothing.
        if (!list.isEmpty()) {
            viewModel.favorites.addAll(list);
            viewModel.emptyVisibility.set(View.GONE);
        } else {
            viewModel.emptyVisibility.set(View.VISIBLE);
        }
        viewModel.loadingVisibility.set(View.GONE);
        // This checks the whole list, not this load. Example: 3 entries from an earlier load plus
        // an empty result sets emptyVisibility to VISIBLE, yet listUpdated still fires because
        // size is 3.
        if (viewModel.favorites.size() > 0) {
            viewModel.listUpdated.setValue(null);
        }
    }

    @SuppressLint({"CheckResult"})
    public final void deleteFavorite(Context context, int position, PlayModel model) {
        if (repository == null) {
            // throw null raises a NullPointerException when repository is null.
            throw null;
        }
        Action deleteAction = () -> FavoriteRepository.deleteFavorite(context, model);
        Completable completable = Completable.fromAction(deleteAction).subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread());
        // The position reported is the one the caller passed in, not an index recomputed after the
        // delete.
        Action onComplete = () -> notifyRemoved(this, position, context);
        completable.subscribe(onComplete);
    }


    /**
     * Runs on the main thread after the insert completes. It shares its pattern with
     * notifyRemoved, and only the toast string resource differs.
     */
    public static final void notifyAdded(FavoriteViewModel viewModel, int position, Context context) {
        viewModel.favoritePosition.setValue(position);
        Toast.makeText(context, context.getString(R.string.label_favorite_1), Toast.LENGTH_SHORT).show();
    }

    public static final void notifyRemoved(FavoriteViewModel viewModel, int position, Context context) {
        viewModel.favoritePosition.setValue(position);
        Toast.makeText(context, context.getString(R.string.label_favorite_2), Toast.LENGTH_SHORT).show();
    }

    /**
     * Every observable is created here before any method can be called. checkFavorite,
     * onFavoritesLoaded and the notify methods all write to them without null checks.
     */
    public FavoriteViewModel() {
        super();
        this.favoritePosition = new MutableLiveData<>();
        this.isFavorite = new MutableLiveData<>();
        this.favorites = new ObservableArrayList<>();
        this.loadingVisibility = new ObservableField<>();
        this.emptyVisibility = new ObservableField<>();
        this.listUpdated = new MutableLiveData<>();
        // The empty view starts GONE until a load comes back empty. loadingVisibility
        // has no initial value.
        this.emptyVisibility.set(View.GONE);
    }
}
