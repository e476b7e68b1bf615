/*
 * Reads and writes the chat tables of a Room database: messages, thread participants, read
 * receipts and the per-thread settings kept in `chats`. Each write is a suspend method that hands
 * a lambda to CoroutinesRoom.execute. The lambda opens its own transaction, either through
 * runUpdate for shared UPDATE and DELETE statements or through insertAll for the insertion
 * adapters. Reads come in three forms: a suspend single-row lookup, a blocking lookup that must
 * stay off the main thread, and a Flow that Room runs again when the message, participant or
 * receipt tables change. The three load methods fill maps supplied by the caller, keyed by user or
 * thread id, with the rows that match each key.
 */
package app.chat.dao;

import androidx.room.util.StringUtil;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import androidx.room.util.CursorUtil;

import kotlin.coroutines.Continuation;

import app.lists.MessageEntity;
import app.lists.MessageWithReceipts;
import app.lists.ParticipantEntity;
import app.lists.ReadReceiptEntity;

import com.branelor.chat.provider.repository.remote.models.LastMessageReadAtDTO;
import com.google.gson.Gson;

import kotlin.Unit;
import kotlinx.coroutines.flow.Flow;
import utils.TimestampParsingKt;

import android.database.Cursor;
import android.os.CancellationSignal;

import com.branelor.chat.provider.repository.local.MessagesListDB;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.TreeMap;

public final class ChatDao {
    public final RoomDatabase database;
    /** Turns the attachment list of a message into the JSON kept in its column. */
    public final Gson gson = new Gson();
    /**
     * Insertion adapters built once in the constructor. Each gets this DAO, the database and an
     * int that selects its behaviour inside ChatEntityInsertAdapter.
     */
    public final ChatEntityInsertAdapter messageInserter;
    public final ChatEntityInsertAdapter participantInserter;
    public final ChatEntityInsertAdapter readReceiptInserter;
    public final ChatEntityInsertAdapter threadInserter;
    public final ChatInsertAdapter crossRefInserter;
    /**
     * Shared statements whose SQL ChatStatement picks by kind. Kind 0 deletes a thread's messages
     * with status '3', 1 sets flagged by backendId, 2 sets a chat's last_message_read_at, and 3
     * sets show_translate_banner.
     */
    public final ChatStatement deleteMessagesByStatus;
    public final ChatStatement flagMessageStatement;
    public final ChatStatement markReadStatement;
    public final ChatStatement hideTranslateBannerStatement;

    /**
     * The int given to each ChatStatement decides its SQL, because createQuery() switches on it.
     * Swapping two of these numbers would make a method run another method's statement with the
     * same bindings.
     */
    public ChatDao(MessagesListDB messagesListDB) {
        this.database = messagesListDB;
        this.participantInserter = new ChatEntityInsertAdapter(this, messagesListDB, 1);
        this.messageInserter = new ChatEntityInsertAdapter(this, messagesListDB, 0);
        this.readReceiptInserter = new ChatEntityInsertAdapter(this, messagesListDB, 3);
        this.threadInserter = new ChatEntityInsertAdapter(this, messagesListDB, 2);
        // Unlike the other adapters, this one is built from the database's threadDao() and not
        // from this DAO.
        this.crossRefInserter = new ChatInsertAdapter(messagesListDB.threadDao(), messagesListDB, 1);
        this.deleteMessagesByStatus = new ChatStatement(messagesListDB, 0);
        this.flagMessageStatement = new ChatStatement(messagesListDB, 1);
        this.markReadStatement = new ChatStatement(messagesListDB, 2);
        this.hideTranslateBannerStatement = new ChatStatement(messagesListDB, 3);
    }

    /**
     * Sets each key of the map to the ParticipantEntity whose userId equals that key. Keys with no
     * matching row keep their current value on the direct path. An empty map returns at once
     * without querying.
     */
    public final void loadParticipantsByUserIds(HashMap<String, ParticipantEntity> hashMap) {
        Set<String> keySet = hashMap.keySet();
        if (keySet.isEmpty()) {
            return;
        }
        // Large key sets are loaded in batches of 999 keys.
        if (hashMap.size() > 999) {
            // Each batch starts with null values. The recursive call fills the keys it finds, and
            // putAll copies the whole batch back. So with more than 999 keys, a key with no row
            // ends up mapped to null.
            HashMap<String, ParticipantEntity> batch = new HashMap<>(999);
            Iterator<String> it = keySet.iterator();
            int i = 0;
            while (true) {
                while (it.hasNext()) {
                    batch.put(it.next(), null);
                    i++;
                    if (i == 999) {
                        loadParticipantsByUserIds(batch);
                        hashMap.putAll(batch);
                        batch = new HashMap<>(999);
                        i = 0;
                    }
                }
                // Runs the last partial batch. For example, 2,100 keys give batches of 999, 999
                // and 102.
                if (i > 0) {
                    loadParticipantsByUserIds(batch);
                    hashMap.putAll(batch);
                    return;
                }
                return;
            }
        } else {
            // One ? is appended per key, so the keys bind to parameters 1 through size in key-set
            // iteration order.
            StringBuilder builder = new StringBuilder("SELECT `userId`,`threadId`,`participantId`,`first_name`,`last_name`,`email`,`avatar_url`,`type`,`wards`,`translateMessages` FROM `ParticipantEntity` WHERE `userId` IN (");
            int size = keySet.size();
            StringUtil.appendPlaceholders(builder, size);
            builder.append(")");
            TreeMap queryPool = RoomSQLiteQuery.queryPool;
            RoomSQLiteQuery query = RoomSQLiteQuery.acquire(builder.toString(), size);
            // SQLite parameter indexes start at 1.
            int index = 1;
            for (String key : keySet) {
                if (key == null) {
                    query.bindNull(index);
                } else {
                    query.bindString(index, key);
                }
                index++;
            }
            Cursor cursor = DBUtil.query(this.database, query, false, null);
            try {
                // If the result has no userId column, nothing is loaded and the map is left as it
                // was.
                int userIdIndex = CursorUtil.getColumnIndex(cursor, "userId");
                if (userIdIndex == -1) {
                    cursor.close();
                    return;
                }
                while (cursor.moveToNext()) {
                    if (!cursor.isNull(userIdIndex)) {
                        String userKey = cursor.getString(userIdIndex);
                        if (hashMap.containsKey(userKey)) {
                            // Columns are read by fixed position, in the order of the SELECT list
                            // above, so that list and these indexes must change together.
                            String userId = cursor.isNull(0) ? null : cursor.getString(0);
                            String threadId = cursor.isNull(1) ? null : cursor.getString(1);
                            String participantId = cursor.isNull(2) ? null : cursor.getString(2);
                            String firstName = cursor.isNull(3) ? null : cursor.getString(3);
                            String lastName = cursor.isNull(4) ? null : cursor.getString(4);
                            String email = cursor.isNull(5) ? null : cursor.getString(5);
                            String avatarUrl = cursor.isNull(6) ? null : cursor.getString(6);
                            String type = cursor.isNull(7) ? null : cursor.getString(7);
                            String wards = cursor.isNull(8) ? null : cursor.getString(8);
                            // translateMessages is stored as an integer, and any nonzero value
                            // reads as true.
                            boolean translateMessages = cursor.getInt(9) != 0;
                            hashMap.put(userKey, new ParticipantEntity(userId, threadId, participantId, firstName, lastName, email, avatarUrl, type, wards, translateMessages));
                        }
                    }
                }
                cursor.close();
            } catch (Throwable e) {
                cursor.close();
                throw e;
            }
        }
    }

    /**
     * Appends to each thread's list every participant linked to that thread through
     * ParticipantChatThreadCrossRef. The lists must already be in the map: a row whose thread maps
     * to no list, or to null, is dropped. Lists are filled in place, so in the batch path each
     * batch holds the caller's own list objects and nothing needs copying back.
     */
    public final void loadParticipantsByThreadIds(HashMap<String, ArrayList<ParticipantEntity>> hashMap) {
        Set<String> keySet = hashMap.keySet();
        if (keySet.isEmpty()) {
            return;
        }
        int i = 0;
        // Large key sets are loaded in batches of 999 keys.
        if (hashMap.size() > 999) {
            HashMap<String, ArrayList<ParticipantEntity>> batch = new HashMap<>(999);
            Iterator<String> it = keySet.iterator();
            while (true) {
                while (it.hasNext()) {
                    String key = it.next();
                    batch.put(key, hashMap.get(key));
                    i++;
                    if (i == 999) {
                        loadParticipantsByThreadIds(batch);
                        batch = new HashMap<>(999);
                        i = 0;
                    }
                }
                if (i > 0) {
                    loadParticipantsByThreadIds(batch);
                }
                return;
            }
        }
        // The join goes through the cross-ref table. A participant linked to several of the
        // requested threads comes back once per thread and is added to each of their lists.
        StringBuilder builder = new StringBuilder("SELECT `ParticipantEntity`.`userId` AS `userId`,`ParticipantEntity`.`threadId` AS `threadId`,`ParticipantEntity`.`participantId` AS `participantId`,`ParticipantEntity`.`first_name` AS `first_name`,`ParticipantEntity`.`last_name` AS `last_name`,`ParticipantEntity`.`email` AS `email`,`ParticipantEntity`.`avatar_url` AS `avatar_url`,`ParticipantEntity`.`type` AS `type`,`ParticipantEntity`.`wards` AS `wards`,`ParticipantEntity`.`translateMessages` AS `translateMessages`,_junction.`chatThreadId` FROM `ParticipantChatThreadCrossRef` AS _junction INNER JOIN `ParticipantEntity` ON (_junction.`userId` = `ParticipantEntity`.`userId`) WHERE _junction.`chatThreadId` IN (");
        int size = keySet.size();
        StringUtil.appendPlaceholders(builder, size);
        builder.append(")");
        TreeMap queryPool = RoomSQLiteQuery.queryPool;
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire(builder.toString(), size);
        int index = 1;
        for (String key : keySet) {
            if (key == null) {
                query.bindNull(index);
            } else {
                query.bindString(index, key);
            }
            index++;
        }
        Cursor cursor = DBUtil.query(this.database, query, false, null);
        try {
            while (cursor.moveToNext()) {
                // Column 10 holds the junction's chatThreadId.
                ArrayList<ParticipantEntity> arrayList = hashMap.get(cursor.getString(10));
                if (arrayList != null) {
                    // On this path i is 0, so the first value reads column 0 (userId). The rest
                    // read positions 1 to 9 of the SELECT list.
                    arrayList.add(new ParticipantEntity(cursor.isNull(i) ? null : cursor.getString(i), cursor.isNull(1) ? null : cursor.getString(1), cursor.isNull(2) ? null : cursor.getString(2), cursor.isNull(3) ? null : cursor.getString(3), cursor.isNull(4) ? null : cursor.getString(4), cursor.isNull(5) ? null : cursor.getString(5), cursor.isNull(6) ? null : cursor.getString(6), cursor.isNull(7) ? null : cursor.getString(7), cursor.isNull(8) ? null : cursor.getString(8), cursor.getInt(9) != 0));
                }
                i = 0;
            }
            cursor.close();
        } catch (Throwable e) {
            cursor.close();
            throw e;
        }
    }

    /**
     * Appends to each thread's list the ReadReceiptEntity rows whose thread_id equals its key. It
     * uses the same batching and in-place list filling as the participant loader, and returns at
     * once on an empty map.
     */
    public final void loadReadReceiptsByThreadIds(HashMap<String, ArrayList<ReadReceiptEntity>> hashMap) {
        Set<String> keySet = hashMap.keySet();
        if (keySet.isEmpty()) {
            return;
        }
        int i = 0;
        // Large key sets are loaded in batches of 999 keys.
        if (hashMap.size() > 999) {
            HashMap<String, ArrayList<ReadReceiptEntity>> batch = new HashMap<>(999);
            Iterator<String> it = keySet.iterator();
            while (true) {
                while (it.hasNext()) {
                    String key = it.next();
                    batch.put(key, hashMap.get(key));
                    i++;
                    if (i == 999) {
                        loadReadReceiptsByThreadIds(batch);
                        batch = new HashMap<>(999);
                        i = 0;
                    }
                }
                if (i > 0) {
                    loadReadReceiptsByThreadIds(batch);
                }
                return;
            }
        }
        StringBuilder builder = new StringBuilder("SELECT `thread_id`,`message_id`,`user_id`,`read_at_timestamp` FROM `ReadReceiptEntity` WHERE `thread_id` IN (");
        int size = keySet.size();
        StringUtil.appendPlaceholders(builder, size);
        builder.append(")");
        TreeMap queryPool = RoomSQLiteQuery.queryPool;
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire(builder.toString(), size);
        int index = 1;
        for (String key : keySet) {
            if (key == null) {
                query.bindNull(index);
            } else {
                query.bindString(index, key);
            }
            index++;
        }
        Cursor cursor = DBUtil.query(this.database, query, false, null);
        try {
            // A result without a thread_id column leaves every list unchanged.
            int threadIdIndex = CursorUtil.getColumnIndex(cursor, "thread_id");
            if (threadIdIndex == -1) {
                cursor.close();
                return;
            }
            while (cursor.moveToNext()) {
                if (!cursor.isNull(threadIdIndex)) {
                    ArrayList<ReadReceiptEntity> arrayList = hashMap.get(cursor.getString(threadIdIndex));
                    if (arrayList != null) {
                        // The constructor takes the read time first (column 3), then the thread,
                        // message and user ids (columns 0 to 2).
                        arrayList.add(new ReadReceiptEntity(cursor.getLong(3), cursor.isNull(0) ? null : cursor.getString(0), cursor.isNull(1) ? null : cursor.getString(1), cursor.isNull(2) ? null : cursor.getString(2)));
                    }
                }
            }
            cursor.close();
        } catch (Throwable e) {
            cursor.close();
            throw e;
        }
    }

    /**
     * Suspends until the lookup finishes. CoroutinesRoom.execute runs ChatQueryCallable with kind
     * 0 inside a transaction. The CancellationSignal lets cancelling the coroutine abort the
     * running query.
     */
    public final Object getMessageById(String messageId, Continuation continuation) {
        TreeMap queryPool = RoomSQLiteQuery.queryPool;
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM MessageEntity WHERE message_id = ? ", 1);
        if (messageId == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, messageId);
        }
        return CoroutinesRoom.execute(this.database, true, new CancellationSignal(), new ChatQueryCallable(this, query, 0), continuation);
    }

    /**
     * A blocking lookup that returns the participant built from the first matching row, or null
     * when no row matches.
     */
    public final ParticipantEntity getParticipantByUserId(String userId) {
        TreeMap queryPool = RoomSQLiteQuery.queryPool;
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM ParticipantEntity WHERE userId == ?", 1);
        if (userId == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, userId);
        }
        RoomDatabase db = this.database;
        // Throws when called on the main thread, unless the database was built to allow
        // main-thread queries.
        db.assertNotMainThread();
        ParticipantEntity participantEntity = null;
        String wards = null;
        Cursor cursor = DBUtil.query(db, query, false, null);
        try {
            // Here a missing column throws instead of returning -1, unlike the map loaders above.
            int userIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "userId");
            int threadIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "threadId");
            int participantIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "participantId");
            int firstNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "first_name");
            int lastNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "last_name");
            int emailIndex = CursorUtil.getColumnIndexOrThrow(cursor, "email");
            int avatarUrlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "avatar_url");
            int typeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "type");
            int wardsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "wards");
            int translateMessagesIndex = CursorUtil.getColumnIndexOrThrow(cursor, "translateMessages");
            if (cursor.moveToFirst()) {
                String foundUserId = cursor.isNull(userIdIndex) ? null : cursor.getString(userIdIndex);
                String threadId = cursor.isNull(threadIdIndex) ? null : cursor.getString(threadIdIndex);
                String participantId = cursor.isNull(participantIdIndex) ? null : cursor.getString(participantIdIndex);
                String firstName = cursor.isNull(firstNameIndex) ? null : cursor.getString(firstNameIndex);
                String lastName = cursor.isNull(lastNameIndex) ? null : cursor.getString(lastNameIndex);
                String email = cursor.isNull(emailIndex) ? null : cursor.getString(emailIndex);
                String avatarUrl = cursor.isNull(avatarUrlIndex) ? null : cursor.getString(avatarUrlIndex);
                String type = cursor.isNull(typeIndex) ? null : cursor.getString(typeIndex);
                if (!cursor.isNull(wardsIndex)) {
                    wards = cursor.getString(wardsIndex);
                }
                participantEntity = new ParticipantEntity(foundUserId, threadId, participantId, firstName, lastName, email, avatarUrl, type, wards, cursor.getInt(translateMessagesIndex) != 0);
            }
            return participantEntity;
        } finally {
            cursor.close();
            query.release();
        }
    }

    /** Sets a stored message's flag, found by the server's message id. */
    public final Object updateMessageFlag(boolean isFlagged, String messageId, Continuation<? super Unit> continuation) {
        // Runs in a transaction through runUpdate. flagged is stored as 1 or 0, and the row is
        // matched on backendId, the column that kind 1 filters on.
        return CoroutinesRoom.execute(this.database, true, () -> {
            SupportSQLiteStatement statement = flagMessageStatement.acquire();
            statement.bindLong(1, isFlagged ? 1L : 0L);
            statement.bindString(2, messageId);
            return runUpdate(flagMessageStatement, statement);
        }, continuation);
    }

    /** Stores a read mark as the reader's receipt for the thread. */
    public final Object saveLastReadAt(LastMessageReadAtDTO dto, Continuation<? super Unit> continuation) {
        // The argument order matches the receipt loader: read time, thread id, message id, user
        // id. No message id is set, so the stored receipt names only the thread and the reader.
        ReadReceiptEntity receipt = new ReadReceiptEntity(
                TimestampParsingKt.toLongOrZero(dto.getLastMessageReadAt()),
                dto.getChatThreadId(),
                null,
                dto.getUserId());
        return insertReadReceipt(receipt, continuation);
    }

    public final Object insertReadReceipt(ReadReceiptEntity receipt, Continuation<? super Unit> continuation) {
        // Wraps the single receipt in a one-element list so it can use the list-based insertAll.
        return insertAll(readReceiptInserter, java.util.Collections.singletonList(receipt), continuation);
    }

    public final Object insertThreadParticipants(List<ParticipantEntity> participants, Continuation<? super Unit> continuation) {
        return insertAll(participantInserter, participants, continuation);
    }

    public final Object insertThreadParticipant(ParticipantEntity participant, Continuation<? super Unit> continuation) {
        return insertAll(participantInserter, java.util.Collections.singletonList(participant), continuation);
    }

    public final Object insertMessage(MessageEntity message, Continuation<? super Unit> continuation) {
        return insertAll(messageInserter, java.util.Collections.singletonList(message), continuation);
    }

    public final Object insertMessages(List<MessageEntity> messages, Continuation<? super Unit> continuation) {
        return insertAll(messageInserter, messages, continuation);
    }

    /** Marks the thread read now. */
    public final Object markThreadAsRead(String threadId, Continuation<? super Unit> continuation) {
        // The time comes from the device clock in epoch milliseconds, the same unit
        // updateThreadRead stores.
        return updateThreadRead(threadId, System.currentTimeMillis(), continuation);
    }

    /** Stores when the signed-in user last read the thread, in epoch milliseconds. */
    public final Object updateThreadRead(String threadId, long readAt, Continuation<? super Unit> continuation) {
        // Updates the `chats` row whose chatThreadId matches. If no row matches, nothing changes
        // and no error is raised.
        return CoroutinesRoom.execute(this.database, true, () -> {
            SupportSQLiteStatement statement = markReadStatement.acquire();
            statement.bindLong(1, readAt);
            statement.bindString(2, threadId);
            return runUpdate(markReadStatement, statement);
        }, continuation);
    }

    /** Shows or hides the translation banner of a stored thread. */
    public final Object updateShowTranslateBanner(String threadId, boolean show, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.database, true, () -> {
            SupportSQLiteStatement statement = hideTranslateBannerStatement.acquire();
            // show is stored as 1 or 0. A thread with no `chats` row is left untouched.
            statement.bindLong(1, show ? 1L : 0L);
            statement.bindString(2, threadId);
            return runUpdate(hideTranslateBannerStatement, statement);
        }, continuation);
    }

    /** Drops the thread's sent messages (status 3), so the next load takes them from the server. */
    public final Object deleteSentMessages(String threadId, Continuation<? super Unit> continuation) {
        // The SQL compares status with the text '3' and deletes only that thread's rows. Messages
        // in any other status stay.
        return CoroutinesRoom.execute(this.database, true, () -> {
            SupportSQLiteStatement statement = deleteMessagesByStatus.acquire();
            statement.bindString(1, threadId);
            return runUpdate(deleteMessagesByStatus, statement);
        }, continuation);
    }

    /** The thread's stored messages, newest first, each with its author and the read receipts. */
    public final Flow<List<MessageWithReceipts>> getMessagesByThreadId(String threadId) {
        // Rows with the same created_at are ordered by id, larger id first, so their order stays
        // the same between emissions.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM MessageEntity WHERE chat_thread_id = ? ORDER BY created_at DESC, id DESC", 1);
        if (threadId == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, threadId);
        }
        // ChatQueryCallable with kind 1 turns the cursor into the result list. The same reader
        // object is called again on every emission.
        ChatQueryCallable reader = new ChatQueryCallable(this, query, 1);
        // Room runs the reader again and emits a new list whenever any of the three named tables
        // changes. false means each read runs without a transaction.
        return CoroutinesRoom.createFlow(this.database, false,
                new String[]{"MessageEntity", "ParticipantEntity", "ReadReceiptEntity"},
                () -> (List<MessageWithReceipts>) reader.call());
    }

    /** Removes one stored message (a failed one the user gave up), by its message id. */
    public final Object deleteMessage(String messageId, Continuation<? super Unit> continuation) {
        // A new shared statement is made on each call. runUpdate releases its one acquired
        // statement back to this owner.
        androidx.room.SharedSQLiteStatement owner = new androidx.room.SharedSQLiteStatement(this.database) {
            @Override
            protected String createQuery() {
                return "DELETE FROM MessageEntity WHERE message_id = ?";
            }
        };
        return CoroutinesRoom.execute(this.database, true, () -> {
            SupportSQLiteStatement statement = owner.acquire();
            statement.bindString(1, messageId);
            return runUpdate(owner, statement);
        }, continuation);
    }

    /**
     * Runs an acquired statement in its own transaction and returns Unit for the suspend caller.
     * If executeUpdateDelete throws, setTransactionSuccessful is skipped and endTransaction rolls
     * back. release runs either way, so the owner can hand the statement out again.
     */
    private Unit runUpdate(androidx.room.SharedSQLiteStatement owner, SupportSQLiteStatement statement) {
        this.database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            this.database.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            this.database.endTransaction();
            owner.release(statement);
        }
    }

    /**
     * Copies the list into an ArrayList<Object> so that any entity type fits the Object-typed
     * adapter. All rows commit together or none do, and an empty list runs an empty transaction.
     */
    private <T> Object insertAll(androidx.room.EntityInsertionAdapter<Object> adapter, List<T> entities, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.database, true, () -> {
            this.database.beginTransaction();
            try {
                adapter.insert(new ArrayList<Object>(entities));
                this.database.setTransactionSuccessful();
                return Unit.INSTANCE;
            } finally {
                this.database.endTransaction();
            }
        }, continuation);
    }
}
