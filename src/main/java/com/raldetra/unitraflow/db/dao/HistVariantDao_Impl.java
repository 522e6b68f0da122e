/*
 * Persists and queries HistVariantEntity rows in `hist_variants`. The constructor builds one
 * insert adapter that binds twelve columns in a fixed order, and upsertAll feeds lists through it
 * inside a write transaction. Reads prepare fixed SQL, bind at most one argument, and map each
 * result row to an entity by looking up column positions by name. listConvertibleConceptIds works
 * differently: it returns only the distinct concept ids that have at least one variant with a
 * positive exact or approximate factor.
 */
package com.raldetra.unitraflow.db.dao;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import androidx.room.RoomDatabase;
import androidx.room.EntityInsertAdapter;

import com.raldetra.unitraflow.db.entities.HistVariantEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.room.util.StringUtil;

/**
 * DAO over `hist_variants`. Reads pass (true, false) to performBlocking and writes pass (false, true).
 */
public final class HistVariantDao_Impl implements HistVariantDao {
  private final RoomDatabase __db;

  /**
   * Created once in the constructor and reused by every upsertAll call.
   */
  private final EntityInsertAdapter<HistVariantEntity> __insertAdapterOfHistVariantEntity;

  public HistVariantDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfHistVariantEntity = new EntityInsertAdapter<HistVariantEntity>() {
      @Override
      public String createQuery() {
        // Upsert: on a uniqueness conflict the stored row is replaced whole, so any column left
        // null in the entity becomes null in the table. The twelve names here fix the meaning of
        // bind indices 1 to 12.
        return "INSERT OR REPLACE INTO `hist_variants` (`hvId`,`conceptId`,`fromYear`,`toYear`,`region`,`regionKey`,`eraKey`,`noteKey`,`unitId`,`factorToBase`,`approxFactorToBase`,`confidence`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(final SQLiteStatement statement,
          final HistVariantEntity entity) {
        if (entity.hvId == null) {
          statement.bindNull(1);
        } else {
          statement.bindText(1, entity.hvId);
        }
        if (entity.conceptId == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.conceptId);
        }
        // fromYear and toYear have no null branch: they are always written as integers, while
        // every other column can be NULL.
        statement.bindLong(3, entity.fromYear);
        statement.bindLong(4, entity.toYear);
        if (entity.region == null) {
          statement.bindNull(5);
        } else {
          statement.bindText(5, entity.region);
        }
        if (entity.regionKey == null) {
          statement.bindNull(6);
        } else {
          statement.bindText(6, entity.regionKey);
        }
        if (entity.eraKey == null) {
          statement.bindNull(7);
        } else {
          statement.bindText(7, entity.eraKey);
        }
        if (entity.noteKey == null) {
          statement.bindNull(8);
        } else {
          statement.bindText(8, entity.noteKey);
        }
        if (entity.unitId == null) {
          statement.bindNull(9);
        } else {
          statement.bindText(9, entity.unitId);
        }
        if (entity.factorToBase == null) {
          statement.bindNull(10);
        } else {
          // The factor columns use bindDouble where the text columns use bindText. A type change in
          // the entity must keep this pairing.
          statement.bindDouble(10, entity.factorToBase);
        }
        if (entity.approxFactorToBase == null) {
          statement.bindNull(11);
        } else {
          statement.bindDouble(11, entity.approxFactorToBase);
        }
        if (entity.confidence == null) {
          statement.bindNull(12);
        } else {
          statement.bindText(12, entity.confidence);
        }
      }
    };
  }

  @Override
  public void upsertAll(final List<HistVariantEntity> items) {
    // (false, true): writable and transactional, so the whole list lands or none of it does.
    DBUtil.performBlocking(__db, false, true, (__connection) -> {
      return upsertAllBody(items, __connection);
    });
  }

  @Override
  public void deleteAll() {
    DBUtil.performBlocking(__db, false, true, HistVariantDao_Impl::deleteAllBody);
  }

  @Override
  public int countAll() {
    // Read-only with no transaction; countAllBody unpacks the single COUNT row.
    return DBUtil.performBlocking(__db, true, false, HistVariantDao_Impl::countAllBody);
  }

  @Override
  public List<HistVariantEntity> listByConcept(final String conceptId) {
    return DBUtil.performBlocking(__db, true, false, (__connection) -> {
      return HistVariantDao_Impl.listByConceptBody(conceptId, __connection);
    });
  }

  @Override
  public List<String> listConvertibleConceptIds() {
    return DBUtil.performBlocking(__db, true, false, HistVariantDao_Impl::listConvertibleConceptIdsBody);
  }

  /**
   * Empty list: every column maps to a built-in text, long or double binding, so no type converter
   * is needed.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  private Object upsertAllBody(final List<HistVariantEntity> items,
      final SQLiteConnection __connection) {
    __insertAdapterOfHistVariantEntity.insert(__connection, items);
    return null;
  }

  private static Object deleteAllBody(final SQLiteConnection __connection) {
    // One DELETE with no WHERE clears the table; closing in finally frees the statement even if
    // step throws.
    final SQLiteStatement _stmt = __connection.prepare("DELETE FROM hist_variants");
    try {
      _stmt.step();
      return null;
    } finally {
      _stmt.close();
    }
  }

  private static Integer countAllBody(final SQLiteConnection __connection) {
    final String _sql = "SELECT COUNT(*) FROM hist_variants";
    final SQLiteStatement _stmt = __connection.prepare(_sql);
    try {
      final Integer _result;
      // COUNT(*) yields one row even for an empty table, giving 0, and the else branch still
      // returns 0 if no row comes back. The long result is narrowed to int.
      if (_stmt.step()) {
        final int _tmp;
        _tmp = (int) (_stmt.getLong(0));
        _result = _tmp;
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _stmt.close();
    }
  }

  private static List listByConceptBody(final String conceptId, final SQLiteConnection __connection) {
    // Ordered oldest first by fromYear; rows that share a fromYear have no defined order between
    // them.
    final String _sql = "SELECT * FROM hist_variants WHERE conceptId = ? ORDER BY fromYear ASC";
    final SQLiteStatement _stmt = __connection.prepare(_sql);
    try {
      int _argIndex = 1;
      // A null conceptId binds NULL, and `conceptId = NULL` is never true, so the result is an
      // empty list rather than the rows whose conceptId is NULL.
      if (conceptId == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindText(_argIndex, conceptId);
      }
      // Positions are resolved once by name before stepping, since SELECT * fixes no order; a
      // missing column throws before any row is read.
      final int _cursorIndexOfHvId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "hvId");
      final int _cursorIndexOfConceptId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "conceptId");
      final int _cursorIndexOfFromYear = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "fromYear");
      final int _cursorIndexOfToYear = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "toYear");
      final int _cursorIndexOfRegion = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "region");
      final int _cursorIndexOfRegionKey = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "regionKey");
      final int _cursorIndexOfEraKey = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "eraKey");
      final int _cursorIndexOfNoteKey = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "noteKey");
      final int _cursorIndexOfUnitId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "unitId");
      final int _cursorIndexOfFactorToBase = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "factorToBase");
      final int _cursorIndexOfApproxFactorToBase = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "approxFactorToBase");
      final int _cursorIndexOfConfidence = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "confidence");
      final List<HistVariantEntity> _result = new ArrayList<HistVariantEntity>();
      while (_stmt.step()) {
        final String _tmpHvId;
        if (_stmt.isNull(_cursorIndexOfHvId)) {
          _tmpHvId = null;
        } else {
          _tmpHvId = _stmt.getText(_cursorIndexOfHvId);
        }
        final String _tmpConceptId;
        if (_stmt.isNull(_cursorIndexOfConceptId)) {
          _tmpConceptId = null;
        } else {
          _tmpConceptId = _stmt.getText(_cursorIndexOfConceptId);
        }
        // Only the two ids go through the constructor; every other column is assigned as a field
        // afterwards.
        final HistVariantEntity _item = new HistVariantEntity(_tmpHvId,_tmpConceptId);
        // The year columns are read as long and cast to int with no null check, matching how they
        // are written.
        _item.fromYear = (int) (_stmt.getLong(_cursorIndexOfFromYear));
        _item.toYear = (int) (_stmt.getLong(_cursorIndexOfToYear));
        if (_stmt.isNull(_cursorIndexOfRegion)) {
          _item.region = null;
        } else {
          _item.region = _stmt.getText(_cursorIndexOfRegion);
        }
        if (_stmt.isNull(_cursorIndexOfRegionKey)) {
          _item.regionKey = null;
        } else {
          _item.regionKey = _stmt.getText(_cursorIndexOfRegionKey);
        }
        if (_stmt.isNull(_cursorIndexOfEraKey)) {
          _item.eraKey = null;
        } else {
          _item.eraKey = _stmt.getText(_cursorIndexOfEraKey);
        }
        if (_stmt.isNull(_cursorIndexOfNoteKey)) {
          _item.noteKey = null;
        } else {
          _item.noteKey = _stmt.getText(_cursorIndexOfNoteKey);
        }
        if (_stmt.isNull(_cursorIndexOfUnitId)) {
          _item.unitId = null;
        } else {
          _item.unitId = _stmt.getText(_cursorIndexOfUnitId);
        }
        // The factor columns are the only doubles; a NULL stays null instead of becoming 0.0, so
        // callers can tell an absent factor from a zero one.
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
        if (_stmt.isNull(_cursorIndexOfConfidence)) {
          _item.confidence = null;
        } else {
          _item.confidence = _stmt.getText(_cursorIndexOfConfidence);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      _stmt.close();
    }
  }

  private static List listConvertibleConceptIdsBody(final SQLiteConnection __connection) {
    // A concept qualifies when any of its variants has a factor above zero in either column. For
    // example, factorToBase NULL with approxFactorToBase 0.5 qualifies, but factorToBase 0 with
    // approxFactorToBase NULL does not, and neither does a negative factor. DISTINCT returns each
    // qualifying id once, in no set order.
    final String _sql = "SELECT DISTINCT conceptId FROM hist_variants WHERE ((factorToBase IS NOT NULL AND factorToBase > 0) OR (approxFactorToBase IS NOT NULL AND approxFactorToBase > 0))";
    final SQLiteStatement _stmt = __connection.prepare(_sql);
    try {
      final List<String> _result = new ArrayList<String>();
      while (_stmt.step()) {
        final String _item;
        // A NULL conceptId on a qualifying row is kept as a single null element of the list.
        if (_stmt.isNull(0)) {
          _item = null;
        } else {
          _item = _stmt.getText(0);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      _stmt.close();
    }
  }
}
