/*
 * Declares the local store operations insertMethod, taking a list of rejection models, and
 * deleteAll.
 */
package com.velrivia.goahead.database.repo.local;

import com.velrivia.goahead.model.RejectionModel;

import java.util.List;

public interface RejectionLocalRepo {

    void insertMethod(List<RejectionModel> rejectionModels);

    void deleteAll();
}
