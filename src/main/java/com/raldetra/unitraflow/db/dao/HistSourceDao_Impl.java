package com.raldetra.unitraflow.db.dao;

import B0.a_2;

import androidx.room.J;
import androidx.room.c_2;

import com.raldetra.unitraflow.db.entities.HistSourceEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import z0.k_2;

/**
 * Room-style DAO over the `hist_sources` table. Reads pass (true, false) to k_2.p and writes pass
 * (false, true); new methods should follow the same pattern.
 */
public final class HistSourceDao_Impl implements HistSourceDao {
  private final J __db;

  private final c_2<HistSourceEntity> __insertAdapterOfHistSourceEntity;

  public HistSourceDao_Impl(final J __db) {
    this.__db = __db;
    this.__insertAdapterOfHistSourceEntity = new c_2<HistSourceEntity>() {
      @Override
      public String createQuery() {
        // With OR REPLACE, a row that clashes on a key constraint replaces the stored row instead
        // of failing. Repeated upserts of the same items therefore overwrite rather than throw.
        return "INSERT OR REPLACE INTO `hist_sources` (`hsId`,`hvId`,`sourceText`,`url`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(final B0.c_2 statement,
          final HistSourceEntity entity) {
        // Bind positions 1 to 4 must follow the column order in the INSERT above. Reordering
        // either one puts values in the wrong columns.
        if (entity.hsId == null) {
          statement.b(1);
        } else {
          statement.m(entity.hsId, 1);
        }
        if (entity.hvId == null) {
          statement.b(2);
        } else {
          statement.m(entity.hvId, 2);
        }
        if (entity.sourceText == null) {
          statement.b(3);
        } else {
          statement.m(entity.sourceText, 3);
        }
        if (entity.url == null) {
          statement.b(4);
        } else {
          statement.m(entity.url, 4);
        }
      }
    };
  }

  @Override
  public void upsertAll(final List<HistSourceEntity> items) {
    // The lambda returns a value because upsertAllBody is declared to return Object. That value is
    // always null.
    k_2.p(__db, false, true, (__connection) -> {
      return upsertAllBody(items, __connection);
    });
  }

  @Override
  public void deleteAll() {
    // Has no WHERE clause, so every row in `hist_sources` is removed.
    k_2.p(__db, false, true, HistSourceDao_Impl::deleteAllBody);
  }

  @Override
  public List<HistSourceEntity> listByHvIds(final List<String> hvIds) {
    final StringBuilder _stringBuilder = new StringBuilder();
    _stringBuilder.append("SELECT * FROM hist_sources WHERE hvId IN (");
    // A null list still gets one placeholder, which is bound to NULL below
    final int _inputSize = hvIds == null ? 1 : hvIds.size();
    k_2.a(_inputSize, _stringBuilder);
    _stringBuilder.append(")");
    // The SQL is built before the lambda because a lambda can only capture final or effectively
    // final locals.
    final String _sql = _stringBuilder.toString();
    return (List) k_2.p(__db, true, false, (__connection) -> {
      return HistSourceDao_Impl.listByHvIdsBody(_sql, hvIds, __connection);
    });
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  /**
   * Returns null only to satisfy the Object result that the lambda expects.
   */
  private Object upsertAllBody(final List<HistSourceEntity> items,
      final a_2 __connection) {
    __insertAdapterOfHistSourceEntity.insert(__connection, items);
    return null;
  }

  private static Object deleteAllBody(final a_2 __connection) {
    final B0.c_2 _stmt = __connection.S("DELETE FROM hist_sources");
    try {
      _stmt.P();
      return null;
    } finally {
      _stmt.close();
    }
  }

  private static List listByHvIdsBody(final String _sql, final List<String> hvIds,
      final a_2 __connection) {
    final B0.c_2 _stmt = __connection.S(_sql);
    try {
      // The number of arguments bound here must equal _inputSize. That is one per list element,
      // for example three ids bind positions 1, 2 and 3, or exactly one when the list is null.
      int _argIndex = 1;
      if (hvIds == null) {
        _stmt.b(_argIndex);
      } else {
        for (String _item : hvIds) {
          if (_item == null) {
            _stmt.b(_argIndex);
          } else {
            _stmt.m(_item, _argIndex);
          }
          _argIndex++;
        }
      }
      // Columns are found by name once, before the loop. The order of `SELECT *` therefore does
      // not need to match the entity's field order.
      final int _cursorIndexOfHsId = k_2.h(_stmt, "hsId");
      final int _cursorIndexOfHvId = k_2.h(_stmt, "hvId");
      final int _cursorIndexOfSourceText = k_2.h(_stmt, "sourceText");
      final int _cursorIndexOfUrl = k_2.h(_stmt, "url");
      final List<HistSourceEntity> _result = new ArrayList<HistSourceEntity>();
      while (_stmt.P()) {
        final String _tmpHsId;
        if (_stmt.L(_cursorIndexOfHsId)) {
          _tmpHsId = null;
        } else {
          _tmpHsId = _stmt.n(_cursorIndexOfHsId);
        }
        final String _tmpHvId;
        if (_stmt.L(_cursorIndexOfHvId)) {
          _tmpHvId = null;
        } else {
          _tmpHvId = _stmt.n(_cursorIndexOfHvId);
        }
        // Only the two id columns go through the constructor. The remaining columns are assigned
        // to fields afterwards.
        final HistSourceEntity _item_1 = new HistSourceEntity(_tmpHsId,_tmpHvId);
        if (_stmt.L(_cursorIndexOfSourceText)) {
          _item_1.sourceText = null;
        } else {
          _item_1.sourceText = _stmt.n(_cursorIndexOfSourceText);
        }
        if (_stmt.L(_cursorIndexOfUrl)) {
          _item_1.url = null;
        } else {
          _item_1.url = _stmt.n(_cursorIndexOfUrl);
        }
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _stmt.close();
    }
  }
}
