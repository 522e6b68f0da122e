package com.raldetra.unitraflow.db.dao;

import B0.a_2;

import androidx.room.J;
import androidx.room.c_2;

import com.raldetra.unitraflow.db.entities.HistVariantEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import z0.k_2;

/**
 * DAO over `hist_variants`. Reads pass (true, false) to k_2.p and writes pass (false, true).
 */
public final class HistVariantDao_Impl implements HistVariantDao {
  private final J __db;

  private final c_2<HistVariantEntity> __insertAdapterOfHistVariantEntity;

  public HistVariantDao_Impl(final J __db) {
    this.__db = __db;
    this.__insertAdapterOfHistVariantEntity = new c_2<HistVariantEntity>() {
      @Override
      public String createQuery() {
        // OR REPLACE makes a row that clashes on a key constraint overwrite the stored one. The 12
        // bind positions below must stay in this column order.
        return "INSERT OR REPLACE INTO `hist_variants` (`hvId`,`conceptId`,`fromYear`,`toYear`,`region`,`regionKey`,`eraKey`,`noteKey`,`unitId`,`factorToBase`,`approxFactorToBase`,`confidence`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(final B0.c_2 statement,
          final HistVariantEntity entity) {
        if (entity.hvId == null) {
          statement.b(1);
        } else {
          statement.m(entity.hvId, 1);
        }
        if (entity.conceptId == null) {
          statement.b(2);
        } else {
          statement.m(entity.conceptId, 2);
        }
        // fromYear and toYear are bound without a null branch, unlike the other columns.
        statement.e(3, entity.fromYear);
        statement.e(4, entity.toYear);
        if (entity.region == null) {
          statement.b(5);
        } else {
          statement.m(entity.region, 5);
        }
        if (entity.regionKey == null) {
          statement.b(6);
        } else {
          statement.m(entity.regionKey, 6);
        }
        if (entity.eraKey == null) {
          statement.b(7);
        } else {
          statement.m(entity.eraKey, 7);
        }
        if (entity.noteKey == null) {
          statement.b(8);
        } else {
          statement.m(entity.noteKey, 8);
        }
        if (entity.unitId == null) {
          statement.b(9);
        } else {
          statement.m(entity.unitId, 9);
        }
        if (entity.factorToBase == null) {
          statement.b(10);
        } else {
          // The two factor columns use c(...) where the text columns use m(...). A type change in
          // the entity must keep this pairing.
          statement.c(10, entity.factorToBase);
        }
        if (entity.approxFactorToBase == null) {
          statement.b(11);
        } else {
          statement.c(11, entity.approxFactorToBase);
        }
        if (entity.confidence == null) {
          statement.b(12);
        } else {
          statement.m(entity.confidence, 12);
        }
      }
    };
  }

  @Override
  public void upsertAll(final List<HistVariantEntity> items) {
    k_2.p(__db, false, true, (__connection) -> {
      return upsertAllBody(items, __connection);
    });
  }

  @Override
  public void deleteAll() {
    // Empties the whole table, since the DELETE has no WHERE clause.
    k_2.p(__db, false, true, HistVariantDao_Impl::deleteAllBody);
  }

  @Override
  public int countAll() {
    // The boxed result is unboxed on return, so countAllBody must never return null. Its else
    // branch guarantees this.
    return (Integer) k_2.p(__db, true, false, HistVariantDao_Impl::countAllBody);
  }

  @Override
  public List<HistVariantEntity> listByConcept(final String conceptId) {
    return (List) k_2.p(__db, true, false, (__connection) -> {
      return HistVariantDao_Impl.listByConceptBody(conceptId, __connection);
    });
  }

  @Override
  public List<String> listConvertibleConceptIds() {
    return (List) k_2.p(__db, true, false, HistVariantDao_Impl::listConvertibleConceptIdsBody);
  }

  /**
   * The list is empty because every column maps to a string, a number or an int without
   * conversion.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  private Object upsertAllBody(final List<HistVariantEntity> items,
      final a_2 __connection) {
    __insertAdapterOfHistVariantEntity.insert(__connection, items);
    return null;
  }

  private static Object deleteAllBody(final a_2 __connection) {
    final B0.c_2 _stmt = __connection.S("DELETE FROM hist_variants");
    try {
      _stmt.P();
      return null;
    } finally {
      _stmt.close();
    }
  }

  /**
   * COUNT(*) normally yields exactly one row. If no row comes back, 0 is returned rather than
   * null.
   */
  private static Integer countAllBody(final a_2 __connection) {
    final String _sql = "SELECT COUNT(*) FROM hist_variants";
    final B0.c_2 _stmt = __connection.S(_sql);
    try {
      final Integer _result;
      if (_stmt.P()) {
        final int _tmp;
        _tmp = (int) (_stmt.D(0));
        _result = _tmp;
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _stmt.close();
    }
  }

  private static List listByConceptBody(final String conceptId, final a_2 __connection) {
    // `=` never matches a NULL conceptId column in SQL. Rows with equal fromYear come back in an
    // unspecified relative order.
    final String _sql = "SELECT * FROM hist_variants WHERE conceptId = ? ORDER BY fromYear ASC";
    final B0.c_2 _stmt = __connection.S(_sql);
    try {
      int _argIndex = 1;
      if (conceptId == null) {
        _stmt.b(_argIndex);
      } else {
        _stmt.m(conceptId, _argIndex);
      }
      // Column positions are looked up by name once per query, not once per row.
      final int _cursorIndexOfHvId = k_2.h(_stmt, "hvId");
      final int _cursorIndexOfConceptId = k_2.h(_stmt, "conceptId");
      final int _cursorIndexOfFromYear = k_2.h(_stmt, "fromYear");
      final int _cursorIndexOfToYear = k_2.h(_stmt, "toYear");
      final int _cursorIndexOfRegion = k_2.h(_stmt, "region");
      final int _cursorIndexOfRegionKey = k_2.h(_stmt, "regionKey");
      final int _cursorIndexOfEraKey = k_2.h(_stmt, "eraKey");
      final int _cursorIndexOfNoteKey = k_2.h(_stmt, "noteKey");
      final int _cursorIndexOfUnitId = k_2.h(_stmt, "unitId");
      final int _cursorIndexOfFactorToBase = k_2.h(_stmt, "factorToBase");
      final int _cursorIndexOfApproxFactorToBase = k_2.h(_stmt, "approxFactorToBase");
      final int _cursorIndexOfConfidence = k_2.h(_stmt, "confidence");
      final List<HistVariantEntity> _result = new ArrayList<HistVariantEntity>();
      while (_stmt.P()) {
        final String _tmpHvId;
        if (_stmt.L(_cursorIndexOfHvId)) {
          _tmpHvId = null;
        } else {
          _tmpHvId = _stmt.n(_cursorIndexOfHvId);
        }
        final String _tmpConceptId;
        if (_stmt.L(_cursorIndexOfConceptId)) {
          _tmpConceptId = null;
        } else {
          _tmpConceptId = _stmt.n(_cursorIndexOfConceptId);
        }
        // The two id columns are passed to the constructor. All other fields are set afterwards.
        final HistVariantEntity _item = new HistVariantEntity(_tmpHvId,_tmpConceptId);
        // The year columns are read without the null check used for the other columns.
        _item.fromYear = (int) (_stmt.D(_cursorIndexOfFromYear));
        _item.toYear = (int) (_stmt.D(_cursorIndexOfToYear));
        if (_stmt.L(_cursorIndexOfRegion)) {
          _item.region = null;
        } else {
          _item.region = _stmt.n(_cursorIndexOfRegion);
        }
        if (_stmt.L(_cursorIndexOfRegionKey)) {
          _item.regionKey = null;
        } else {
          _item.regionKey = _stmt.n(_cursorIndexOfRegionKey);
        }
        if (_stmt.L(_cursorIndexOfEraKey)) {
          _item.eraKey = null;
        } else {
          _item.eraKey = _stmt.n(_cursorIndexOfEraKey);
        }
        if (_stmt.L(_cursorIndexOfNoteKey)) {
          _item.noteKey = null;
        } else {
          _item.noteKey = _stmt.n(_cursorIndexOfNoteKey);
        }
        if (_stmt.L(_cursorIndexOfUnitId)) {
          _item.unitId = null;
        } else {
          _item.unitId = _stmt.n(_cursorIndexOfUnitId);
        }
        if (_stmt.L(_cursorIndexOfFactorToBase)) {
          _item.factorToBase = null;
        } else {
          _item.factorToBase = _stmt.y(_cursorIndexOfFactorToBase);
        }
        if (_stmt.L(_cursorIndexOfApproxFactorToBase)) {
          _item.approxFactorToBase = null;
        } else {
          _item.approxFactorToBase = _stmt.y(_cursorIndexOfApproxFactorToBase);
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

  private static List listConvertibleConceptIdsBody(final a_2 __connection) {
    // A variant qualifies when either factor is above zero. Rows where both are NULL, zero or
    // negative are excluded. DISTINCT removes repeats and also folds all NULL conceptIds into a
    // single row. With no ORDER BY, the result order is unspecified.
    final String _sql = "SELECT DISTINCT conceptId FROM hist_variants WHERE ((factorToBase IS NOT NULL AND factorToBase > 0) OR (approxFactorToBase IS NOT NULL AND approxFactorToBase > 0))";
    final B0.c_2 _stmt = __connection.S(_sql);
    try {
      final List<String> _result = new ArrayList<String>();
      while (_stmt.P()) {
        final String _item;
        // The single selected column is at index 0.
        if (_stmt.L(0)) {
          _item = null;
        } else {
          _item = _stmt.n(0);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      _stmt.close();
    }
  }
}
