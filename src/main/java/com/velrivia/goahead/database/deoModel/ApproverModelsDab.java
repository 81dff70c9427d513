/*
 * Room DAO interface for the Approvers table, implemented by ApproverModelsDab_Impl.
 */
package com.velrivia.goahead.database.deoModel;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.velrivia.goahead.model.ApproverModel;

import java.util.List;

@Dao
public interface ApproverModelsDab {

    /**
     * A row with a conflicting key is replaced, not rejected.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(ApproverModel approverModel);

    @Delete
    void delete(ApproverModel approverModel);

    @Update
    void update(ApproverModel approverModel);

    @Query("DELETE FROM Approvers")
    void onDeleteAllApprovers();

    @Query("SELECT COUNT(*) from Approvers")
    int onCountApprovers();

    /**
     * Rows come back sorted by Name in ascending order.
     */
    @Query("SELECT * FROM Approvers ORDER BY Name ASC")
    List<ApproverModel> getAllApprovers();

    /**
     * Matches on Id, not AutoId; false when no row has that Id.
     */
    @Query("SELECT * FROM Approvers WHERE Id= :Id")
    boolean findById(int Id);


}
