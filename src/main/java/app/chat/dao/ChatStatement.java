package app.chat.dao;

import androidx.room.SharedSQLiteStatement;

import com.branelor.chat.provider.repository.local.MessagesListDB;

/** Shared SQL statement whose query text is chosen by {@code kind}. */
public final class ChatStatement extends SharedSQLiteStatement {
    /**
     * Selects which SQL text createQuery() returns: 0, 1 and 2 pick fixed statements, and every other value
     * falls through to the translate-banner update.
     */
    public final int kind;

    public ChatStatement(MessagesListDB messagesListDB, int i) {
        super(messagesListDB);
        this.kind = i;
    }

    @Override
    public final String createQuery() {
        switch (this.kind) {
            case 0:
                return "DELETE FROM MessageEntity WHERE chat_thread_id == ? and status == '3'";
            case 1:
                return "UPDATE MessageEntity SET flagged = ? WHERE backendId == ? ";
            case 2:
                return "UPDATE chats SET last_message_read_at = ? WHERE chatThreadId = ?";
            default:
                return "UPDATE chats set show_translate_banner = ? where chatThreadId = ?";
        }
    }
}
