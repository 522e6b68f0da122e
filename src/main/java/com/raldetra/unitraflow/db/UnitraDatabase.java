/*
 * Room database exposing five DAO accessors and one lazily built instance shared by every
 * getInstance caller.
 */
package com.raldetra.unitraflow.db;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.raldetra.unitraflow.db.dao.ConceptDao;
import com.raldetra.unitraflow.db.dao.HistSourceDao;
import com.raldetra.unitraflow.db.dao.HistVariantDao;
import com.raldetra.unitraflow.db.dao.SourceDao;
import com.raldetra.unitraflow.db.dao.VariantDao;

public abstract class UnitraDatabase extends RoomDatabase {

    public abstract SourceDao sourceDao();
    public abstract ConceptDao conceptDao();
    public abstract VariantDao variantDao();
    public abstract HistSourceDao histSourceDao();
    public abstract HistVariantDao histVariantDao();

    /**
     * volatile lets the unsynchronized first check see an instance fully built by another thread.
     */
    private static volatile UnitraDatabase INSTANCE;

    public static UnitraDatabase getInstance(Context ctx) {
        if (INSTANCE == null) {
            synchronized (UnitraDatabase.class) {
                // The second check inside the lock stops two racing threads from building two
                // databases.
                if (INSTANCE == null) {
                    // Uses the application context so no Activity is held; seeds from the bundled
                    // asset, allows main-thread queries and recreates the database when no
                    // migration exists.
                    INSTANCE = Room.databaseBuilder(
                                    ctx.getApplicationContext(),
                                    UnitraDatabase.class,
                                    "unitraflow.db"
                            )
                            .createFromAsset("unitraflow.db")
                            .allowMainThreadQueries()
                            .fallbackToDestructiveMigration()
                            .build();
                }
            }
        }
        return INSTANCE;
    }
}
