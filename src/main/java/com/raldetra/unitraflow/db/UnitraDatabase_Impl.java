/*
 * Describes a five-table Room database plus a full-text index over `concepts`, and builds its
 * DAOs. The open delegate creates the schema on a fresh database, and it turns on foreign keys
 * each time a connection opens. During migration it removes and then re-creates the full-text sync
 * triggers, and it checks that the stored schema matches the expected one column for column. The
 * other overrides give Room the invalidation tracker, the list of tables to clear, no
 * auto-migrations and the type converters each DAO needs. Each DAO is built lazily, at most once
 * per database instance, behind double-checked locking.
 */
package com.raldetra.unitraflow.db;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import kotlin.jdk7.AutoCloseableKt;

import helpers.ViewFinder;

import androidx.room.RoomOpenDelegate;
import androidx.room.InvalidationTracker;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.RoomOpenDelegate.ValidationResult;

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

import androidx.room.util.DBUtil;

import androidx.room.migration.Migration;

import androidx.room.util.FtsTableInfo;
import androidx.room.util.TableInfo.ForeignKey;
import androidx.room.util.TableInfo.Index;
import androidx.room.util.TableInfo;
import androidx.room.util.SQLiteStatementUtil;
import androidx.room.util.SchemaInfoUtilKt;
import androidx.room.util.TableInfo.Column;

/**
 * Concrete Room database for `UnitraDatabase`. `concepts` is the root table. `variants` and
 * `hist_variants` point to it, `sources` points to `variants`, and `hist_sources` points to
 * `hist_variants`, all with ON DELETE CASCADE. For example, deleting one concept that has 2
 * variants, each with 3 sources, also removes those 2 variant rows and 6 source rows, plus its
 * hist rows.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class UnitraDatabase_Impl extends UnitraDatabase {
  // Stays null until `conceptDao()` first runs. It is volatile so that a thread reading it outside
  // the lock sees a fully built instance; the other four DAO fields work the same way.
  private volatile ConceptDao _conceptDao;

  private volatile VariantDao _variantDao;

  private volatile SourceDao _sourceDao;

  private volatile HistVariantDao _histVariantDao;

  private volatile HistSourceDao _histSourceDao;

  @Override
  public RoomOpenDelegate createOpenDelegate() {
    // Schema version 2, followed by the identity hash and the legacy hash. The first hash is the
    // same string that `createAllTables` writes into `room_master_table`, and Room compares the
    // stored value with it when opening.
    final RoomOpenDelegate _openDelegate = new RoomOpenDelegate(2, "6abe50b1d79b203add2cd610fa14004d", "30fe2eb9e2b4387bcac499051ac86d7d") {
      @Override
      public void createAllTables(final SQLiteConnection db) {
        // `conceptId` is a TEXT primary key, so the table still has an implicit integer rowid, and
        // the full-text triggers below use that rowid as the index docid. Nullable text columns
        // default to the empty string, while `minYear` and `maxYear` may stay null.
        ViewFinder.execSql("CREATE TABLE IF NOT EXISTS `concepts` (`conceptId` TEXT NOT NULL, `nameKey` TEXT DEFAULT '', `displayName` TEXT DEFAULT '', `regionKey` TEXT DEFAULT '', `eraKey` TEXT DEFAULT '', `categoryKey` TEXT DEFAULT '', `minYear` INTEGER, `maxYear` INTEGER, `parametric` INTEGER NOT NULL DEFAULT 0, `parametricNoteKey` TEXT DEFAULT '', PRIMARY KEY(`conceptId`))", db);
        ViewFinder.execSql("CREATE INDEX IF NOT EXISTS `index_concepts_regionKey` ON `concepts` (`regionKey`)", db);
        ViewFinder.execSql("CREATE INDEX IF NOT EXISTS `index_concepts_eraKey` ON `concepts` (`eraKey`)", db);
        ViewFinder.execSql("CREATE INDEX IF NOT EXISTS `index_concepts_categoryKey` ON `concepts` (`categoryKey`)", db);
        // Each variant must name an existing concept once foreign keys are on. The index on
        // `conceptId` lets cascade deletes and per-concept lookups avoid a full scan.
        ViewFinder.execSql("CREATE TABLE IF NOT EXISTS `variants` (`variantId` TEXT NOT NULL, `conceptId` TEXT NOT NULL, `unitKey` TEXT DEFAULT '', `unitName` TEXT DEFAULT '', `factorToBase` REAL, `approxFactorToBase` REAL, `disabled` INTEGER NOT NULL DEFAULT 0, `disableReasonKey` TEXT DEFAULT '', PRIMARY KEY(`variantId`), FOREIGN KEY(`conceptId`) REFERENCES `concepts`(`conceptId`) ON UPDATE NO ACTION ON DELETE CASCADE )", db);
        ViewFinder.execSql("CREATE INDEX IF NOT EXISTS `index_variants_conceptId` ON `variants` (`conceptId`)", db);
        ViewFinder.execSql("CREATE INDEX IF NOT EXISTS `index_variants_unitKey` ON `variants` (`unitKey`)", db);
        // `confidence` defaults to the literal text 'MEDIUM' when an insert omits it, and
        // `onValidateSchema` must list that same quoted literal.
        ViewFinder.execSql("CREATE TABLE IF NOT EXISTS `sources` (`sourceId` TEXT NOT NULL, `variantId` TEXT NOT NULL, `sourceText` TEXT DEFAULT '', `url` TEXT DEFAULT '', `confidence` TEXT DEFAULT 'MEDIUM', PRIMARY KEY(`sourceId`), FOREIGN KEY(`variantId`) REFERENCES `variants`(`variantId`) ON UPDATE NO ACTION ON DELETE CASCADE )", db);
        ViewFinder.execSql("CREATE INDEX IF NOT EXISTS `index_sources_variantId` ON `sources` (`variantId`)", db);
        // `fromYear` and `toYear` are NOT NULL with no default, so every insert into
        // `hist_variants` must supply both.
        ViewFinder.execSql("CREATE TABLE IF NOT EXISTS `hist_variants` (`hvId` TEXT NOT NULL, `conceptId` TEXT NOT NULL, `fromYear` INTEGER NOT NULL, `toYear` INTEGER NOT NULL, `region` TEXT DEFAULT '', `regionKey` TEXT DEFAULT '', `eraKey` TEXT DEFAULT '', `noteKey` TEXT DEFAULT '', `unitId` TEXT DEFAULT '', `factorToBase` REAL, `approxFactorToBase` REAL, `confidence` TEXT DEFAULT 'MEDIUM', PRIMARY KEY(`hvId`), FOREIGN KEY(`conceptId`) REFERENCES `concepts`(`conceptId`) ON UPDATE NO ACTION ON DELETE CASCADE )", db);
        ViewFinder.execSql("CREATE INDEX IF NOT EXISTS `index_hist_variants_conceptId` ON `hist_variants` (`conceptId`)", db);
        ViewFinder.execSql("CREATE INDEX IF NOT EXISTS `index_hist_variants_regionKey` ON `hist_variants` (`regionKey`)", db);
        ViewFinder.execSql("CREATE INDEX IF NOT EXISTS `index_hist_variants_eraKey` ON `hist_variants` (`eraKey`)", db);
        ViewFinder.execSql("CREATE TABLE IF NOT EXISTS `hist_sources` (`hsId` TEXT NOT NULL, `hvId` TEXT NOT NULL, `sourceText` TEXT DEFAULT '', `url` TEXT DEFAULT '', PRIMARY KEY(`hsId`), FOREIGN KEY(`hvId`) REFERENCES `hist_variants`(`hvId`) ON UPDATE NO ACTION ON DELETE CASCADE )", db);
        ViewFinder.execSql("CREATE INDEX IF NOT EXISTS `index_hist_sources_hvId` ON `hist_sources` (`hvId`)", db);
        // External-content FTS4 table: it keeps only the index and reads column values from
        // `concepts`. It stays in step only through the four triggers that follow, so a write to
        // `concepts` with those triggers absent leaves the search index stale.
        ViewFinder.execSql("CREATE VIRTUAL TABLE IF NOT EXISTS `concepts_fts` USING FTS4(`displayName` TEXT, `nameKey` TEXT, `categoryKey` TEXT, `regionKey` TEXT, `eraKey` TEXT, content=`concepts`)", db);
        // An update works as a delete followed by an insert on the index. For example, changing
        // `displayName` on the concept with rowid 7 first removes docid 7 here, then the AFTER
        // UPDATE trigger inserts docid 7 with the new values. These four statements must stay
        // identical to the copies in `onPostMigrate`.
        ViewFinder.execSql("CREATE TRIGGER IF NOT EXISTS room_fts_content_sync_concepts_fts_BEFORE_UPDATE BEFORE UPDATE ON `concepts` BEGIN DELETE FROM `concepts_fts` WHERE `docid`=OLD.`rowid`; END", db);
        ViewFinder.execSql("CREATE TRIGGER IF NOT EXISTS room_fts_content_sync_concepts_fts_BEFORE_DELETE BEFORE DELETE ON `concepts` BEGIN DELETE FROM `concepts_fts` WHERE `docid`=OLD.`rowid`; END", db);
        ViewFinder.execSql("CREATE TRIGGER IF NOT EXISTS room_fts_content_sync_concepts_fts_AFTER_UPDATE AFTER UPDATE ON `concepts` BEGIN INSERT INTO `concepts_fts`(`docid`, `displayName`, `nameKey`, `categoryKey`, `regionKey`, `eraKey`) VALUES (NEW.`rowid`, NEW.`displayName`, NEW.`nameKey`, NEW.`categoryKey`, NEW.`regionKey`, NEW.`eraKey`); END", db);
        ViewFinder.execSql("CREATE TRIGGER IF NOT EXISTS room_fts_content_sync_concepts_fts_AFTER_INSERT AFTER INSERT ON `concepts` BEGIN INSERT INTO `concepts_fts`(`docid`, `displayName`, `nameKey`, `categoryKey`, `regionKey`, `eraKey`) VALUES (NEW.`rowid`, NEW.`displayName`, NEW.`nameKey`, NEW.`categoryKey`, NEW.`regionKey`, NEW.`eraKey`); END", db);
        // Holds the identity hash that Room reads back on later opens to tell whether the schema
        // on disk matches this class.
        ViewFinder.execSql("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)", db);
        ViewFinder.execSql("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '6abe50b1d79b203add2cd610fa14004d')", db);
      }

      @Override
      public void dropAllTables(final SQLiteConnection db) {
        // Leaves out `room_master_table`. In SQLite, dropping `concepts` also removes the triggers
        // defined on it.
        ViewFinder.execSql("DROP TABLE IF EXISTS `concepts`", db);
        ViewFinder.execSql("DROP TABLE IF EXISTS `variants`", db);
        ViewFinder.execSql("DROP TABLE IF EXISTS `sources`", db);
        ViewFinder.execSql("DROP TABLE IF EXISTS `hist_variants`", db);
        ViewFinder.execSql("DROP TABLE IF EXISTS `hist_sources`", db);
        ViewFinder.execSql("DROP TABLE IF EXISTS `concepts_fts`", db);
      }

      // Intentionally empty: all tables are already made by `createAllTables`.
      @Override
      public void onCreate(final SQLiteConnection db) {
      }

      @Override
      public void onOpen(final SQLiteConnection db) {
        ViewFinder.execSql("PRAGMA foreign_keys = ON", db);
        internalInitInvalidationTracker(db);
      }

      @Override
      public void onPreMigrate(final SQLiteConnection db) {
        // Removes the full-text sync triggers before migrations run, so that changes made to
        // `concepts` during a migration do not fire them. `onPostMigrate` puts them back.
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public void onPostMigrate(final SQLiteConnection db) {
        // Re-creates the same four triggers as `createAllTables`; if the trigger text changes
        // there, it must change here too.
        ViewFinder.execSql("CREATE TRIGGER IF NOT EXISTS room_fts_content_sync_concepts_fts_BEFORE_UPDATE BEFORE UPDATE ON `concepts` BEGIN DELETE FROM `concepts_fts` WHERE `docid`=OLD.`rowid`; END", db);
        ViewFinder.execSql("CREATE TRIGGER IF NOT EXISTS room_fts_content_sync_concepts_fts_BEFORE_DELETE BEFORE DELETE ON `concepts` BEGIN DELETE FROM `concepts_fts` WHERE `docid`=OLD.`rowid`; END", db);
        ViewFinder.execSql("CREATE TRIGGER IF NOT EXISTS room_fts_content_sync_concepts_fts_AFTER_UPDATE AFTER UPDATE ON `concepts` BEGIN INSERT INTO `concepts_fts`(`docid`, `displayName`, `nameKey`, `categoryKey`, `regionKey`, `eraKey`) VALUES (NEW.`rowid`, NEW.`displayName`, NEW.`nameKey`, NEW.`categoryKey`, NEW.`regionKey`, NEW.`eraKey`); END", db);
        ViewFinder.execSql("CREATE TRIGGER IF NOT EXISTS room_fts_content_sync_concepts_fts_AFTER_INSERT AFTER INSERT ON `concepts` BEGIN INSERT INTO `concepts_fts`(`docid`, `displayName`, `nameKey`, `categoryKey`, `regionKey`, `eraKey`) VALUES (NEW.`rowid`, NEW.`displayName`, NEW.`nameKey`, NEW.`categoryKey`, NEW.`regionKey`, NEW.`eraKey`); END", db);
      }

      // Compares each table's expected `TableInfo` with what is read from the open database, in a
      // fixed order: `concepts`, `variants`, `sources`, `hist_variants`, `hist_sources`, then
      // `concepts_fts`. The first mismatch returns a failing result whose message gives both the
      // expected and found forms, and later tables are not checked.
      @Override
      public ValidationResult onValidateSchema(final SQLiteConnection db) {
        final HashMap<String, Column> _columnsConcepts = new HashMap<String, Column>(10);
        // The fourth argument is 1 only for the primary key column. Defaults are kept as SQL
        // literal text with their quotes, so `''` and `'MEDIUM'` must match the DDL exactly.
        _columnsConcepts.put("conceptId", new Column("conceptId", "TEXT", true, 1, null, 1));
        _columnsConcepts.put("nameKey", new Column("nameKey", "TEXT", false, 0, "''", 1));
        _columnsConcepts.put("displayName", new Column("displayName", "TEXT", false, 0, "''", 1));
        _columnsConcepts.put("regionKey", new Column("regionKey", "TEXT", false, 0, "''", 1));
        _columnsConcepts.put("eraKey", new Column("eraKey", "TEXT", false, 0, "''", 1));
        _columnsConcepts.put("categoryKey", new Column("categoryKey", "TEXT", false, 0, "''", 1));
        _columnsConcepts.put("minYear", new Column("minYear", "INTEGER", false, 0, null, 1));
        _columnsConcepts.put("maxYear", new Column("maxYear", "INTEGER", false, 0, null, 1));
        // `notNull` is true here because the DDL says NOT NULL DEFAULT 0. The Column flags and
        // defaults have to reflect the CREATE statement exactly, or validation fails on a
        // correctly built database.
        _columnsConcepts.put("parametric", new Column("parametric", "INTEGER", true, 0, "0", 1));
        _columnsConcepts.put("parametricNoteKey", new Column("parametricNoteKey", "TEXT", false, 0, "''", 1));
        final HashSet<ForeignKey> _foreignKeysConcepts = new HashSet<ForeignKey>(0);
        final HashSet<Index> _indicesConcepts = new HashSet<Index>(3);
        _indicesConcepts.add(new Index("index_concepts_regionKey", false, Arrays.asList("regionKey"), Arrays.asList("ASC")));
        _indicesConcepts.add(new Index("index_concepts_eraKey", false, Arrays.asList("eraKey"), Arrays.asList("ASC")));
        _indicesConcepts.add(new Index("index_concepts_categoryKey", false, Arrays.asList("categoryKey"), Arrays.asList("ASC")));
        final TableInfo _infoConcepts = new TableInfo("concepts", _columnsConcepts, _foreignKeysConcepts, _indicesConcepts);
        final TableInfo _existingConcepts = TableInfo.read(db, "concepts");
        // `TableInfo` equality covers columns, foreign keys and indices, so renaming an index or
        // changing a cascade rule in the DDL without changing this map makes the open fail.
        if (!_infoConcepts.equals(_existingConcepts)) {
          return new ValidationResult(false, "concepts(com.raldetra.unitraflow.db.entities.ConceptEntity).\n"
                  + " Expected:\n" + _infoConcepts + "\n"
                  + " Found:\n" + _existingConcepts);
        }
        final HashMap<String, Column> _columnsVariants = new HashMap<String, Column>(8);
        _columnsVariants.put("variantId", new Column("variantId", "TEXT", true, 1, null, 1));
        _columnsVariants.put("conceptId", new Column("conceptId", "TEXT", true, 0, null, 1));
        _columnsVariants.put("unitKey", new Column("unitKey", "TEXT", false, 0, "''", 1));
        _columnsVariants.put("unitName", new Column("unitName", "TEXT", false, 0, "''", 1));
        _columnsVariants.put("factorToBase", new Column("factorToBase", "REAL", false, 0, null, 1));
        _columnsVariants.put("approxFactorToBase", new Column("approxFactorToBase", "REAL", false, 0, null, 1));
        _columnsVariants.put("disabled", new Column("disabled", "INTEGER", true, 0, "0", 1));
        _columnsVariants.put("disableReasonKey", new Column("disableReasonKey", "TEXT", false, 0, "''", 1));
        final HashSet<ForeignKey> _foreignKeysVariants = new HashSet<ForeignKey>(1);
        // Argument order is the referenced table, the ON DELETE action, the ON UPDATE action, the
        // local columns and the referenced columns, matching `ON DELETE CASCADE` and `ON UPDATE NO
        // ACTION` in the DDL.
        _foreignKeysVariants.add(new ForeignKey("concepts", "CASCADE", "NO ACTION", Arrays.asList("conceptId"), Arrays.asList("conceptId")));
        final HashSet<Index> _indicesVariants = new HashSet<Index>(2);
        _indicesVariants.add(new Index("index_variants_conceptId", false, Arrays.asList("conceptId"), Arrays.asList("ASC")));
        _indicesVariants.add(new Index("index_variants_unitKey", false, Arrays.asList("unitKey"), Arrays.asList("ASC")));
        final TableInfo _infoVariants = new TableInfo("variants", _columnsVariants, _foreignKeysVariants, _indicesVariants);
        final TableInfo _existingVariants = TableInfo.read(db, "variants");
        if (!_infoVariants.equals(_existingVariants)) {
          return new ValidationResult(false, "variants(com.raldetra.unitraflow.db.entities.VariantEntity).\n"
                  + " Expected:\n" + _infoVariants + "\n"
                  + " Found:\n" + _existingVariants);
        }
        final HashMap<String, Column> _columnsSources = new HashMap<String, Column>(5);
        _columnsSources.put("sourceId", new Column("sourceId", "TEXT", true, 1, null, 1));
        _columnsSources.put("variantId", new Column("variantId", "TEXT", true, 0, null, 1));
        _columnsSources.put("sourceText", new Column("sourceText", "TEXT", false, 0, "''", 1));
        _columnsSources.put("url", new Column("url", "TEXT", false, 0, "''", 1));
        _columnsSources.put("confidence", new Column("confidence", "TEXT", false, 0, "'MEDIUM'", 1));
        final HashSet<ForeignKey> _foreignKeysSources = new HashSet<ForeignKey>(1);
        _foreignKeysSources.add(new ForeignKey("variants", "CASCADE", "NO ACTION", Arrays.asList("variantId"), Arrays.asList("variantId")));
        final HashSet<Index> _indicesSources = new HashSet<Index>(1);
        _indicesSources.add(new Index("index_sources_variantId", false, Arrays.asList("variantId"), Arrays.asList("ASC")));
        final TableInfo _infoSources = new TableInfo("sources", _columnsSources, _foreignKeysSources, _indicesSources);
        final TableInfo _existingSources = TableInfo.read(db, "sources");
        if (!_infoSources.equals(_existingSources)) {
          return new ValidationResult(false, "sources(com.raldetra.unitraflow.db.entities.SourceEntity).\n"
                  + " Expected:\n" + _infoSources + "\n"
                  + " Found:\n" + _existingSources);
        }
        // Twelve columns, matching the `hist_variants` DDL. `fromYear` and `toYear` are marked
        // notNull with no default value.
        final HashMap<String, Column> _columnsHistVariants = new HashMap<String, Column>(12);
        _columnsHistVariants.put("hvId", new Column("hvId", "TEXT", true, 1, null, 1));
        _columnsHistVariants.put("conceptId", new Column("conceptId", "TEXT", true, 0, null, 1));
        _columnsHistVariants.put("fromYear", new Column("fromYear", "INTEGER", true, 0, null, 1));
        _columnsHistVariants.put("toYear", new Column("toYear", "INTEGER", true, 0, null, 1));
        _columnsHistVariants.put("region", new Column("region", "TEXT", false, 0, "''", 1));
        _columnsHistVariants.put("regionKey", new Column("regionKey", "TEXT", false, 0, "''", 1));
        _columnsHistVariants.put("eraKey", new Column("eraKey", "TEXT", false, 0, "''", 1));
        _columnsHistVariants.put("noteKey", new Column("noteKey", "TEXT", false, 0, "''", 1));
        _columnsHistVariants.put("unitId", new Column("unitId", "TEXT", false, 0, "''", 1));
        _columnsHistVariants.put("factorToBase", new Column("factorToBase", "REAL", false, 0, null, 1));
        _columnsHistVariants.put("approxFactorToBase", new Column("approxFactorToBase", "REAL", false, 0, null, 1));
        _columnsHistVariants.put("confidence", new Column("confidence", "TEXT", false, 0, "'MEDIUM'", 1));
        final HashSet<ForeignKey> _foreignKeysHistVariants = new HashSet<ForeignKey>(1);
        _foreignKeysHistVariants.add(new ForeignKey("concepts", "CASCADE", "NO ACTION", Arrays.asList("conceptId"), Arrays.asList("conceptId")));
        final HashSet<Index> _indicesHistVariants = new HashSet<Index>(3);
        _indicesHistVariants.add(new Index("index_hist_variants_conceptId", false, Arrays.asList("conceptId"), Arrays.asList("ASC")));
        _indicesHistVariants.add(new Index("index_hist_variants_regionKey", false, Arrays.asList("regionKey"), Arrays.asList("ASC")));
        _indicesHistVariants.add(new Index("index_hist_variants_eraKey", false, Arrays.asList("eraKey"), Arrays.asList("ASC")));
        final TableInfo _infoHistVariants = new TableInfo("hist_variants", _columnsHistVariants, _foreignKeysHistVariants, _indicesHistVariants);
        final TableInfo _existingHistVariants = TableInfo.read(db, "hist_variants");
        if (!_infoHistVariants.equals(_existingHistVariants)) {
          return new ValidationResult(false, "hist_variants(com.raldetra.unitraflow.db.entities.HistVariantEntity).\n"
                  + " Expected:\n" + _infoHistVariants + "\n"
                  + " Found:\n" + _existingHistVariants);
        }
        final HashMap<String, Column> _columnsHistSources = new HashMap<String, Column>(4);
        _columnsHistSources.put("hsId", new Column("hsId", "TEXT", true, 1, null, 1));
        _columnsHistSources.put("hvId", new Column("hvId", "TEXT", true, 0, null, 1));
        _columnsHistSources.put("sourceText", new Column("sourceText", "TEXT", false, 0, "''", 1));
        _columnsHistSources.put("url", new Column("url", "TEXT", false, 0, "''", 1));
        final HashSet<ForeignKey> _foreignKeysHistSources = new HashSet<ForeignKey>(1);
        _foreignKeysHistSources.add(new ForeignKey("hist_variants", "CASCADE", "NO ACTION", Arrays.asList("hvId"), Arrays.asList("hvId")));
        final HashSet<Index> _indicesHistSources = new HashSet<Index>(1);
        _indicesHistSources.add(new Index("index_hist_sources_hvId", false, Arrays.asList("hvId"), Arrays.asList("ASC")));
        final TableInfo _infoHistSources = new TableInfo("hist_sources", _columnsHistSources, _foreignKeysHistSources, _indicesHistSources);
        final TableInfo _existingHistSources = TableInfo.read(db, "hist_sources");
        if (!_infoHistSources.equals(_existingHistSources)) {
          return new ValidationResult(false, "hist_sources(com.raldetra.unitraflow.db.entities.HistSourceEntity).\n"
                  + " Expected:\n" + _infoHistSources + "\n"
                  + " Found:\n" + _existingHistSources);
        }
        // Only column names are compared for the full-text table. Types are not part of this
        // check.
        final HashSet<String> _columnsConceptsFts = new HashSet<String>(5);
        _columnsConceptsFts.add("displayName");
        _columnsConceptsFts.add("nameKey");
        _columnsConceptsFts.add("categoryKey");
        _columnsConceptsFts.add("regionKey");
        _columnsConceptsFts.add("eraKey");
        // The expected options are parsed from the same CREATE statement used in
        // `createAllTables`, so the `content=` setting is part of the check.
        final FtsTableInfo _infoConceptsFts = new FtsTableInfo("concepts_fts", _columnsConceptsFts, SchemaInfoUtilKt.parseFtsOptions("CREATE VIRTUAL TABLE IF NOT EXISTS `concepts_fts` USING FTS4(`displayName` TEXT, `nameKey` TEXT, `categoryKey` TEXT, `regionKey` TEXT, `eraKey` TEXT, content=`concepts`)"));
        // Read the column names the existing FTS table actually has
        final Set<String> _existingFtsColumns = new HashSet<String>();
        final SQLiteStatement _columnsCursor = db.prepare("PRAGMA table_info(`concepts_fts`)");
        try {
          if (_columnsCursor.step()) {
            final int _nameIndex = SQLiteStatementUtil.columnIndexOf(_columnsCursor, "name");
            do {
              _existingFtsColumns.add(_columnsCursor.getText(_nameIndex));
            } while (_columnsCursor.step());
          }
        } catch (Throwable _error) {
          // Closes the statement while keeping the original error, which is then thrown again, so
          // a failed read never leaves the statement open.
          AutoCloseableKt.closeFinally(_columnsCursor, _error);
          throw _error;
        }
        // On the success path the statement is closed with no error to attach.
        AutoCloseableKt.closeFinally(_columnsCursor, null);
        final Set<String> _existingFtsColumnSet = _existingFtsColumns;
        // Read the stored CREATE statement to compare the FTS options
        final SQLiteStatement _sqlCursor = db.prepare("SELECT * FROM sqlite_master WHERE `name` = 'concepts_fts'");
        String _existingFtsSql;
        try {
          // If there is no `sqlite_master` row for `concepts_fts`, the empty string is used, so
          // the parsed options come out empty and the comparison below fails.
          _existingFtsSql = _sqlCursor.step() ? _sqlCursor.getText(SQLiteStatementUtil.columnIndexOf(_sqlCursor, "sql")) : "";
        } catch (Throwable _error) {
          AutoCloseableKt.closeFinally(_sqlCursor, _error);
          throw _error;
        }
        AutoCloseableKt.closeFinally(_sqlCursor, null);
        final Set<String> _existingFtsOptions = SchemaInfoUtilKt.parseFtsOptions(_existingFtsSql);
        final FtsTableInfo _existingConceptsFts = new FtsTableInfo("concepts_fts", _existingFtsColumnSet, _existingFtsOptions);
        // Fails if the names or the options differ, for example if the existing table was created
        // without `content=` pointing at `concepts`.
        if (!_infoConceptsFts.equals(_existingConceptsFts)) {
          return new ValidationResult(false, "concepts_fts(com.raldetra.unitraflow.db.entities.ConceptFts).\n"
                  + " Expected:\n" + _infoConceptsFts + "\n"
                  + " Found:\n" + _existingConceptsFts);
        }
        // Only reached when all six tables matched.
        return new ValidationResult(true, null);
      }
    };
    return _openDelegate;
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    // Maps the full-text table to its content table, so that a change to `concepts` is also
    // reported to observers of `concepts_fts`.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(1);
    _shadowTablesMap.put("concepts_fts", "concepts");
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Lists every table whose changes are tracked; this includes `concepts_fts` but not
    // `room_master_table`.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "concepts","variants","sources","hist_variants","hist_sources","concepts_fts");
  }

  @Override
  public void clearAllTables() {
    // The `true` flag tells Room that this schema has foreign keys, which the four child tables
    // do. `room_master_table` is not listed, so the identity hash survives a clear.
    performClear(true, "concepts", "variants", "sources", "hist_variants", "hist_sources", "concepts_fts");
  }

  // Returns a new empty list on each call, so no automatic migration is registered, and the passed
  // spec map is never read.
  @Override
  public List<Migration> getAutoMigrations(
      final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    return _autoMigrations;
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // Empty, matching the empty auto-migration list: no spec class has to be supplied when the
    // database is built.
    final Set<Class<? extends AutoMigrationSpec>> _autoMigrationSpecs = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecs;
  }

  @Override
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Maps each DAO interface to the converter classes that its implementation reports, so Room
    // can check them against the converters supplied when the database is built.
    final Map<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(ConceptDao.class, ConceptDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(VariantDao.class, VariantDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(SourceDao.class, SourceDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(HistVariantDao.class, HistVariantDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(HistSourceDao.class, HistSourceDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  // Double-checked lazy creation. The first read skips the lock once the field is set, and the
  // second check inside `synchronized(this)` stops two threads that both saw null from each
  // building a DAO. The other four getters follow the same pattern.
  @Override
  public ConceptDao conceptDao() {
    if (_conceptDao != null) {
      return _conceptDao;
    } else {
      synchronized(this) {
        if(_conceptDao == null) {
          // The DAO gets this database instance, so all DAOs share its connections and
          // invalidation tracker.
          _conceptDao = new ConceptDao_Impl(this);
        }
        return _conceptDao;
      }
    }
  }

  // Same locking pattern as `conceptDao()`: at most one `VariantDao_Impl` per database instance.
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

  // Same pattern: `SourceDao_Impl` is built on first call and reused on every later call.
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

  // Same pattern for `HistVariantDao_Impl`, sharing the lock on `this` with the other getters.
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

  // Same pattern for `HistSourceDao_Impl`. Because all getters lock on `this`, building one DAO
  // briefly blocks first-time creation of the others.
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
