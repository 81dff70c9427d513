/*
 * Room DAO for the ApprovalRequest table. It is an abstract class rather than an interface so that
 * it can hold one concrete overload. That overload unpacks a model into the column-by-column
 * update query, and Room generates the bodies of the abstract queries.
 */
package com.velrivia.goahead.database.deoModel;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.velrivia.goahead.model.ApprovalRequestModel;

import java.util.List;

@Dao
public abstract class ApprovalRequestDao {

    /**
     * REPLACE deletes any row with a conflicting key before inserting; the returned long is the
     * new row's rowid.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public abstract long insert(ApprovalRequestModel ApprovalRequestModel);

    @Query("SELECT * FROM ApprovalRequest")
    public abstract List<ApprovalRequestModel> getApprovalRequest();
    @Query("SELECT * FROM ApprovalRequest")
    public abstract List<ApprovalRequestModel> getAllApprovalRequest();
    @Query("SELECT * FROM ApprovalRequest WHERE isSync=0")
    public abstract List<ApprovalRequestModel> getAllRequestWithFiles(String requestType, String requestStatus);

    /**
     * Returns false when no row has the given AutoId.
     */
    @Query("SELECT * FROM ApprovalRequest WHERE AutoId= :autoId")
    public abstract boolean findById(int autoId);

    /**
     * Package-private, so only code in this package can call it.
     */
    @Query("SELECT COUNT(*) from ApprovalRequest")
    abstract int onCountApprovalRequest();

    @Query("DELETE FROM ApprovalRequest")
    public abstract void onDeleteAllApprovalRequest();

    /**
     * The remarks argument is written to the ExpenseTypeId column; the row is chosen by autoId,
     * and columns not listed keep their stored values.
     */
    @Query("UPDATE ApprovalRequest SET ExpenseTypeId = :remarks , Status= :status , RejectReasonValue = :rejectReason ,ApprovedBy =:approvedBy ,ApprovedOn =:approvedOn  , ApproverSignatureURL =:approverSignatureURL , isSync=:isSync  WHERE AutoId =:autoId")
    public abstract void updateApprovalRequest(String remarks, String status , String rejectReason, int approvedBy ,String approvedOn ,String approverSignatureURL,boolean isSync,int autoId);
    /**
     * Copies the model's getters into the positional update in the order that query's parameters
     * expect; the model's AutoId picks the row.
     */
    public void updateApprovalRequest(ApprovalRequestModel ApprovalRequest ) {
        updateApprovalRequest(ApprovalRequest.getApprovalRemarks(), ApprovalRequest.getApprovalStatus() ,ApprovalRequest.getRejectReasonValue() ,ApprovalRequest.getApprovedBy(),ApprovalRequest.getApprovedOn() ,ApprovalRequest.getApproverSignatureURL(),ApprovalRequest.isSync(),ApprovalRequest.getAutoId());
    }
    /**
     * Changes only the sync flag of the row with the given AutoId.
     */
    @Query("UPDATE ApprovalRequest SET isSync=:isSync WHERE AutoId =:autoId")
    public abstract void update(boolean isSync,int autoId);
    /**
     * Removes at most the row whose AutoId matches; an unknown id deletes nothing.
     */
    @Query("DELETE FROM ApprovalRequest WHERE AutoId =:autoId")
    public abstract void onDeleteById(int autoId);


}
