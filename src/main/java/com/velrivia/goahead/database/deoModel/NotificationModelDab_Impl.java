/*
 * Backs NotificationModelDab with SQL on the Notification table through a RoomDatabase. The
 * constructor builds three entity adapters for insert, delete and update, plus a reusable
 * delete-all statement. Each write method wraps its adapter or statement in a transaction. Each
 * read acquires a query, walks the cursor and releases both in a finally block. Rows map to
 * NotificationModel through its id, title, message and type columns.
 */
package com.velrivia.goahead.database.deoModel;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.velrivia.goahead.model.NotificationModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements NotificationModelDab on a RoomDatabase, against the Notification table of AppDatabase_Impl. Writes run
 * in transactions, and cursors and statements are released in finally blocks.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class NotificationModelDab_Impl implements NotificationModelDab {
  // Database that every adapter and query runs against; the transactions opened on it cover the
  // adapter calls made inside them.
  private final RoomDatabase __db;

  // Inserts or replaces one row; used only by insert.
  private final EntityInsertionAdapter __insertionAdapterOfNotificationModel;

  // Deletes by notification id alone.
  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfNotificationModel;

  // Rewrites all four columns of the row with the same id.
  private final EntityDeletionOrUpdateAdapter __updateAdapterOfNotificationModel;

  // Compiled once and reused through acquire and release by onDeleteAllNotification.
  private final SharedSQLiteStatement __preparedStmtOfOnDeleteAllNotification;

  public NotificationModelDab_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfNotificationModel = new EntityInsertionAdapter<NotificationModel>(__db) {
      @Override
      public String createQuery() {
        // nullif binds an id of 0 as NULL, so SQLite can assign a key when the column is an
        // integer primary key; a matching nonzero id replaces the existing row.
        return "INSERT OR REPLACE INTO `Notification`(`notification_id`,`notification_title`,`notification_message`,`notification_type`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, NotificationModel value) {
        stmt.bindLong(1, value.getNotification_id());
        // Null strings must go through bindNull, as bindString takes no null.
        if (value.getNotification_title() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getNotification_title());
        }
        if (value.getNotification_message() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getNotification_message());
        }
        if (value.getNotification_type() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getNotification_type());
        }
      }
    };
    this.__deletionAdapterOfNotificationModel = new EntityDeletionOrUpdateAdapter<NotificationModel>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `Notification` WHERE `notification_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, NotificationModel value) {
        // Only the key is bound, so the model's other fields do not affect which row is deleted.
        stmt.bindLong(1, value.getNotification_id());
      }
    };
    this.__updateAdapterOfNotificationModel = new EntityDeletionOrUpdateAdapter<NotificationModel>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT stops the statement and undoes its changes on a constraint violation.
        return "UPDATE OR ABORT `Notification` SET `notification_id` = ?,`notification_title` = ?,`notification_message` = ?,`notification_type` = ? WHERE `notification_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, NotificationModel value) {
        stmt.bindLong(1, value.getNotification_id());
        if (value.getNotification_title() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getNotification_title());
        }
        if (value.getNotification_message() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getNotification_message());
        }
        if (value.getNotification_type() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getNotification_type());
        }
        // The fifth parameter binds the same id for the WHERE clause, so this update never changes
        // a row's id; a model with no matching row updates nothing.
        stmt.bindLong(5, value.getNotification_id());
      }
    };
    this.__preparedStmtOfOnDeleteAllNotification = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM Notification";
        return _query;
      }
    };
  }

  @Override
  public void insert(NotificationModel notificationModel) {
    __db.beginTransaction();
    // If the adapter throws, setTransactionSuccessful is skipped and endTransaction rolls the
    // write back.
    try {
      __insertionAdapterOfNotificationModel.insert(notificationModel);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(NotificationModel notificationModel) {
    __db.beginTransaction();
    try {
      __deletionAdapterOfNotificationModel.handle(notificationModel);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(NotificationModel notificationModel) {
    __db.beginTransaction();
    try {
      __updateAdapterOfNotificationModel.handle(notificationModel);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void onDeleteAllNotification() {
    // Acquired before the transaction and released in finally, so the shared statement returns to
    // its pool even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfOnDeleteAllNotification.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfOnDeleteAllNotification.release(_stmt);
    }
  }

  @Override
  public List<NotificationModel> getAllNotification() {
    final String _sql = "SELECT * FROM Notification";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column indexes are looked up by name once, so the table's column order does not matter; a
      // missing column throws.
      final int _cursorIndexOfnotification_id = _cursor.getColumnIndexOrThrow("notification_id");
      final int _cursorIndexOfnotification_title = _cursor.getColumnIndexOrThrow("notification_title");
      final int _cursorIndexOfnotification_message = _cursor.getColumnIndexOrThrow("notification_message");
      final int _cursorIndexOfnotification_type = _cursor.getColumnIndexOrThrow("notification_type");
      // Sized to the row count; an empty table returns an empty list, never null.
      final List<NotificationModel> _result = new ArrayList<NotificationModel>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final NotificationModel _item;
        _item = new NotificationModel();
        _item.setNotification_id(_cursor.getInt(_cursorIndexOfnotification_id));
        _item.setNotification_title(_cursor.getString(_cursorIndexOfnotification_title));
        _item.setNotification_message(_cursor.getString(_cursorIndexOfnotification_message));
        _item.setNotification_type(_cursor.getString(_cursorIndexOfnotification_type));
        _result.add(_item);
      }
      return _result;
    } finally {
      // Both the cursor and the pooled query are released even if mapping a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int onCountNotification() {
    final String _sql = "SELECT COUNT(*) from Notification";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _result;
      // COUNT(*) always yields one row; the 0 branch covers a cursor with none.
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

  @Override
  public boolean findById(int ids) {
    final String _sql = "SELECT * FROM Notification WHERE notification_id= ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, ids);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Reads the first column of the first matching row and answers whether it is non-zero, or
      // false when no row matches.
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
}
