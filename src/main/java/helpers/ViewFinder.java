package helpers;

import androidx.sqlite.SQLite;
import androidx.sqlite.SQLiteConnection;

/**
 * Runs one SQL statement that returns no rows on a Room connection, as UnitraDatabase_Impl does
 * for its DDL and PRAGMA lines.
 */
public final class ViewFinder {
    private ViewFinder() {
    }

    public static void execSql(String sql, SQLiteConnection db) {
        SQLite.execSQL(db, sql);
    }
}
