/*
 * Runs each RejectionModelDab call as SQL on the database given to the constructor. Three entity
 * adapters bind AutoId, Id and Name for insert, delete and update, and a shared statement clears
 * the table; each write method wraps its work in a transaction. The three reads bind the Id, or
 * nothing, into a pooled RoomSQLiteQuery and map cursor rows to RejectionModel objects. findById
 * and findByIdModel run the same SQL but return a flag and a model respectively.
 */
package com.velrivia.goahead.database.deoModel;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.velrivia.goahead.model.RejectionModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements RejectionModelDab on a RoomDatabase, against the RejectionReasons table of AppDatabase_Impl. Writes run
 * in transactions, and cursors and statements are released in finally blocks.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class RejectionModelDab_Impl implements RejectionModelDab {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfRejectionModel;

  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfRejectionModel;

  private final EntityDeletionOrUpdateAdapter __updateAdapterOfRejectionModel;

  private final SharedSQLiteStatement __preparedStmtOfOnDeleteAllRejectionModel;

  public RejectionModelDab_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfRejectionModel = new EntityInsertionAdapter<RejectionModel>(__db) {
      @Override
      public String createQuery() {
        // An AutoId of 0 becomes NULL through nullif, so the object need not carry its own key;
        // with OR REPLACE, a row that conflicts with the new one is removed first.
        return "INSERT OR REPLACE INTO `RejectionReasons`(`AutoId`,`Id`,`Name`) VALUES (nullif(?, 0),?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RejectionModel value) {
        stmt.bindLong(1, value.getAutoId());
        stmt.bindLong(2, value.getId());
        if (value.getName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getName());
        }
      }
    };
    this.__deletionAdapterOfRejectionModel = new EntityDeletionOrUpdateAdapter<RejectionModel>(__db) {
      @Override
      public String createQuery() {
        // Only AutoId identifies the row to delete; the Id and Name of the passed object are
        // ignored.
        return "DELETE FROM `RejectionReasons` WHERE `AutoId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RejectionModel value) {
        stmt.bindLong(1, value.getAutoId());
      }
    };
    this.__updateAdapterOfRejectionModel = new EntityDeletionOrUpdateAdapter<RejectionModel>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT cancels this statement's changes on a constraint failure; an AutoId matching no
        // row updates nothing.
        return "UPDATE OR ABORT `RejectionReasons` SET `AutoId` = ?,`Id` = ?,`Name` = ? WHERE `AutoId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RejectionModel value) {
        stmt.bindLong(1, value.getAutoId());
        stmt.bindLong(2, value.getId());
        if (value.getName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getName());
        }
        // The fourth placeholder repeats AutoId for the WHERE clause, so the row is found and kept
        // under its own key while Id and Name are rewritten.
        stmt.bindLong(4, value.getAutoId());
      }
    };
    this.__preparedStmtOfOnDeleteAllRejectionModel = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM RejectionReasons";
        return _query;
      }
    };
  }

  @Override
  public void insert(RejectionModel rejectionModel) {
    // Commits only when setTransactionSuccessful runs; on an exception endTransaction rolls the
    // insert back and the exception propagates.
    __db.beginTransaction();
    try {
      __insertionAdapterOfRejectionModel.insert(rejectionModel);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(RejectionModel rejectionModel) {
    __db.beginTransaction();
    try {
      __deletionAdapterOfRejectionModel.handle(rejectionModel);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(RejectionModel rejectionModel) {
    __db.beginTransaction();
    try {
      __updateAdapterOfRejectionModel.handle(rejectionModel);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void onDeleteAllRejectionModel() {
    // Acquired before the transaction and released after it ends, even on failure, so the shared
    // statement can be reused.
    final SupportSQLiteStatement _stmt = __preparedStmtOfOnDeleteAllRejectionModel.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfOnDeleteAllRejectionModel.release(_stmt);
    }
  }

  @Override
  public List<RejectionModel> getAllRejectionReasons() {
    final String _sql = "SELECT * FROM RejectionReasons ORDER BY Id ASC";
    // Zero arguments, as the query has no placeholder.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfAutoId = _cursor.getColumnIndexOrThrow("AutoId");
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("Id");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("Name");
      // Presized with the row count; an empty table yields an empty list.
      final List<RejectionModel> _result = new ArrayList<RejectionModel>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final RejectionModel _item;
        _item = new RejectionModel();
        _item.setAutoId(_cursor.getInt(_cursorIndexOfAutoId));
        _item.setId(_cursor.getInt(_cursorIndexOfId));
        _item.setName(_cursor.getString(_cursorIndexOfName));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public boolean findById(int id) {
    final String _sql = "SELECT * FROM RejectionReasons WHERE Id= ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    final Cursor _cursor = __db.query(_statement);
    try {
      // moveToFirst is false when nothing matches, giving false; otherwise column 0 of the first
      // row, read as an int, gives true when nonzero.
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
  public RejectionModel findByIdModel(int id) {
    final String _sql = "SELECT * FROM RejectionReasons WHERE Id= ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column indexes are resolved by name before any row is read, so a missing column throws
      // even when no row matches.
      final int _cursorIndexOfAutoId = _cursor.getColumnIndexOrThrow("AutoId");
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("Id");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("Name");
      final RejectionModel _result;
      // Only the first matching row becomes the result; further rows with the same Id are ignored,
      // and no row gives null.
      if(_cursor.moveToFirst()) {
        _result = new RejectionModel();
        _result.setAutoId(_cursor.getInt(_cursorIndexOfAutoId));
        _result.setId(_cursor.getInt(_cursorIndexOfId));
        _result.setName(_cursor.getString(_cursorIndexOfName));
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Cursor and pooled query are released whether a row was found or not.
      _cursor.close();
      _statement.release();
    }
  }
}
