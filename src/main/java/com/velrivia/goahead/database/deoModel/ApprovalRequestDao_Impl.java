/*
 * Stores, changes, counts and reads ApprovalRequestModel rows in the ApprovalRequest table, as the
 * concrete form of the abstract ApprovalRequestDao. The constructor builds one insertion adapter
 * and four reusable statements, all tied to the same RoomDatabase. Each update and delete method
 * acquires its statement, binds arguments by position, runs it inside a transaction and releases
 * it in a finally block. The three list queries read all 47 columns through a Cursor and fill a
 * fresh model per row through its setters, with the three boolean flags held as 0 or 1 integers.
 * The column order in the INSERT text, the bind positions and the cursor column names must stay in
 * step with one another and with the model's getters and setters.
 */
package com.velrivia.goahead.database.deoModel;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.velrivia.goahead.model.ApprovalRequestModel;

import java.util.ArrayList;
import java.util.List;

/**
 * The "unchecked" warning comes from calling insertAndReturnId on the raw EntityInsertionAdapter
 * field declared below, whose element type is only fixed by the anonymous class built in the
 * constructor.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ApprovalRequestDao_Impl extends ApprovalRequestDao {
  // The one database that every statement, query and transaction here runs against; the write
  // methods call its beginTransaction, setTransactionSuccessful and endTransaction, so they join
  // any transaction the caller already has open on it.
  private final RoomDatabase __db;

  // Holds the INSERT OR REPLACE text and the binder that copies one ApprovalRequestModel into the
  // statement's 47 positions. It is declared raw, so the compiler does not check the argument type
  // passed to it in insert.
  private final EntityInsertionAdapter __insertionAdapterOfApprovalRequestModel;

  // Reusable statement that sets only isSync for one AutoId. The update method must pair each
  // acquire with a release so the next caller can reuse it.
  private final SharedSQLiteStatement __preparedStmtOfUpdate;

  // Reusable statement for the approval decision columns of one row, keyed by AutoId; used only by
  // updateApprovalRequest.
  private final SharedSQLiteStatement __preparedStmtOfUpdateApprovalRequest;

  // Reusable statement with no placeholders that empties the whole table.
  private final SharedSQLiteStatement __preparedStmtOfOnDeleteAllApprovalRequest;

  // Reusable statement that removes one row by AutoId and has a single placeholder.
  private final SharedSQLiteStatement __preparedStmtOfOnDeleteById;

  // Only wraps SQL text in holder objects. A SharedSQLiteStatement asks for its createQuery text
  // when a statement is first acquired, so errors in that text show up at the first call of the
  // matching method, not here.
  public ApprovalRequestDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Each call to insertAndReturnId binds a model through bind and then runs the statement whose
    // text comes from createQuery.
    this.__insertionAdapterOfApprovalRequestModel = new EntityInsertionAdapter<ApprovalRequestModel>(__db) {
      @Override
      public String createQuery() {
        // The 47 placeholders map one to one onto the 47 column names in order, and bind fills
        // positions 1 to 47 in that same order. nullif(?, 0) turns an AutoId of 0 into NULL, so a
        // model built with AutoId 0 is not stored under key 0. A nonzero AutoId such as 12 is
        // written as given, and OR REPLACE lets the new row take the place of an existing row that
        // clashes with it on a unique or primary key constraint.
        return "INSERT OR REPLACE INTO `ApprovalRequest`(`AutoId`,`Id`,`CompanyId`,`CompanyName`,`EmployeeId`,`Type`,`VendorName`,`DocumentNumber`,`DocumentDate`,`Amount`,`CompanyExpenseTypeId`,`CompanyExpenseTypeName`,`Description`,`ApprovalStatus`,`RequestedBy`,`RequesterName`,`RequestedOn`,`FromCompanyId`,`FromCompanyName`,`FromCompanyPaymentMethodId`,`FromCompanyPaymentMethodName`,`ToCompanyId`,`ToCompanyName`,`ToCompanyPaymentMethodId`,`ToCompanyPaymentMethodName`,`ApprovedBy`,`ApprovedOn`,`RejectedOn`,`ApprovalRemarks`,`RejectionRemarks`,`RejectReasonId`,`RejectReasonValue`,`ApproverSignatureURL`,`isSync`,`RequestDocuments`,`Approvers`,`IsApproved`,`IsAutoApproved`,`CompanyPaymentMethodId`,`PaidAmount`,`PaymentOn`,`PaymentRemarks`,`PaymentSignatureURL`,`PaymentDocuments`,`PaymentDocumentUploadedOn`,`PaymentMethod`,`PayFrom`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ApprovalRequestModel value) {
        // Position 1 feeds the nullif in the SQL text, so this is the value that decides between a
        // chosen key and a NULL one; the int getter's value widens to long with no loss.
        stmt.bindLong(1, value.getAutoId());
        // Primitive int fields such as Id are bound without a null check, so a model that never
        // had Id set is stored with 0, not NULL.
        stmt.bindLong(2, value.getId());
        stmt.bindLong(3, value.getCompanyId());
        // The Android SQLite bindString does not accept null, so each nullable String getter is
        // checked first and a missing value is written as SQL NULL through bindNull.
        if (value.getCompanyName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getCompanyName());
        }
        // EmployeeId is bound as a long at position 5, between the CompanyName and Type strings,
        // matching the column list order.
        stmt.bindLong(5, value.getEmployeeId());
        if (value.getType() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getType());
        }
        if (value.getVendorName() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getVendorName());
        }
        if (value.getDocumentNumber() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getDocumentNumber());
        }
        // DocumentDate is kept as text exactly as the model holds it; no date parsing or
        // formatting happens on the way in or out.
        if (value.getDocumentDate() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getDocumentDate());
        }
        // Amount goes in as a double, so a value such as 12.5 is stored as a real number and comes
        // back through getDouble unchanged.
        stmt.bindDouble(10, value.getAmount());
        stmt.bindLong(11, value.getCompanyExpenseTypeId());
        if (value.getCompanyExpenseTypeName() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getCompanyExpenseTypeName());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getDescription());
        }
        if (value.getApprovalStatus() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getApprovalStatus());
        }
        // RequestedBy at position 15 is an int id, while its display name is stored separately at
        // position 16.
        stmt.bindLong(15, value.getRequestedBy());
        if (value.getRequesterName() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getRequesterName());
        }
        if (value.getRequestedOn() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getRequestedOn());
        }
        // The From and To company blocks each take four positions, id, name, payment method id and
        // payment method name, in the order 18 to 21 and 22 to 25.
        stmt.bindLong(18, value.getFromCompanyId());
        if (value.getFromCompanyName() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getFromCompanyName());
        }
        stmt.bindLong(20, value.getFromCompanyPaymentMethodId());
        if (value.getFromCompanyPaymentMethodName() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getFromCompanyPaymentMethodName());
        }
        stmt.bindLong(22, value.getToCompanyId());
        if (value.getToCompanyName() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getToCompanyName());
        }
        stmt.bindLong(24, value.getToCompanyPaymentMethodId());
        if (value.getToCompanyPaymentMethodName() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getToCompanyPaymentMethodName());
        }
        // ApprovedBy at position 26 is the same column that updateApprovalRequest later overwrites
        // through its fourth placeholder.
        stmt.bindLong(26, value.getApprovedBy());
        if (value.getApprovedOn() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, value.getApprovedOn());
        }
        if (value.getRejectedOn() == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, value.getRejectedOn());
        }
        if (value.getApprovalRemarks() == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindString(29, value.getApprovalRemarks());
        }
        if (value.getRejectionRemarks() == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindString(30, value.getRejectionRemarks());
        }
        // RejectReasonId is an int and is stored even when no reason applies, as 0 if unset; its
        // text counterpart at position 32 may be NULL.
        stmt.bindLong(31, value.getRejectReasonId());
        if (value.getRejectReasonValue() == null) {
          stmt.bindNull(32);
        } else {
          stmt.bindString(32, value.getRejectReasonValue());
        }
        if (value.getApproverSignatureURL() == null) {
          stmt.bindNull(33);
        } else {
          stmt.bindString(33, value.getApproverSignatureURL());
        }
        // isSync becomes 1 for true and 0 for false, because SQLite has no boolean type; the list
        // queries turn it back into a boolean by testing for nonzero.
        final int _tmp;
        _tmp = value.isSync() ? 1 : 0;
        stmt.bindLong(34, _tmp);
        // RequestDocuments and Approvers are bound as plain strings, so any structure inside them
        // is opaque to this class and is stored and returned as one text value.
        if (value.getRequestDocuments() == null) {
          stmt.bindNull(35);
        } else {
          stmt.bindString(35, value.getRequestDocuments());
        }
        if (value.getApprovers() == null) {
          stmt.bindNull(36);
        } else {
          stmt.bindString(36, value.getApprovers());
        }
        final int _tmp_1;
        // IsApproved at position 37 and IsAutoApproved at position 38 use the same 1 or 0 mapping
        // as isSync.
        _tmp_1 = value.IsApproved() ? 1 : 0;
        stmt.bindLong(37, _tmp_1);
        final int _tmp_2;
        _tmp_2 = value.IsAutoApproved() ? 1 : 0;
        stmt.bindLong(38, _tmp_2);
        stmt.bindLong(39, value.getCompanyPaymentMethodId());
        // PaidAmount is a second double column, independent of Amount at position 10.
        stmt.bindDouble(40, value.getPaidAmount());
        if (value.getPaymentOn() == null) {
          stmt.bindNull(41);
        } else {
          stmt.bindString(41, value.getPaymentOn());
        }
        if (value.getPaymentRemarks() == null) {
          stmt.bindNull(42);
        } else {
          stmt.bindString(42, value.getPaymentRemarks());
        }
        if (value.getPaymentSignatureURL() == null) {
          stmt.bindNull(43);
        } else {
          stmt.bindString(43, value.getPaymentSignatureURL());
        }
        if (value.getPaymentDocuments() == null) {
          stmt.bindNull(44);
        } else {
          stmt.bindString(44, value.getPaymentDocuments());
        }
        if (value.getPaymentDocumentUploadedOn() == null) {
          stmt.bindNull(45);
        } else {
          stmt.bindString(45, value.getPaymentDocumentUploadedOn());
        }
        if (value.getPaymentMethod() == null) {
          stmt.bindNull(46);
        } else {
          stmt.bindString(46, value.getPaymentMethod());
        }
        // PayFrom fills the last placeholder, position 47. Adding a column means adding its name
        // and a placeholder to the SQL text, a bind at the matching position here, and a read in
        // each list query.
        if (value.getPayFrom() == null) {
          stmt.bindNull(47);
        } else {
          stmt.bindString(47, value.getPayFrom());
        }
      }
    };
    // The update text has two placeholders: position 1 is the new isSync value and position 2 is
    // the AutoId to match.
    this.__preparedStmtOfUpdate = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE ApprovalRequest set isSync = ? where AutoId=?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateApprovalRequest = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Eight placeholders in the order ApprovalRemarks, ApprovalStatus, RejectReasonValue,
        // ApprovedBy, ApprovedOn, ApproverSignatureURL, isSync, then AutoId in the WHERE clause.
        // Columns not named here, such as RejectedOn and RejectionRemarks, keep their stored
        // values.
        final String _query = "UPDATE ApprovalRequest set ApprovalRemarks = ?,ApprovalStatus = ?,RejectReasonValue = ?,ApprovedBy = ?,ApprovedOn = ?,ApproverSignatureURL = ?,isSync = ? where AutoId=?";
        return _query;
      }
    };
    this.__preparedStmtOfOnDeleteAllApprovalRequest = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // With no WHERE clause, every row in the table is removed.
        final String _query = "DELETE FROM ApprovalRequest";
        return _query;
      }
    };
    this.__preparedStmtOfOnDeleteById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Matches on AutoId, the same key that the two update statements use.
        final String _query = "DELETE FROM ApprovalRequest WHERE AutoId=?";
        return _query;
      }
    };
  }

  // Inserts or replaces one row and returns the row id reported by the insert. If binding or the
  // insert throws, setTransactionSuccessful is skipped, endTransaction rolls the transaction back
  // and the exception reaches the caller.
  @Override
  public long insert(final ApprovalRequestModel contact) {
    __db.beginTransaction();
    try {
      // For a model with AutoId 0, nullif stores NULL in that column and the returned id is the
      // one the database assigns; for a nonzero AutoId the returned id belongs to the row just
      // written.
      long _result = __insertionAdapterOfApprovalRequestModel.insertAndReturnId(contact);
      // Must come after the insert and before endTransaction; without it, endTransaction discards
      // the write.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Sets isSync on the row whose AutoId matches. If no row matches, the statement changes nothing
  // and no error is raised.
  @Override
  public void update(final boolean isSync, final int autoId) {
    // The shared statement is acquired before the transaction starts and released only after
    // endTransaction in the finally block, so it goes back for reuse even when the update throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdate.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      final int _tmp;
      // true is bound as 1 and false as 0, the same encoding that insert uses for this column.
      _tmp = isSync ? 1 : 0;
      _stmt.bindLong(_argIndex, _tmp);
      _argIndex = 2;
      _stmt.bindLong(_argIndex, autoId);
      // The count of changed rows that executeUpdateDelete returns is not used, so callers cannot
      // tell whether any row matched.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdate.release(_stmt);
    }
  }

  // Writes the approval decision fields and the sync flag onto one row found by AutoId, inside its
  // own transaction. Each null String argument clears its column to NULL rather than leaving the
  // old value, so callers must pass the current value to keep it.
  @Override
  public void updateApprovalRequest(final String approvalRemark, final String status,
      final String rejectReason, final int approvedBy, final String approvedOn,
      final String approverSignatureUrl, final boolean isSync, final int autoId) {
    // Acquired outside the try, so a failure while acquiring the statement never reaches the
    // release in the finally block.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateApprovalRequest.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      if (approvalRemark == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, approvalRemark);
      }
      _argIndex = 2;
      if (status == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, status);
      }
      _argIndex = 3;
      // rejectReason is written to the RejectReasonValue column; RejectReasonId is left as it was.
      if (rejectReason == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, rejectReason);
      }
      _argIndex = 4;
      // approvedBy is a primitive int, so it is always written, and 0 stores 0 rather than NULL.
      _stmt.bindLong(_argIndex, approvedBy);
      _argIndex = 5;
      if (approvedOn == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, approvedOn);
      }
      _argIndex = 6;
      if (approverSignatureUrl == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, approverSignatureUrl);
      }
      _argIndex = 7;
      final int _tmp;
      // Same 1 or 0 mapping as in update; for example, passing false here marks the row as not
      // synced in the same write as the decision.
      _tmp = isSync ? 1 : 0;
      _stmt.bindLong(_argIndex, _tmp);
      _argIndex = 8;
      // The AutoId goes last to match the WHERE placeholder, which follows the seven SET
      // placeholders in the SQL text.
      _stmt.bindLong(_argIndex, autoId);
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateApprovalRequest.release(_stmt);
    }
  }

  // Clears the table inside a transaction, so either every row is removed or, if the delete
  // throws, none are.
  @Override
  public void onDeleteAllApprovalRequest() {
    final SupportSQLiteStatement _stmt = __preparedStmtOfOnDeleteAllApprovalRequest.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfOnDeleteAllApprovalRequest.release(_stmt);
    }
  }

  // Deletes the single row with this AutoId; an AutoId with no row is a silent no-op.
  @Override
  public void onDeleteById(final int autoId) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfOnDeleteById.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      _stmt.bindLong(_argIndex, autoId);
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfOnDeleteById.release(_stmt);
    }
  }

  // Returns every row as a new list of fully populated models, or an empty list for an empty
  // table. There is no ORDER BY, so the list follows whatever order SQLite returns, and the read
  // runs outside any transaction of its own.
  @Override
  public List<ApprovalRequestModel> getAllApprovalRequest() {
    final String _sql = "SELECT * FROM ApprovalRequest ";
    // The second argument is the number of bind arguments, zero here. The query object comes from
    // a shared pool and goes back through release in the finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column positions are looked up once by name before the loop, and the loop reuses them for
      // every row; getColumnIndexOrThrow throws IllegalArgumentException if a named column is not
      // in the result.
      final int _cursorIndexOfAutoId = _cursor.getColumnIndexOrThrow("AutoId");
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("Id");
      final int _cursorIndexOfCompanyId = _cursor.getColumnIndexOrThrow("CompanyId");
      final int _cursorIndexOfCompanyName = _cursor.getColumnIndexOrThrow("CompanyName");
      final int _cursorIndexOfEmployeeId = _cursor.getColumnIndexOrThrow("EmployeeId");
      final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("Type");
      final int _cursorIndexOfVendorName = _cursor.getColumnIndexOrThrow("VendorName");
      final int _cursorIndexOfDocumentNumber = _cursor.getColumnIndexOrThrow("DocumentNumber");
      final int _cursorIndexOfDocumentDate = _cursor.getColumnIndexOrThrow("DocumentDate");
      final int _cursorIndexOfAmount = _cursor.getColumnIndexOrThrow("Amount");
      final int _cursorIndexOfCompanyExpenseTypeId = _cursor.getColumnIndexOrThrow("CompanyExpenseTypeId");
      final int _cursorIndexOfCompanyExpenseTypeName = _cursor.getColumnIndexOrThrow("CompanyExpenseTypeName");
      final int _cursorIndexOfDescription = _cursor.getColumnIndexOrThrow("Description");
      final int _cursorIndexOfApprovalStatus = _cursor.getColumnIndexOrThrow("ApprovalStatus");
      final int _cursorIndexOfRequestedBy = _cursor.getColumnIndexOrThrow("RequestedBy");
      final int _cursorIndexOfRequesterName = _cursor.getColumnIndexOrThrow("RequesterName");
      final int _cursorIndexOfRequestedOn = _cursor.getColumnIndexOrThrow("RequestedOn");
      final int _cursorIndexOfFromCompanyId = _cursor.getColumnIndexOrThrow("FromCompanyId");
      final int _cursorIndexOfFromCompanyName = _cursor.getColumnIndexOrThrow("FromCompanyName");
      final int _cursorIndexOfFromCompanyPaymentMethodId = _cursor.getColumnIndexOrThrow("FromCompanyPaymentMethodId");
      final int _cursorIndexOfFromCompanyPaymentMethodName = _cursor.getColumnIndexOrThrow("FromCompanyPaymentMethodName");
      final int _cursorIndexOfToCompanyId = _cursor.getColumnIndexOrThrow("ToCompanyId");
      final int _cursorIndexOfToCompanyName = _cursor.getColumnIndexOrThrow("ToCompanyName");
      final int _cursorIndexOfToCompanyPaymentMethodId = _cursor.getColumnIndexOrThrow("ToCompanyPaymentMethodId");
      final int _cursorIndexOfToCompanyPaymentMethodName = _cursor.getColumnIndexOrThrow("ToCompanyPaymentMethodName");
      final int _cursorIndexOfApprovedBy = _cursor.getColumnIndexOrThrow("ApprovedBy");
      final int _cursorIndexOfApprovedOn = _cursor.getColumnIndexOrThrow("ApprovedOn");
      final int _cursorIndexOfRejectedOn = _cursor.getColumnIndexOrThrow("RejectedOn");
      final int _cursorIndexOfApprovalRemarks = _cursor.getColumnIndexOrThrow("ApprovalRemarks");
      final int _cursorIndexOfRejectionRemarks = _cursor.getColumnIndexOrThrow("RejectionRemarks");
      final int _cursorIndexOfRejectReasonId = _cursor.getColumnIndexOrThrow("RejectReasonId");
      final int _cursorIndexOfRejectReasonValue = _cursor.getColumnIndexOrThrow("RejectReasonValue");
      final int _cursorIndexOfApproverSignatureURL = _cursor.getColumnIndexOrThrow("ApproverSignatureURL");
      // The flag column is named isSync in lower camel case, unlike the other columns, and this
      // lookup must use that exact name as it appears in the INSERT list.
      final int _cursorIndexOfSync = _cursor.getColumnIndexOrThrow("isSync");
      final int _cursorIndexOfRequestDocuments = _cursor.getColumnIndexOrThrow("RequestDocuments");
      final int _cursorIndexOfApprovers = _cursor.getColumnIndexOrThrow("Approvers");
      final int _cursorIndexOfIsApproved = _cursor.getColumnIndexOrThrow("IsApproved");
      final int _cursorIndexOfIsAutoApproved = _cursor.getColumnIndexOrThrow("IsAutoApproved");
      final int _cursorIndexOfCompanyPaymentMethodId = _cursor.getColumnIndexOrThrow("CompanyPaymentMethodId");
      final int _cursorIndexOfPaidAmount = _cursor.getColumnIndexOrThrow("PaidAmount");
      final int _cursorIndexOfPaymentOn = _cursor.getColumnIndexOrThrow("PaymentOn");
      final int _cursorIndexOfPaymentRemarks = _cursor.getColumnIndexOrThrow("PaymentRemarks");
      final int _cursorIndexOfPaymentSignatureURL = _cursor.getColumnIndexOrThrow("PaymentSignatureURL");
      final int _cursorIndexOfPaymentDocuments = _cursor.getColumnIndexOrThrow("PaymentDocuments");
      final int _cursorIndexOfPaymentDocumentUploadedOn = _cursor.getColumnIndexOrThrow("PaymentDocumentUploadedOn");
      final int _cursorIndexOfPaymentMethod = _cursor.getColumnIndexOrThrow("PaymentMethod");
      final int _cursorIndexOfPayFrom = _cursor.getColumnIndexOrThrow("PayFrom");
      // Sized from the cursor's row count, so a table with n rows fills the list without growing
      // it.
      final List<ApprovalRequestModel> _result = new ArrayList<ApprovalRequestModel>(_cursor.getCount());
      // A fresh cursor sits before the first row, so the first moveToNext moves to row one and the
      // loop stops when it returns false. Zero rows skip the loop entirely.
      while(_cursor.moveToNext()) {
        final ApprovalRequestModel _item;
        // A new model is created per row and filled only through setters, so ApprovalRequestModel
        // must have a no-argument constructor and a setter for each of the 47 columns.
        _item = new ApprovalRequestModel();
        final int _tmpAutoId;
        _tmpAutoId = _cursor.getInt(_cursorIndexOfAutoId);
        _item.setAutoId(_tmpAutoId);
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final int _tmpCompanyId;
        _tmpCompanyId = _cursor.getInt(_cursorIndexOfCompanyId);
        _item.setCompanyId(_tmpCompanyId);
        final String _tmpCompanyName;
        _tmpCompanyName = _cursor.getString(_cursorIndexOfCompanyName);
        _item.setCompanyName(_tmpCompanyName);
        final int _tmpEmployeeId;
        _tmpEmployeeId = _cursor.getInt(_cursorIndexOfEmployeeId);
        _item.setEmployeeId(_tmpEmployeeId);
        final String _tmpType;
        _tmpType = _cursor.getString(_cursorIndexOfType);
        _item.setType(_tmpType);
        final String _tmpVendorName;
        _tmpVendorName = _cursor.getString(_cursorIndexOfVendorName);
        _item.setVendorName(_tmpVendorName);
        final String _tmpDocumentNumber;
        _tmpDocumentNumber = _cursor.getString(_cursorIndexOfDocumentNumber);
        _item.setDocumentNumber(_tmpDocumentNumber);
        final String _tmpDocumentDate;
        _tmpDocumentDate = _cursor.getString(_cursorIndexOfDocumentDate);
        _item.setDocumentDate(_tmpDocumentDate);
        final double _tmpAmount;
        // Amount is read back as a double, mirroring the bindDouble at position 10 in the insert.
        _tmpAmount = _cursor.getDouble(_cursorIndexOfAmount);
        _item.setAmount(_tmpAmount);
        final int _tmpCompanyExpenseTypeId;
        _tmpCompanyExpenseTypeId = _cursor.getInt(_cursorIndexOfCompanyExpenseTypeId);
        _item.setCompanyExpenseTypeId(_tmpCompanyExpenseTypeId);
        final String _tmpCompanyExpenseTypeName;
        _tmpCompanyExpenseTypeName = _cursor.getString(_cursorIndexOfCompanyExpenseTypeName);
        _item.setCompanyExpenseTypeName(_tmpCompanyExpenseTypeName);
        final String _tmpDescription;
        _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        _item.setDescription(_tmpDescription);
        final String _tmpApprovalStatus;
        _tmpApprovalStatus = _cursor.getString(_cursorIndexOfApprovalStatus);
        _item.setApprovalStatus(_tmpApprovalStatus);
        final int _tmpRequestedBy;
        _tmpRequestedBy = _cursor.getInt(_cursorIndexOfRequestedBy);
        _item.setRequestedBy(_tmpRequestedBy);
        final String _tmpRequesterName;
        _tmpRequesterName = _cursor.getString(_cursorIndexOfRequesterName);
        _item.setRequesterName(_tmpRequesterName);
        final String _tmpRequestedOn;
        _tmpRequestedOn = _cursor.getString(_cursorIndexOfRequestedOn);
        _item.setRequestedOn(_tmpRequestedOn);
        final int _tmpFromCompanyId;
        _tmpFromCompanyId = _cursor.getInt(_cursorIndexOfFromCompanyId);
        _item.setFromCompanyId(_tmpFromCompanyId);
        final String _tmpFromCompanyName;
        _tmpFromCompanyName = _cursor.getString(_cursorIndexOfFromCompanyName);
        _item.setFromCompanyName(_tmpFromCompanyName);
        final int _tmpFromCompanyPaymentMethodId;
        _tmpFromCompanyPaymentMethodId = _cursor.getInt(_cursorIndexOfFromCompanyPaymentMethodId);
        _item.setFromCompanyPaymentMethodId(_tmpFromCompanyPaymentMethodId);
        final String _tmpFromCompanyPaymentMethodName;
        _tmpFromCompanyPaymentMethodName = _cursor.getString(_cursorIndexOfFromCompanyPaymentMethodName);
        _item.setFromCompanyPaymentMethodName(_tmpFromCompanyPaymentMethodName);
        final int _tmpToCompanyId;
        _tmpToCompanyId = _cursor.getInt(_cursorIndexOfToCompanyId);
        _item.setToCompanyId(_tmpToCompanyId);
        final String _tmpToCompanyName;
        _tmpToCompanyName = _cursor.getString(_cursorIndexOfToCompanyName);
        _item.setToCompanyName(_tmpToCompanyName);
        final int _tmpToCompanyPaymentMethodId;
        _tmpToCompanyPaymentMethodId = _cursor.getInt(_cursorIndexOfToCompanyPaymentMethodId);
        _item.setToCompanyPaymentMethodId(_tmpToCompanyPaymentMethodId);
        final String _tmpToCompanyPaymentMethodName;
        _tmpToCompanyPaymentMethodName = _cursor.getString(_cursorIndexOfToCompanyPaymentMethodName);
        _item.setToCompanyPaymentMethodName(_tmpToCompanyPaymentMethodName);
        final int _tmpApprovedBy;
        _tmpApprovedBy = _cursor.getInt(_cursorIndexOfApprovedBy);
        _item.setApprovedBy(_tmpApprovedBy);
        final String _tmpApprovedOn;
        _tmpApprovedOn = _cursor.getString(_cursorIndexOfApprovedOn);
        _item.setApprovedOn(_tmpApprovedOn);
        final String _tmpRejectedOn;
        _tmpRejectedOn = _cursor.getString(_cursorIndexOfRejectedOn);
        _item.setRejectedOn(_tmpRejectedOn);
        final String _tmpApprovalRemarks;
        _tmpApprovalRemarks = _cursor.getString(_cursorIndexOfApprovalRemarks);
        _item.setApprovalRemarks(_tmpApprovalRemarks);
        final String _tmpRejectionRemarks;
        _tmpRejectionRemarks = _cursor.getString(_cursorIndexOfRejectionRemarks);
        _item.setRejectionRemarks(_tmpRejectionRemarks);
        final int _tmpRejectReasonId;
        _tmpRejectReasonId = _cursor.getInt(_cursorIndexOfRejectReasonId);
        _item.setRejectReasonId(_tmpRejectReasonId);
        final String _tmpRejectReasonValue;
        _tmpRejectReasonValue = _cursor.getString(_cursorIndexOfRejectReasonValue);
        _item.setRejectReasonValue(_tmpRejectReasonValue);
        final String _tmpApproverSignatureURL;
        _tmpApproverSignatureURL = _cursor.getString(_cursorIndexOfApproverSignatureURL);
        _item.setApproverSignatureURL(_tmpApproverSignatureURL);
        final boolean _tmpSync;
        final int _tmp;
        // Any nonzero stored value reads as true: 1 gives true, 0 gives false, and a value such as
        // 2 would also give true.
        _tmp = _cursor.getInt(_cursorIndexOfSync);
        _tmpSync = _tmp != 0;
        _item.setSync(_tmpSync);
        final String _tmpRequestDocuments;
        _tmpRequestDocuments = _cursor.getString(_cursorIndexOfRequestDocuments);
        _item.setRequestDocuments(_tmpRequestDocuments);
        final String _tmpApprovers;
        _tmpApprovers = _cursor.getString(_cursorIndexOfApprovers);
        _item.setApprovers(_tmpApprovers);
        final boolean _tmpIsApproved;
        final int _tmp_1;
        // IsApproved and IsAutoApproved below are decoded by the same nonzero test as isSync.
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsApproved);
        _tmpIsApproved = _tmp_1 != 0;
        _item.setIsApproved(_tmpIsApproved);
        final boolean _tmpIsAutoApproved;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsAutoApproved);
        _tmpIsAutoApproved = _tmp_2 != 0;
        _item.setIsAutoApproved(_tmpIsAutoApproved);
        final int _tmpCompanyPaymentMethodId;
        _tmpCompanyPaymentMethodId = _cursor.getInt(_cursorIndexOfCompanyPaymentMethodId);
        _item.setCompanyPaymentMethodId(_tmpCompanyPaymentMethodId);
        final double _tmpPaidAmount;
        _tmpPaidAmount = _cursor.getDouble(_cursorIndexOfPaidAmount);
        _item.setPaidAmount(_tmpPaidAmount);
        final String _tmpPaymentOn;
        _tmpPaymentOn = _cursor.getString(_cursorIndexOfPaymentOn);
        _item.setPaymentOn(_tmpPaymentOn);
        final String _tmpPaymentRemarks;
        _tmpPaymentRemarks = _cursor.getString(_cursorIndexOfPaymentRemarks);
        _item.setPaymentRemarks(_tmpPaymentRemarks);
        final String _tmpPaymentSignatureURL;
        _tmpPaymentSignatureURL = _cursor.getString(_cursorIndexOfPaymentSignatureURL);
        _item.setPaymentSignatureURL(_tmpPaymentSignatureURL);
        final String _tmpPaymentDocuments;
        _tmpPaymentDocuments = _cursor.getString(_cursorIndexOfPaymentDocuments);
        _item.setPaymentDocuments(_tmpPaymentDocuments);
        final String _tmpPaymentDocumentUploadedOn;
        _tmpPaymentDocumentUploadedOn = _cursor.getString(_cursorIndexOfPaymentDocumentUploadedOn);
        _item.setPaymentDocumentUploadedOn(_tmpPaymentDocumentUploadedOn);
        final String _tmpPaymentMethod;
        _tmpPaymentMethod = _cursor.getString(_cursorIndexOfPaymentMethod);
        _item.setPaymentMethod(_tmpPaymentMethod);
        final String _tmpPayFrom;
        _tmpPayFrom = _cursor.getString(_cursorIndexOfPayFrom);
        _item.setPayFrom(_tmpPayFrom);
        // Each item is added only after all 47 setters have run, so an exception while reading a
        // column leaves no partly filled model in the list.
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed before the pooled query is released, and both steps run even when a
      // column lookup or getter throws.
      _cursor.close();
      _statement.release();
    }
  }

  // Reports whether a row exists for the given value of the Id column, not AutoId. SQLite matches
  // column names regardless of case, so the lower-case id in the WHERE clause refers to Id.
  @Override
  public boolean findById(final int id) {
    final String _sql = "SELECT * FROM ApprovalRequest WHERE id= ?";
    // One bind argument, for the single placeholder in the WHERE clause.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    final Cursor _cursor = __db.query(_statement);
    try {
      final boolean _result;
      // With no matching row, moveToFirst returns false and the result is false.
      if(_cursor.moveToFirst()) {
        final int _tmp;
        // Index 0 is the first column of SELECT *, whose place comes from the table definition.
        // The result is true only when a matching row exists and that first column holds a nonzero
        // value, so a matching row whose first column is 0 also gives false.
        _tmp = _cursor.getInt(0);
        _result = _tmp != 0;
      } else {
        _result = false;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Has package access, unlike the other methods here, so only code in this package can call it
  // through the DAO.
  @Override
  int onCountApprovalRequest() {
    final String _sql = "SELECT COUNT(*) from ApprovalRequest";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _result;
      // COUNT(*) returns exactly one row even for an empty table, where it holds 0, so the else
      // branch is a guard and the empty case already reads 0 from the cursor.
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns the rows whose ApprovalStatus and Type both equal the arguments, mapped into models
  // the same way as getAllApprovalRequest. The match is exact and case-sensitive under SQLite's
  // default comparison, so "Open" does not match "open". A null argument is bound as NULL, and a
  // comparison with NULL is never true, so the result is then an empty list.
  @Override
  public List<ApprovalRequestModel> getAllRequestWithFiles(final String status, final String type) {
    final String _sql = "SELECT * FROM ApprovalRequest WHERE ApprovalStatus=? AND Type=?";
    // Two bind arguments: position 1 is status and position 2 is type, in the order the
    // placeholders appear in the WHERE clause.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (status == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, status);
    }
    _argIndex = 2;
    if (type == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, type);
    }
    // The query runs only after both arguments are bound; the cursor it returns is closed in the
    // finally block below.
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfAutoId = _cursor.getColumnIndexOrThrow("AutoId");
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("Id");
      final int _cursorIndexOfCompanyId = _cursor.getColumnIndexOrThrow("CompanyId");
      final int _cursorIndexOfCompanyName = _cursor.getColumnIndexOrThrow("CompanyName");
      final int _cursorIndexOfEmployeeId = _cursor.getColumnIndexOrThrow("EmployeeId");
      final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("Type");
      final int _cursorIndexOfVendorName = _cursor.getColumnIndexOrThrow("VendorName");
      final int _cursorIndexOfDocumentNumber = _cursor.getColumnIndexOrThrow("DocumentNumber");
      final int _cursorIndexOfDocumentDate = _cursor.getColumnIndexOrThrow("DocumentDate");
      final int _cursorIndexOfAmount = _cursor.getColumnIndexOrThrow("Amount");
      final int _cursorIndexOfCompanyExpenseTypeId = _cursor.getColumnIndexOrThrow("CompanyExpenseTypeId");
      final int _cursorIndexOfCompanyExpenseTypeName = _cursor.getColumnIndexOrThrow("CompanyExpenseTypeName");
      final int _cursorIndexOfDescription = _cursor.getColumnIndexOrThrow("Description");
      final int _cursorIndexOfApprovalStatus = _cursor.getColumnIndexOrThrow("ApprovalStatus");
      final int _cursorIndexOfRequestedBy = _cursor.getColumnIndexOrThrow("RequestedBy");
      final int _cursorIndexOfRequesterName = _cursor.getColumnIndexOrThrow("RequesterName");
      final int _cursorIndexOfRequestedOn = _cursor.getColumnIndexOrThrow("RequestedOn");
      final int _cursorIndexOfFromCompanyId = _cursor.getColumnIndexOrThrow("FromCompanyId");
      final int _cursorIndexOfFromCompanyName = _cursor.getColumnIndexOrThrow("FromCompanyName");
      final int _cursorIndexOfFromCompanyPaymentMethodId = _cursor.getColumnIndexOrThrow("FromCompanyPaymentMethodId");
      final int _cursorIndexOfFromCompanyPaymentMethodName = _cursor.getColumnIndexOrThrow("FromCompanyPaymentMethodName");
      final int _cursorIndexOfToCompanyId = _cursor.getColumnIndexOrThrow("ToCompanyId");
      final int _cursorIndexOfToCompanyName = _cursor.getColumnIndexOrThrow("ToCompanyName");
      final int _cursorIndexOfToCompanyPaymentMethodId = _cursor.getColumnIndexOrThrow("ToCompanyPaymentMethodId");
      final int _cursorIndexOfToCompanyPaymentMethodName = _cursor.getColumnIndexOrThrow("ToCompanyPaymentMethodName");
      final int _cursorIndexOfApprovedBy = _cursor.getColumnIndexOrThrow("ApprovedBy");
      final int _cursorIndexOfApprovedOn = _cursor.getColumnIndexOrThrow("ApprovedOn");
      final int _cursorIndexOfRejectedOn = _cursor.getColumnIndexOrThrow("RejectedOn");
      final int _cursorIndexOfApprovalRemarks = _cursor.getColumnIndexOrThrow("ApprovalRemarks");
      final int _cursorIndexOfRejectionRemarks = _cursor.getColumnIndexOrThrow("RejectionRemarks");
      final int _cursorIndexOfRejectReasonId = _cursor.getColumnIndexOrThrow("RejectReasonId");
      final int _cursorIndexOfRejectReasonValue = _cursor.getColumnIndexOrThrow("RejectReasonValue");
      final int _cursorIndexOfApproverSignatureURL = _cursor.getColumnIndexOrThrow("ApproverSignatureURL");
      final int _cursorIndexOfSync = _cursor.getColumnIndexOrThrow("isSync");
      final int _cursorIndexOfRequestDocuments = _cursor.getColumnIndexOrThrow("RequestDocuments");
      final int _cursorIndexOfApprovers = _cursor.getColumnIndexOrThrow("Approvers");
      final int _cursorIndexOfIsApproved = _cursor.getColumnIndexOrThrow("IsApproved");
      final int _cursorIndexOfIsAutoApproved = _cursor.getColumnIndexOrThrow("IsAutoApproved");
      final int _cursorIndexOfCompanyPaymentMethodId = _cursor.getColumnIndexOrThrow("CompanyPaymentMethodId");
      final int _cursorIndexOfPaidAmount = _cursor.getColumnIndexOrThrow("PaidAmount");
      final int _cursorIndexOfPaymentOn = _cursor.getColumnIndexOrThrow("PaymentOn");
      final int _cursorIndexOfPaymentRemarks = _cursor.getColumnIndexOrThrow("PaymentRemarks");
      final int _cursorIndexOfPaymentSignatureURL = _cursor.getColumnIndexOrThrow("PaymentSignatureURL");
      final int _cursorIndexOfPaymentDocuments = _cursor.getColumnIndexOrThrow("PaymentDocuments");
      final int _cursorIndexOfPaymentDocumentUploadedOn = _cursor.getColumnIndexOrThrow("PaymentDocumentUploadedOn");
      final int _cursorIndexOfPaymentMethod = _cursor.getColumnIndexOrThrow("PaymentMethod");
      final int _cursorIndexOfPayFrom = _cursor.getColumnIndexOrThrow("PayFrom");
      // An empty list is returned when no row matches both filters.
      final List<ApprovalRequestModel> _result = new ArrayList<ApprovalRequestModel>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ApprovalRequestModel _item;
        _item = new ApprovalRequestModel();
        final int _tmpAutoId;
        _tmpAutoId = _cursor.getInt(_cursorIndexOfAutoId);
        _item.setAutoId(_tmpAutoId);
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final int _tmpCompanyId;
        _tmpCompanyId = _cursor.getInt(_cursorIndexOfCompanyId);
        _item.setCompanyId(_tmpCompanyId);
        final String _tmpCompanyName;
        _tmpCompanyName = _cursor.getString(_cursorIndexOfCompanyName);
        _item.setCompanyName(_tmpCompanyName);
        final int _tmpEmployeeId;
        _tmpEmployeeId = _cursor.getInt(_cursorIndexOfEmployeeId);
        _item.setEmployeeId(_tmpEmployeeId);
        final String _tmpType;
        // Every returned model's Type equals the type argument, and its ApprovalStatus at the read
        // below equals the status argument, because of the WHERE clause.
        _tmpType = _cursor.getString(_cursorIndexOfType);
        _item.setType(_tmpType);
        final String _tmpVendorName;
        _tmpVendorName = _cursor.getString(_cursorIndexOfVendorName);
        _item.setVendorName(_tmpVendorName);
        final String _tmpDocumentNumber;
        _tmpDocumentNumber = _cursor.getString(_cursorIndexOfDocumentNumber);
        _item.setDocumentNumber(_tmpDocumentNumber);
        final String _tmpDocumentDate;
        _tmpDocumentDate = _cursor.getString(_cursorIndexOfDocumentDate);
        _item.setDocumentDate(_tmpDocumentDate);
        final double _tmpAmount;
        _tmpAmount = _cursor.getDouble(_cursorIndexOfAmount);
        _item.setAmount(_tmpAmount);
        final int _tmpCompanyExpenseTypeId;
        _tmpCompanyExpenseTypeId = _cursor.getInt(_cursorIndexOfCompanyExpenseTypeId);
        _item.setCompanyExpenseTypeId(_tmpCompanyExpenseTypeId);
        final String _tmpCompanyExpenseTypeName;
        _tmpCompanyExpenseTypeName = _cursor.getString(_cursorIndexOfCompanyExpenseTypeName);
        _item.setCompanyExpenseTypeName(_tmpCompanyExpenseTypeName);
        final String _tmpDescription;
        _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        _item.setDescription(_tmpDescription);
        final String _tmpApprovalStatus;
        _tmpApprovalStatus = _cursor.getString(_cursorIndexOfApprovalStatus);
        _item.setApprovalStatus(_tmpApprovalStatus);
        final int _tmpRequestedBy;
        _tmpRequestedBy = _cursor.getInt(_cursorIndexOfRequestedBy);
        _item.setRequestedBy(_tmpRequestedBy);
        final String _tmpRequesterName;
        _tmpRequesterName = _cursor.getString(_cursorIndexOfRequesterName);
        _item.setRequesterName(_tmpRequesterName);
        final String _tmpRequestedOn;
        _tmpRequestedOn = _cursor.getString(_cursorIndexOfRequestedOn);
        _item.setRequestedOn(_tmpRequestedOn);
        final int _tmpFromCompanyId;
        _tmpFromCompanyId = _cursor.getInt(_cursorIndexOfFromCompanyId);
        _item.setFromCompanyId(_tmpFromCompanyId);
        final String _tmpFromCompanyName;
        _tmpFromCompanyName = _cursor.getString(_cursorIndexOfFromCompanyName);
        _item.setFromCompanyName(_tmpFromCompanyName);
        final int _tmpFromCompanyPaymentMethodId;
        _tmpFromCompanyPaymentMethodId = _cursor.getInt(_cursorIndexOfFromCompanyPaymentMethodId);
        _item.setFromCompanyPaymentMethodId(_tmpFromCompanyPaymentMethodId);
        final String _tmpFromCompanyPaymentMethodName;
        _tmpFromCompanyPaymentMethodName = _cursor.getString(_cursorIndexOfFromCompanyPaymentMethodName);
        _item.setFromCompanyPaymentMethodName(_tmpFromCompanyPaymentMethodName);
        final int _tmpToCompanyId;
        _tmpToCompanyId = _cursor.getInt(_cursorIndexOfToCompanyId);
        _item.setToCompanyId(_tmpToCompanyId);
        final String _tmpToCompanyName;
        _tmpToCompanyName = _cursor.getString(_cursorIndexOfToCompanyName);
        _item.setToCompanyName(_tmpToCompanyName);
        final int _tmpToCompanyPaymentMethodId;
        _tmpToCompanyPaymentMethodId = _cursor.getInt(_cursorIndexOfToCompanyPaymentMethodId);
        _item.setToCompanyPaymentMethodId(_tmpToCompanyPaymentMethodId);
        final String _tmpToCompanyPaymentMethodName;
        _tmpToCompanyPaymentMethodName = _cursor.getString(_cursorIndexOfToCompanyPaymentMethodName);
        _item.setToCompanyPaymentMethodName(_tmpToCompanyPaymentMethodName);
        final int _tmpApprovedBy;
        _tmpApprovedBy = _cursor.getInt(_cursorIndexOfApprovedBy);
        _item.setApprovedBy(_tmpApprovedBy);
        final String _tmpApprovedOn;
        _tmpApprovedOn = _cursor.getString(_cursorIndexOfApprovedOn);
        _item.setApprovedOn(_tmpApprovedOn);
        final String _tmpRejectedOn;
        _tmpRejectedOn = _cursor.getString(_cursorIndexOfRejectedOn);
        _item.setRejectedOn(_tmpRejectedOn);
        final String _tmpApprovalRemarks;
        _tmpApprovalRemarks = _cursor.getString(_cursorIndexOfApprovalRemarks);
        _item.setApprovalRemarks(_tmpApprovalRemarks);
        final String _tmpRejectionRemarks;
        _tmpRejectionRemarks = _cursor.getString(_cursorIndexOfRejectionRemarks);
        _item.setRejectionRemarks(_tmpRejectionRemarks);
        final int _tmpRejectReasonId;
        _tmpRejectReasonId = _cursor.getInt(_cursorIndexOfRejectReasonId);
        _item.setRejectReasonId(_tmpRejectReasonId);
        final String _tmpRejectReasonValue;
        _tmpRejectReasonValue = _cursor.getString(_cursorIndexOfRejectReasonValue);
        _item.setRejectReasonValue(_tmpRejectReasonValue);
        final String _tmpApproverSignatureURL;
        _tmpApproverSignatureURL = _cursor.getString(_cursorIndexOfApproverSignatureURL);
        _item.setApproverSignatureURL(_tmpApproverSignatureURL);
        final boolean _tmpSync;
        final int _tmp;
        // isSync is decoded with the same nonzero test used in every list query, so all three
        // queries return identical flag values for the same row.
        _tmp = _cursor.getInt(_cursorIndexOfSync);
        _tmpSync = _tmp != 0;
        _item.setSync(_tmpSync);
        final String _tmpRequestDocuments;
        _tmpRequestDocuments = _cursor.getString(_cursorIndexOfRequestDocuments);
        _item.setRequestDocuments(_tmpRequestDocuments);
        final String _tmpApprovers;
        _tmpApprovers = _cursor.getString(_cursorIndexOfApprovers);
        _item.setApprovers(_tmpApprovers);
        final boolean _tmpIsApproved;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsApproved);
        _tmpIsApproved = _tmp_1 != 0;
        _item.setIsApproved(_tmpIsApproved);
        final boolean _tmpIsAutoApproved;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsAutoApproved);
        _tmpIsAutoApproved = _tmp_2 != 0;
        _item.setIsAutoApproved(_tmpIsAutoApproved);
        final int _tmpCompanyPaymentMethodId;
        _tmpCompanyPaymentMethodId = _cursor.getInt(_cursorIndexOfCompanyPaymentMethodId);
        _item.setCompanyPaymentMethodId(_tmpCompanyPaymentMethodId);
        final double _tmpPaidAmount;
        _tmpPaidAmount = _cursor.getDouble(_cursorIndexOfPaidAmount);
        _item.setPaidAmount(_tmpPaidAmount);
        final String _tmpPaymentOn;
        _tmpPaymentOn = _cursor.getString(_cursorIndexOfPaymentOn);
        _item.setPaymentOn(_tmpPaymentOn);
        final String _tmpPaymentRemarks;
        _tmpPaymentRemarks = _cursor.getString(_cursorIndexOfPaymentRemarks);
        _item.setPaymentRemarks(_tmpPaymentRemarks);
        final String _tmpPaymentSignatureURL;
        _tmpPaymentSignatureURL = _cursor.getString(_cursorIndexOfPaymentSignatureURL);
        _item.setPaymentSignatureURL(_tmpPaymentSignatureURL);
        final String _tmpPaymentDocuments;
        _tmpPaymentDocuments = _cursor.getString(_cursorIndexOfPaymentDocuments);
        _item.setPaymentDocuments(_tmpPaymentDocuments);
        final String _tmpPaymentDocumentUploadedOn;
        _tmpPaymentDocumentUploadedOn = _cursor.getString(_cursorIndexOfPaymentDocumentUploadedOn);
        _item.setPaymentDocumentUploadedOn(_tmpPaymentDocumentUploadedOn);
        final String _tmpPaymentMethod;
        _tmpPaymentMethod = _cursor.getString(_cursorIndexOfPaymentMethod);
        _item.setPaymentMethod(_tmpPaymentMethod);
        final String _tmpPayFrom;
        _tmpPayFrom = _cursor.getString(_cursorIndexOfPayFrom);
        _item.setPayFrom(_tmpPayFrom);
        _result.add(_item);
      }
      // Callers own the returned list; it is a new ArrayList built for this call.
      return _result;
    } finally {
      // Cleanup order matches the other queries: close the cursor, then return the query object to
      // the pool.
      _cursor.close();
      _statement.release();
    }
  }

  // Returns every row with the same column mapping as getAllApprovalRequest; the SQL text of the
  // two differs only by a trailing space, so both produce the same rows.
  @Override
  public List<ApprovalRequestModel> getApprovalRequest() {
    final String _sql = "SELECT * FROM ApprovalRequest";
    // Zero bind arguments, because the SQL has no placeholders.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      // The same 47 column lookups as the other list queries; renaming a column means changing it
      // in all three queries and in the INSERT text.
      final int _cursorIndexOfAutoId = _cursor.getColumnIndexOrThrow("AutoId");
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("Id");
      final int _cursorIndexOfCompanyId = _cursor.getColumnIndexOrThrow("CompanyId");
      final int _cursorIndexOfCompanyName = _cursor.getColumnIndexOrThrow("CompanyName");
      final int _cursorIndexOfEmployeeId = _cursor.getColumnIndexOrThrow("EmployeeId");
      final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("Type");
      final int _cursorIndexOfVendorName = _cursor.getColumnIndexOrThrow("VendorName");
      final int _cursorIndexOfDocumentNumber = _cursor.getColumnIndexOrThrow("DocumentNumber");
      final int _cursorIndexOfDocumentDate = _cursor.getColumnIndexOrThrow("DocumentDate");
      final int _cursorIndexOfAmount = _cursor.getColumnIndexOrThrow("Amount");
      final int _cursorIndexOfCompanyExpenseTypeId = _cursor.getColumnIndexOrThrow("CompanyExpenseTypeId");
      final int _cursorIndexOfCompanyExpenseTypeName = _cursor.getColumnIndexOrThrow("CompanyExpenseTypeName");
      final int _cursorIndexOfDescription = _cursor.getColumnIndexOrThrow("Description");
      final int _cursorIndexOfApprovalStatus = _cursor.getColumnIndexOrThrow("ApprovalStatus");
      final int _cursorIndexOfRequestedBy = _cursor.getColumnIndexOrThrow("RequestedBy");
      final int _cursorIndexOfRequesterName = _cursor.getColumnIndexOrThrow("RequesterName");
      final int _cursorIndexOfRequestedOn = _cursor.getColumnIndexOrThrow("RequestedOn");
      final int _cursorIndexOfFromCompanyId = _cursor.getColumnIndexOrThrow("FromCompanyId");
      final int _cursorIndexOfFromCompanyName = _cursor.getColumnIndexOrThrow("FromCompanyName");
      final int _cursorIndexOfFromCompanyPaymentMethodId = _cursor.getColumnIndexOrThrow("FromCompanyPaymentMethodId");
      final int _cursorIndexOfFromCompanyPaymentMethodName = _cursor.getColumnIndexOrThrow("FromCompanyPaymentMethodName");
      final int _cursorIndexOfToCompanyId = _cursor.getColumnIndexOrThrow("ToCompanyId");
      final int _cursorIndexOfToCompanyName = _cursor.getColumnIndexOrThrow("ToCompanyName");
      final int _cursorIndexOfToCompanyPaymentMethodId = _cursor.getColumnIndexOrThrow("ToCompanyPaymentMethodId");
      final int _cursorIndexOfToCompanyPaymentMethodName = _cursor.getColumnIndexOrThrow("ToCompanyPaymentMethodName");
      final int _cursorIndexOfApprovedBy = _cursor.getColumnIndexOrThrow("ApprovedBy");
      final int _cursorIndexOfApprovedOn = _cursor.getColumnIndexOrThrow("ApprovedOn");
      final int _cursorIndexOfRejectedOn = _cursor.getColumnIndexOrThrow("RejectedOn");
      final int _cursorIndexOfApprovalRemarks = _cursor.getColumnIndexOrThrow("ApprovalRemarks");
      final int _cursorIndexOfRejectionRemarks = _cursor.getColumnIndexOrThrow("RejectionRemarks");
      final int _cursorIndexOfRejectReasonId = _cursor.getColumnIndexOrThrow("RejectReasonId");
      final int _cursorIndexOfRejectReasonValue = _cursor.getColumnIndexOrThrow("RejectReasonValue");
      final int _cursorIndexOfApproverSignatureURL = _cursor.getColumnIndexOrThrow("ApproverSignatureURL");
      final int _cursorIndexOfSync = _cursor.getColumnIndexOrThrow("isSync");
      final int _cursorIndexOfRequestDocuments = _cursor.getColumnIndexOrThrow("RequestDocuments");
      final int _cursorIndexOfApprovers = _cursor.getColumnIndexOrThrow("Approvers");
      final int _cursorIndexOfIsApproved = _cursor.getColumnIndexOrThrow("IsApproved");
      final int _cursorIndexOfIsAutoApproved = _cursor.getColumnIndexOrThrow("IsAutoApproved");
      final int _cursorIndexOfCompanyPaymentMethodId = _cursor.getColumnIndexOrThrow("CompanyPaymentMethodId");
      final int _cursorIndexOfPaidAmount = _cursor.getColumnIndexOrThrow("PaidAmount");
      final int _cursorIndexOfPaymentOn = _cursor.getColumnIndexOrThrow("PaymentOn");
      final int _cursorIndexOfPaymentRemarks = _cursor.getColumnIndexOrThrow("PaymentRemarks");
      final int _cursorIndexOfPaymentSignatureURL = _cursor.getColumnIndexOrThrow("PaymentSignatureURL");
      final int _cursorIndexOfPaymentDocuments = _cursor.getColumnIndexOrThrow("PaymentDocuments");
      final int _cursorIndexOfPaymentDocumentUploadedOn = _cursor.getColumnIndexOrThrow("PaymentDocumentUploadedOn");
      final int _cursorIndexOfPaymentMethod = _cursor.getColumnIndexOrThrow("PaymentMethod");
      final int _cursorIndexOfPayFrom = _cursor.getColumnIndexOrThrow("PayFrom");
      // The list's capacity comes from the cursor's row count before the loop reads any row.
      final List<ApprovalRequestModel> _result = new ArrayList<ApprovalRequestModel>(_cursor.getCount());
      // Each pass reads one row into a new model; an empty table ends the loop at once and returns
      // an empty list.
      while(_cursor.moveToNext()) {
        final ApprovalRequestModel _item;
        _item = new ApprovalRequestModel();
        final int _tmpAutoId;
        // AutoId is read back as an int; a key stored through insert's nullif arrives here as the
        // value the database assigned.
        _tmpAutoId = _cursor.getInt(_cursorIndexOfAutoId);
        _item.setAutoId(_tmpAutoId);
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final int _tmpCompanyId;
        _tmpCompanyId = _cursor.getInt(_cursorIndexOfCompanyId);
        _item.setCompanyId(_tmpCompanyId);
        final String _tmpCompanyName;
        _tmpCompanyName = _cursor.getString(_cursorIndexOfCompanyName);
        _item.setCompanyName(_tmpCompanyName);
        final int _tmpEmployeeId;
        _tmpEmployeeId = _cursor.getInt(_cursorIndexOfEmployeeId);
        _item.setEmployeeId(_tmpEmployeeId);
        final String _tmpType;
        _tmpType = _cursor.getString(_cursorIndexOfType);
        _item.setType(_tmpType);
        final String _tmpVendorName;
        _tmpVendorName = _cursor.getString(_cursorIndexOfVendorName);
        _item.setVendorName(_tmpVendorName);
        final String _tmpDocumentNumber;
        _tmpDocumentNumber = _cursor.getString(_cursorIndexOfDocumentNumber);
        _item.setDocumentNumber(_tmpDocumentNumber);
        final String _tmpDocumentDate;
        _tmpDocumentDate = _cursor.getString(_cursorIndexOfDocumentDate);
        _item.setDocumentDate(_tmpDocumentDate);
        final double _tmpAmount;
        // Amount and, later, PaidAmount come back through getDouble, matching their bindDouble
        // writes.
        _tmpAmount = _cursor.getDouble(_cursorIndexOfAmount);
        _item.setAmount(_tmpAmount);
        final int _tmpCompanyExpenseTypeId;
        _tmpCompanyExpenseTypeId = _cursor.getInt(_cursorIndexOfCompanyExpenseTypeId);
        _item.setCompanyExpenseTypeId(_tmpCompanyExpenseTypeId);
        final String _tmpCompanyExpenseTypeName;
        _tmpCompanyExpenseTypeName = _cursor.getString(_cursorIndexOfCompanyExpenseTypeName);
        _item.setCompanyExpenseTypeName(_tmpCompanyExpenseTypeName);
        final String _tmpDescription;
        _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        _item.setDescription(_tmpDescription);
        final String _tmpApprovalStatus;
        _tmpApprovalStatus = _cursor.getString(_cursorIndexOfApprovalStatus);
        _item.setApprovalStatus(_tmpApprovalStatus);
        final int _tmpRequestedBy;
        _tmpRequestedBy = _cursor.getInt(_cursorIndexOfRequestedBy);
        _item.setRequestedBy(_tmpRequestedBy);
        final String _tmpRequesterName;
        _tmpRequesterName = _cursor.getString(_cursorIndexOfRequesterName);
        _item.setRequesterName(_tmpRequesterName);
        final String _tmpRequestedOn;
        _tmpRequestedOn = _cursor.getString(_cursorIndexOfRequestedOn);
        _item.setRequestedOn(_tmpRequestedOn);
        final int _tmpFromCompanyId;
        _tmpFromCompanyId = _cursor.getInt(_cursorIndexOfFromCompanyId);
        _item.setFromCompanyId(_tmpFromCompanyId);
        final String _tmpFromCompanyName;
        _tmpFromCompanyName = _cursor.getString(_cursorIndexOfFromCompanyName);
        _item.setFromCompanyName(_tmpFromCompanyName);
        final int _tmpFromCompanyPaymentMethodId;
        _tmpFromCompanyPaymentMethodId = _cursor.getInt(_cursorIndexOfFromCompanyPaymentMethodId);
        _item.setFromCompanyPaymentMethodId(_tmpFromCompanyPaymentMethodId);
        final String _tmpFromCompanyPaymentMethodName;
        _tmpFromCompanyPaymentMethodName = _cursor.getString(_cursorIndexOfFromCompanyPaymentMethodName);
        _item.setFromCompanyPaymentMethodName(_tmpFromCompanyPaymentMethodName);
        final int _tmpToCompanyId;
        _tmpToCompanyId = _cursor.getInt(_cursorIndexOfToCompanyId);
        _item.setToCompanyId(_tmpToCompanyId);
        final String _tmpToCompanyName;
        _tmpToCompanyName = _cursor.getString(_cursorIndexOfToCompanyName);
        _item.setToCompanyName(_tmpToCompanyName);
        final int _tmpToCompanyPaymentMethodId;
        _tmpToCompanyPaymentMethodId = _cursor.getInt(_cursorIndexOfToCompanyPaymentMethodId);
        _item.setToCompanyPaymentMethodId(_tmpToCompanyPaymentMethodId);
        final String _tmpToCompanyPaymentMethodName;
        _tmpToCompanyPaymentMethodName = _cursor.getString(_cursorIndexOfToCompanyPaymentMethodName);
        _item.setToCompanyPaymentMethodName(_tmpToCompanyPaymentMethodName);
        final int _tmpApprovedBy;
        _tmpApprovedBy = _cursor.getInt(_cursorIndexOfApprovedBy);
        _item.setApprovedBy(_tmpApprovedBy);
        final String _tmpApprovedOn;
        _tmpApprovedOn = _cursor.getString(_cursorIndexOfApprovedOn);
        _item.setApprovedOn(_tmpApprovedOn);
        final String _tmpRejectedOn;
        _tmpRejectedOn = _cursor.getString(_cursorIndexOfRejectedOn);
        _item.setRejectedOn(_tmpRejectedOn);
        final String _tmpApprovalRemarks;
        _tmpApprovalRemarks = _cursor.getString(_cursorIndexOfApprovalRemarks);
        _item.setApprovalRemarks(_tmpApprovalRemarks);
        final String _tmpRejectionRemarks;
        _tmpRejectionRemarks = _cursor.getString(_cursorIndexOfRejectionRemarks);
        _item.setRejectionRemarks(_tmpRejectionRemarks);
        final int _tmpRejectReasonId;
        _tmpRejectReasonId = _cursor.getInt(_cursorIndexOfRejectReasonId);
        _item.setRejectReasonId(_tmpRejectReasonId);
        final String _tmpRejectReasonValue;
        _tmpRejectReasonValue = _cursor.getString(_cursorIndexOfRejectReasonValue);
        _item.setRejectReasonValue(_tmpRejectReasonValue);
        final String _tmpApproverSignatureURL;
        _tmpApproverSignatureURL = _cursor.getString(_cursorIndexOfApproverSignatureURL);
        _item.setApproverSignatureURL(_tmpApproverSignatureURL);
        final boolean _tmpSync;
        final int _tmp;
        // isSync reads true for any nonzero stored value, mirroring the 1 or 0 written by insert,
        // update and updateApprovalRequest.
        _tmp = _cursor.getInt(_cursorIndexOfSync);
        _tmpSync = _tmp != 0;
        _item.setSync(_tmpSync);
        final String _tmpRequestDocuments;
        _tmpRequestDocuments = _cursor.getString(_cursorIndexOfRequestDocuments);
        _item.setRequestDocuments(_tmpRequestDocuments);
        final String _tmpApprovers;
        _tmpApprovers = _cursor.getString(_cursorIndexOfApprovers);
        _item.setApprovers(_tmpApprovers);
        final boolean _tmpIsApproved;
        final int _tmp_1;
        // IsApproved and IsAutoApproved below go through the same nonzero test as isSync.
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsApproved);
        _tmpIsApproved = _tmp_1 != 0;
        _item.setIsApproved(_tmpIsApproved);
        final boolean _tmpIsAutoApproved;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsAutoApproved);
        _tmpIsAutoApproved = _tmp_2 != 0;
        _item.setIsAutoApproved(_tmpIsAutoApproved);
        final int _tmpCompanyPaymentMethodId;
        _tmpCompanyPaymentMethodId = _cursor.getInt(_cursorIndexOfCompanyPaymentMethodId);
        _item.setCompanyPaymentMethodId(_tmpCompanyPaymentMethodId);
        final double _tmpPaidAmount;
        _tmpPaidAmount = _cursor.getDouble(_cursorIndexOfPaidAmount);
        _item.setPaidAmount(_tmpPaidAmount);
        final String _tmpPaymentOn;
        _tmpPaymentOn = _cursor.getString(_cursorIndexOfPaymentOn);
        _item.setPaymentOn(_tmpPaymentOn);
        final String _tmpPaymentRemarks;
        _tmpPaymentRemarks = _cursor.getString(_cursorIndexOfPaymentRemarks);
        _item.setPaymentRemarks(_tmpPaymentRemarks);
        final String _tmpPaymentSignatureURL;
        _tmpPaymentSignatureURL = _cursor.getString(_cursorIndexOfPaymentSignatureURL);
        _item.setPaymentSignatureURL(_tmpPaymentSignatureURL);
        final String _tmpPaymentDocuments;
        _tmpPaymentDocuments = _cursor.getString(_cursorIndexOfPaymentDocuments);
        _item.setPaymentDocuments(_tmpPaymentDocuments);
        final String _tmpPaymentDocumentUploadedOn;
        _tmpPaymentDocumentUploadedOn = _cursor.getString(_cursorIndexOfPaymentDocumentUploadedOn);
        _item.setPaymentDocumentUploadedOn(_tmpPaymentDocumentUploadedOn);
        final String _tmpPaymentMethod;
        _tmpPaymentMethod = _cursor.getString(_cursorIndexOfPaymentMethod);
        _item.setPaymentMethod(_tmpPaymentMethod);
        final String _tmpPayFrom;
        _tmpPayFrom = _cursor.getString(_cursorIndexOfPayFrom);
        _item.setPayFrom(_tmpPayFrom);
        // The model goes into the list only after all of its setters have run.
        _result.add(_item);
      }
      // Reached only after the loop has read every row the cursor returned.
      return _result;
    } finally {
      // Closing the cursor and releasing the pooled query both happen here even if mapping a row
      // throws.
      _cursor.close();
      _statement.release();
    }
  }
}
