package com.evbetec.gpie.db;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import app.data.favorite.FavoriteDao;

/**
 * Room database holding the favorite table (app.model.FavoriteEntity). Room finds its generated
 * part, AppDatabase_Impl, by name.
 */
public abstract class AppDatabase extends RoomDatabase {
    private static AppDatabase instance;

    public abstract FavoriteDao favoriteDao();

    public static AppDatabase getInstance(Context context) {
        if (instance == null) {
            instance = Room.databaseBuilder(context.getApplicationContext(), AppDatabase.class, "app_database").build();
        }
        return instance;
    }
}
