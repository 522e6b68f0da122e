package deletetasks;

import androidx.sqlite.SQLiteConnection;

import com.raldetra.unitraflow.db.dao.ConceptDao_Impl;

import kotlin.jvm.functions.Function1;

/**
 * ConceptDao_Impl.deleteAll's body, run by Room on a writer connection in a transaction. The kind
 * number only names the call site; this class serves that one.
 */
public final class DeleteAllCallable implements Function1<SQLiteConnection, Object> {
    public DeleteAllCallable(int kind) {
    }

    @Override
    public Object invoke(SQLiteConnection connection) {
        try {
            return ConceptDao_Impl.deleteAllTransaction(connection);
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
