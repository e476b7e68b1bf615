/*
 * Room database definition; Room generates the implementation of its three abstract accessors,
 * which return the NotificationGroupSync, SchoolSync and DeviceRefresher DAOs.
 */
package com.branelor.db;

import app.data.refresh.NotificationGroupSync;
import app.data.refresh.SchoolSync;
import app.data.refresh.DeviceRefresher;

import androidx.room.RoomDatabase;

public abstract class BlackHatDb extends RoomDatabase {
    public abstract NotificationGroupSync firstDao();

    public abstract SchoolSync secondDao();

    public abstract DeviceRefresher thirdDao();
}
