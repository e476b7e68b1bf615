/*
 * Stores, reads and deletes the paging-key row of a chat thread in `remote_keys` through Room.
 * Each call is a suspend method run by CoroutinesRoom.execute. The two writes open their own
 * transaction. The read runs outside a transaction and gives null when the thread has no row. The
 * insertion adapter and the delete statement are built once in the constructor and shared by every
 * later call.
 */
package app.chat.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.chat.model.RemoteKeys;

import com.branelor.chat.provider.repository.local.MessagesListDB;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Holds the database and the paging keys of each thread (`remote_keys` table): the tokens of the
 * pages before and after the ones stored.
 */
public final class ChatDaoSet {
    public final RoomDatabase database;
    public final EntityInsertionAdapter<RemoteKeys> keyInserter;
    public final SharedSQLiteStatement keyDeleter;

    public ChatDaoSet(MessagesListDB messagesListDB) {
        this.database = messagesListDB;
        // INSERT OR REPLACE means a write that clashes with an existing row on a unique key
        // replaces that row. Callers can overwrite keys without deleting them first.
        this.keyInserter = new EntityInsertionAdapter<RemoteKeys>(messagesListDB) {
            @Override
            protected String createQuery() {
                return "INSERT OR REPLACE INTO `remote_keys` (`threadId`,`nextKey`,`previousKey`) VALUES (?,?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, RemoteKeys keys) {
                // The thread id is always bound as a string, with no null branch, unlike the two
                // keys below.
                statement.bindString(1, keys.getThreadId());
                // A null key is stored as SQL NULL and reads back as null in getKeysByThreadId.
                if (keys.getNextKey() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, keys.getNextKey());
                }
                if (keys.getPreviousKey() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, keys.getPreviousKey());
                }
            }
        };
        this.keyDeleter = new SharedSQLiteStatement(messagesListDB) {
            @Override
            protected String createQuery() {
                return "DELETE FROM `remote_keys` WHERE threadId = ?";
            }
        };
    }

    public Object insertOrUpdateKey(RemoteKeys keys, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(database, true, () -> {
            database.beginTransaction();
            try {
                // Inserts one row inside its own transaction. If it throws,
                // setTransactionSuccessful is skipped and endTransaction rolls the write back.
                keyInserter.insert(keys);
                database.setTransactionSuccessful();
                return Unit.INSTANCE;
            } finally {
                database.endTransaction();
            }
        }, continuation);
    }

    public Object getKeysByThreadId(String threadId, Continuation<? super RemoteKeys> continuation) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM `remote_keys` WHERE threadId = ?", 1);
        if (threadId == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, threadId);
        }
        // false runs the read without a transaction. The signal cancels the query if the calling
        // coroutine is cancelled.
        return CoroutinesRoom.execute(database, false, new CancellationSignal(), () -> {
            Cursor cursor = DBUtil.query(database, query, false, null);
            try {
                // When no row matches the thread, the result is null and the column lookups below
                // are skipped.
                if (!cursor.moveToFirst()) {
                    return null;
                }
                int threadIdIndex = cursor.getColumnIndexOrThrow("threadId");
                int nextKeyIndex = cursor.getColumnIndexOrThrow("nextKey");
                int previousKeyIndex = cursor.getColumnIndexOrThrow("previousKey");
                return new RemoteKeys(
                        cursor.getString(threadIdIndex),
                        cursor.isNull(nextKeyIndex) ? null : cursor.getString(nextKeyIndex),
                        cursor.isNull(previousKeyIndex) ? null : cursor.getString(previousKeyIndex));
            } finally {
                cursor.close();
                // The query is released in finally after its single use. Running this same call
                // twice would need a new query.
                query.release();
            }
        }, continuation);
    }

    public Object deleteByThreadId(String threadId, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(database, true, () -> {
            // The statement is acquired before the transaction begins and released only after the
            // transaction ends, so the next call can acquire it again.
            SupportSQLiteStatement statement = keyDeleter.acquire();
            statement.bindString(1, threadId);
            database.beginTransaction();
            try {
                statement.executeUpdateDelete();
                database.setTransactionSuccessful();
                return Unit.INSTANCE;
            } finally {
                database.endTransaction();
                keyDeleter.release(statement);
            }
        }, continuation);
    }
}
