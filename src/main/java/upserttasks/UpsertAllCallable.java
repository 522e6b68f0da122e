package upserttasks;

import androidx.sqlite.SQLiteConnection;

import java.util.List;

import com.raldetra.unitraflow.db.dao.ConceptDao_Impl;

import kotlin.jvm.functions.Function1;

/**
 * ConceptDao_Impl.upsertAll's body, run by Room on a writer connection in a transaction. The kind
 * number only names the call site; this class serves that one.
 */
public final class UpsertAllCallable implements Function1<SQLiteConnection, Object> {
    private final ConceptDao_Impl dao;
    private final List items;

    public UpsertAllCallable(ConceptDao_Impl dao, int kind, List items) {
        this.dao = dao;
        this.items = items;
    }

    @Override
    public Object invoke(SQLiteConnection connection) {
        try {
            return ConceptDao_Impl.upsertAllTransaction(dao, items, connection);
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
