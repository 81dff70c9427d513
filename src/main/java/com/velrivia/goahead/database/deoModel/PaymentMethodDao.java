/*
 * Declares the Room operations on stored payment methods: single-row writes, clearing the table,
 * listing one company's methods and a lookup by name.
 */
package com.velrivia.goahead.database.deoModel;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.velrivia.goahead.model.PaymentMethod;

import java.util.List;

/**
 * Data access for the CompanyPaymentMethod table.
 */
@Dao
public interface PaymentMethodDao {

    /**
     * A row that conflicts with an existing key or unique value replaces it instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(PaymentMethod paymentMethod);

    @Delete
    void delete(PaymentMethod paymentMethod);

    @Update
    void update(PaymentMethod paymentMethod);

    @Query("DELETE FROM CompanyPaymentMethod")
    void onDeleteAllCompanyPaymentMethod();

    /**
     * Returns only the payment methods of the given company.
     */
    @Query("SELECT * FROM CompanyPaymentMethod WHERE CompanyId=:companyId")
    List<PaymentMethod> getAllPaymentMethod(int companyId);

    /**
     * False when no row has this name; otherwise column 0 of the first matching row decides, true
     * when nonzero.
     */
    @Query("SELECT * FROM CompanyPaymentMethod WHERE PaymentMethodName= :paymentMethodName")
    boolean findById(String paymentMethodName);
}
