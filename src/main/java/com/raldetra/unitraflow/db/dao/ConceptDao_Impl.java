/*
 * Implements ConceptDao on a Room database through SQLiteConnection statements. Each public method
 * passes the database, two boolean flags and a task to ConverterFragment.execute; the tasks are
 * callable objects built with numeric arguments, except in listFiltered, which uses a lambda
 * calling listFilteredTask. Public static bridge methods forward to private InTx methods that
 * prepare a statement, bind arguments in placeholder order, step through rows and close the
 * statement in finally. Writes go through one INSERT OR REPLACE adapter built in the constructor,
 * and each read maps columns by name into ConceptEntity, with SQL NULL becoming Java null and the
 * parametric integer becoming a boolean.
 */
package com.raldetra.unitraflow.db.dao;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import deletetasks.DeleteAllCallable;

import upserttasks.UpsertAllCallable;

import querytasks.GetByIdCallable;
import querytasks.ListAllCallable;
import querytasks.SearchFtsCallable;

import androidx.room.RoomDatabase;
import androidx.room.EntityInsertAdapter;

import com.raldetra.unitraflow.db.entities.ConceptEntity;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import dbutil.ConverterFragment;

public final class ConceptDao_Impl implements ConceptDao {
  /**
   * Database handed to every ConverterFragment.execute call; set once in the constructor.
   */
  private final RoomDatabase __db;

  /**
   * Built once per DAO and reused for every upsertAll batch.
   */
  private final EntityInsertAdapter __insertAdapterOfConceptEntity;

  public ConceptDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    // Anonymous adapter whose untyped bind overrides the base method and forwards to the typed
    // overload below.
    this.__insertAdapterOfConceptEntity = new EntityInsertAdapter() {
      @Override
      public void bind(final SQLiteStatement statement, final Object entity) {
        // The cast throws ClassCastException if an item in the list is not a ConceptEntity.
        bind(statement, (ConceptEntity) entity);
      }

      // Bind positions 1 to 10 must follow the column list in createQuery. bindText takes the
      // index first, as bindLong does.
      public void bind(final SQLiteStatement statement, final ConceptEntity entity) {
        // Each nullable column binds SQL NULL explicitly when its field is null, and the field
        // value otherwise.
        if (entity.conceptId == null) {
          statement.bindNull(1);
        } else {
          statement.bindText(1, entity.conceptId);
        }
        if (entity.nameKey == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.nameKey);
        }
        if (entity.displayName == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.displayName);
        }
        if (entity.regionKey == null) {
          statement.bindNull(4);
        } else {
          statement.bindText(4, entity.regionKey);
        }
        if (entity.eraKey == null) {
          statement.bindNull(5);
        } else {
          statement.bindText(5, entity.eraKey);
        }
        if (entity.categoryKey == null) {
          statement.bindNull(6);
        } else {
          statement.bindText(6, entity.categoryKey);
        }
        // minYear and maxYear are boxed Integers, unboxed and widened to long for bindLong; null
        // years are stored as NULL, so listFiltered drops these rows whenever a year bound is
        // given.
        if (entity.minYear == null) {
          statement.bindNull(7);
        } else {
          statement.bindLong(7, entity.minYear);
        }
        if (entity.maxYear == null) {
          statement.bindNull(8);
        } else {
          statement.bindLong(8, entity.maxYear);
        }
        // SQLite has no boolean type, so parametric is stored as 1 or 0; the readers turn any
        // nonzero value back into true.
        final int _tmp = entity.parametric ? 1 : 0;
        statement.bindLong(9, _tmp);
        if (entity.parametricNoteKey == null) {
          statement.bindNull(10);
        } else {
          statement.bindText(10, entity.parametricNoteKey);
        }
      }

      // INSERT OR REPLACE deletes any row that conflicts on a unique constraint and inserts the
      // new one, so an upsert replaces the whole row instead of merging fields.
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `concepts` (`conceptId`,`nameKey`,`displayName`,`regionKey`,`eraKey`,`categoryKey`,`minYear`,`maxYear`,`parametric`,`parametricNoteKey`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }
    };
  }

  /**
   * Passes this instance along with the items to the upsert task.
   */
  @Override
  public void upsertAll(final List<ConceptEntity> items) {
    ConverterFragment.execute(this.__db, false, true, new UpsertAllCallable(this, 12, items));
  }

  /**
   * Casts the Object returned by execute to ConceptEntity.
   */
  @Override
  public ConceptEntity getById(final String id) {
    return (ConceptEntity) ConverterFragment.execute(__db, true, false, new GetByIdCallable(id, 18));
  }

  /**
   * Passes the same flag pair as upsertAll, unlike the reads, which pass true first.
   */
  @Override
  public void deleteAll() {
    ConverterFragment.execute(this.__db, false, true, new DeleteAllCallable(15));
  }

  /**
   * The unchecked cast relies on listAllInTx filling the list only with ConceptEntity items.
   */
  @Override
  public List<ConceptEntity> listAll(final int limit) {
    return (List<ConceptEntity>) ConverterFragment.execute(__db, true, false, new ListAllCallable(limit, 1));
  }

  /**
   * The only method here that passes a lambda; it captures all five arguments and forwards them
   * with the connection to listFilteredTask.
   */
  @Override
  public List<ConceptEntity> listFiltered(final String regionParam, final String eraParam,
      final Integer yearFrom, final Integer yearTo, final int limit) {
    return (List<ConceptEntity>) ConverterFragment.execute(__db, true, false, __sqliteDatabase -> listFilteredTask( regionParam, eraParam, yearFrom,  yearTo,  limit, __sqliteDatabase));
  }

  /**
   * Unlike the other reads, passes true as the third argument.
   */
  @Override
  public List<ConceptEntity> searchFts(final String query, final int limit) {
    return (List<ConceptEntity>) ConverterFragment.execute(__db, true, true, new SearchFtsCallable(query, limit, 3));
  }

  /**
   * Public static entry points that forward to the private InTx methods; upsertAllTransaction also
   * takes the DAO because the insert adapter is an instance field.
   */
  public static Object upsertAllTransaction(final ConceptDao_Impl _this,final List items,final SQLiteConnection _connection) throws IOException{return _this.upsertAllInTx(items,_connection);}

  public static ConceptEntity queryById(final String id,final SQLiteConnection _connection) throws Exception{return queryByIdInTx(id,_connection);}

  public static Object deleteAllTransaction(final SQLiteConnection _connection) throws Exception{return deleteAllInTx(_connection);}

  public static List listAllQuery(final int limit,final SQLiteConnection _connection) throws Exception{return listAllInTx(limit,_connection);}

  /**
   * Unlike the other bridges it declares no throws clause; listFilteredInTx rethrows failures
   * unchanged through sneakyThrow instead.
   */
  public static List listFilteredTask(final String regionParam, final String eraParam,
      final Integer yearFrom, final Integer yearTo, final int limit, final SQLiteConnection __sqliteDatabase) {return listFilteredInTx(regionParam, eraParam, yearFrom, yearTo, limit, __sqliteDatabase);}

  public static List searchFtsQuery(final String query,final int limit,final SQLiteConnection _connection) throws Exception{return searchFtsInTx(query,limit,_connection);}

  private Object upsertAllInTx(final List<ConceptEntity> items, final SQLiteConnection _connection) throws IOException {
    // Runs the adapter's INSERT OR REPLACE for the items in the list inside the given connection.
    this.__insertAdapterOfConceptEntity.insert(_connection, items);
    return null;
  }

  private static Object deleteAllInTx(final SQLiteConnection _connection) throws Exception {
    // No WHERE clause, so every row of concepts is removed.
    final String _sql = "DELETE FROM concepts";
    final SQLiteStatement _stmt = _connection.prepare(_sql);
    try {
      // One step executes the DELETE; it produces no rows to read.
      _stmt.step();
    } finally {
      // Closing in finally releases the statement even when step throws, here and in every read
      // below.
      _stmt.close();
    }
    // null only fills the Object result type; the DELETE itself reports nothing.
    return null;
  }

  private static ConceptEntity queryByIdInTx(final String id, final SQLiteConnection _connection) throws Exception {
    // LIMIT 1 caps the result at one row.
    final String _sql = "SELECT * FROM concepts WHERE conceptId = ? LIMIT 1";
    final SQLiteStatement _stmt = _connection.prepare(_sql);
    try {
      int _argIndex = 1;
      // A null id binds NULL, and conceptId = NULL is never true in SQL, so a null id always
      // yields null.
      if (id == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindText(_argIndex, id);
      }
      // Columns are found by name once, before stepping, so the order in which SELECT * returns
      // them does not matter.
      final int _cursorIndexOfConceptId = ConverterFragment.columnIndex(_stmt, "conceptId");
      final int _cursorIndexOfNameKey = ConverterFragment.columnIndex(_stmt, "nameKey");
      final int _cursorIndexOfDisplayName = ConverterFragment.columnIndex(_stmt, "displayName");
      final int _cursorIndexOfRegionKey = ConverterFragment.columnIndex(_stmt, "regionKey");
      final int _cursorIndexOfEraKey = ConverterFragment.columnIndex(_stmt, "eraKey");
      final int _cursorIndexOfCategoryKey = ConverterFragment.columnIndex(_stmt, "categoryKey");
      final int _cursorIndexOfMinYear = ConverterFragment.columnIndex(_stmt, "minYear");
      final int _cursorIndexOfMaxYear = ConverterFragment.columnIndex(_stmt, "maxYear");
      final int _cursorIndexOfParametric = ConverterFragment.columnIndex(_stmt, "parametric");
      final int _cursorIndexOfParametricNoteKey = ConverterFragment.columnIndex(_stmt, "parametricNoteKey");
      // Declared final and assigned in both branches below, so every path sets it exactly once.
      final ConceptEntity _result;
      if (_stmt.step()) {
        final String _tmpConceptId;
        if (_stmt.isNull(_cursorIndexOfConceptId)) {
          _tmpConceptId = null;
        } else {
          _tmpConceptId = _stmt.getText(_cursorIndexOfConceptId);
        }
        // conceptId goes through the constructor; the remaining fields are set one by one
        // afterwards.
        _result = new ConceptEntity(_tmpConceptId);
        if (_stmt.isNull(_cursorIndexOfNameKey)) {
          _result.nameKey = null;
        } else {
          _result.nameKey = _stmt.getText(_cursorIndexOfNameKey);
        }
        if (_stmt.isNull(_cursorIndexOfDisplayName)) {
          _result.displayName = null;
        } else {
          _result.displayName = _stmt.getText(_cursorIndexOfDisplayName);
        }
        if (_stmt.isNull(_cursorIndexOfRegionKey)) {
          _result.regionKey = null;
        } else {
          _result.regionKey = _stmt.getText(_cursorIndexOfRegionKey);
        }
        if (_stmt.isNull(_cursorIndexOfEraKey)) {
          _result.eraKey = null;
        } else {
          _result.eraKey = _stmt.getText(_cursorIndexOfEraKey);
        }
        if (_stmt.isNull(_cursorIndexOfCategoryKey)) {
          _result.categoryKey = null;
        } else {
          _result.categoryKey = _stmt.getText(_cursorIndexOfCategoryKey);
        }
        if (_stmt.isNull(_cursorIndexOfMinYear)) {
          _result.minYear = null;
        } else {
          // SQLite integers are read as long and cast to int for the Integer field.
          _result.minYear = (int) (_stmt.getLong(_cursorIndexOfMinYear));
        }
        if (_stmt.isNull(_cursorIndexOfMaxYear)) {
          _result.maxYear = null;
        } else {
          _result.maxYear = (int) (_stmt.getLong(_cursorIndexOfMaxYear));
        }
        final int _tmp;
        // parametric is read without a NULL check; any nonzero value, not only 1, becomes true.
        _tmp = (int) (_stmt.getLong(_cursorIndexOfParametric));
        _result.parametric = _tmp != 0;
        if (_stmt.isNull(_cursorIndexOfParametricNoteKey)) {
          _result.parametricNoteKey = null;
        } else {
          _result.parametricNoteKey = _stmt.getText(_cursorIndexOfParametricNoteKey);
        }
      } else {
        // No matching row: the caller receives null rather than an exception.
        _result = null;
      }
      return _result;
    } finally {
      _stmt.close();
    }
  }

  private static List listAllInTx(final int limit, final SQLiteConnection _connection) throws Exception {
    // Sorted case-insensitively by displayName; SQLite treats a negative LIMIT as no limit, so
    // limit -1 returns every row and 0 returns none.
    final String _sql = "SELECT * FROM concepts ORDER BY displayName COLLATE NOCASE LIMIT ?";
    final SQLiteStatement _stmt = _connection.prepare(_sql);
    try {
      int _argIndex = 1;
      // limit is bound as a parameter, not spliced into the SQL text.
      _stmt.bindLong(_argIndex, limit);
      final int _cursorIndexOfConceptId = ConverterFragment.columnIndex(_stmt, "conceptId");
      final int _cursorIndexOfNameKey = ConverterFragment.columnIndex(_stmt, "nameKey");
      final int _cursorIndexOfDisplayName = ConverterFragment.columnIndex(_stmt, "displayName");
      final int _cursorIndexOfRegionKey = ConverterFragment.columnIndex(_stmt, "regionKey");
      final int _cursorIndexOfEraKey = ConverterFragment.columnIndex(_stmt, "eraKey");
      final int _cursorIndexOfCategoryKey = ConverterFragment.columnIndex(_stmt, "categoryKey");
      final int _cursorIndexOfMinYear = ConverterFragment.columnIndex(_stmt, "minYear");
      final int _cursorIndexOfMaxYear = ConverterFragment.columnIndex(_stmt, "maxYear");
      final int _cursorIndexOfParametric = ConverterFragment.columnIndex(_stmt, "parametric");
      final int _cursorIndexOfParametricNoteKey = ConverterFragment.columnIndex(_stmt, "parametricNoteKey");
      final List<ConceptEntity> _result = new ArrayList<ConceptEntity>();
      // Steps until no row is left; an empty table gives an empty list, never null.
      while (_stmt.step()) {
        final ConceptEntity _item;
        final String _tmpConceptId;
        if (_stmt.isNull(_cursorIndexOfConceptId)) {
          _tmpConceptId = null;
        } else {
          _tmpConceptId = _stmt.getText(_cursorIndexOfConceptId);
        }
        _item = new ConceptEntity(_tmpConceptId);
        if (_stmt.isNull(_cursorIndexOfNameKey)) {
          _item.nameKey = null;
        } else {
          _item.nameKey = _stmt.getText(_cursorIndexOfNameKey);
        }
        if (_stmt.isNull(_cursorIndexOfDisplayName)) {
          _item.displayName = null;
        } else {
          _item.displayName = _stmt.getText(_cursorIndexOfDisplayName);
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
        if (_stmt.isNull(_cursorIndexOfCategoryKey)) {
          _item.categoryKey = null;
        } else {
          _item.categoryKey = _stmt.getText(_cursorIndexOfCategoryKey);
        }
        if (_stmt.isNull(_cursorIndexOfMinYear)) {
          _item.minYear = null;
        } else {
          _item.minYear = (int) (_stmt.getLong(_cursorIndexOfMinYear));
        }
        if (_stmt.isNull(_cursorIndexOfMaxYear)) {
          _item.maxYear = null;
        } else {
          _item.maxYear = (int) (_stmt.getLong(_cursorIndexOfMaxYear));
        }
        final int _tmp;
        _tmp = (int) (_stmt.getLong(_cursorIndexOfParametric));
        _item.parametric = _tmp != 0;
        if (_stmt.isNull(_cursorIndexOfParametricNoteKey)) {
          _item.parametricNoteKey = null;
        } else {
          _item.parametricNoteKey = _stmt.getText(_cursorIndexOfParametricNoteKey);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      _stmt.close();
    }
  }

  private static List listFilteredInTx(final String regionParam, final String eraParam,
      final Integer yearFrom, final Integer yearTo, final int limit,
      final SQLiteConnection _connection) {
    try {
      // Each region and era group is switched off when its parameter is NULL or '', and otherwise
      // needs an exact key match. A year bound keeps only rows with both years set: yearFrom needs
      // maxYear >= yearFrom and yearTo needs minYear <= yearTo, which together form an overlap
      // test. Example: yearFrom 1900 and yearTo 1950 keep a concept spanning 1940 to 1960 (1960 >=
      // 1900, 1940 <= 1950) and drop one spanning 1800 to 1850 (1850 < 1900).
      final String _sql = "SELECT * FROM concepts WHERE (? IS NULL OR ? = '' OR regionKey = ?) AND (? IS NULL OR ? = '' OR eraKey = ?) AND (? IS NULL OR (minYear IS NOT NULL AND maxYear IS NOT NULL AND maxYear >= ?)) AND (? IS NULL OR (minYear IS NOT NULL AND maxYear IS NOT NULL AND minYear <= ?)) ORDER BY displayName COLLATE NOCASE LIMIT ?";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // Eleven placeholders are bound in SQL order: 1 to 3 region, 4 to 6 era, 7 and 8 yearFrom,
        // 9 and 10 yearTo, 11 limit; reordering the SQL requires renumbering these.
        int _argIndex = 1;
        if (regionParam == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, regionParam);
        }
        // Example: regionParam "" binds '' three times, so ? = '' is true and the region test
        // passes for every row, just as with null.
        _argIndex = 2;
        if (regionParam == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, regionParam);
        }
        _argIndex = 3;
        if (regionParam == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, regionParam);
        }
        _argIndex = 4;
        if (eraParam == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, eraParam);
        }
        _argIndex = 5;
        if (eraParam == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, eraParam);
        }
        _argIndex = 6;
        if (eraParam == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, eraParam);
        }
        // yearFrom fills both the IS NULL test and the maxYear comparison.
        _argIndex = 7;
        if (yearFrom == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindLong(_argIndex, yearFrom);
        }
        _argIndex = 8;
        if (yearFrom == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindLong(_argIndex, yearFrom);
        }
        // yearTo fills both the IS NULL test and the minYear comparison.
        _argIndex = 9;
        if (yearTo == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindLong(_argIndex, yearTo);
        }
        _argIndex = 10;
        if (yearTo == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindLong(_argIndex, yearTo);
        }
        // The limit comes last, matching the final placeholder after ORDER BY.
        _argIndex = 11;
        _stmt.bindLong(_argIndex, limit);
        final int _cursorIndexOfConceptId = ConverterFragment.columnIndex(_stmt, "conceptId");
        final int _cursorIndexOfNameKey = ConverterFragment.columnIndex(_stmt, "nameKey");
        final int _cursorIndexOfDisplayName = ConverterFragment.columnIndex(_stmt, "displayName");
        final int _cursorIndexOfRegionKey = ConverterFragment.columnIndex(_stmt, "regionKey");
        final int _cursorIndexOfEraKey = ConverterFragment.columnIndex(_stmt, "eraKey");
        final int _cursorIndexOfCategoryKey = ConverterFragment.columnIndex(_stmt, "categoryKey");
        final int _cursorIndexOfMinYear = ConverterFragment.columnIndex(_stmt, "minYear");
        final int _cursorIndexOfMaxYear = ConverterFragment.columnIndex(_stmt, "maxYear");
        final int _cursorIndexOfParametric = ConverterFragment.columnIndex(_stmt, "parametric");
        final int _cursorIndexOfParametricNoteKey = ConverterFragment.columnIndex(_stmt, "parametricNoteKey");
        // Rows are added in the order SQL returns them, so the list is already sorted by
        // displayName.
        final List<ConceptEntity> _result = new ArrayList<ConceptEntity>();
        // Same column mapping as listAllInTx; a change to ConceptEntity columns must be made in
        // every reader.
        while (_stmt.step()) {
          final ConceptEntity _item;
          final String _tmpConceptId;
          if (_stmt.isNull(_cursorIndexOfConceptId)) {
            _tmpConceptId = null;
          } else {
            _tmpConceptId = _stmt.getText(_cursorIndexOfConceptId);
          }
          _item = new ConceptEntity(_tmpConceptId);
          if (_stmt.isNull(_cursorIndexOfNameKey)) {
            _item.nameKey = null;
          } else {
            _item.nameKey = _stmt.getText(_cursorIndexOfNameKey);
          }
          if (_stmt.isNull(_cursorIndexOfDisplayName)) {
            _item.displayName = null;
          } else {
            _item.displayName = _stmt.getText(_cursorIndexOfDisplayName);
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
          if (_stmt.isNull(_cursorIndexOfCategoryKey)) {
            _item.categoryKey = null;
          } else {
            _item.categoryKey = _stmt.getText(_cursorIndexOfCategoryKey);
          }
          if (_stmt.isNull(_cursorIndexOfMinYear)) {
            _item.minYear = null;
          } else {
            _item.minYear = (int) (_stmt.getLong(_cursorIndexOfMinYear));
          }
          if (_stmt.isNull(_cursorIndexOfMaxYear)) {
            _item.maxYear = null;
          } else {
            _item.maxYear = (int) (_stmt.getLong(_cursorIndexOfMaxYear));
          }
          final int _tmp;
          _tmp = (int) (_stmt.getLong(_cursorIndexOfParametric));
          _item.parametric = _tmp != 0;
          if (_stmt.isNull(_cursorIndexOfParametricNoteKey)) {
            _item.parametricNoteKey = null;
          } else {
            _item.parametricNoteKey = _stmt.getText(_cursorIndexOfParametricNoteKey);
          }
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    } catch (Throwable _thrown) {
      // Catches anything thrown by prepare, binding, stepping or close and rethrows it unchanged,
      // since this method declares no checked exceptions.
      throw sneakyThrow(_thrown);
    }
  }

  private static List searchFtsInTx(final String query, final int limit,
      final SQLiteConnection _connection) throws Exception {
    // Joins FTS matches back to concepts by rowid; MATCH on the table name searches all of its
    // indexed columns. There is no ORDER BY, so results are not sorted by name as in the other
    // lists.
    final String _sql = "SELECT c.* FROM concepts c JOIN concepts_fts f ON (c.rowid = f.rowid) WHERE concepts_fts MATCH ? LIMIT ?";
    final SQLiteStatement _stmt = _connection.prepare(_sql);
    try {
      int _argIndex = 1;
      if (query == null) {
        _stmt.bindNull(_argIndex);
      } else {
        // The query text goes to MATCH as is, so FTS operators in it, such as quotes or a trailing
        // *, take effect, and a malformed expression makes step throw.
        _stmt.bindText(_argIndex, query);
      }
      _argIndex = 2;
      _stmt.bindLong(_argIndex, limit);
      // c.* keeps the plain column names, so the by-name lookups match.
      final int _cursorIndexOfConceptId = ConverterFragment.columnIndex(_stmt, "conceptId");
      final int _cursorIndexOfNameKey = ConverterFragment.columnIndex(_stmt, "nameKey");
      final int _cursorIndexOfDisplayName = ConverterFragment.columnIndex(_stmt, "displayName");
      final int _cursorIndexOfRegionKey = ConverterFragment.columnIndex(_stmt, "regionKey");
      final int _cursorIndexOfEraKey = ConverterFragment.columnIndex(_stmt, "eraKey");
      final int _cursorIndexOfCategoryKey = ConverterFragment.columnIndex(_stmt, "categoryKey");
      final int _cursorIndexOfMinYear = ConverterFragment.columnIndex(_stmt, "minYear");
      final int _cursorIndexOfMaxYear = ConverterFragment.columnIndex(_stmt, "maxYear");
      final int _cursorIndexOfParametric = ConverterFragment.columnIndex(_stmt, "parametric");
      final int _cursorIndexOfParametricNoteKey = ConverterFragment.columnIndex(_stmt, "parametricNoteKey");
      final List<ConceptEntity> _result = new ArrayList<ConceptEntity>();
      // Each matched concept row becomes one ConceptEntity; no match gives an empty list.
      while (_stmt.step()) {
        final ConceptEntity _item;
        final String _tmpConceptId;
        if (_stmt.isNull(_cursorIndexOfConceptId)) {
          _tmpConceptId = null;
        } else {
          _tmpConceptId = _stmt.getText(_cursorIndexOfConceptId);
        }
        _item = new ConceptEntity(_tmpConceptId);
        if (_stmt.isNull(_cursorIndexOfNameKey)) {
          _item.nameKey = null;
        } else {
          _item.nameKey = _stmt.getText(_cursorIndexOfNameKey);
        }
        if (_stmt.isNull(_cursorIndexOfDisplayName)) {
          _item.displayName = null;
        } else {
          _item.displayName = _stmt.getText(_cursorIndexOfDisplayName);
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
        if (_stmt.isNull(_cursorIndexOfCategoryKey)) {
          _item.categoryKey = null;
        } else {
          _item.categoryKey = _stmt.getText(_cursorIndexOfCategoryKey);
        }
        if (_stmt.isNull(_cursorIndexOfMinYear)) {
          _item.minYear = null;
        } else {
          _item.minYear = (int) (_stmt.getLong(_cursorIndexOfMinYear));
        }
        if (_stmt.isNull(_cursorIndexOfMaxYear)) {
          _item.maxYear = null;
        } else {
          _item.maxYear = (int) (_stmt.getLong(_cursorIndexOfMaxYear));
        }
        final int _tmp;
        _tmp = (int) (_stmt.getLong(_cursorIndexOfParametric));
        _item.parametric = _tmp != 0;
        if (_stmt.isNull(_cursorIndexOfParametricNoteKey)) {
          _item.parametricNoteKey = null;
        } else {
          _item.parametricNoteKey = _stmt.getText(_cursorIndexOfParametricNoteKey);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      _stmt.close();
    }
  }

  /**
   * This DAO declares no type converters; every column maps with plain text and integer calls.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Rethrows any throwable, checked or not, without declaring it.
  private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable thrown) throws T {
    // T is inferred as RuntimeException at the call site, so no throws clause is needed, while the
    // erased cast lets the original throwable pass unchanged; the return type only lets callers
    // write throw sneakyThrow(...).
    throw (T) thrown;
  }
}
