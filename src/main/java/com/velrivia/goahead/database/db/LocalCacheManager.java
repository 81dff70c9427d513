package com.velrivia.goahead.database.db;

import android.content.Context;

import androidx.room.Room;

import com.velrivia.goahead.base.Constants;

/**
 * Holds the app's one AppDatabase. Main-thread queries are allowed, as the helpers' deletes run on
 * the calling thread; schema changes rebuild the database, since no migrations are given.
 */
public class LocalCacheManager {
    private static LocalCacheManager instance;
    private final AppDatabase appDatabase;

    private LocalCacheManager(Context context) {
        appDatabase = Room.databaseBuilder(context, AppDatabase.class, Constants.DB_NAME)
                .allowMainThreadQueries()
                .fallbackToDestructiveMigration()
                .build();
    }

    public static synchronized LocalCacheManager getInstance(Context context) {
        if (instance == null) {
            instance = new LocalCacheManager(context.getApplicationContext());
        }
        return instance;
    }

    public AppDatabase getAppDatabase() {
        return appDatabase;
    }
}
