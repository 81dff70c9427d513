/*
 * Declares the local store operations insertMethod, taking a list of expense type models, and
 * deleteAll.
 */
package com.velrivia.goahead.database.repo.local;

import com.velrivia.goahead.model.ExpenseTypeModel;

import java.util.List;

public interface ExpenseMethodLocalRepo {

    void insertMethod(List<ExpenseTypeModel> expenseTypes);

    void deleteAll();
}
