package app.main.control;

import android.annotation.SuppressLint;
import android.content.Context;
import android.widget.Toast;

import app.data.favorite2.FavoriteRepository;
import app.model.PlayModel;

import b.l.ObservableArrayList;
import b.l.ObservableField;
import b.q.MutableLiveData;

import com.evbetec.gpie.R;

import f.a.Completable;
import f.a.Scheduler;
import f.a.k.a.AndroidSchedulers;
import f.a.n.Action;
import f.a.o.b.Functions;
import f.a.o.b.ObjectHelper;
import f.a.o.d.CallbackCompletableObserver;
import f.a.o.e.a.CompletableFromAction;
import f.a.o.e.a.CompletableObserveOn;
import f.a.o.e.a.CompletableSubscribeOn;
import f.a.q.Schedulers;

import h.l.b.Intrinsics;

import java.util.ArrayList;

/**
 * Favorite state for a screen: the position last toggled, whether the current video is a favorite,
 * the loaded list, and the visibility of the loading and empty views.
 */
public final class FavoriteViewModel {

    public final MutableLiveData<Integer> favoritePosition;
    public final MutableLiveData<Boolean> isFavorite;
    public final ObservableArrayList<PlayModel> favorites;
    public final ObservableField<Integer> loadingVisibility;
    public final ObservableField<Integer> emptyVisibility;
    public MutableLiveData<Void> listUpdated;
    public FavoriteRepository repository = new FavoriteRepository();


    @SuppressLint({"CheckResult"})
    public final void checkFavorite(Context context, String videoId) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(videoId, "videoId");
        // Result handling is tied to AndroidSchedulers.mainThread(). onFavoriteLoaded receives the
        // stored flag for videoId.
        repository.observeFavorite(context, videoId).g(Schedulers.a_4).c(AndroidSchedulers.mainThread())
                .d(fav -> onFavoriteLoaded(this, fav), Functions.d, Functions.b, Functions.c_4);
    }

    @SuppressLint({"CheckResult"})
    public final void toggleFavorite(Context context, int position, PlayModel model) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(model, "model");
        FavoriteRepository repository = this.repository;
        String videoid = model.videoid;
        // A null videoid throws here, before any repository query is made.
        Intrinsics.checkNotNull(videoid);
        // The current state is read first, and onFavoriteChecked then chooses delete or insert
        // from it. A toggle therefore always acts on the stored state, not on UI state.
        repository.observeFavorite(context, videoid).g(Schedulers.a_4).c(AndroidSchedulers.mainThread())
                .d(fav -> onFavoriteChecked(this, context, position, model, fav), Functions.d, Functions.b, Functions.c_4);
    }

    /**
     * Deletes the favorite when it exists, otherwise inserts it.
     */
    public static final void onFavoriteChecked(FavoriteViewModel viewModel, Context context, int position, PlayModel model, Boolean fav) {
        Intrinsics.checkNotNullParameter(viewModel, "this$0");
        Intrinsics.checkNotNullParameter(context, "$context");
        Intrinsics.checkNotNullParameter(model, "$model");
        Intrinsics.checkNotNullExpressionValue(fav, "it");
        // fav is unboxed here. A null value has already failed the check above.
        if (fav) {
            viewModel.deleteFavorite(context, position, model);
        } else {
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(model, "model");
            if (viewModel.repository == null) {
                throw null;
            }
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(model, "insertModel");
            // Building the action does not insert anything. The insert only runs once the
            // completable is subscribed at the end.
            Action insertAction = () -> FavoriteRepository.insertFavorite(model, context);
            ObjectHelper.requireNonNull(insertAction, "run is null");
            CompletableFromAction fromAction = new CompletableFromAction(insertAction);
            Intrinsics.checkNotNullExpressionValue(fromAction,
                    "fromAction {\n\n            var model = FavoriteModel()\n            model.videoid = insertModel.videoid!!\n            model.duration = insertModel.duration!!\n            model.idx = insertModel.idx!!\n            model.thumbnail = insertModel.thumbnail!!\n            model.title = insertModel.title!!\n\n            AppDatabase.getInstance(context)!!.favoriteDao().insert(model)\n        }");
            Scheduler subscribeScheduler = Schedulers.a_4;
            ObjectHelper.requireNonNull(subscribeScheduler, "scheduler is null");
            // The wrapping order matters: subscribeOn wraps the insert so it runs on the
            // Schedulers scheduler. observeOn then wraps that, so completion reaches notifyAdded
            // on the main thread, where the Toast is shown.
            CompletableSubscribeOn subscribeOn = new CompletableSubscribeOn(fromAction, subscribeScheduler);
            Scheduler observeScheduler = AndroidSchedulers.mainThread();
            ObjectHelper.requireNonNull(observeScheduler, "scheduler is null");
            Completable completable = new CompletableObserveOn(subscribeOn, observeScheduler);
            // notifyAdded runs only after the insert has completed.
            Action onComplete = () -> notifyAdded(viewModel, position, context);
            ObjectHelper.requireNonNull(onComplete, "onComplete is null");
            completable.subscribe(new CallbackCompletableObserver(onComplete));
        }
    }

    public static final void onFavoriteLoaded(FavoriteViewModel viewModel, Boolean fav) {
        Intrinsics.checkNotNullParameter(viewModel, "this$0");
        viewModel.isFavorite.h(fav);
    }

    public static final void onFavoritesLoaded(FavoriteViewModel viewModel, ArrayList list) {
        Intrinsics.checkNotNullParameter(viewModel, "this$0");
        Intrinsics.checkNotNullExpressionValue(list, "it");
        // List items are appended to what favorites already holds. Nothing is cleared first, so a
        // second load adds the entries again.
        boolean notEmpty = !list.isEmpty();
        // 8 is View.GONE. The 0 below is View.VISIBLE, which shows the empty view only when this
        // load returned nothing.
        Integer gone = 8;
        if (notEmpty) {
            viewModel.favorites.addAll(list);
            viewModel.emptyVisibility.set(gone);
        } else {
            viewModel.emptyVisibility.set(0);
        }
        // Loading is hidden on both paths, empty or not.
        viewModel.loadingVisibility.set(gone);
        // Checks the whole list rather than this load, so earlier items still fire listUpdated
        // even when this list is empty.
        if (viewModel.favorites.size() > 0) {
            viewModel.listUpdated.h(null);
        }
    }

    @SuppressLint({"CheckResult"})
    public final void deleteFavorite(Context context, int position, PlayModel model) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(model, "model");
        if (repository == null) {
            throw null;
        }
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(model, "deleteModel");
        // Deletion goes through FavoriteRepository by the model, not by position. position is only
        // reported back afterwards.
        Action deleteAction = () -> FavoriteRepository.deleteFavorite(context, model);
        ObjectHelper.requireNonNull(deleteAction, "run is null");
        CompletableFromAction fromAction = new CompletableFromAction(deleteAction);
        Intrinsics.checkNotNullExpressionValue(fromAction,
                "fromAction {\n            AppDatabase.getInstance(context)!!.favoriteDao().delete(deleteModel.videoid!!)\n        }");
        Scheduler subscribeScheduler = Schedulers.a_4;
        ObjectHelper.requireNonNull(subscribeScheduler, "scheduler is null");
        // Same order as the insert path: the delete runs on the Schedulers scheduler and
        // completion is observed on the main thread.
        CompletableSubscribeOn subscribeOn = new CompletableSubscribeOn(fromAction, subscribeScheduler);
        Scheduler observeScheduler = AndroidSchedulers.mainThread();
        ObjectHelper.requireNonNull(observeScheduler, "scheduler is null");
        Completable completable = new CompletableObserveOn(subscribeOn, observeScheduler);
        // notifyRemoved runs only after the delete has completed.
        Action onComplete = () -> notifyRemoved(this, position, context);
        ObjectHelper.requireNonNull(onComplete, "onComplete is null");
        completable.subscribe(new CallbackCompletableObserver(onComplete));
    }


    /**
     * Both notify methods hand the toggled position to favoritePosition. They differ only in the
     * toast string.
     */
    public static final void notifyAdded(FavoriteViewModel viewModel, int position, Context context) {
        Intrinsics.checkNotNullParameter(viewModel, "this$0");
        Intrinsics.checkNotNullParameter(context, "$context");
        viewModel.favoritePosition.h(position);
        Toast.makeText(context, context.getString(R.string.label_favorite_1), Toast.LENGTH_SHORT).show();
    }

    public static final void notifyRemoved(FavoriteViewModel viewModel, int position, Context context) {
        Intrinsics.checkNotNullParameter(viewModel, "this$0");
        Intrinsics.checkNotNullParameter(context, "$context");
        viewModel.favoritePosition.h(position);
        Toast.makeText(context, context.getString(R.string.label_favorite_2), Toast.LENGTH_SHORT).show();
    }

    public FavoriteViewModel() {
        super();
        this.favoritePosition = new MutableLiveData<>();
        this.isFavorite = new MutableLiveData<>();
        this.favorites = new ObservableArrayList<>();
        this.loadingVisibility = new ObservableField<>();
        this.emptyVisibility = new ObservableField<>();
        this.listUpdated = new MutableLiveData<>();
        // The empty view starts at 8 (View.GONE) until a load comes back empty. loadingVisibility
        // has no initial value.
        this.emptyVisibility.set(Integer.valueOf(8));
    }
}
