/*
 * Declares operations to list, insert, look up and delete favorites keyed by video id.
 */
package app.data.favorite;

import java.util.List;

import app.model.FavoriteEntity;

public interface FavoriteDao {
    List<FavoriteEntity> getAll();

    void insert(FavoriteEntity entity);

    FavoriteEntity getById(String videoId);

    void delete(String videoId);
}
