/*
 * Declares the local store operations insertMethod, taking a list of approver models, and
 * deleteAll.
 */
package com.velrivia.goahead.database.repo.local;

import com.velrivia.goahead.model.ApproverModel;

import java.util.List;

public interface ApproversLocalRepo {

    void insertMethod(List<ApproverModel> approverModelList);

    void deleteAll();
}
