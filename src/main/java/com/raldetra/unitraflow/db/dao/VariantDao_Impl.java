package com.raldetra.unitraflow.db.dao;

import B0.a_2;

import androidx.room.J;
import androidx.room.c_2;

import com.raldetra.unitraflow.db.entities.VariantEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import z0.k_2;

/**
 * DAO over `variants`. Reads pass (true, false) to k_2.p and writes pass (false, true).
 */
public final class VariantDao_Impl implements VariantDao {
  private final J __db;

  private final c_2<VariantEntity> __insertAdapterOfVariantEntity;

  public VariantDao_Impl(final J __db) {
    this.__db = __db;
    this.__insertAdapterOfVariantEntity = new c_2<VariantEntity>() {
      @Override
      public String createQuery() {
        // OR REPLACE overwrites a row that clashes on a key constraint. The eight bind positions
        // below follow this column order.
        return "INSERT OR REPLACE INTO `variants` (`variantId`,`conceptId`,`unitKey`,`unitName`,`factorToBase`,`approxFactorToBase`,`disabled`,`disableReasonKey`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(final B0.c_2 statement,
          final VariantEntity entity) {
        if (entity.variantId == null) {
          statement.b(1);
        } else {
          statement.m(entity.variantId, 1);
        }
        if (entity.conceptId == null) {
          statement.b(2);
        } else {
          statement.m(entity.conceptId, 2);
        }
        if (entity.unitKey == null) {
          statement.b(3);
        } else {
          statement.m(entity.unitKey, 3);
        }
        if (entity.unitName == null) {
          statement.b(4);
        } else {
          statement.m(entity.unitName, 4);
        }
        if (entity.factorToBase == null) {
          statement.b(5);
        } else {
          // Factor columns are bound with c(...) and text columns with m(...). Keep this pairing
          // if a field type changes.
          statement.c(5, entity.factorToBase);
        }
        if (entity.approxFactorToBase == null) {
          statement.b(6);
        } else {
          statement.c(6, entity.approxFactorToBase);
        }
        // The flag is stored as 0/1
        final int _tmp = entity.disabled ? 1 : 0;
        statement.e(7, _tmp);
        if (entity.disableReasonKey == null) {
          statement.b(8);
        } else {
          statement.m(entity.disableReasonKey, 8);
        }
      }
    };
  }

  @Override
  public void upsertAll(final List<VariantEntity> variants) {
    k_2.p(__db, false, true, (__connection) -> {
      return upsertAllBody(variants, __connection);
    });
  }

  @Override
  public List<VariantEntity> getByConceptId(final String conceptId) {
    return (List) k_2.p(__db, true, false, (__connection) -> {
      return VariantDao_Impl.getByConceptIdBody(conceptId, __connection);
    });
  }

  @Override
  public void deleteAll() {
    // Deletes all rows in `variants`.
    k_2.p(__db, false, true, VariantDao_Impl::deleteAllBody);
  }

  /**
   * No converters are needed, because the boolean is stored by hand as an int.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  private Object upsertAllBody(final List<VariantEntity> variants,
      final a_2 __connection) {
    __insertAdapterOfVariantEntity.insert(__connection, variants);
    return null;
  }

  private static Object deleteAllBody(final a_2 __connection) {
    final B0.c_2 _stmt = __connection.S("DELETE FROM variants");
    try {
      _stmt.P();
      return null;
    } finally {
      _stmt.close();
    }
  }

  private static List getByConceptIdBody(final String conceptId, final a_2 __connection) {
    // `=` never matches a NULL conceptId in SQL. No ORDER BY is given, so row order is
    // unspecified.
    final String _sql = "SELECT * FROM variants WHERE conceptId = ?";
    final B0.c_2 _stmt = __connection.S(_sql);
    try {
      int _argIndex = 1;
      if (conceptId == null) {
        _stmt.b(_argIndex);
      } else {
        _stmt.m(conceptId, _argIndex);
      }
      // Column positions are resolved by name once, before reading any rows.
      final int _cursorIndexOfVariantId = k_2.h(_stmt, "variantId");
      final int _cursorIndexOfConceptId = k_2.h(_stmt, "conceptId");
      final int _cursorIndexOfUnitKey = k_2.h(_stmt, "unitKey");
      final int _cursorIndexOfUnitName = k_2.h(_stmt, "unitName");
      final int _cursorIndexOfFactorToBase = k_2.h(_stmt, "factorToBase");
      final int _cursorIndexOfApproxFactorToBase = k_2.h(_stmt, "approxFactorToBase");
      final int _cursorIndexOfDisabled = k_2.h(_stmt, "disabled");
      final int _cursorIndexOfDisableReasonKey = k_2.h(_stmt, "disableReasonKey");
      final List<VariantEntity> _result = new ArrayList<VariantEntity>();
      while (_stmt.P()) {
        final String _tmpVariantId;
        if (_stmt.L(_cursorIndexOfVariantId)) {
          _tmpVariantId = null;
        } else {
          _tmpVariantId = _stmt.n(_cursorIndexOfVariantId);
        }
        final String _tmpConceptId;
        if (_stmt.L(_cursorIndexOfConceptId)) {
          _tmpConceptId = null;
        } else {
          _tmpConceptId = _stmt.n(_cursorIndexOfConceptId);
        }
        // Only the two ids go through the constructor. Every other field is set below.
        final VariantEntity _item = new VariantEntity(_tmpVariantId,_tmpConceptId);
        if (_stmt.L(_cursorIndexOfUnitKey)) {
          _item.unitKey = null;
        } else {
          _item.unitKey = _stmt.n(_cursorIndexOfUnitKey);
        }
        if (_stmt.L(_cursorIndexOfUnitName)) {
          _item.unitName = null;
        } else {
          _item.unitName = _stmt.n(_cursorIndexOfUnitName);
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
        final int _tmp;
        _tmp = (int) (_stmt.D(_cursorIndexOfDisabled));
        // Any non-zero stored value reads back as true, not only 1.
        _item.disabled = _tmp != 0;
        if (_stmt.L(_cursorIndexOfDisableReasonKey)) {
          _item.disableReasonKey = null;
        } else {
          _item.disableReasonKey = _stmt.n(_cursorIndexOfDisableReasonKey);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      _stmt.close();
    }
  }
}
