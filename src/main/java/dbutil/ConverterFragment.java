package dbutil;

import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import kotlin.jvm.functions.Function1;

/**
 * The two Room calls ConceptDao_Impl makes: running a block on a pooled connection, and finding a
 * result column by name.
 */
public final class ConverterFragment {
    private ConverterFragment() {
    }

    /** Runs block on a reader (readOnly) or writer connection, inside a transaction when inTx. */
    public static <R> R execute(RoomDatabase db, boolean readOnly, boolean inTx,
            Function1<? super SQLiteConnection, ? extends R> block) {
        return DBUtil.performBlocking(db, readOnly, inTx, block);
    }

    /** Throws IllegalArgumentException when the statement has no such column. */
    public static int columnIndex(SQLiteStatement stmt, String name) {
        return SQLiteStatementUtil.getColumnIndexOrThrow(stmt, name);
    }
}
