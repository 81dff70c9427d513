/*
 * Room DAO interface for the CompanyExpenseTypes table. The list and existence queries are scoped
 * to a company, and the bodies live in ExpenseModelsDao_Impl.
 */
package com.velrivia.goahead.database.deoModel;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.velrivia.goahead.model.ExpenseTypeModel;

import java.util.List;

@Dao
public interface ExpenseModelsDao {

    /**
     * A row with a conflicting key is replaced rather than rejected.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(ExpenseTypeModel expenseTypeModel);

    @Delete
    void delete(ExpenseTypeModel expenseTypeModel);

    @Update
    void update(ExpenseTypeModel expenseTypeModel);

    @Query("DELETE FROM CompanyExpenseTypes")
    void onDeleteAllExpenseTypes();

    @Query("SELECT COUNT(*) from CompanyExpenseTypes")
    int onCountExpenseTypes();

    /**
     * Returns only the rows of the given company; a company with no types gives an empty list.
     */
    @Query("SELECT * FROM CompanyExpenseTypes WHERE CompanyId=:companyId")
    List<ExpenseTypeModel> getAllExpenseTypes(int companyId);

    /**
     * Searches across all companies; returns null when no row matches.
     */
    @Query("SELECT * FROM CompanyExpenseTypes WHERE CompanyExpenseTypeId=:CompanyExpenseTypeId")
    ExpenseTypeModel getExpenseById(int CompanyExpenseTypeId);

    /**
     * The autoId argument is compared with CompanyExpenseTypeId, not AutoId, and both ids must
     * match.
     */
    @Query("SELECT * FROM CompanyExpenseTypes WHERE CompanyExpenseTypeId= :autoId AND CompanyId=:CompanyId")
    boolean findById(int autoId, int CompanyId);


}
