/*
 * Room DAO interface for the Notification table, covering single-row insert, update and delete, a
 * bulk clear, a full read and a row count.
 */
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
 * Data access for the Notification table.
 */
@Dao
public interface NotificationModelDab {

    /**
     * A row with a conflicting key is replaced rather than rejected.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(NotificationModel notificationModel);

    /**
     * Room finds the row to delete by the entity's primary key.
     */
    @Delete
    void delete(NotificationModel notificationModel);

    /**
     * Room finds the row to update by the entity's primary key.
     */
    @Update
    void update(NotificationModel notificationModel);

    @Query("DELETE FROM Notification")
    void onDeleteAllNotification();

    /**
     * No WHERE or ORDER BY, so every row comes back in whatever order SQLite returns.
     */
    @Query("SELECT * FROM Notification")
    List<NotificationModel> getAllNotification();

    /**
     * Returns 0 for an empty table.
     */
    @Query("SELECT COUNT(*) from Notification")
    int onCountNotification();

    /**
     * Matches on notification_id.
     */
    @Query("SELECT * FROM Notification WHERE notification_id= :ids")
    boolean findById(int ids);


}
