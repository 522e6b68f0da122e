package querytasks;

import androidx.sqlite.SQLiteConnection;

import com.raldetra.unitraflow.db.dao.ConceptDao_Impl;

import kotlin.jvm.functions.Function1;

/**
 * ConceptDao_Impl.listAll's body, run by Room on a reader connection. The kind number only names
 * the call site; this class serves that one.
 */
public final class ListAllCallable implements Function1<SQLiteConnection, Object> {
    private final int limit;

    public ListAllCallable(int limit, int kind) {
        this.limit = limit;
    }

    @Override
    public Object invoke(SQLiteConnection connection) {
        try {
            return ConceptDao_Impl.listAllQuery(limit, connection);
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
