/*
 * Persists VariantEntity rows in `variants` and reads them back by concept. The constructor builds
 * one insert adapter that binds eight columns, turning the boolean disabled flag into an integer,
 * and getByConceptIdBody reverses that mapping when reading. Writes run inside a transaction
 * through DBUtil.performBlocking, reads run read-only, and each statement is closed in a finally
 * block once its body finishes.
 */
package com.raldetra.unitraflow.db.dao;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import androidx.room.RoomDatabase;
import androidx.room.EntityInsertAdapter;

import com.raldetra.unitraflow.db.entities.VariantEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.room.util.StringUtil;

/**
 * DAO over `variants`. Reads pass (true, false) to performBlocking and writes pass (false, true).
 */
public final class VariantDao_Impl implements VariantDao {
  private final RoomDatabase __db;

  /**
   * Built once and reused by upsertAll; the column order in createQuery defines bind indices 1 to
   * 8.
   */
  private final EntityInsertAdapter<VariantEntity> __insertAdapterOfVariantEntity;

  public VariantDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfVariantEntity = new EntityInsertAdapter<VariantEntity>() {
      @Override
      public String createQuery() {
        // INSERT OR REPLACE: a row that conflicts on a uniqueness constraint is removed and this
        // one is written in its place, so fields left null here become null in the table.
        return "INSERT OR REPLACE INTO `variants` (`variantId`,`conceptId`,`unitKey`,`unitName`,`factorToBase`,`approxFactorToBase`,`disabled`,`disableReasonKey`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(final SQLiteStatement statement,
          final VariantEntity entity) {
        if (entity.variantId == null) {
          statement.bindNull(1);
        } else {
          statement.bindText(1, entity.variantId);
        }
        if (entity.conceptId == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.conceptId);
        }
        if (entity.unitKey == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.unitKey);
        }
        if (entity.unitName == null) {
          statement.bindNull(4);
        } else {
          statement.bindText(4, entity.unitName);
        }
        // Factor columns bind as doubles, keeping null distinct from 0.0.
        if (entity.factorToBase == null) {
          statement.bindNull(5);
        } else {
          statement.bindDouble(5, entity.factorToBase);
        }
        if (entity.approxFactorToBase == null) {
          statement.bindNull(6);
        } else {
          statement.bindDouble(6, entity.approxFactorToBase);
        }
        // The flag is stored as 0/1
        final int _tmp = entity.disabled ? 1 : 0;
        statement.bindLong(7, _tmp);
        if (entity.disableReasonKey == null) {
          statement.bindNull(8);
        } else {
          statement.bindText(8, entity.disableReasonKey);
        }
      }
    };
  }

  @Override
  public void upsertAll(final List<VariantEntity> variants) {
    // (false, true): writable and in one transaction, so either all variants are written or none
    // are.
    DBUtil.performBlocking(__db, false, true, (__connection) -> {
      return upsertAllBody(variants, __connection);
    });
  }

  @Override
  public List<VariantEntity> getByConceptId(final String conceptId) {
    // (true, false): read-only, with no transaction.
    return DBUtil.performBlocking(__db, true, false, (__connection) -> {
      return VariantDao_Impl.getByConceptIdBody(conceptId, __connection);
    });
  }

  @Override
  public void deleteAll() {
    DBUtil.performBlocking(__db, false, true, VariantDao_Impl::deleteAllBody);
  }

  public static List<Class<?>> getRequiredConverters() {
    // No type converters are needed: the boolean is mapped by hand to 0/1, and every other column
    // is text or double.
    return Collections.emptyList();
  }

  private Object upsertAllBody(final List<VariantEntity> variants,
      final SQLiteConnection __connection) {
    __insertAdapterOfVariantEntity.insert(__connection, variants);
    return null;
  }

  private static Object deleteAllBody(final SQLiteConnection __connection) {
    // A DELETE with no WHERE removes every row; finally closes the statement even if step throws.
    final SQLiteStatement _stmt = __connection.prepare("DELETE FROM variants");
    try {
      _stmt.step();
      return null;
    } finally {
      _stmt.close();
    }
  }

  private static List getByConceptIdBody(final String conceptId, final SQLiteConnection __connection) {
    // There is no ORDER BY, so the variants for a concept come back in no set order.
    final String _sql = "SELECT * FROM variants WHERE conceptId = ?";
    final SQLiteStatement _stmt = __connection.prepare(_sql);
    try {
      int _argIndex = 1;
      // A null conceptId binds NULL; `conceptId = NULL` is never true, so the list comes back
      // empty.
      if (conceptId == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindText(_argIndex, conceptId);
      }
      // Each position is looked up by name once before stepping; a missing column throws before
      // any row is read.
      final int _cursorIndexOfVariantId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "variantId");
      final int _cursorIndexOfConceptId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "conceptId");
      final int _cursorIndexOfUnitKey = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "unitKey");
      final int _cursorIndexOfUnitName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "unitName");
      final int _cursorIndexOfFactorToBase = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "factorToBase");
      final int _cursorIndexOfApproxFactorToBase = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "approxFactorToBase");
      final int _cursorIndexOfDisabled = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "disabled");
      final int _cursorIndexOfDisableReasonKey = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "disableReasonKey");
      final List<VariantEntity> _result = new ArrayList<VariantEntity>();
      while (_stmt.step()) {
        final String _tmpVariantId;
        if (_stmt.isNull(_cursorIndexOfVariantId)) {
          _tmpVariantId = null;
        } else {
          _tmpVariantId = _stmt.getText(_cursorIndexOfVariantId);
        }
        final String _tmpConceptId;
        if (_stmt.isNull(_cursorIndexOfConceptId)) {
          _tmpConceptId = null;
        } else {
          _tmpConceptId = _stmt.getText(_cursorIndexOfConceptId);
        }
        // Only the ids go through the constructor; the remaining six columns are assigned as
        // fields.
        final VariantEntity _item = new VariantEntity(_tmpVariantId,_tmpConceptId);
        if (_stmt.isNull(_cursorIndexOfUnitKey)) {
          _item.unitKey = null;
        } else {
          _item.unitKey = _stmt.getText(_cursorIndexOfUnitKey);
        }
        if (_stmt.isNull(_cursorIndexOfUnitName)) {
          _item.unitName = null;
        } else {
          _item.unitName = _stmt.getText(_cursorIndexOfUnitName);
        }
        if (_stmt.isNull(_cursorIndexOfFactorToBase)) {
          _item.factorToBase = null;
        } else {
          _item.factorToBase = _stmt.getDouble(_cursorIndexOfFactorToBase);
        }
        if (_stmt.isNull(_cursorIndexOfApproxFactorToBase)) {
          _item.approxFactorToBase = null;
        } else {
          _item.approxFactorToBase = _stmt.getDouble(_cursorIndexOfApproxFactorToBase);
        }
        final int _tmp;
        // Any nonzero value reads as true: 0 gives false, while 1 or 2 give true. The column is
        // read without a null check.
        _tmp = (int) (_stmt.getLong(_cursorIndexOfDisabled));
        _item.disabled = _tmp != 0;
        if (_stmt.isNull(_cursorIndexOfDisableReasonKey)) {
          _item.disableReasonKey = null;
        } else {
          _item.disableReasonKey = _stmt.getText(_cursorIndexOfDisableReasonKey);
        }
        _result.add(_item);
      }
      // An empty list, not null, comes back when nothing matches.
      return _result;
    } finally {
      _stmt.close();
    }
  }
}
