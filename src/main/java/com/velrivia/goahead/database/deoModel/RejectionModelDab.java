/*
 * Declares the Room operations on stored rejection reasons: insert with replace, delete, update,
 * clear all, list all, and two lookups by the reason Id.
 */
package com.velrivia.goahead.database.deoModel;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.velrivia.goahead.model.RejectionModel;

import java.util.List;

/**
 * Data access for the RejectionReasons table.
 */
@Dao
public interface RejectionModelDab {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(RejectionModel rejectionModel);

    @Delete
    void delete(RejectionModel rejectionModel);

    @Update
    void update(RejectionModel rejectionModel);

    @Query("DELETE FROM RejectionReasons")
    void onDeleteAllRejectionModel();

    /**
     * Sorted by the reason Id, lowest first; an empty table gives an empty list.
     */
    @Query("SELECT * FROM RejectionReasons ORDER BY Id ASC")
    List<RejectionModel> getAllRejectionReasons();

    /**
     * Matches the server's reason id, not AutoId.
     */
    @Query("SELECT * FROM RejectionReasons WHERE Id= :id")
    boolean findById(int id);

    /**
     * Gives the first row with this Id, or null when no row has it.
     */
    @Query("SELECT * FROM RejectionReasons WHERE Id= :id")
    RejectionModel findByIdModel(int id);
}
