/*
 * Writes and reads SourceEntity rows in the `sources` table, which link to variants through
 * `variantId`. upsertAll sends the list through an insert adapter built in the constructor, inside
 * a write transaction, and deleteAll clears the table the same way. getByVariantId runs a fixed
 * one-argument query read-only and maps each row into an entity. The two id columns go to the
 * constructor and the other three are set as fields.
 */
package com.raldetra.unitraflow.db.dao;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import androidx.room.RoomDatabase;
import androidx.room.EntityInsertAdapter;

import com.raldetra.unitraflow.db.entities.SourceEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.room.util.StringUtil;

/**
 * DAO over `sources`. Reads pass (true, false) to performBlocking and writes pass (false, true).
 */
public final class SourceDao_Impl implements SourceDao {
  private final RoomDatabase __db;

  /**
   * Shared by every upsertAll call; its SQL column list and its bind indices must change together.
   */
  private final EntityInsertAdapter<SourceEntity> __insertAdapterOfSourceEntity;

  public SourceDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfSourceEntity = new EntityInsertAdapter<SourceEntity>() {
      @Override
      public String createQuery() {
        // Replaces an existing row on a uniqueness conflict instead of failing, so a second write
        // of a conflicting row overwrites the first in full.
        return "INSERT OR REPLACE INTO `sources` (`sourceId`,`variantId`,`sourceText`,`url`,`confidence`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(final SQLiteStatement statement,
          final SourceEntity entity) {
        // Every column here is text; null fields are bound as SQL NULL because bindText needs a
        // non-null value.
        if (entity.sourceId == null) {
          statement.bindNull(1);
        } else {
          statement.bindText(1, entity.sourceId);
        }
        if (entity.variantId == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.variantId);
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
        if (entity.confidence == null) {
          statement.bindNull(5);
        } else {
          statement.bindText(5, entity.confidence);
        }
      }
    };
  }

  @Override
  public void upsertAll(final List<SourceEntity> sources) {
    // (false, true): writable and in one transaction, so a failure rolls back the whole list.
    DBUtil.performBlocking(__db, false, true, (__connection) -> {
      return upsertAllBody(sources, __connection);
    });
  }

  @Override
  public void deleteAll() {
    DBUtil.performBlocking(__db, false, true, SourceDao_Impl::deleteAllBody);
  }

  @Override
  public List<SourceEntity> getByVariantId(final String variantId) {
    // (true, false): read-only and outside a transaction.
    return DBUtil.performBlocking(__db, true, false, (__connection) -> {
      return SourceDao_Impl.getByVariantIdBody(variantId, __connection);
    });
  }

  public static List<Class<?>> getRequiredConverters() {
    // No type converters are needed, since all five columns are plain text.
    return Collections.emptyList();
  }

  private Object upsertAllBody(final List<SourceEntity> sources,
      final SQLiteConnection __connection) {
    __insertAdapterOfSourceEntity.insert(__connection, sources);
    return null;
  }

  private static Object deleteAllBody(final SQLiteConnection __connection) {
    // One DELETE with no WHERE removes every row; finally closes the statement even if step
    // throws.
    final SQLiteStatement _stmt = __connection.prepare("DELETE FROM sources");
    try {
      _stmt.step();
      return null;
    } finally {
      _stmt.close();
    }
  }

  private static List getByVariantIdBody(final String variantId, final SQLiteConnection __connection) {
    // There is no ORDER BY, so the rows for one variant come back in no guaranteed order.
    final String _sql = "SELECT * FROM sources WHERE variantId = ?";
    final SQLiteStatement _stmt = __connection.prepare(_sql);
    try {
      int _argIndex = 1;
      // A null variantId binds NULL, which never equals any value in SQL, so the result is empty.
      if (variantId == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindText(_argIndex, variantId);
      }
      // Columns are found by name since SELECT * sets no order; a missing column throws before
      // stepping.
      final int _cursorIndexOfSourceId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "sourceId");
      final int _cursorIndexOfVariantId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "variantId");
      final int _cursorIndexOfSourceText = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "sourceText");
      final int _cursorIndexOfUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "url");
      final int _cursorIndexOfConfidence = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "confidence");
      final List<SourceEntity> _result = new ArrayList<SourceEntity>();
      while (_stmt.step()) {
        final String _tmpSourceId;
        if (_stmt.isNull(_cursorIndexOfSourceId)) {
          _tmpSourceId = null;
        } else {
          _tmpSourceId = _stmt.getText(_cursorIndexOfSourceId);
        }
        final String _tmpVariantId;
        if (_stmt.isNull(_cursorIndexOfVariantId)) {
          _tmpVariantId = null;
        } else {
          _tmpVariantId = _stmt.getText(_cursorIndexOfVariantId);
        }
        // The ids go through the constructor; sourceText, url and confidence are set as fields.
        final SourceEntity _item = new SourceEntity(_tmpSourceId,_tmpVariantId);
        if (_stmt.isNull(_cursorIndexOfSourceText)) {
          _item.sourceText = null;
        } else {
          _item.sourceText = _stmt.getText(_cursorIndexOfSourceText);
        }
        if (_stmt.isNull(_cursorIndexOfUrl)) {
          _item.url = null;
        } else {
          _item.url = _stmt.getText(_cursorIndexOfUrl);
        }
        if (_stmt.isNull(_cursorIndexOfConfidence)) {
          _item.confidence = null;
        } else {
          _item.confidence = _stmt.getText(_cursorIndexOfConfidence);
        }
        _result.add(_item);
      }
      // No match gives an empty list, not null.
      return _result;
    } finally {
      _stmt.close();
    }
  }
}
