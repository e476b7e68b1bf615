package app.chat.dao;

import runtime.EntityUpdateAdapter;
import runtime.EntityWriteAdapter;

import persistence.Database;

import com.branelor.chat.provider.repository.local.MessagesListDB;

/**
 * Holds the database and the write adapters for users and threads. The numbers passed in pick each
 * adapter's variant.
 */
public final class ChatDaoSet {
    public final Database database;
    public final EntityUpdateAdapter threadUpdater;
    public final EntityWriteAdapter userInserter;

    public ChatDaoSet(MessagesListDB messagesListDB) {
        this.database = messagesListDB;
        this.userInserter = new EntityWriteAdapter(this, messagesListDB, 7);
        this.threadUpdater = new EntityUpdateAdapter(this, messagesListDB, 2);
    }
}
