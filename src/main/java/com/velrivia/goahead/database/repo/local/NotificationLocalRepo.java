/*
 * Declares the local store operations insertMethod, taking one notification model, and deleteAll.
 */
package com.velrivia.goahead.database.repo.local;

import com.velrivia.goahead.model.NotificationModel;

public interface NotificationLocalRepo {

    void insertMethod(NotificationModel notificationModel);

    void deleteAll();
}
