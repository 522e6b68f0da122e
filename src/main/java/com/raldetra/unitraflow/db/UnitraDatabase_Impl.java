package com.raldetra.unitraflow.db;

import sqlite.SqlCursor;
import sqlite.SqlDatabase;

import io.ErrorNotifier;

import helpers.ViewFinder;

import androidx.room.CategoryItem;
import androidx.room.InvalidationTracker;
import androidx.room.OpenDelegate;
import androidx.room.ValidationResult;

import com.raldetra.unitraflow.db.dao.ConceptDao;
import com.raldetra.unitraflow.db.dao.ConceptDao_Impl;
import com.raldetra.unitraflow.db.dao.HistSourceDao;
import com.raldetra.unitraflow.db.dao.HistSourceDao_Impl;
import com.raldetra.unitraflow.db.dao.HistVariantDao;
import com.raldetra.unitraflow.db.dao.HistVariantDao_Impl;
import com.raldetra.unitraflow.db.dao.SourceDao;
import com.raldetra.unitraflow.db.dao.SourceDao_Impl;
import com.raldetra.unitraflow.db.dao.VariantDao;
import com.raldetra.unitraflow.db.dao.VariantDao_Impl;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import collections.StringList;

import migration.Migration;

import schema.FtsTableInfo;
import schema.ForeignKey;
import schema.IndexInfo;
import schema.TableInfo;
import schema.TableInfoReader;
import schema.ColumnInfo;

@SuppressWarnings({"unchecked", "deprecation"})
public final class UnitraDatabase_Impl extends UnitraDatabase {
  // Volatile is required for the double-checked locking in the DAO getters. Without it, another
  // thread could see a reference to a DAO that is not fully constructed.
  private volatile ConceptDao _conceptDao;

  private volatile VariantDao _variantDao;

  private volatile SourceDao _sourceDao;

  private volatile HistVariantDao _histVariantDao;

  private volatile HistSourceDao _histSourceDao;

  @Override
  public OpenDelegate createOpenDelegate() {
    // The first hash is the same text written into room_master_table below. A schema change has to
    // update both strings together.
    final OpenDelegate _openDelegate = new OpenDelegate(2, "6abe50b1d79b203add2cd610fa14004d", "30a2502939ead5fbdeb5689f0d175c45") {
      @Override
      public void createAllTables(final SqlDatabase db) {
        ViewFinder.execSql("CREATE TABLE IF NOT EXISTS `concepts` (`conceptId` TEXT NOT NULL, `nameKey` TEXT DEFAULT '', `displayName` TEXT DEFAULT '', `regionKey` TEXT DEFAULT '', `eraKey` TEXT DEFAULT '', `categoryKey` TEXT DEFAULT '', `minYear` INTEGER, `maxYear` INTEGER, `parametric` INTEGER NOT NULL DEFAULT 0, `parametricNoteKey` TEXT DEFAULT '', PRIMARY KEY(`conceptId`))", db);
        ViewFinder.execSql("CREATE INDEX IF NOT EXISTS `index_concepts_regionKey` ON `concepts` (`regionKey`)", db);
        ViewFinder.execSql("CREATE INDEX IF NOT EXISTS `index_concepts_eraKey` ON `concepts` (`eraKey`)", db);
        ViewFinder.execSql("CREATE INDEX IF NOT EXISTS `index_concepts_categoryKey` ON `concepts` (`categoryKey`)", db);
        // Deletes cascade down the chain. Removing one concept with 2 variants of 3 sources each
        // also removes those 2 variants and 6 sources, plus its `hist_variants` rows and their
        // `hist_sources`.
        ViewFinder.execSql("CREATE TABLE IF NOT EXISTS `variants` (`variantId` TEXT NOT NULL, `conceptId` TEXT NOT NULL, `unitKey` TEXT DEFAULT '', `unitName` TEXT DEFAULT '', `factorToBase` REAL, `approxFactorToBase` REAL, `disabled` INTEGER NOT NULL DEFAULT 0, `disableReasonKey` TEXT DEFAULT '', PRIMARY KEY(`variantId`), FOREIGN KEY(`conceptId`) REFERENCES `concepts`(`conceptId`) ON UPDATE NO ACTION ON DELETE CASCADE )", db);
        ViewFinder.execSql("CREATE INDEX IF NOT EXISTS `index_variants_conceptId` ON `variants` (`conceptId`)", db);
        ViewFinder.execSql("CREATE INDEX IF NOT EXISTS `index_variants_unitKey` ON `variants` (`unitKey`)", db);
        ViewFinder.execSql("CREATE TABLE IF NOT EXISTS `sources` (`sourceId` TEXT NOT NULL, `variantId` TEXT NOT NULL, `sourceText` TEXT DEFAULT '', `url` TEXT DEFAULT '', `confidence` TEXT DEFAULT 'MEDIUM', PRIMARY KEY(`sourceId`), FOREIGN KEY(`variantId`) REFERENCES `variants`(`variantId`) ON UPDATE NO ACTION ON DELETE CASCADE )", db);
        ViewFinder.execSql("CREATE INDEX IF NOT EXISTS `index_sources_variantId` ON `sources` (`variantId`)", db);
        ViewFinder.execSql("CREATE TABLE IF NOT EXISTS `hist_variants` (`hvId` TEXT NOT NULL, `conceptId` TEXT NOT NULL, `fromYear` INTEGER NOT NULL, `toYear` INTEGER NOT NULL, `region` TEXT DEFAULT '', `regionKey` TEXT DEFAULT '', `eraKey` TEXT DEFAULT '', `noteKey` TEXT DEFAULT '', `unitId` TEXT DEFAULT '', `factorToBase` REAL, `approxFactorToBase` REAL, `confidence` TEXT DEFAULT 'MEDIUM', PRIMARY KEY(`hvId`), FOREIGN KEY(`conceptId`) REFERENCES `concepts`(`conceptId`) ON UPDATE NO ACTION ON DELETE CASCADE )", db);
        ViewFinder.execSql("CREATE INDEX IF NOT EXISTS `index_hist_variants_conceptId` ON `hist_variants` (`conceptId`)", db);
        ViewFinder.execSql("CREATE INDEX IF NOT EXISTS `index_hist_variants_regionKey` ON `hist_variants` (`regionKey`)", db);
        ViewFinder.execSql("CREATE INDEX IF NOT EXISTS `index_hist_variants_eraKey` ON `hist_variants` (`eraKey`)", db);
        ViewFinder.execSql("CREATE TABLE IF NOT EXISTS `hist_sources` (`hsId` TEXT NOT NULL, `hvId` TEXT NOT NULL, `sourceText` TEXT DEFAULT '', `url` TEXT DEFAULT '', PRIMARY KEY(`hsId`), FOREIGN KEY(`hvId`) REFERENCES `hist_variants`(`hvId`) ON UPDATE NO ACTION ON DELETE CASCADE )", db);
        ViewFinder.execSql("CREATE INDEX IF NOT EXISTS `index_hist_sources_hvId` ON `hist_sources` (`hvId`)", db);
        // External content table: `concepts_fts` keeps only the index, and its docid is the
        // `concepts` rowid. A concept stored at rowid 7 is indexed as docid 7, so writes to
        // `concepts` that bypass the triggers leave the index stale.
        ViewFinder.execSql("CREATE VIRTUAL TABLE IF NOT EXISTS `concepts_fts` USING FTS4(`displayName` TEXT, `nameKey` TEXT, `categoryKey` TEXT, `regionKey` TEXT, `eraKey` TEXT, content=`concepts`)", db);
        // The external content FTS4 table reads the old column values from `concepts` to remove
        // their tokens, so these deletes must run BEFORE the row changes or disappears. An update
        // is a delete of the old entry followed by a fresh insert in the AFTER UPDATE trigger
        // below.
        ViewFinder.execSql("CREATE TRIGGER IF NOT EXISTS room_fts_content_sync_concepts_fts_BEFORE_UPDATE BEFORE UPDATE ON `concepts` BEGIN DELETE FROM `concepts_fts` WHERE `docid`=OLD.`rowid`; END", db);
        ViewFinder.execSql("CREATE TRIGGER IF NOT EXISTS room_fts_content_sync_concepts_fts_BEFORE_DELETE BEFORE DELETE ON `concepts` BEGIN DELETE FROM `concepts_fts` WHERE `docid`=OLD.`rowid`; END", db);
        ViewFinder.execSql("CREATE TRIGGER IF NOT EXISTS room_fts_content_sync_concepts_fts_AFTER_UPDATE AFTER UPDATE ON `concepts` BEGIN INSERT INTO `concepts_fts`(`docid`, `displayName`, `nameKey`, `categoryKey`, `regionKey`, `eraKey`) VALUES (NEW.`rowid`, NEW.`displayName`, NEW.`nameKey`, NEW.`categoryKey`, NEW.`regionKey`, NEW.`eraKey`); END", db);
        ViewFinder.execSql("CREATE TRIGGER IF NOT EXISTS room_fts_content_sync_concepts_fts_AFTER_INSERT AFTER INSERT ON `concepts` BEGIN INSERT INTO `concepts_fts`(`docid`, `displayName`, `nameKey`, `categoryKey`, `regionKey`, `eraKey`) VALUES (NEW.`rowid`, NEW.`displayName`, NEW.`nameKey`, NEW.`categoryKey`, NEW.`regionKey`, NEW.`eraKey`); END", db);
        // room_master_table is not listed in dropAllTables, so the stored hash survives a drop and
        // is overwritten when the tables are created again.
        ViewFinder.execSql("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)", db);
        // The id is fixed, so INSERT OR REPLACE keeps a single row and overwrites its hash instead
        // of adding rows.
        ViewFinder.execSql("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '6abe50b1d79b203add2cd610fa14004d')", db);
      }

      @Override
      public void dropAllTables(final SqlDatabase db) {
        // Dropping `concepts` also drops the four sync triggers attached to it, because SQLite
        // removes a table's triggers with the table.
        ViewFinder.execSql("DROP TABLE IF EXISTS `concepts`", db);
        ViewFinder.execSql("DROP TABLE IF EXISTS `variants`", db);
        ViewFinder.execSql("DROP TABLE IF EXISTS `sources`", db);
        ViewFinder.execSql("DROP TABLE IF EXISTS `hist_variants`", db);
        ViewFinder.execSql("DROP TABLE IF EXISTS `hist_sources`", db);
        ViewFinder.execSql("DROP TABLE IF EXISTS `concepts_fts`", db);
      }

      @Override
      public void onCreate(final SqlDatabase db) {
      }

      @Override
      public void onOpen(final SqlDatabase db) {
        ViewFinder.execSql("PRAGMA foreign_keys = ON", db);
        internalInitInvalidationTracker(db);
      }

      @Override
      public void onPreMigrate(final SqlDatabase db) {
        // The sync triggers are removed while migrations change `concepts`, so those changes do
        // not write into an FTS table that may be reshaped at the same time. onPostMigrate puts
        // them back.
        TableInfoReader.dropFtsSyncTriggers(db);
      }

      @Override
      public void onPostMigrate(final SqlDatabase db) {
        // These four statements must stay identical to the trigger statements in createAllTables,
        // because either path can be the one that leaves the triggers on disk.
        ViewFinder.execSql("CREATE TRIGGER IF NOT EXISTS room_fts_content_sync_concepts_fts_BEFORE_UPDATE BEFORE UPDATE ON `concepts` BEGIN DELETE FROM `concepts_fts` WHERE `docid`=OLD.`rowid`; END", db);
        ViewFinder.execSql("CREATE TRIGGER IF NOT EXISTS room_fts_content_sync_concepts_fts_BEFORE_DELETE BEFORE DELETE ON `concepts` BEGIN DELETE FROM `concepts_fts` WHERE `docid`=OLD.`rowid`; END", db);
        ViewFinder.execSql("CREATE TRIGGER IF NOT EXISTS room_fts_content_sync_concepts_fts_AFTER_UPDATE AFTER UPDATE ON `concepts` BEGIN INSERT INTO `concepts_fts`(`docid`, `displayName`, `nameKey`, `categoryKey`, `regionKey`, `eraKey`) VALUES (NEW.`rowid`, NEW.`displayName`, NEW.`nameKey`, NEW.`categoryKey`, NEW.`regionKey`, NEW.`eraKey`); END", db);
        ViewFinder.execSql("CREATE TRIGGER IF NOT EXISTS room_fts_content_sync_concepts_fts_AFTER_INSERT AFTER INSERT ON `concepts` BEGIN INSERT INTO `concepts_fts`(`docid`, `displayName`, `nameKey`, `categoryKey`, `regionKey`, `eraKey`) VALUES (NEW.`rowid`, NEW.`displayName`, NEW.`nameKey`, NEW.`categoryKey`, NEW.`regionKey`, NEW.`eraKey`); END", db);
      }

      @Override
      public ValidationResult onValidateSchema(final SqlDatabase db) {
        final HashMap<String, ColumnInfo> _columnsConcepts = new HashMap<String, ColumnInfo>(10);
        // The first argument is 1 only for the primary key column. Defaults are kept as SQL
        // literal text with their quotes, so `''` and `'MEDIUM'` must match the DDL exactly.
        _columnsConcepts.put("conceptId", new ColumnInfo(1, 1, "conceptId", "TEXT", null, true));
        _columnsConcepts.put("nameKey", new ColumnInfo(0, 1, "nameKey", "TEXT", "''", false));
        _columnsConcepts.put("displayName", new ColumnInfo(0, 1, "displayName", "TEXT", "''", false));
        _columnsConcepts.put("regionKey", new ColumnInfo(0, 1, "regionKey", "TEXT", "''", false));
        _columnsConcepts.put("eraKey", new ColumnInfo(0, 1, "eraKey", "TEXT", "''", false));
        _columnsConcepts.put("categoryKey", new ColumnInfo(0, 1, "categoryKey", "TEXT", "''", false));
        _columnsConcepts.put("minYear", new ColumnInfo(0, 1, "minYear", "INTEGER", null, false));
        _columnsConcepts.put("maxYear", new ColumnInfo(0, 1, "maxYear", "INTEGER", null, false));
        _columnsConcepts.put("parametric", new ColumnInfo(0, 1, "parametric", "INTEGER", "0", true));
        _columnsConcepts.put("parametricNoteKey", new ColumnInfo(0, 1, "parametricNoteKey", "TEXT", "''", false));
        final HashSet<ForeignKey> _foreignKeysConcepts = new HashSet<ForeignKey>(0);
        final HashSet<IndexInfo> _indicesConcepts = new HashSet<IndexInfo>(3);
        _indicesConcepts.add(new IndexInfo("index_concepts_regionKey", false, Arrays.asList("regionKey"), Arrays.asList("ASC")));
        _indicesConcepts.add(new IndexInfo("index_concepts_eraKey", false, Arrays.asList("eraKey"), Arrays.asList("ASC")));
        _indicesConcepts.add(new IndexInfo("index_concepts_categoryKey", false, Arrays.asList("categoryKey"), Arrays.asList("ASC")));
        final TableInfo _infoConcepts = new TableInfo("concepts", _columnsConcepts, _foreignKeysConcepts, _indicesConcepts);
        final TableInfo _existingConcepts = TableInfoReader.readTableInfo("concepts", db);
        // The declared columns, foreign keys and indices are compared with what the database
        // reports. Any difference fails validation, and only the first failing table is reported,
        // because each check returns at once.
        if (!_infoConcepts.equals(_existingConcepts)) {
          return new ValidationResult("concepts(com.raldetra.unitraflow.db.entities.ConceptEntity).\n"
                  + " Expected:\n" + _infoConcepts + "\n"
                  + " Found:\n" + _existingConcepts, false);
        }
        final HashMap<String, ColumnInfo> _columnsVariants = new HashMap<String, ColumnInfo>(8);
        _columnsVariants.put("variantId", new ColumnInfo(1, 1, "variantId", "TEXT", null, true));
        _columnsVariants.put("conceptId", new ColumnInfo(0, 1, "conceptId", "TEXT", null, true));
        _columnsVariants.put("unitKey", new ColumnInfo(0, 1, "unitKey", "TEXT", "''", false));
        _columnsVariants.put("unitName", new ColumnInfo(0, 1, "unitName", "TEXT", "''", false));
        _columnsVariants.put("factorToBase", new ColumnInfo(0, 1, "factorToBase", "REAL", null, false));
        _columnsVariants.put("approxFactorToBase", new ColumnInfo(0, 1, "approxFactorToBase", "REAL", null, false));
        _columnsVariants.put("disabled", new ColumnInfo(0, 1, "disabled", "INTEGER", "0", true));
        _columnsVariants.put("disableReasonKey", new ColumnInfo(0, 1, "disableReasonKey", "TEXT", "''", false));
        final HashSet<ForeignKey> _foreignKeysVariants = new HashSet<ForeignKey>(1);
        // The arguments list the delete action before the update action, matching ON UPDATE NO
        // ACTION ON DELETE CASCADE in the DDL.
        _foreignKeysVariants.add(new ForeignKey("concepts", "CASCADE", "NO ACTION", Arrays.asList("conceptId"), Arrays.asList("conceptId")));
        final HashSet<IndexInfo> _indicesVariants = new HashSet<IndexInfo>(2);
        _indicesVariants.add(new IndexInfo("index_variants_conceptId", false, Arrays.asList("conceptId"), Arrays.asList("ASC")));
        _indicesVariants.add(new IndexInfo("index_variants_unitKey", false, Arrays.asList("unitKey"), Arrays.asList("ASC")));
        final TableInfo _infoVariants = new TableInfo("variants", _columnsVariants, _foreignKeysVariants, _indicesVariants);
        final TableInfo _existingVariants = TableInfoReader.readTableInfo("variants", db);
        if (!_infoVariants.equals(_existingVariants)) {
          return new ValidationResult("variants(com.raldetra.unitraflow.db.entities.VariantEntity).\n"
                  + " Expected:\n" + _infoVariants + "\n"
                  + " Found:\n" + _existingVariants, false);
        }
        final HashMap<String, ColumnInfo> _columnsSources = new HashMap<String, ColumnInfo>(5);
        _columnsSources.put("sourceId", new ColumnInfo(1, 1, "sourceId", "TEXT", null, true));
        _columnsSources.put("variantId", new ColumnInfo(0, 1, "variantId", "TEXT", null, true));
        _columnsSources.put("sourceText", new ColumnInfo(0, 1, "sourceText", "TEXT", "''", false));
        _columnsSources.put("url", new ColumnInfo(0, 1, "url", "TEXT", "''", false));
        _columnsSources.put("confidence", new ColumnInfo(0, 1, "confidence", "TEXT", "'MEDIUM'", false));
        final HashSet<ForeignKey> _foreignKeysSources = new HashSet<ForeignKey>(1);
        _foreignKeysSources.add(new ForeignKey("variants", "CASCADE", "NO ACTION", Arrays.asList("variantId"), Arrays.asList("variantId")));
        final HashSet<IndexInfo> _indicesSources = new HashSet<IndexInfo>(1);
        _indicesSources.add(new IndexInfo("index_sources_variantId", false, Arrays.asList("variantId"), Arrays.asList("ASC")));
        final TableInfo _infoSources = new TableInfo("sources", _columnsSources, _foreignKeysSources, _indicesSources);
        final TableInfo _existingSources = TableInfoReader.readTableInfo("sources", db);
        if (!_infoSources.equals(_existingSources)) {
          return new ValidationResult("sources(com.raldetra.unitraflow.db.entities.SourceEntity).\n"
                  + " Expected:\n" + _infoSources + "\n"
                  + " Found:\n" + _existingSources, false);
        }
        final HashMap<String, ColumnInfo> _columnsHistVariants = new HashMap<String, ColumnInfo>(12);
        _columnsHistVariants.put("hvId", new ColumnInfo(1, 1, "hvId", "TEXT", null, true));
        _columnsHistVariants.put("conceptId", new ColumnInfo(0, 1, "conceptId", "TEXT", null, true));
        // fromYear and toYear are NOT NULL with no default, unlike minYear and maxYear on
        // `concepts`, which accept null.
        _columnsHistVariants.put("fromYear", new ColumnInfo(0, 1, "fromYear", "INTEGER", null, true));
        _columnsHistVariants.put("toYear", new ColumnInfo(0, 1, "toYear", "INTEGER", null, true));
        _columnsHistVariants.put("region", new ColumnInfo(0, 1, "region", "TEXT", "''", false));
        _columnsHistVariants.put("regionKey", new ColumnInfo(0, 1, "regionKey", "TEXT", "''", false));
        _columnsHistVariants.put("eraKey", new ColumnInfo(0, 1, "eraKey", "TEXT", "''", false));
        _columnsHistVariants.put("noteKey", new ColumnInfo(0, 1, "noteKey", "TEXT", "''", false));
        _columnsHistVariants.put("unitId", new ColumnInfo(0, 1, "unitId", "TEXT", "''", false));
        _columnsHistVariants.put("factorToBase", new ColumnInfo(0, 1, "factorToBase", "REAL", null, false));
        _columnsHistVariants.put("approxFactorToBase", new ColumnInfo(0, 1, "approxFactorToBase", "REAL", null, false));
        _columnsHistVariants.put("confidence", new ColumnInfo(0, 1, "confidence", "TEXT", "'MEDIUM'", false));
        final HashSet<ForeignKey> _foreignKeysHistVariants = new HashSet<ForeignKey>(1);
        _foreignKeysHistVariants.add(new ForeignKey("concepts", "CASCADE", "NO ACTION", Arrays.asList("conceptId"), Arrays.asList("conceptId")));
        final HashSet<IndexInfo> _indicesHistVariants = new HashSet<IndexInfo>(3);
        _indicesHistVariants.add(new IndexInfo("index_hist_variants_conceptId", false, Arrays.asList("conceptId"), Arrays.asList("ASC")));
        _indicesHistVariants.add(new IndexInfo("index_hist_variants_regionKey", false, Arrays.asList("regionKey"), Arrays.asList("ASC")));
        _indicesHistVariants.add(new IndexInfo("index_hist_variants_eraKey", false, Arrays.asList("eraKey"), Arrays.asList("ASC")));
        final TableInfo _infoHistVariants = new TableInfo("hist_variants", _columnsHistVariants, _foreignKeysHistVariants, _indicesHistVariants);
        final TableInfo _existingHistVariants = TableInfoReader.readTableInfo("hist_variants", db);
        if (!_infoHistVariants.equals(_existingHistVariants)) {
          return new ValidationResult("hist_variants(com.raldetra.unitraflow.db.entities.HistVariantEntity).\n"
                  + " Expected:\n" + _infoHistVariants + "\n"
                  + " Found:\n" + _existingHistVariants, false);
        }
        final HashMap<String, ColumnInfo> _columnsHistSources = new HashMap<String, ColumnInfo>(4);
        _columnsHistSources.put("hsId", new ColumnInfo(1, 1, "hsId", "TEXT", null, true));
        _columnsHistSources.put("hvId", new ColumnInfo(0, 1, "hvId", "TEXT", null, true));
        _columnsHistSources.put("sourceText", new ColumnInfo(0, 1, "sourceText", "TEXT", "''", false));
        _columnsHistSources.put("url", new ColumnInfo(0, 1, "url", "TEXT", "''", false));
        final HashSet<ForeignKey> _foreignKeysHistSources = new HashSet<ForeignKey>(1);
        _foreignKeysHistSources.add(new ForeignKey("hist_variants", "CASCADE", "NO ACTION", Arrays.asList("hvId"), Arrays.asList("hvId")));
        final HashSet<IndexInfo> _indicesHistSources = new HashSet<IndexInfo>(1);
        _indicesHistSources.add(new IndexInfo("index_hist_sources_hvId", false, Arrays.asList("hvId"), Arrays.asList("ASC")));
        final TableInfo _infoHistSources = new TableInfo("hist_sources", _columnsHistSources, _foreignKeysHistSources, _indicesHistSources);
        final TableInfo _existingHistSources = TableInfoReader.readTableInfo("hist_sources", db);
        if (!_infoHistSources.equals(_existingHistSources)) {
          return new ValidationResult("hist_sources(com.raldetra.unitraflow.db.entities.HistSourceEntity).\n"
                  + " Expected:\n" + _infoHistSources + "\n"
                  + " Found:\n" + _existingHistSources, false);
        }
        final HashSet<String> _columnsConceptsFts = new HashSet<String>(5);
        _columnsConceptsFts.add("displayName");
        _columnsConceptsFts.add("nameKey");
        _columnsConceptsFts.add("categoryKey");
        _columnsConceptsFts.add("regionKey");
        _columnsConceptsFts.add("eraKey");
        // The expected options are parsed from the same CREATE text as in createAllTables. Both
        // copies must change together or validation fails on a freshly created database.
        final FtsTableInfo _infoConceptsFts = new FtsTableInfo(_columnsConceptsFts, TableInfoReader.parseFtsOptions("CREATE VIRTUAL TABLE IF NOT EXISTS `concepts_fts` USING FTS4(`displayName` TEXT, `nameKey` TEXT, `categoryKey` TEXT, `regionKey` TEXT, `eraKey` TEXT, content=`concepts`)"));
        // Read the column names the existing FTS table actually has
        final StringList _existingFtsColumns = new StringList();
        final SqlCursor _columnsCursor = db.prepare("PRAGMA table_info(`concepts_fts`)");
        try {
          // When the table is missing, no row comes back, and the column list stays empty. The
          // name column index is looked up once, from the first row.
          if (_columnsCursor.step()) {
            final int _nameIndex = TableInfoReader.columnIndexOf(_columnsCursor, "name");
            do {
              _existingFtsColumns.add(_columnsCursor.getText(_nameIndex));
            } while (_columnsCursor.step());
          }
        } catch (Throwable _error) {
          // On failure the cursor is closed with the pending error and the error is rethrown. On
          // success it is closed afterwards with null, so each cursor is closed exactly once.
          ErrorNotifier.closeFinally(_columnsCursor, _error);
          throw _error;
        }
        ErrorNotifier.closeFinally(_columnsCursor, null);
        final StringList _existingFtsColumnSet = CategoryItem.build(_existingFtsColumns);
        // Read the stored CREATE statement to compare the FTS options
        final SqlCursor _sqlCursor = db.prepare("SELECT * FROM sqlite_master WHERE `name` = 'concepts_fts'");
        String _existingFtsSql;
        try {
          // If sqlite_master has no such row, there is no stored statement to parse, and the
          // options found will not match the expected ones.
          _existingFtsSql = _sqlCursor.step() ? _sqlCursor.getText(TableInfoReader.columnIndexOf(_sqlCursor, "sql")) : "";
        } catch (Throwable _error) {
          ErrorNotifier.closeFinally(_sqlCursor, _error);
          throw _error;
        }
        ErrorNotifier.closeFinally(_sqlCursor, null);
        final Set<String> _existingFtsOptions = TableInfoReader.parseFtsOptions(_existingFtsSql);
        final FtsTableInfo _existingConceptsFts = new FtsTableInfo(_existingFtsColumnSet, _existingFtsOptions);
        if (!_infoConceptsFts.equals(_existingConceptsFts)) {
          return new ValidationResult("concepts_fts(com.raldetra.unitraflow.db.entities.ConceptFts).\n"
                  + " Expected:\n" + _infoConceptsFts + "\n"
                  + " Found:\n" + _existingConceptsFts, false);
        }
        // Reached only when all five tables and the FTS table match.
        return new ValidationResult(null, true);
      }
    };
    return _openDelegate;
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    // Maps the FTS table to its content table, so observers of `concepts_fts` are invalidated by
    // writes to `concepts`.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(1);
    _shadowTablesMap.put("concepts_fts", "concepts");
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "concepts","variants","sources","hist_variants","hist_sources","concepts_fts");
  }

  @Override
  public void clearAllTables() {
    // Every table is listed here, including the FTS table, so a clear leaves no index entries for
    // rows that are gone.
    performClear(true, "concepts", "variants", "sources", "hist_variants", "hist_sources", "concepts_fts");
  }

  @Override
  public List<Migration> getAutoMigrations(
      final Map<Class<Object>, Object> autoMigrationSpecs) {
    // No auto migrations are declared, so the list is always empty.
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    return _autoMigrations;
  }

  @Override
  public Set<Class<Object>> getRequiredAutoMigrationSpecs() {
    final Set<Class<Object>> _autoMigrationSpecs = new HashSet<Class<Object>>();
    return _autoMigrationSpecs;
  }

  @Override
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Each DAO's converter list is registered under its interface type.
    final Map<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(ConceptDao.class, ConceptDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(VariantDao.class, VariantDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(SourceDao.class, SourceDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(HistVariantDao.class, HistVariantDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(HistSourceDao.class, HistSourceDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public ConceptDao conceptDao() {
    // The unlocked read covers every call after the first. The lock is taken only while the field
    // is still null.
    if (_conceptDao != null) {
      return _conceptDao;
    } else {
      synchronized(this) {
        // Checked again under the lock, so two threads racing on the first call build one DAO
        // instance, not two.
        if(_conceptDao == null) {
          _conceptDao = new ConceptDao_Impl(this);
        }
        return _conceptDao;
      }
    }
  }

  @Override
  public VariantDao variantDao() {
    if (_variantDao != null) {
      return _variantDao;
    } else {
      synchronized(this) {
        if(_variantDao == null) {
          _variantDao = new VariantDao_Impl(this);
        }
        return _variantDao;
      }
    }
  }

  @Override
  public SourceDao sourceDao() {
    if (_sourceDao != null) {
      return _sourceDao;
    } else {
      synchronized(this) {
        if(_sourceDao == null) {
          _sourceDao = new SourceDao_Impl(this);
        }
        return _sourceDao;
      }
    }
  }

  @Override
  public HistVariantDao histVariantDao() {
    if (_histVariantDao != null) {
      return _histVariantDao;
    } else {
      synchronized(this) {
        if(_histVariantDao == null) {
          _histVariantDao = new HistVariantDao_Impl(this);
        }
        return _histVariantDao;
      }
    }
  }

  @Override
  public HistSourceDao histSourceDao() {
    if (_histSourceDao != null) {
      return _histSourceDao;
    } else {
      synchronized(this) {
        if(_histSourceDao == null) {
          _histSourceDao = new HistSourceDao_Impl(this);
        }
        return _histSourceDao;
      }
    }
  }
}
