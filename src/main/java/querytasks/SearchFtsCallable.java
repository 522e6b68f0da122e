package querytasks;

import androidx.sqlite.SQLiteConnection;

import com.raldetra.unitraflow.db.dao.ConceptDao_Impl;

import kotlin.jvm.functions.Function1;

/**
 * ConceptDao_Impl.searchFts's body, run by Room on a reader connection in a transaction. The kind
 * number only names the call site; this class serves that one.
 */
public final class SearchFtsCallable implements Function1<SQLiteConnection, Object> {
    private final String query;
    private final int limit;

    public SearchFtsCallable(String query, int limit, int kind) {
        this.query = query;
        this.limit = limit;
    }

    @Override
    public Object invoke(SQLiteConnection connection) {
        try {
            return ConceptDao_Impl.searchFtsQuery(query, limit, connection);
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
