/*
 * Abstract Room database with three DAO accessors; Room generates the subclass that implements
 * them.
 */
package com.branelor.chat.provider.repository.local;

import app.chat.dao.ChatDao;
import app.chat.dao.ChatDaoSet;
import androidx.room.RoomDatabase;

import dao.MessagesListDao;

public abstract class MessagesListDB extends RoomDatabase {

    public abstract ChatDao listDao();

    public abstract MessagesListDao threadDao();

    public abstract ChatDaoSet memberDao();
}
