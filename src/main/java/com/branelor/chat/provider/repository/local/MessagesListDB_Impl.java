/*
 * Builds the chat SQLite database through Room. createOpenHelper hands Room a delegate that
 * creates, drops and opens the tables, and the invalidation tracker watches the same table list.
 * CREATE_STATEMENTS and TABLES must name the same six tables, because creation uses one list while
 * dropping, clearing and change tracking use the other. Each DAO accessor builds its DAO on the
 * first call and returns that same instance afterwards.
 */
package com.branelor.chat.provider.repository.local;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.chat.dao.ChatDao;
import app.chat.dao.ChatDaoSet;
import dao.MessagesListDao;

import java.util.HashMap;
import java.util.HashSet;

/**
 * The chat database, written out as Room's compiler would make it: the schema of the tables that
 * the chat DAOs read and write, and one instance of each DAO.
 */
public final class MessagesListDB_Impl extends MessagesListDB {
    /**
     * Schema version given to the open helper; a stored database with another version goes through
     * Room's migration handling when it is opened.
     */
    private static final int VERSION = 1;
    /**
     * Passed as both the identity and the legacy hash; Room stores it in the file and compares it
     * on open to detect a changed schema.
     */
    private static final String IDENTITY_HASH = "chat-messages-list-v1";

    /**
     * IF NOT EXISTS makes each statement do nothing for a table or index that is already there.
     * The unique index rejects a second MessageEntity row with the same message_id, while id stays
     * the local autoincrement key. Composite primary keys allow one participant row and one read
     * receipt per user per thread.
     */
    private static final String[] CREATE_STATEMENTS = {
        "CREATE TABLE IF NOT EXISTS `MessageEntity` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `message_id` TEXT, `backendId` TEXT, `chat_thread_id` TEXT, `content` TEXT, `created_at` TEXT, `attachments` TEXT, `status` INTEGER NOT NULL, `created_by` TEXT, `flagged` INTEGER NOT NULL, `flag_id` TEXT, `messageType` TEXT, `visibility` TEXT, `translatedContent` TEXT, `translatedLanguage` TEXT, `association_id` TEXT, `title` TEXT, `association_type` TEXT, `flag_details_flag_status` TEXT, `flag_details_message_flag_id` TEXT, `flag_details_resolved_at` TEXT, `flag_details_resolution_type` TEXT, `flag_details_reporter_id` TEXT, `flag_details_reporter_first_name` TEXT, `flag_details_reporter_last_name` TEXT, `flag_details_reporter_friendly_id` TEXT, `flag_details_reporter_user_id` TEXT)",
        "CREATE UNIQUE INDEX IF NOT EXISTS `index_MessageEntity_message_id` ON `MessageEntity` (`message_id`)",
        "CREATE TABLE IF NOT EXISTS `ParticipantEntity` (`userId` TEXT NOT NULL, `threadId` TEXT NOT NULL, `participantId` TEXT, `first_name` TEXT, `last_name` TEXT, `email` TEXT, `avatar_url` TEXT, `type` TEXT, `wards` TEXT, `translateMessages` INTEGER NOT NULL, PRIMARY KEY(`userId`, `threadId`))",
        "CREATE TABLE IF NOT EXISTS `ReadReceiptEntity` (`thread_id` TEXT NOT NULL, `message_id` TEXT, `user_id` TEXT NOT NULL, `read_at_timestamp` INTEGER NOT NULL, PRIMARY KEY(`thread_id`, `user_id`))",
        "CREATE TABLE IF NOT EXISTS `chats` (`chatThreadId` TEXT NOT NULL, `term_id` TEXT, `class_id` TEXT, `channel` TEXT, `title` TEXT, `attachment_count` INTEGER NOT NULL, `last_message_content` TEXT, `last_message_send_at` TEXT, `unread_messages` INTEGER NOT NULL, `unread_messages_count` INTEGER NOT NULL, `total_participants` INTEGER NOT NULL, `flagged_message` INTEGER NOT NULL, `flagged` INTEGER NOT NULL, `wards` TEXT, `sent_by` TEXT, `thread_type` TEXT, `last_message_read_at` INTEGER NOT NULL, `show_translate_banner` INTEGER NOT NULL, `flag_status` TEXT, `resolution_type` TEXT, `visibility` TEXT, PRIMARY KEY(`chatThreadId`))",
        "CREATE TABLE IF NOT EXISTS `ParticipantChatThreadCrossRef` (`chatThreadId` TEXT NOT NULL, `userId` TEXT NOT NULL, PRIMARY KEY(`chatThreadId`, `userId`))",
        "CREATE TABLE IF NOT EXISTS `remote_keys` (`threadId` TEXT NOT NULL, `nextKey` TEXT, `previousKey` TEXT, PRIMARY KEY(`threadId`))",
    };

    /**
     * This order is also the DROP and DELETE order; no statement declares foreign keys, so the
     * order does not affect either.
     */
    private static final String[] TABLES = {
        "MessageEntity", "ParticipantEntity", "ReadReceiptEntity", "chats", "ParticipantChatThreadCrossRef", "remote_keys"
    };

    /**
     * volatile lets the first, unlocked check see a DAO that another thread has published.
     */
    private volatile ChatDao listDao;
    private volatile MessagesListDao threadDao;
    private volatile ChatDaoSet memberDao;

    @NonNull
    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(@NonNull DatabaseConfiguration config) {
        RoomOpenHelper callback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(VERSION) {
            @Override
            public void createAllTables(@NonNull SupportSQLiteDatabase db) {
                for (String sql : CREATE_STATEMENTS) {
                    db.execSQL(sql);
                }
            }

            @Override
            public void dropAllTables(@NonNull SupportSQLiteDatabase db) {
                for (String table : TABLES) {
                    db.execSQL("DROP TABLE IF EXISTS `" + table + "`");
                }
            }

            @Override
            public void onCreate(@NonNull SupportSQLiteDatabase db) {
            }

            @Override
            public void onOpen(@NonNull SupportSQLiteDatabase db) {
                // Keeps the open database for RoomDatabase and starts change tracking on it, which
                // observers need before they receive updates.
                mDatabase = db;
                internalInitInvalidationTracker(db);
            }

            @NonNull
            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(@NonNull SupportSQLiteDatabase db) {
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, IDENTITY_HASH, IDENTITY_HASH);
        // The helper opens the file named in config; a null name gives an in-memory database.
        SupportSQLiteOpenHelper.Configuration configuration =
                SupportSQLiteOpenHelper.Configuration.builder(config.context)
                        .name(config.name)
                        .callback(callback)
                        .build();
        return config.sqliteOpenHelperFactory.create(configuration);
    }

    @NonNull
    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // No shadow tables or views are mapped, so a change to any of the six listed tables
        // notifies observers.
        return new InvalidationTracker(this, new HashMap<>(), new HashMap<>(), TABLES);
    }

    @Override
    public void clearAllTables() {
        SupportSQLiteDatabase db = getOpenHelper().getWritableDatabase();
        try {
            // The deletes run in one transaction, so a failure partway leaves every table as it
            // was.
            beginTransaction();
            for (String table : TABLES) {
                db.execSQL("DELETE FROM `" + table + "`");
            }
            setTransactionSuccessful();
        } finally {
            endTransaction();
            // Once the transaction has ended, a full checkpoint moves the write-ahead log into the
            // main file.
            db.query("PRAGMA wal_checkpoint(FULL)").close();
            // SQLite refuses VACUUM inside a transaction, so it runs only when no outer
            // transaction from a caller is still open.
            if (!db.inTransaction()) {
                db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public ChatDao listDao() {
        // The unlocked check avoids locking once the DAO exists, and the second check, under the
        // lock, stops two threads from each building one.
        if (listDao == null) {
            synchronized (this) {
                if (listDao == null) {
                    listDao = new ChatDao(this);
                }
            }
        }
        return listDao;
    }

    @Override
    public MessagesListDao threadDao() {
        if (threadDao == null) {
            synchronized (this) {
                if (threadDao == null) {
                    threadDao = new MessagesListDao(this);
                }
            }
        }
        return threadDao;
    }

    @Override
    public ChatDaoSet memberDao() {
        if (memberDao == null) {
            synchronized (this) {
                if (memberDao == null) {
                    memberDao = new ChatDaoSet(this);
                }
            }
        }
        return memberDao;
    }
}
