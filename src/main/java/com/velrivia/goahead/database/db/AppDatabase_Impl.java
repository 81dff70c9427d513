/*
 * Implements the abstract database on top of Room. createOpenHelper builds the SQLite open helper,
 * whose delegate creates, drops and validates the six tables, and createInvalidationTracker names
 * those tables for change tracking. Room calls these two create methods during initialisation; the
 * delegate's callbacks then run when the file is first created, on every open and after a
 * migration. Each getter lazily builds one DAO object bound to this instance, and the getters
 * share this instance's monitor and volatile fields, so each DAO is built at most once even under
 * concurrent calls. clearAllTables empties every table in one transaction, then checkpoints and
 * compacts the file.
 */
package com.velrivia.goahead.database.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.velrivia.goahead.database.deoModel.ApprovalRequestDao;
import com.velrivia.goahead.database.deoModel.ApprovalRequestDao_Impl;
import com.velrivia.goahead.database.deoModel.ApproverModelsDab;
import com.velrivia.goahead.database.deoModel.ApproverModelsDab_Impl;
import com.velrivia.goahead.database.deoModel.ExpenseModelsDao;
import com.velrivia.goahead.database.deoModel.ExpenseModelsDao_Impl;
import com.velrivia.goahead.database.deoModel.NotificationModelDab;
import com.velrivia.goahead.database.deoModel.NotificationModelDab_Impl;
import com.velrivia.goahead.database.deoModel.PaymentMethodDao;
import com.velrivia.goahead.database.deoModel.PaymentMethodDao_Impl;
import com.velrivia.goahead.database.deoModel.RejectionModelDab;
import com.velrivia.goahead.database.deoModel.RejectionModelDab_Impl;

import java.util.HashMap;
import java.util.HashSet;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  // Each cached DAO field is volatile so that a thread taking a getter's unlocked fast path sees a
  // fully constructed object; null means the DAO has not been built yet.
  private volatile ApprovalRequestDao _approvalRequestDao;

  private volatile ApproverModelsDab _approverModelsDab;

  private volatile ExpenseModelsDao _expenseModelsDao;

  private volatile NotificationModelDab _notificationModelDab;

  private volatile PaymentMethodDao _paymentMethodDao;

  private volatile RejectionModelDab _rejectionModelDab;

  // The helper returned here hands out the SQLite connections, and the callback built below
  // decides what happens on first creation, on every open and after migrations.
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The 2 passed to the delegate is the schema version; RoomOpenHelper compares it with the
    // file's version to decide whether to create tables, run migrations or, if the builder allows
    // it, drop and recreate everything.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(2) {
      // Runs when the database is first created and after a destructive reset; IF NOT EXISTS keeps
      // each statement harmless if a table already exists, and AUTOINCREMENT on the key columns
      // means SQLite never reuses the key of a deleted row.
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // ApprovalRequest keys rows by a local AutoId, separate from the Id column, and nothing in
        // the schema stops two rows sharing an Id; every INTEGER and REAL column is NOT NULL while
        // every TEXT column accepts null.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ApprovalRequest` (`AutoId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `Id` INTEGER NOT NULL, `CompanyId` INTEGER NOT NULL, `CompanyName` TEXT, `EmployeeId` INTEGER NOT NULL, `Type` TEXT, `VendorName` TEXT, `DocumentNumber` TEXT, `DocumentDate` TEXT, `Amount` REAL NOT NULL, `CompanyExpenseTypeId` INTEGER NOT NULL, `CompanyExpenseTypeName` TEXT, `Description` TEXT, `ApprovalStatus` TEXT, `RequestedBy` INTEGER NOT NULL, `RequesterName` TEXT, `RequestedOn` TEXT, `FromCompanyId` INTEGER NOT NULL, `FromCompanyName` TEXT, `FromCompanyPaymentMethodId` INTEGER NOT NULL, `FromCompanyPaymentMethodName` TEXT, `ToCompanyId` INTEGER NOT NULL, `ToCompanyName` TEXT, `ToCompanyPaymentMethodId` INTEGER NOT NULL, `ToCompanyPaymentMethodName` TEXT, `ApprovedBy` INTEGER NOT NULL, `ApprovedOn` TEXT, `RejectedOn` TEXT, `ApprovalRemarks` TEXT, `RejectionRemarks` TEXT, `RejectReasonId` INTEGER NOT NULL, `RejectReasonValue` TEXT, `ApproverSignatureURL` TEXT, `isSync` INTEGER NOT NULL, `RequestDocuments` TEXT, `Approvers` TEXT, `IsApproved` INTEGER NOT NULL, `IsAutoApproved` INTEGER NOT NULL, `CompanyPaymentMethodId` INTEGER NOT NULL, `PaidAmount` REAL NOT NULL, `PaymentOn` TEXT, `PaymentRemarks` TEXT, `PaymentSignatureURL` TEXT, `PaymentDocuments` TEXT, `PaymentDocumentUploadedOn` TEXT, `PaymentMethod` TEXT, `PayFrom` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `CompanyExpenseTypes` (`AutoId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `CompanyId` INTEGER NOT NULL, `CompanyExpenseTypeId` INTEGER NOT NULL, `ExpenseTypeName` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `CompanyPaymentMethod` (`AutoId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `CompanyId` INTEGER NOT NULL, `PaymentMethodName` TEXT, `PayFroms` TEXT, `ImageURL` TEXT)");
        // Approvers and RejectionReasons follow the same pattern: an AutoId key plus a separate Id
        // column with no uniqueness rule.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Approvers` (`AutoId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `Id` INTEGER NOT NULL, `Name` TEXT, `Company` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `RejectionReasons` (`AutoId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `Id` INTEGER NOT NULL, `Name` TEXT)");
        // Notification is the one table whose key is not AutoId; notification_id carries the
        // autoincrement key instead.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Notification` (`notification_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `notification_title` TEXT, `notification_message` TEXT, `notification_type` TEXT)");
        // room_master_table holds one fixed row; INSERT OR REPLACE overwrites it on a rerun
        // instead of failing. Its hash is the same string passed first to RoomOpenHelper below,
        // which reads this row on open, so the two must change together.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"5d6ccc0636355e2efefc66a9070a91d3\")");
      }

      // Drops the six entity tables but leaves room_master_table in place; its row is rewritten by
      // INSERT OR REPLACE when createAllTables next runs.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `ApprovalRequest`");
        _db.execSQL("DROP TABLE IF EXISTS `CompanyExpenseTypes`");
        _db.execSQL("DROP TABLE IF EXISTS `CompanyPaymentMethod`");
        _db.execSQL("DROP TABLE IF EXISTS `Approvers`");
        _db.execSQL("DROP TABLE IF EXISTS `RejectionReasons`");
        _db.execSQL("DROP TABLE IF EXISTS `Notification`");
      }

      // Runs after the tables are first created and forwards to each callback registered on the
      // database builder, in list order; with no callbacks registered it does nothing.
      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      // Runs on every open of the file, after any create or migration step has finished.
      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // Storing the connection and starting change tracking before the user callbacks means a
        // callback that queries or writes already works against a ready, tracked database.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Runs after migrations to check that the resulting file has exactly the schema this class
      // expects. For each table it builds the expected description, reads the real one and throws
      // on the first difference, so a faulty migration fails at open rather than on a later query.
      @Override
      protected void validateMigration(SupportSQLiteDatabase _db) {
        // The map capacity equals the column count, 47 here. Each Column gives name, SQLite type,
        // whether it is NOT NULL, and its position in the primary key, where 0 means not part of
        // it; AutoId, with 1, is the sole key column.
        final HashMap<String, TableInfo.Column> _columnsApprovalRequest = new HashMap<String, TableInfo.Column>(47);
        _columnsApprovalRequest.put("AutoId", new TableInfo.Column("AutoId", "INTEGER", true, 1));
        _columnsApprovalRequest.put("Id", new TableInfo.Column("Id", "INTEGER", true, 0));
        _columnsApprovalRequest.put("CompanyId", new TableInfo.Column("CompanyId", "INTEGER", true, 0));
        _columnsApprovalRequest.put("CompanyName", new TableInfo.Column("CompanyName", "TEXT", false, 0));
        _columnsApprovalRequest.put("EmployeeId", new TableInfo.Column("EmployeeId", "INTEGER", true, 0));
        _columnsApprovalRequest.put("Type", new TableInfo.Column("Type", "TEXT", false, 0));
        _columnsApprovalRequest.put("VendorName", new TableInfo.Column("VendorName", "TEXT", false, 0));
        _columnsApprovalRequest.put("DocumentNumber", new TableInfo.Column("DocumentNumber", "TEXT", false, 0));
        _columnsApprovalRequest.put("DocumentDate", new TableInfo.Column("DocumentDate", "TEXT", false, 0));
        _columnsApprovalRequest.put("Amount", new TableInfo.Column("Amount", "REAL", true, 0));
        _columnsApprovalRequest.put("CompanyExpenseTypeId", new TableInfo.Column("CompanyExpenseTypeId", "INTEGER", true, 0));
        _columnsApprovalRequest.put("CompanyExpenseTypeName", new TableInfo.Column("CompanyExpenseTypeName", "TEXT", false, 0));
        _columnsApprovalRequest.put("Description", new TableInfo.Column("Description", "TEXT", false, 0));
        _columnsApprovalRequest.put("ApprovalStatus", new TableInfo.Column("ApprovalStatus", "TEXT", false, 0));
        _columnsApprovalRequest.put("RequestedBy", new TableInfo.Column("RequestedBy", "INTEGER", true, 0));
        _columnsApprovalRequest.put("RequesterName", new TableInfo.Column("RequesterName", "TEXT", false, 0));
        _columnsApprovalRequest.put("RequestedOn", new TableInfo.Column("RequestedOn", "TEXT", false, 0));
        _columnsApprovalRequest.put("FromCompanyId", new TableInfo.Column("FromCompanyId", "INTEGER", true, 0));
        _columnsApprovalRequest.put("FromCompanyName", new TableInfo.Column("FromCompanyName", "TEXT", false, 0));
        _columnsApprovalRequest.put("FromCompanyPaymentMethodId", new TableInfo.Column("FromCompanyPaymentMethodId", "INTEGER", true, 0));
        _columnsApprovalRequest.put("FromCompanyPaymentMethodName", new TableInfo.Column("FromCompanyPaymentMethodName", "TEXT", false, 0));
        _columnsApprovalRequest.put("ToCompanyId", new TableInfo.Column("ToCompanyId", "INTEGER", true, 0));
        _columnsApprovalRequest.put("ToCompanyName", new TableInfo.Column("ToCompanyName", "TEXT", false, 0));
        _columnsApprovalRequest.put("ToCompanyPaymentMethodId", new TableInfo.Column("ToCompanyPaymentMethodId", "INTEGER", true, 0));
        _columnsApprovalRequest.put("ToCompanyPaymentMethodName", new TableInfo.Column("ToCompanyPaymentMethodName", "TEXT", false, 0));
        _columnsApprovalRequest.put("ApprovedBy", new TableInfo.Column("ApprovedBy", "INTEGER", true, 0));
        _columnsApprovalRequest.put("ApprovedOn", new TableInfo.Column("ApprovedOn", "TEXT", false, 0));
        _columnsApprovalRequest.put("RejectedOn", new TableInfo.Column("RejectedOn", "TEXT", false, 0));
        _columnsApprovalRequest.put("ApprovalRemarks", new TableInfo.Column("ApprovalRemarks", "TEXT", false, 0));
        _columnsApprovalRequest.put("RejectionRemarks", new TableInfo.Column("RejectionRemarks", "TEXT", false, 0));
        _columnsApprovalRequest.put("RejectReasonId", new TableInfo.Column("RejectReasonId", "INTEGER", true, 0));
        _columnsApprovalRequest.put("RejectReasonValue", new TableInfo.Column("RejectReasonValue", "TEXT", false, 0));
        _columnsApprovalRequest.put("ApproverSignatureURL", new TableInfo.Column("ApproverSignatureURL", "TEXT", false, 0));
        _columnsApprovalRequest.put("isSync", new TableInfo.Column("isSync", "INTEGER", true, 0));
        _columnsApprovalRequest.put("RequestDocuments", new TableInfo.Column("RequestDocuments", "TEXT", false, 0));
        _columnsApprovalRequest.put("Approvers", new TableInfo.Column("Approvers", "TEXT", false, 0));
        _columnsApprovalRequest.put("IsApproved", new TableInfo.Column("IsApproved", "INTEGER", true, 0));
        _columnsApprovalRequest.put("IsAutoApproved", new TableInfo.Column("IsAutoApproved", "INTEGER", true, 0));
        _columnsApprovalRequest.put("CompanyPaymentMethodId", new TableInfo.Column("CompanyPaymentMethodId", "INTEGER", true, 0));
        _columnsApprovalRequest.put("PaidAmount", new TableInfo.Column("PaidAmount", "REAL", true, 0));
        _columnsApprovalRequest.put("PaymentOn", new TableInfo.Column("PaymentOn", "TEXT", false, 0));
        _columnsApprovalRequest.put("PaymentRemarks", new TableInfo.Column("PaymentRemarks", "TEXT", false, 0));
        _columnsApprovalRequest.put("PaymentSignatureURL", new TableInfo.Column("PaymentSignatureURL", "TEXT", false, 0));
        _columnsApprovalRequest.put("PaymentDocuments", new TableInfo.Column("PaymentDocuments", "TEXT", false, 0));
        _columnsApprovalRequest.put("PaymentDocumentUploadedOn", new TableInfo.Column("PaymentDocumentUploadedOn", "TEXT", false, 0));
        _columnsApprovalRequest.put("PaymentMethod", new TableInfo.Column("PaymentMethod", "TEXT", false, 0));
        _columnsApprovalRequest.put("PayFrom", new TableInfo.Column("PayFrom", "TEXT", false, 0));
        // Empty sets declare no foreign keys and no indices, so a foreign key or index present in
        // the file but absent here makes the comparison below fail.
        final HashSet<TableInfo.ForeignKey> _foreignKeysApprovalRequest = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesApprovalRequest = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoApprovalRequest = new TableInfo("ApprovalRequest", _columnsApprovalRequest, _foreignKeysApprovalRequest, _indicesApprovalRequest);
        // TableInfo.read inspects the live file, so the check covers whatever the migration
        // actually produced; a missing table reads with no columns and fails equals.
        final TableInfo _existingApprovalRequest = TableInfo.read(_db, "ApprovalRequest");
        if (! _infoApprovalRequest.equals(_existingApprovalRequest)) {
          // The message prints both descriptions, so the mismatching column, type or nullability
          // can be read straight from the exception.
          throw new IllegalStateException("Migration didn't properly handle ApprovalRequest(com.velrivia.goahead.model.ApprovalRequestModel).\n"
                  + " Expected:\n" + _infoApprovalRequest + "\n"
                  + " Found:\n" + _existingApprovalRequest);
        }
        // The remaining five tables are checked the same way, in the order they were created; the
        // first mismatch throws, so later tables go unchecked in that run.
        final HashMap<String, TableInfo.Column> _columnsCompanyExpenseTypes = new HashMap<String, TableInfo.Column>(4);
        _columnsCompanyExpenseTypes.put("AutoId", new TableInfo.Column("AutoId", "INTEGER", true, 1));
        _columnsCompanyExpenseTypes.put("CompanyId", new TableInfo.Column("CompanyId", "INTEGER", true, 0));
        _columnsCompanyExpenseTypes.put("CompanyExpenseTypeId", new TableInfo.Column("CompanyExpenseTypeId", "INTEGER", true, 0));
        _columnsCompanyExpenseTypes.put("ExpenseTypeName", new TableInfo.Column("ExpenseTypeName", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCompanyExpenseTypes = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCompanyExpenseTypes = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCompanyExpenseTypes = new TableInfo("CompanyExpenseTypes", _columnsCompanyExpenseTypes, _foreignKeysCompanyExpenseTypes, _indicesCompanyExpenseTypes);
        final TableInfo _existingCompanyExpenseTypes = TableInfo.read(_db, "CompanyExpenseTypes");
        if (! _infoCompanyExpenseTypes.equals(_existingCompanyExpenseTypes)) {
          throw new IllegalStateException("Migration didn't properly handle CompanyExpenseTypes(com.velrivia.goahead.model.ExpenseTypeModel).\n"
                  + " Expected:\n" + _infoCompanyExpenseTypes + "\n"
                  + " Found:\n" + _existingCompanyExpenseTypes);
        }
        final HashMap<String, TableInfo.Column> _columnsCompanyPaymentMethod = new HashMap<String, TableInfo.Column>(5);
        _columnsCompanyPaymentMethod.put("AutoId", new TableInfo.Column("AutoId", "INTEGER", true, 1));
        _columnsCompanyPaymentMethod.put("CompanyId", new TableInfo.Column("CompanyId", "INTEGER", true, 0));
        _columnsCompanyPaymentMethod.put("PaymentMethodName", new TableInfo.Column("PaymentMethodName", "TEXT", false, 0));
        // PayFroms and ImageURL are expected as nullable TEXT, so a migration that declared either
        // NOT NULL would fail this check.
        _columnsCompanyPaymentMethod.put("PayFroms", new TableInfo.Column("PayFroms", "TEXT", false, 0));
        _columnsCompanyPaymentMethod.put("ImageURL", new TableInfo.Column("ImageURL", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCompanyPaymentMethod = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCompanyPaymentMethod = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCompanyPaymentMethod = new TableInfo("CompanyPaymentMethod", _columnsCompanyPaymentMethod, _foreignKeysCompanyPaymentMethod, _indicesCompanyPaymentMethod);
        final TableInfo _existingCompanyPaymentMethod = TableInfo.read(_db, "CompanyPaymentMethod");
        if (! _infoCompanyPaymentMethod.equals(_existingCompanyPaymentMethod)) {
          throw new IllegalStateException("Migration didn't properly handle CompanyPaymentMethod(com.velrivia.goahead.model.PaymentMethod).\n"
                  + " Expected:\n" + _infoCompanyPaymentMethod + "\n"
                  + " Found:\n" + _existingCompanyPaymentMethod);
        }
        final HashMap<String, TableInfo.Column> _columnsApprovers = new HashMap<String, TableInfo.Column>(4);
        _columnsApprovers.put("AutoId", new TableInfo.Column("AutoId", "INTEGER", true, 1));
        _columnsApprovers.put("Id", new TableInfo.Column("Id", "INTEGER", true, 0));
        _columnsApprovers.put("Name", new TableInfo.Column("Name", "TEXT", false, 0));
        _columnsApprovers.put("Company", new TableInfo.Column("Company", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysApprovers = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesApprovers = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoApprovers = new TableInfo("Approvers", _columnsApprovers, _foreignKeysApprovers, _indicesApprovers);
        final TableInfo _existingApprovers = TableInfo.read(_db, "Approvers");
        if (! _infoApprovers.equals(_existingApprovers)) {
          throw new IllegalStateException("Migration didn't properly handle Approvers(com.velrivia.goahead.model.ApproverModel).\n"
                  + " Expected:\n" + _infoApprovers + "\n"
                  + " Found:\n" + _existingApprovers);
        }
        final HashMap<String, TableInfo.Column> _columnsRejectionReasons = new HashMap<String, TableInfo.Column>(3);
        _columnsRejectionReasons.put("AutoId", new TableInfo.Column("AutoId", "INTEGER", true, 1));
        _columnsRejectionReasons.put("Id", new TableInfo.Column("Id", "INTEGER", true, 0));
        _columnsRejectionReasons.put("Name", new TableInfo.Column("Name", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRejectionReasons = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesRejectionReasons = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoRejectionReasons = new TableInfo("RejectionReasons", _columnsRejectionReasons, _foreignKeysRejectionReasons, _indicesRejectionReasons);
        final TableInfo _existingRejectionReasons = TableInfo.read(_db, "RejectionReasons");
        if (! _infoRejectionReasons.equals(_existingRejectionReasons)) {
          throw new IllegalStateException("Migration didn't properly handle RejectionReasons(com.velrivia.goahead.model.RejectionModel).\n"
                  + " Expected:\n" + _infoRejectionReasons + "\n"
                  + " Found:\n" + _existingRejectionReasons);
        }
        // Notification's key column is notification_id, so it alone carries primary-key position 1
        // while its other three columns are 0.
        final HashMap<String, TableInfo.Column> _columnsNotification = new HashMap<String, TableInfo.Column>(4);
        _columnsNotification.put("notification_id", new TableInfo.Column("notification_id", "INTEGER", true, 1));
        _columnsNotification.put("notification_title", new TableInfo.Column("notification_title", "TEXT", false, 0));
        _columnsNotification.put("notification_message", new TableInfo.Column("notification_message", "TEXT", false, 0));
        _columnsNotification.put("notification_type", new TableInfo.Column("notification_type", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysNotification = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesNotification = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoNotification = new TableInfo("Notification", _columnsNotification, _foreignKeysNotification, _indicesNotification);
        final TableInfo _existingNotification = TableInfo.read(_db, "Notification");
        if (! _infoNotification.equals(_existingNotification)) {
          throw new IllegalStateException("Migration didn't properly handle Notification(com.velrivia.goahead.model.NotificationModel).\n"
                  + " Expected:\n" + _infoNotification + "\n"
                  + " Found:\n" + _existingNotification);
        }
      }
    }, "5d6ccc0636355e2efefc66a9070a91d3", "39fcd32ccbabdaa847671e1f983e0cfc");
    // The file name comes from the builder configuration; a null name gives an in-memory database
    // that is lost when closed.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory from the configuration picks the SQLite implementation, so swapping it in the
    // builder changes the backend without touching this class.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  // Lists every table so that observers of queries over them are notified when a write changes
  // one; a table left off this list would never trigger a refresh.
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    return new InvalidationTracker(this, "ApprovalRequest","CompanyExpenseTypes","CompanyPaymentMethod","Approvers","RejectionReasons","Notification");
  }

  // Empties all six tables by deleting rows rather than dropping tables, so the schema and
  // room_master_table stay intact.
  @Override
  public void clearAllTables() {
    // Throws when called on the main thread unless main-thread queries were allowed, because the
    // deletes, checkpoint and VACUUM block until done.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All deletes share one transaction. If any of them throws, setTransactionSuccessful is
      // skipped and endTransaction rolls every table back, so no table is left half cleared.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `ApprovalRequest`");
      _db.execSQL("DELETE FROM `CompanyExpenseTypes`");
      _db.execSQL("DELETE FROM `CompanyPaymentMethod`");
      _db.execSQL("DELETE FROM `Approvers`");
      _db.execSQL("DELETE FROM `RejectionReasons`");
      _db.execSQL("DELETE FROM `Notification`");
      super.setTransactionSuccessful();
    } finally {
      // The finally block runs even after a failed delete, so the checkpoint and VACUUM below are
      // attempted either way.
      super.endTransaction();
      // A full WAL checkpoint copies logged pages into the main file; the cursor is closed at once
      // because only the side effect is wanted.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses VACUUM inside a transaction, so when this call is nested in an outer
      // transaction the compaction is skipped.
      if (!_db.inTransaction()) {
        // VACUUM rebuilds the file so the space freed by the deletes is released instead of kept
        // as free pages.
        _db.execSQL("VACUUM");
      }
    }
  }

  // Double-checked lazy creation: after the first call the unlocked read returns the cached DAO,
  // and the lock with a second null check makes two racing first callers still build only one
  // ApprovalRequestDao_Impl.
  @Override
  public ApprovalRequestDao onApprovalRequestDao() {
    if (_approvalRequestDao != null) {
      return _approvalRequestDao;
    } else {
      // All six getters lock on this same instance, so building one DAO briefly blocks the first
      // build of any other.
      synchronized(this) {
        if(_approvalRequestDao == null) {
          _approvalRequestDao = new ApprovalRequestDao_Impl(this);
        }
        return _approvalRequestDao;
      }
    }
  }

  // Same double-checked pattern; the DAO is given this database, so it belongs to this instance,
  // and a new database instance builds its own.
  @Override
  public ExpenseModelsDao onExpenseModelsDao() {
    if (_expenseModelsDao != null) {
      return _expenseModelsDao;
    } else {
      synchronized(this) {
        if(_expenseModelsDao == null) {
          _expenseModelsDao = new ExpenseModelsDao_Impl(this);
        }
        return _expenseModelsDao;
      }
    }
  }

  // Built at most once per database instance, like the other DAOs.
  @Override
  public PaymentMethodDao onPaymentMethodDao() {
    if (_paymentMethodDao != null) {
      return _paymentMethodDao;
    } else {
      synchronized(this) {
        if(_paymentMethodDao == null) {
          _paymentMethodDao = new PaymentMethodDao_Impl(this);
        }
        return _paymentMethodDao;
      }
    }
  }

  // The cached ApproverModelsDab_Impl is created on first call and then returned unchanged.
  @Override
  public ApproverModelsDab onApprovalModelsDab() {
    if (_approverModelsDab != null) {
      return _approverModelsDab;
    } else {
      synchronized(this) {
        if(_approverModelsDab == null) {
          _approverModelsDab = new ApproverModelsDab_Impl(this);
        }
        return _approverModelsDab;
      }
    }
  }

  // As above: first call creates the DAO under the lock, later calls skip the lock.
  @Override
  public RejectionModelDab onRejectionModelDab() {
    if (_rejectionModelDab != null) {
      return _rejectionModelDab;
    } else {
      synchronized(this) {
        if(_rejectionModelDab == null) {
          _rejectionModelDab = new RejectionModelDab_Impl(this);
        }
        return _rejectionModelDab;
      }
    }
  }

  // As with the other getters, a cached DAO is never replaced, so callers may keep the returned
  // reference for as long as this database instance is in use.
  @Override
  public NotificationModelDab onNotificationModelDab() {
    if (_notificationModelDab != null) {
      return _notificationModelDab;
    } else {
      synchronized(this) {
        if(_notificationModelDab == null) {
          _notificationModelDab = new NotificationModelDab_Impl(this);
        }
        return _notificationModelDab;
      }
    }
  }
}
