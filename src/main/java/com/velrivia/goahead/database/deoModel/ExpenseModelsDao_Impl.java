/*
 * Room's implementation of ExpenseModelsDao over a RoomDatabase. The constructor prepares an
 * insert adapter, delete and update adapters keyed on AutoId, and a shared statement that empties
 * the table. Each write wraps its adapter call in its own transaction. Each read binds its
 * arguments into an acquired RoomSQLiteQuery, maps cursor rows onto ExpenseTypeModel through
 * column indexes looked up by name, and releases the cursor and query in finally, whether the read
 * succeeds or throws.
 */
package com.velrivia.goahead.database.deoModel;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.velrivia.goahead.model.ExpenseTypeModel;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ExpenseModelsDao_Impl implements ExpenseModelsDao {
  // Database behind every statement and transaction in this class.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfExpenseTypeModel;

  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfExpenseTypeModel;

  private final EntityDeletionOrUpdateAdapter __updateAdapterOfExpenseTypeModel;

  private final SharedSQLiteStatement __preparedStmtOfOnDeleteAllExpenseTypes;

  public ExpenseModelsDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfExpenseTypeModel = new EntityInsertionAdapter<ExpenseTypeModel>(__db) {
      @Override
      public String createQuery() {
        // nullif stores an AutoId of 0 as NULL, so a model with no key yet gets NULL in that
        // column rather than 0; OR REPLACE overwrites a row whose key conflicts.
        return "INSERT OR REPLACE INTO `CompanyExpenseTypes`(`AutoId`,`CompanyId`,`CompanyExpenseTypeId`,`ExpenseTypeName`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ExpenseTypeModel value) {
        // Parameter positions follow the column list in createQuery: AutoId, CompanyId,
        // CompanyExpenseTypeId, ExpenseTypeName.
        stmt.bindLong(1, value.getAutoId());
        stmt.bindLong(2, value.getCompanyId());
        stmt.bindLong(3, value.getCompanyExpenseTypeId());
        // A null name is bound with bindNull and stored as SQL NULL.
        if (value.getExpenseTypeName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getExpenseTypeName());
        }
      }
    };
    this.__deletionAdapterOfExpenseTypeModel = new EntityDeletionOrUpdateAdapter<ExpenseTypeModel>(__db) {
      @Override
      public String createQuery() {
        // Deletes by AutoId alone; the other fields of the passed model are not consulted.
        return "DELETE FROM `CompanyExpenseTypes` WHERE `AutoId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ExpenseTypeModel value) {
        stmt.bindLong(1, value.getAutoId());
      }
    };
    this.__updateAdapterOfExpenseTypeModel = new EntityDeletionOrUpdateAdapter<ExpenseTypeModel>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint violation stop this statement and undo its changes; an
        // AutoId that matches no row changes nothing.
        return "UPDATE OR ABORT `CompanyExpenseTypes` SET `AutoId` = ?,`CompanyId` = ?,`CompanyExpenseTypeId` = ?,`ExpenseTypeName` = ? WHERE `AutoId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ExpenseTypeModel value) {
        stmt.bindLong(1, value.getAutoId());
        stmt.bindLong(2, value.getCompanyId());
        stmt.bindLong(3, value.getCompanyExpenseTypeId());
        if (value.getExpenseTypeName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getExpenseTypeName());
        }
        // The fifth parameter is the WHERE key, so AutoId is bound as both the new value and the
        // row selector.
        stmt.bindLong(5, value.getAutoId());
      }
    };
    // Compiled once and reused; acquire and release must be paired on each call.
    this.__preparedStmtOfOnDeleteAllExpenseTypes = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM CompanyExpenseTypes";
        return _query;
      }
    };
  }

  @Override
  public void insert(ExpenseTypeModel expenseTypeModel) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfExpenseTypeModel.insert(expenseTypeModel);
      // Reached only when the adapter returns normally, so endTransaction commits on success and
      // rolls back if an exception escapes.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(ExpenseTypeModel expenseTypeModel) {
    __db.beginTransaction();
    try {
      __deletionAdapterOfExpenseTypeModel.handle(expenseTypeModel);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(ExpenseTypeModel expenseTypeModel) {
    __db.beginTransaction();
    try {
      __updateAdapterOfExpenseTypeModel.handle(expenseTypeModel);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void onDeleteAllExpenseTypes() {
    final SupportSQLiteStatement _stmt = __preparedStmtOfOnDeleteAllExpenseTypes.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Returns the shared statement after the transaction ends, also when the delete throws.
      __preparedStmtOfOnDeleteAllExpenseTypes.release(_stmt);
    }
  }

  @Override
  public List<ExpenseTypeModel> getAllExpenseTypes(int companyId) {
    final String _sql = "SELECT * FROM CompanyExpenseTypes WHERE CompanyId=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Binds companyId to the single placeholder, at position 1.
    _statement.bindLong(_argIndex, companyId);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column positions are resolved by name once, before the loop; a missing column throws
      // IllegalArgumentException.
      final int _cursorIndexOfAutoId = _cursor.getColumnIndexOrThrow("AutoId");
      final int _cursorIndexOfCompanyId = _cursor.getColumnIndexOrThrow("CompanyId");
      final int _cursorIndexOfCompanyExpenseTypeId = _cursor.getColumnIndexOrThrow("CompanyExpenseTypeId");
      final int _cursorIndexOfExpenseTypeName = _cursor.getColumnIndexOrThrow("ExpenseTypeName");
      // Sized to the row count; no matching rows give an empty list, never null.
      final List<ExpenseTypeModel> _result = new ArrayList<ExpenseTypeModel>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ExpenseTypeModel _item;
        _item = new ExpenseTypeModel();
        _item.setAutoId(_cursor.getInt(_cursorIndexOfAutoId));
        _item.setCompanyId(_cursor.getInt(_cursorIndexOfCompanyId));
        _item.setCompanyExpenseTypeId(_cursor.getInt(_cursorIndexOfCompanyExpenseTypeId));
        _item.setExpenseTypeName(_cursor.getString(_cursorIndexOfExpenseTypeName));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public ExpenseTypeModel getExpenseById(int CompanyExpenseTypeId) {
    final String _sql = "SELECT * FROM CompanyExpenseTypes WHERE CompanyExpenseTypeId=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, CompanyExpenseTypeId);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfAutoId = _cursor.getColumnIndexOrThrow("AutoId");
      final int _cursorIndexOfCompanyId = _cursor.getColumnIndexOrThrow("CompanyId");
      final int _cursorIndexOfCompanyExpenseTypeId = _cursor.getColumnIndexOrThrow("CompanyExpenseTypeId");
      final int _cursorIndexOfExpenseTypeName = _cursor.getColumnIndexOrThrow("ExpenseTypeName");
      final ExpenseTypeModel _result;
      // Only the first row is mapped, so if several companies share a CompanyExpenseTypeId the
      // others are ignored; no row gives null.
      if(_cursor.moveToFirst()) {
        _result = new ExpenseTypeModel();
        _result.setAutoId(_cursor.getInt(_cursorIndexOfAutoId));
        _result.setCompanyId(_cursor.getInt(_cursorIndexOfCompanyId));
        _result.setCompanyExpenseTypeId(_cursor.getInt(_cursorIndexOfCompanyExpenseTypeId));
        _result.setExpenseTypeName(_cursor.getString(_cursorIndexOfExpenseTypeName));
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public boolean findById(int autoId, int CompanyId) {
    final String _sql = "SELECT * FROM CompanyExpenseTypes WHERE CompanyExpenseTypeId= ? AND CompanyId=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // Position 1 holds the autoId argument, which the query compares with CompanyExpenseTypeId,
    // and position 2 holds CompanyId. For example, (5, 2) looks for type 5 within company 2.
    _statement.bindLong(_argIndex, autoId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, CompanyId);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Reads the first column of the first matching row and returns true when it is nonzero; no
      // matching row gives false.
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
  public int onCountExpenseTypes() {
    final String _sql = "SELECT COUNT(*) from CompanyExpenseTypes";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _result;
      // COUNT(*) yields one row; the 0 fallback covers a cursor that has none.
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
