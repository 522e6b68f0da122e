package querytasks;

import androidx.sqlite.SQLiteConnection;

import com.raldetra.unitraflow.db.dao.ConceptDao_Impl;

import kotlin.jvm.functions.Function1;

/**
 * ConceptDao_Impl.getById's body, run by Room on a reader connection. The kind number only names
 * the call site; this class serves that one.
 */
public final class GetByIdCallable implements Function1<SQLiteConnection, Object> {
    private final String id;

    public GetByIdCallable(String id, int kind) {
        this.id = id;
    }

    @Override
    public Object invoke(SQLiteConnection connection) {
        try {
            return ConceptDao_Impl.queryById(id, connection);
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
