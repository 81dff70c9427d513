/*
 * Room's implementation of ApproverModelsDab on top of a RoomDatabase. The constructor builds the
 * write adapters once, each binding a model's getters, and every write runs inside its own
 * transaction. Each read acquires a RoomSQLiteQuery, walks the cursor into models, and releases
 * both the cursor and the query in a finally block. delete and update find rows by AutoId, while
 * findById searches by Id.
 */
package com.velrivia.goahead.database.deoModel;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.velrivia.goahead.model.ApproverModel;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ApproverModelsDab_Impl implements ApproverModelsDab {
  // Database shared by every statement here; it supplies both the transactions and query
  // execution.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfApproverModel;

  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfApproverModel;

  private final EntityDeletionOrUpdateAdapter __updateAdapterOfApproverModel;

  private final SharedSQLiteStatement __preparedStmtOfOnDeleteAllApprovers;

  public ApproverModelsDab_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfApproverModel = new EntityInsertionAdapter<ApproverModel>(__db) {
      @Override
      public String createQuery() {
        // nullif turns an AutoId of 0 into NULL, so a model with no key yet is stored with NULL in
        // that column rather than 0; OR REPLACE overwrites a row whose key conflicts.
        return "INSERT OR REPLACE INTO `Approvers`(`AutoId`,`Id`,`Name`,`Company`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ApproverModel value) {
        stmt.bindLong(1, value.getAutoId());
        stmt.bindLong(2, value.getId());
        // Null strings go through bindNull; the same pattern repeats for each nullable text column
        // below.
        if (value.getName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getName());
        }
        if (value.getCompany() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getCompany());
        }
      }
    };
    this.__deletionAdapterOfApproverModel = new EntityDeletionOrUpdateAdapter<ApproverModel>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `Approvers` WHERE `AutoId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ApproverModel value) {
        stmt.bindLong(1, value.getAutoId());
      }
    };
    this.__updateAdapterOfApproverModel = new EntityDeletionOrUpdateAdapter<ApproverModel>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT means a constraint violation stops this statement and undoes its changes; a
        // model whose AutoId matches no row changes nothing.
        return "UPDATE OR ABORT `Approvers` SET `AutoId` = ?,`Id` = ?,`Name` = ?,`Company` = ? WHERE `AutoId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ApproverModel value) {
        stmt.bindLong(1, value.getAutoId());
        stmt.bindLong(2, value.getId());
        if (value.getName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getName());
        }
        if (value.getCompany() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getCompany());
        }
        // Parameter 5 is the WHERE key, so AutoId is bound twice: once as the new value and once
        // to find the row.
        stmt.bindLong(5, value.getAutoId());
      }
    };
    // One compiled DELETE reused across calls; acquire hands it out and release returns it.
    this.__preparedStmtOfOnDeleteAllApprovers = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM Approvers";
        return _query;
      }
    };
  }

  @Override
  public void insert(ApproverModel approverModel) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfApproverModel.insert(approverModel);
      // Reached only if the adapter returns normally, so endTransaction commits on success and
      // rolls back if an exception escapes.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(ApproverModel approverModel) {
    __db.beginTransaction();
    try {
      __deletionAdapterOfApproverModel.handle(approverModel);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(ApproverModel approverModel) {
    __db.beginTransaction();
    try {
      __updateAdapterOfApproverModel.handle(approverModel);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void onDeleteAllApprovers() {
    final SupportSQLiteStatement _stmt = __preparedStmtOfOnDeleteAllApprovers.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Runs after the transaction ends, even when the delete throws, so the shared statement is
      // always returned.
      __preparedStmtOfOnDeleteAllApprovers.release(_stmt);
    }
  }

  @Override
  public List<ApproverModel> getAllApprovers() {
    final String _sql = "SELECT * FROM Approvers ORDER BY Name ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column positions are looked up by name once, before the loop; a missing column throws
      // IllegalArgumentException.
      final int _cursorIndexOfAutoId = _cursor.getColumnIndexOrThrow("AutoId");
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("Id");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("Name");
      final int _cursorIndexOfCompany = _cursor.getColumnIndexOrThrow("Company");
      // Sized to the row count; an empty table gives an empty list, never null.
      final List<ApproverModel> _result = new ArrayList<ApproverModel>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ApproverModel _item;
        _item = new ApproverModel();
        _item.setAutoId(_cursor.getInt(_cursorIndexOfAutoId));
        _item.setId(_cursor.getInt(_cursorIndexOfId));
        _item.setName(_cursor.getString(_cursorIndexOfName));
        _item.setCompany(_cursor.getString(_cursorIndexOfCompany));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public boolean findById(int Id) {
    final String _sql = "SELECT * FROM Approvers WHERE Id= ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, Id);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Reads the first column of the first matching row and returns true when that value is
      // nonzero. With no matching row the result is false; for example, an Id absent from the
      // table gives false.
      if(_cursor.moveToFirst()) {
        final int _tmp;
        _tmp = _cursor.getInt(0);
        return _tmp != 0;
      } else {
        return false;
      }
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int onCountApprovers() {
    final String _sql = "SELECT COUNT(*) from Approvers";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _result;
      // COUNT(*) without GROUP BY yields one row; the 0 fallback covers a cursor that has none.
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
}
