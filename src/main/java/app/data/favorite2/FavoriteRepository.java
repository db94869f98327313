/*
 * Copies favorite entries between the PlayModel objects used by the player and the FavoriteEntity
 * rows stored through the FavoriteDao of the shared AppDatabase instance. Insert and delete write
 * directly. loadFavorites and checkFavorite push a single result into an RxJava emitter and then
 * complete it, so they fit inside Observable.create the way observeFavorite uses them. Every
 * database call runs on whatever thread invokes these methods, since no scheduler is applied here.
 */
package app.data.favorite2;

import android.content.Context;

import app.data.favorite.FavoriteDao;
import app.model.FavoriteEntity;
import app.model.PlayModel;

import com.evbetec.gpie.db.AppDatabase;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class FavoriteRepository {

    public static void insertFavorite(final PlayModel insertModel, final Context context) {

        // The constructor arguments are placeholders; the five setters below replace them with the
        // values from insertModel.
        final FavoriteEntity entity = new FavoriteEntity("", "" ,"", "", 0L);

        entity.setId(insertModel.getId());
        entity.setDuration(insertModel.getDuration());
        entity.setTitle(insertModel.getTitle());
        entity.setThumbnail(insertModel.getThumbnail());
        entity.setIndex(insertModel.getIndex());

        AppDatabase.getInstance(context).favoriteDao().insert(entity);

    }

    public static void deleteFavorite(final Context context, final PlayModel deleteModel) {

        // The row is matched by id alone, so the other PlayModel fields play no part in the
        // delete.
        AppDatabase.getInstance(context).favoriteDao().delete(deleteModel.getId());

    }

    public static void loadFavorites(final Context context, final ObservableEmitter<ArrayList<PlayModel>> emitter) {

        final ArrayList<PlayModel> list = new ArrayList<>();

        final AppDatabase db = AppDatabase.getInstance(context);

        final List<FavoriteEntity> favorites = db.favoriteDao().getAll();

        for (FavoriteEntity favorite : favorites) {

            PlayModel model = new PlayModel();

            model.setId(favorite.getId());
            model.setIndex(favorite.getIndex());
            model.setThumbnail(favorite.getThumbnail());
            model.setTitle(favorite.getTitle());
            model.setDuration(favorite.getDuration());

            list.add(model);

        }

        // newest entries first
        Collections.reverse(list);

        // The whole list, possibly empty, is emitted as one item and then the stream completes.
        emitter.onNext(list);
        emitter.onComplete();

    }

    // emits whether the given id is stored as favorite
    public final Observable<Boolean> observeFavorite(final Context context, final String id) {

        // Nothing is queried until something subscribes, and each subscription runs a fresh lookup
        // through checkFavorite.
        return Observable.create(emitter -> checkFavorite(context, id, emitter));

    }

    public static void checkFavorite(final Context context, final String id, final ObservableEmitter<Boolean> emitter) {

        final FavoriteDao favoriteDao = AppDatabase.getInstance(context).favoriteDao();
        final FavoriteEntity model = favoriteDao.getById(id);

        // A null result from getById means no stored row has this id.
        if(model == null)
            emitter.onNext(false);
        else
            emitter.onNext(true);

        emitter.onComplete();

    }

}
