package com.raldetra.unitraflow.db.dao;

import B0.a_2;

import androidx.room.J;
import androidx.room.c_2;

import com.raldetra.unitraflow.db.entities.SourceEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import z0.k_2;

/**
 * DAO over `sources`. Reads pass (true, false) to k_2.p and writes pass (false, true).
 */
public final class SourceDao_Impl implements SourceDao {
  private final J __db;

  private final c_2<SourceEntity> __insertAdapterOfSourceEntity;

  public SourceDao_Impl(final J __db) {
    this.__db = __db;
    this.__insertAdapterOfSourceEntity = new c_2<SourceEntity>() {
      @Override
      public String createQuery() {
        // OR REPLACE makes a row that clashes on a key constraint replace the stored one, so
        // repeated upserts do not fail. The bind positions 1 to 5 below must follow this column
        // order.
        return "INSERT OR REPLACE INTO `sources` (`sourceId`,`variantId`,`sourceText`,`url`,`confidence`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(final B0.c_2 statement,
          final SourceEntity entity) {
        if (entity.sourceId == null) {
          statement.b(1);
        } else {
          statement.m(entity.sourceId, 1);
        }
        if (entity.variantId == null) {
          statement.b(2);
        } else {
          statement.m(entity.variantId, 2);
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
        if (entity.confidence == null) {
          statement.b(5);
        } else {
          statement.m(entity.confidence, 5);
        }
      }
    };
  }

  @Override
  public void upsertAll(final List<SourceEntity> sources) {
    k_2.p(__db, false, true, (__connection) -> {
      return upsertAllBody(sources, __connection);
    });
  }

  @Override
  public void deleteAll() {
    // Removes every row in `sources`.
    k_2.p(__db, false, true, SourceDao_Impl::deleteAllBody);
  }

  @Override
  public List<SourceEntity> getByVariantId(final String variantId) {
    return (List) k_2.p(__db, true, false, (__connection) -> {
      return SourceDao_Impl.getByVariantIdBody(variantId, __connection);
    });
  }

  /**
   * No converters are needed because all five columns are strings.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  /**
   * Returns null because the caller's lambda must produce an Object.
   */
  private Object upsertAllBody(final List<SourceEntity> sources,
      final a_2 __connection) {
    __insertAdapterOfSourceEntity.insert(__connection, sources);
    return null;
  }

  private static Object deleteAllBody(final a_2 __connection) {
    final B0.c_2 _stmt = __connection.S("DELETE FROM sources");
    try {
      _stmt.P();
      return null;
    } finally {
      _stmt.close();
    }
  }

  private static List getByVariantIdBody(final String variantId, final a_2 __connection) {
    // `=` never matches rows whose variantId is NULL. With no ORDER BY, row order is unspecified.
    final String _sql = "SELECT * FROM sources WHERE variantId = ?";
    final B0.c_2 _stmt = __connection.S(_sql);
    try {
      int _argIndex = 1;
      if (variantId == null) {
        _stmt.b(_argIndex);
      } else {
        _stmt.m(variantId, _argIndex);
      }
      // Columns are resolved by name, so the column order of `SELECT *` does not matter.
      final int _cursorIndexOfSourceId = k_2.h(_stmt, "sourceId");
      final int _cursorIndexOfVariantId = k_2.h(_stmt, "variantId");
      final int _cursorIndexOfSourceText = k_2.h(_stmt, "sourceText");
      final int _cursorIndexOfUrl = k_2.h(_stmt, "url");
      final int _cursorIndexOfConfidence = k_2.h(_stmt, "confidence");
      final List<SourceEntity> _result = new ArrayList<SourceEntity>();
      while (_stmt.P()) {
        final String _tmpSourceId;
        if (_stmt.L(_cursorIndexOfSourceId)) {
          _tmpSourceId = null;
        } else {
          _tmpSourceId = _stmt.n(_cursorIndexOfSourceId);
        }
        final String _tmpVariantId;
        if (_stmt.L(_cursorIndexOfVariantId)) {
          _tmpVariantId = null;
        } else {
          _tmpVariantId = _stmt.n(_cursorIndexOfVariantId);
        }
        // The ids are passed to the constructor. The remaining fields are assigned after it.
        final SourceEntity _item = new SourceEntity(_tmpSourceId,_tmpVariantId);
        if (_stmt.L(_cursorIndexOfSourceText)) {
          _item.sourceText = null;
        } else {
          _item.sourceText = _stmt.n(_cursorIndexOfSourceText);
        }
        if (_stmt.L(_cursorIndexOfUrl)) {
          _item.url = null;
        } else {
          _item.url = _stmt.n(_cursorIndexOfUrl);
        }
        if (_stmt.L(_cursorIndexOfConfidence)) {
          _item.confidence = null;
        } else {
          _item.confidence = _stmt.n(_cursorIndexOfConfidence);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      _stmt.close();
    }
  }
}
