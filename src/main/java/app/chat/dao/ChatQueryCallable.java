/*
 * Turns the rows of a message query into MessageWithReceipts in three passes. It first reads the
 * wanted rows into MessageEntity objects. It then gathers each distinct author name and thread id
 * as map keys, which the dao fills in two batched lookups. Finally it pairs every message with its
 * author and its thread's receipts.
 */
package app.chat.dao;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import app.lists.AssociationEntity;
import app.lists.FlagDetailsEntity;
import app.lists.MessageAttachmentEntity;
import app.lists.MessageEntity;
import app.lists.MessageWithReceipts;
import app.lists.ParticipantEntity;
import app.lists.ReadReceiptEntity;
import app.lists.ReporterEntity;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Reads messages of a {@code SELECT * FROM MessageEntity} query with their authors and the read
 * receipts of their threads. Kind 0 gives the first row (or null) and releases the query; kind 1
 * gives every row and keeps the query for the next run of an observed query; kind 2 gives every
 * row and releases the query.
 */
public final class ChatQueryCallable implements Callable<Object> {
    /**
     * The dao supplies the database, the Gson instance and the two batched loaders.
     */
    private final ChatDao dao;
    private final RoomSQLiteQuery query;
    private final int kind;

    public ChatQueryCallable(ChatDao dao, RoomSQLiteQuery query, int kind) {
        this.dao = dao;
        this.query = query;
        this.kind = kind;
    }

    @Override
    public Object call() {
        List<MessageEntity> messages = new ArrayList<>();
        // The cursor is not copied (false) and has no cancellation signal.
        Cursor cursor = DBUtil.query(dao.database, query, false, null);
        try {
            while (cursor.moveToNext()) {
                messages.add(readMessage(cursor));
                // Kind 0 wants a single message, so it stops after the first row.
                if (kind == 0) {
                    break;
                }
            }
        } finally {
            cursor.close();
            // Kind 1 keeps the bound query so that it can run again; only finalize releases it.
            if (kind != 1) {
                query.release();
            }
        }

        // The maps are keyed so that repeated authors and threads are looked up once. For example,
        // three messages by two authors in one thread give two author keys and one receipt key.
        // The null and empty values are placeholders that the loaders fill.
        HashMap<String, ParticipantEntity> authors = new HashMap<>();
        HashMap<String, ArrayList<ReadReceiptEntity>> receipts = new HashMap<>();
        for (MessageEntity message : messages) {
            if (message.getCreatedByName() != null) {
                authors.put(message.getCreatedByName(), null);
            }
            if (message.getChatThreadId() != null) {
                receipts.put(message.getChatThreadId(), new ArrayList<>());
            }
        }
        dao.loadParticipantsByUserIds(authors);
        dao.loadReadReceiptsByThreadIds(receipts);

        List<MessageWithReceipts> result = new ArrayList<>();
        for (MessageEntity message : messages) {
            // The author is null when the message has no author name, or when the lookup left that
            // key's value null.
            ParticipantEntity author = message.getCreatedByName() == null ? null : authors.get(message.getCreatedByName());
            // A message without a thread id gets a fresh empty list instead of a map lookup.
            List<ReadReceiptEntity> threadReceipts = message.getChatThreadId() == null ? new ArrayList<>() : receipts.get(message.getChatThreadId());
            result.add(new MessageWithReceipts(message, author, threadReceipts));
        }
        if (kind == 0) {
            // Kind 0 gives null when the query matched no row.
            return result.isEmpty() ? null : result.get(0);
        }
        return result;
    }

    private MessageEntity readMessage(Cursor cursor) {
        String attachmentsJson = string(cursor, "attachments");
        // A null attachments column becomes an empty list; otherwise Gson parses the column as a
        // JSON array of attachments.
        List<MessageAttachmentEntity> attachments = attachmentsJson == null ? new ArrayList<>()
                : dao.gson.fromJson(attachmentsJson, new TypeToken<List<MessageAttachmentEntity>>() { }.getType());
        // The association and the flag details, with the reporter nested inside them, are always
        // built from their prefixed columns, even when every one of those columns is null.
        AssociationEntity association = new AssociationEntity(
                string(cursor, "association_id"), string(cursor, "title"), string(cursor, "association_type"));
        ReporterEntity reporter = new ReporterEntity(
                string(cursor, "flag_details_reporter_id"),
                string(cursor, "flag_details_reporter_first_name"),
                string(cursor, "flag_details_reporter_last_name"),
                string(cursor, "flag_details_reporter_friendly_id"),
                string(cursor, "flag_details_reporter_user_id"));
        FlagDetailsEntity flagDetails = new FlagDetailsEntity(
                string(cursor, "flag_details_flag_status"),
                string(cursor, "flag_details_message_flag_id"),
                reporter,
                string(cursor, "flag_details_resolution_type"),
                string(cursor, "flag_details_resolved_at"));
        // The numeric columns are read directly, and flagged is stored as an integer, where any
        // nonzero value means true.
        return new MessageEntity(
                cursor.getLong(cursor.getColumnIndexOrThrow("id")),
                string(cursor, "message_id"),
                string(cursor, "backendId"),
                string(cursor, "chat_thread_id"),
                string(cursor, "content"),
                string(cursor, "created_at"),
                string(cursor, "created_by"),
                attachments,
                association,
                cursor.getInt(cursor.getColumnIndexOrThrow("status")),
                cursor.getInt(cursor.getColumnIndexOrThrow("flagged")) != 0,
                string(cursor, "flag_id"),
                string(cursor, "messageType"),
                string(cursor, "visibility"),
                flagDetails,
                string(cursor, "translatedContent"),
                string(cursor, "translatedLanguage"));
    }

    /**
     * A SQL NULL stays null instead of becoming text. A column missing from the query makes
     * getColumnIndexOrThrow throw.
     */
    private static String string(Cursor cursor, String column) {
        int index = cursor.getColumnIndexOrThrow(column);
        return cursor.isNull(index) ? null : cursor.getString(index);
    }

    @Override
    protected void finalize() {
        if (kind == 1) {
            query.release();
        }
    }
}
