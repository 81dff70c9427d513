/*
 * Carries out each PaymentMethodDao call as SQL on the database passed to the constructor. The
 * constructor builds four reusable statement holders, one each for insert, delete by key, update
 * by key and clear-all, which bind a PaymentMethod's fields in column order. The write methods run
 * these holders, while the two queries acquire a pooled RoomSQLiteQuery, bind the argument, read
 * the cursor into models and release both. PayFroms is the one value passed through DataConverter,
 * when written and when read.
 */
package com.velrivia.goahead.database.deoModel;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.velrivia.goahead.database.DataConverter;
import com.velrivia.goahead.model.PaymentMethod;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements PaymentMethodDao on a RoomDatabase, against the CompanyPaymentMethod table of AppDatabase_Impl. Writes run
 * in transactions, and cursors and statements are released in finally blocks.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class PaymentMethodDao_Impl implements PaymentMethodDao {
  // Shared by every adapter and query below; all statements and transactions go through this one
  // database.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfPaymentMethod;

  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfPaymentMethod;

  private final EntityDeletionOrUpdateAdapter __updateAdapterOfPaymentMethod;

  private final SharedSQLiteStatement __preparedStmtOfOnDeleteAllCompanyPaymentMethod;

  public PaymentMethodDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPaymentMethod = new EntityInsertionAdapter<PaymentMethod>(__db) {
      @Override
      public String createQuery() {
        // nullif turns a bound AutoId of 0 into NULL, which lets SQLite choose the key when AutoId
        // is an integer primary key; OR REPLACE removes any row the new one conflicts with before
        // inserting.
        return "INSERT OR REPLACE INTO `CompanyPaymentMethod`(`AutoId`,`CompanyId`,`PaymentMethodName`,`PayFroms`,`ImageURL`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PaymentMethod value) {
        stmt.bindLong(1, value.getAutoId());
        stmt.bindLong(2, value.getCompanyId());
        if (value.getPaymentMethodName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getPaymentMethodName());
        }
        // PayFroms is stored as one string made by DataConverter; a null from the converter is
        // stored as NULL.
        final String _tmp = DataConverter.ListToPayFromList(value.getPayFroms());
        if (_tmp == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, _tmp);
        }
        if (value.getImageURL() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getImageURL());
        }
      }
    };
    // Deletes match on AutoId alone, so only the key of the given object matters; with no matching
    // row nothing is removed.
    this.__deletionAdapterOfPaymentMethod = new EntityDeletionOrUpdateAdapter<PaymentMethod>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `CompanyPaymentMethod` WHERE `AutoId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PaymentMethod value) {
        stmt.bindLong(1, value.getAutoId());
      }
    };
    this.__updateAdapterOfPaymentMethod = new EntityDeletionOrUpdateAdapter<PaymentMethod>(__db) {
      @Override
      public String createQuery() {
        // The WHERE placeholder takes the same AutoId as the SET, so the row is found by its key
        // and keeps it; OR ABORT backs out just this statement on a constraint failure, and an
        // AutoId matching no row changes nothing.
        return "UPDATE OR ABORT `CompanyPaymentMethod` SET `AutoId` = ?,`CompanyId` = ?,`PaymentMethodName` = ?,`PayFroms` = ?,`ImageURL` = ? WHERE `AutoId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PaymentMethod value) {
        stmt.bindLong(1, value.getAutoId());
        stmt.bindLong(2, value.getCompanyId());
        if (value.getPaymentMethodName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getPaymentMethodName());
        }
        final String _tmp = DataConverter.ListToPayFromList(value.getPayFroms());
        if (_tmp == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, _tmp);
        }
        if (value.getImageURL() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getImageURL());
        }
        stmt.bindLong(6, value.getAutoId());
      }
    };
    // Clears every row; held as a SharedSQLiteStatement so the compiled statement is reused
    // between calls.
    this.__preparedStmtOfOnDeleteAllCompanyPaymentMethod = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM CompanyPaymentMethod";
        return _query;
      }
    };
  }

  @Override
  public void insert(PaymentMethod paymentMethod) {
    // The insert commits only if setTransactionSuccessful is reached; an exception from the
    // adapter skips it, and endTransaction in finally then rolls the insert back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfPaymentMethod.insert(paymentMethod);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(PaymentMethod paymentMethod) {
    __db.beginTransaction();
    try {
      __deletionAdapterOfPaymentMethod.handle(paymentMethod);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(PaymentMethod paymentMethod) {
    __db.beginTransaction();
    try {
      __updateAdapterOfPaymentMethod.handle(paymentMethod);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void onDeleteAllCompanyPaymentMethod() {
    // The statement is acquired before the transaction and released only after endTransaction, so
    // it is handed back even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfOnDeleteAllCompanyPaymentMethod.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfOnDeleteAllCompanyPaymentMethod.release(_stmt);
    }
  }

  @Override
  public List<PaymentMethod> getAllPaymentMethod(int companyId) {
    final String _sql = "SELECT * FROM CompanyPaymentMethod WHERE CompanyId=?";
    // Takes a pooled query sized for one argument; the release in finally returns it to the pool.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, companyId);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Columns are looked up by name, so their order in the table doesn't matter; a missing
      // column makes getColumnIndexOrThrow throw.
      final int _cursorIndexOfAutoId = _cursor.getColumnIndexOrThrow("AutoId");
      final int _cursorIndexOfCompanyId = _cursor.getColumnIndexOrThrow("CompanyId");
      final int _cursorIndexOfPaymentMethodName = _cursor.getColumnIndexOrThrow("PaymentMethodName");
      final int _cursorIndexOfPayFroms = _cursor.getColumnIndexOrThrow("PayFroms");
      final int _cursorIndexOfImageURL = _cursor.getColumnIndexOrThrow("ImageURL");
      // Sized to the row count up front; a company with no rows gives an empty list, never null.
      final List<PaymentMethod> _result = new ArrayList<PaymentMethod>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final PaymentMethod _item;
        _item = new PaymentMethod();
        _item.setAutoId(_cursor.getInt(_cursorIndexOfAutoId));
        _item.setCompanyId(_cursor.getInt(_cursorIndexOfCompanyId));
        _item.setPaymentMethodName(_cursor.getString(_cursorIndexOfPaymentMethodName));
        // Turns the stored PayFroms string back into the model's value through DataConverter.
        _item.setPayFroms(DataConverter.ListToPayFromList(_cursor.getString(_cursorIndexOfPayFroms)));
        _item.setImageURL(_cursor.getString(_cursorIndexOfImageURL));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public boolean findById(String paymentMethodName) {
    final String _sql = "SELECT * FROM CompanyPaymentMethod WHERE PaymentMethodName= ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (paymentMethodName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, paymentMethodName);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      // Only the first row is read, and only its column 0 decides the result; no row at all gives
      // false.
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
