package com.velrivia.goahead.database.deoModel;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.velrivia.goahead.model.NotificationModel;

import java.util.List;

/**
 * Data access for the NotificationModel table.
 */
@Dao
public interface NotificationModelDab {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(NotificationModel notificationModel);

    @Delete
    void delete(NotificationModel notificationModel);

    @Update
    void update(NotificationModel notificationModel);

    /**
     * Removes every notification row.
     */
    @Query("DELETE FROM NotificationModel")
    void onDeleteAllNotification();

    @Query("SELECT * FROM NotificationModel")
    List<NotificationModel> getAllNotification();

    @Query("SELECT COUNT(*) from NotificationModel")
    int onCountNotification();

    /**
     * Matches on Id.
     */
    @Query("SELECT * FROM NotificationModel WHERE Id= :ids")
    boolean findById(int ids);


}
