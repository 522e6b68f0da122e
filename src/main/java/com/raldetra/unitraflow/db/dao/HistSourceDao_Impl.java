/*
 * Stores and reads rows of the `hist_sources` table, which link to variants through `hvId`. Each
 * public method hands a body to DBUtil.performBlocking, which supplies the SQLiteConnection:
 * writes run in a transaction, and reads run read-only outside one. Inserts go through one insert
 * adapter built in the constructor, so the column order in its createQuery must match bind indices
 * 1 to 4. The lookup builds its SQL at call time because the IN list grows with the number of ids.
 */
package com.raldetra.unitraflow.db.dao;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import androidx.room.RoomDatabase;
import androidx.room.EntityInsertAdapter;

import com.raldetra.unitraflow.db.entities.HistSourceEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.room.util.StringUtil;

/**
 * Room-style DAO over the `hist_sources` table. Reads pass (true, false) to performBlocking and writes pass
 * (false, true); new methods should follow the same pattern.
 */
public final class HistSourceDao_Impl implements HistSourceDao {
  private final RoomDatabase __db;

  /**
   * Built once per DAO and reused by every upsertAll call; it supplies the INSERT SQL and binds
   * one entity per execution.
   */
  private final EntityInsertAdapter<HistSourceEntity> __insertAdapterOfHistSourceEntity;

  public HistSourceDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfHistSourceEntity = new EntityInsertAdapter<HistSourceEntity>() {
      @Override
      public String createQuery() {
        // INSERT OR REPLACE makes this an upsert: a row that collides with an existing row on a
        // uniqueness constraint replaces it instead of failing the batch.
        return "INSERT OR REPLACE INTO `hist_sources` (`hsId`,`hvId`,`sourceText`,`url`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(final SQLiteStatement statement,
          final HistSourceEntity entity) {
        // Each nullable text field is bound as SQL NULL when absent, since bindText takes a
        // non-null string; index n here must stay paired with the nth column named above.
        if (entity.hsId == null) {
          statement.bindNull(1);
        } else {
          statement.bindText(1, entity.hsId);
        }
        if (entity.hvId == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.hvId);
        }
        if (entity.sourceText == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.sourceText);
        }
        if (entity.url == null) {
          statement.bindNull(4);
        } else {
          statement.bindText(4, entity.url);
        }
      }
    };
  }

  @Override
  public void upsertAll(final List<HistSourceEntity> items) {
    // (false, true) means writable and inside a transaction, so a failure part way through the
    // list rolls back all of it.
    DBUtil.performBlocking(__db, false, true, (__connection) -> {
      return upsertAllBody(items, __connection);
    });
  }

  @Override
  public void deleteAll() {
    DBUtil.performBlocking(__db, false, true, HistSourceDao_Impl::deleteAllBody);
  }

  @Override
  public List<HistSourceEntity> listByHvIds(final List<String> hvIds) {
    // The statement is built per call with one placeholder per id; for example, three ids give
    // `... WHERE hvId IN (?,?,?)`.
    final StringBuilder _stringBuilder = new StringBuilder();
    _stringBuilder.append("SELECT * FROM hist_sources WHERE hvId IN (");
    // A null list still gets one placeholder, which is bound to NULL below
    final int _inputSize = hvIds == null ? 1 : hvIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    return DBUtil.performBlocking(__db, true, false, (__connection) -> {
      return HistSourceDao_Impl.listByHvIdsBody(_sql, hvIds, __connection);
    });
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  private Object upsertAllBody(final List<HistSourceEntity> items,
      final SQLiteConnection __connection) {
    // The adapter runs the INSERT once per item, binding each in turn; an empty list writes
    // nothing.
    __insertAdapterOfHistSourceEntity.insert(__connection, items);
    return null;
  }

  private static Object deleteAllBody(final SQLiteConnection __connection) {
    // One DELETE with no WHERE removes every row; closing in finally releases the statement even
    // when step throws.
    final SQLiteStatement _stmt = __connection.prepare("DELETE FROM hist_sources");
    try {
      _stmt.step();
      return null;
    } finally {
      _stmt.close();
    }
  }

  private static List listByHvIdsBody(final String _sql, final List<String> hvIds,
      final SQLiteConnection __connection) {
    final SQLiteStatement _stmt = __connection.prepare(_sql);
    try {
      int _argIndex = 1;
      // Binding mirrors the placeholder count chosen in listByHvIds: one NULL for a null list,
      // otherwise one value per element in order. A null element becomes NULL and matches no row,
      // since SQL comparison with NULL is never true.
      if (hvIds == null) {
        _stmt.bindNull(_argIndex);
      } else {
        for (String _item : hvIds) {
          if (_item == null) {
            _stmt.bindNull(_argIndex);
          } else {
            _stmt.bindText(_argIndex, _item);
          }
          _argIndex++;
        }
      }
      // Column positions are looked up by name because SELECT * fixes no order; a renamed column
      // throws here before any row is read.
      final int _cursorIndexOfHsId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "hsId");
      final int _cursorIndexOfHvId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "hvId");
      final int _cursorIndexOfSourceText = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "sourceText");
      final int _cursorIndexOfUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "url");
      final List<HistSourceEntity> _result = new ArrayList<HistSourceEntity>();
      while (_stmt.step()) {
        final String _tmpHsId;
        if (_stmt.isNull(_cursorIndexOfHsId)) {
          _tmpHsId = null;
        } else {
          _tmpHsId = _stmt.getText(_cursorIndexOfHsId);
        }
        final String _tmpHvId;
        if (_stmt.isNull(_cursorIndexOfHvId)) {
          _tmpHvId = null;
        } else {
          _tmpHvId = _stmt.getText(_cursorIndexOfHvId);
        }
        // The two id columns go through the constructor; sourceText and url are set afterwards as
        // fields.
        final HistSourceEntity _item_1 = new HistSourceEntity(_tmpHsId,_tmpHvId);
        if (_stmt.isNull(_cursorIndexOfSourceText)) {
          _item_1.sourceText = null;
        } else {
          _item_1.sourceText = _stmt.getText(_cursorIndexOfSourceText);
        }
        if (_stmt.isNull(_cursorIndexOfUrl)) {
          _item_1.url = null;
        } else {
          _item_1.url = _stmt.getText(_cursorIndexOfUrl);
        }
        _result.add(_item_1);
      }
      // Rows come back in whatever order SQLite yields, since the query has no ORDER BY; no match
      // gives an empty list, not null.
      return _result;
    } finally {
      _stmt.close();
    }
  }
}
