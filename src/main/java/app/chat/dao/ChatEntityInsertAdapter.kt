/*
 * Writes chat entities as rows of a Room database through one INSERT statement whose target table
 * and conflict rule depend on `type`. Room builds the compiled statement from the SQL that
 * createQuery returns and then calls bind for each entity, so every bind index must match a column
 * position in the chosen SQL text. bind casts the untyped entity to the class that `type` expects
 * and binds its fields one at a time, sending null strings as SQL NULL and booleans as 1 or 0.
 * Nested message objects are flattened into prefixed columns, and participant rows are bound by
 * bindParticipant.
 */
package app.chat.dao

import androidx.room.EntityInsertionAdapter
import androidx.sqlite.db.SupportSQLiteStatement
import app.lists.AssociationEntity
import app.lists.FlagDetailsEntity
import app.lists.MessageEntity
import app.lists.ParticipantEntity
import app.lists.ReadReceiptEntity
import app.lists.ReporterEntity
import com.branelor.chat.provider.repository.local.MessagesListDB

// type selects the statement: 0 message, 1 participant (replace), 2 participant (ignore), otherwise read receipt
class ChatEntityInsertAdapter(
    @JvmField val dao: ChatDao,
    database: MessagesListDB,
    @JvmField val type: Int,
) : EntityInsertionAdapter<Any>(database) {

    /**
     * The order of the column list in each SQL string fixes the 1-based index that bind must use
     * for each value. Adding or moving a column means changing the matching bindXxx calls in the
     * same branch.
     */
    public override fun createQuery(): String {
        return when (type) {
            // Twenty-seven placeholders match twenty-seven columns. The first one is wrapped in
            // nullif(?, 0), so an orderingId of 0 is stored as NULL in `id`, while any other
            // value, for example 42, is stored as 42.
            0 -> "INSERT OR REPLACE INTO `MessageEntity` (`id`,`message_id`,`backendId`,`chat_thread_id`,`content`,`created_at`,`attachments`,`status`,`created_by`,`flagged`,`flag_id`,`messageType`,`visibility`,`translatedContent`,`translatedLanguage`,`association_id`,`title`,`association_type`,`flag_details_flag_status`,`flag_details_message_flag_id`,`flag_details_resolved_at`,`flag_details_resolution_type`,`flag_details_reporter_id`,`flag_details_reporter_first_name`,`flag_details_reporter_last_name`,`flag_details_reporter_friendly_id`,`flag_details_reporter_user_id`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"
            // On a uniqueness conflict, REPLACE deletes the existing participant row and writes
            // the new one.
            1 -> "INSERT OR REPLACE INTO `ParticipantEntity` (`userId`,`threadId`,`participantId`,`first_name`,`last_name`,`email`,`avatar_url`,`type`,`wards`,`translateMessages`) VALUES (?,?,?,?,?,?,?,?,?,?)"
            // Uses the same column list as type 1, so the same binding code serves both. IGNORE
            // keeps the existing row on a conflict and skips the new one.
            2 -> "INSERT OR IGNORE INTO `ParticipantEntity` (`userId`,`threadId`,`participantId`,`first_name`,`last_name`,`email`,`avatar_url`,`type`,`wards`,`translateMessages`) VALUES (?,?,?,?,?,?,?,?,?,?)"
            else -> "INSERT OR REPLACE INTO `ReadReceiptEntity` (`thread_id`,`message_id`,`user_id`,`read_at_timestamp`) VALUES (?,?,?,?)"
        }
    }

    /**
     * The entity is typed Any, so each branch casts it to the class that `type` selects. Passing
     * an entity of the wrong class for this adapter fails with a ClassCastException before
     * anything is bound.
     */
    public override fun bind(statement: SupportSQLiteStatement, entity: Any) {
        when (type) {
            0 -> {
                val message = entity as MessageEntity
                // orderingId goes to index 1, which is the nullif-wrapped `id` placeholder.
                statement.bindLong(1, message.orderingId)
                // deliveryId fills the `message_id` column. The entity's messageId fills
                // `backendId` at index 3.
                val messageId = message.deliveryId
                if (messageId == null) {
                    statement.bindNull(2)
                } else {
                    statement.bindString(2, messageId)
                }
                val backendId = message.messageId
                if (backendId == null) {
                    statement.bindNull(3)
                } else {
                    statement.bindString(3, backendId)
                }
                val chatThreadId = message.chatThreadId
                if (chatThreadId == null) {
                    statement.bindNull(4)
                } else {
                    statement.bindString(4, chatThreadId)
                }
                val content = message.content
                if (content == null) {
                    statement.bindNull(5)
                } else {
                    statement.bindString(5, content)
                }
                val createdAt = message.createdAt
                if (createdAt == null) {
                    statement.bindNull(6)
                } else {
                    statement.bindString(6, createdAt)
                }
                // Attachments are stored as JSON text made by the Gson instance held by dao, so
                // reading them back needs a matching Gson parse.
                val attachmentsJson: String = dao.gson.toJson(message.messageAttachments)
                if (attachmentsJson == null) {
                    statement.bindNull(7)
                } else {
                    statement.bindString(7, attachmentsJson)
                }
                // status is widened to Long because SQLite integers are bound as 64-bit values.
                statement.bindLong(8, message.status.toLong())
                val createdBy = message.createdByName
                if (createdBy == null) {
                    statement.bindNull(9)
                } else {
                    statement.bindString(9, createdBy)
                }
                // SQLite has no boolean type, so flagged is stored as 1 or 0.
                statement.bindLong(10, if (message.flagged) 1L else 0L)
                val flagId = message.messageFlagId
                if (flagId == null) {
                    statement.bindNull(11)
                } else {
                    statement.bindString(11, flagId)
                }
                val messageType = message.messageType
                if (messageType == null) {
                    statement.bindNull(12)
                } else {
                    statement.bindString(12, messageType)
                }
                val visibility = message.visibility
                if (visibility == null) {
                    statement.bindNull(13)
                } else {
                    statement.bindString(13, visibility)
                }
                val translatedContent = message.translationContent
                if (translatedContent == null) {
                    statement.bindNull(14)
                } else {
                    statement.bindString(14, translatedContent)
                }
                val translatedLanguage = message.translationLanguage
                if (translatedLanguage == null) {
                    statement.bindNull(15)
                } else {
                    statement.bindString(15, translatedLanguage)
                }
                // The association object is flattened into three columns, indexes 16 to 18. Its
                // text property fills the `title` column.
                val association: AssociationEntity? = message.association
                if (association != null) {
                    val associationId = association.id
                    if (associationId == null) {
                        statement.bindNull(16)
                    } else {
                        statement.bindString(16, associationId)
                    }
                    val title = association.text
                    if (title == null) {
                        statement.bindNull(17)
                    } else {
                        statement.bindString(17, title)
                    }
                    val associationType = association.type
                    if (associationType == null) {
                        statement.bindNull(18)
                    } else {
                        statement.bindString(18, associationType)
                    }
                } else {
                    // The same compiled statement is rebound for each entity in a batch. Binding
                    // NULL explicitly keeps a message without an association from inheriting the
                    // previous message's association values at these indexes.
                    statement.bindNull(16)
                    statement.bindNull(17)
                    statement.bindNull(18)
                }
                // Flag details fill indexes 19 to 22, and their nested reporter fills 23 to 27,
                // all under the flag_details_ column prefix.
                val flagDetails: FlagDetailsEntity? = message.flagDetails
                if (flagDetails != null) {
                    val flagStatus = flagDetails.status
                    if (flagStatus == null) {
                        statement.bindNull(19)
                    } else {
                        statement.bindString(19, flagStatus)
                    }
                    val messageFlagId = flagDetails.messageFlagId
                    if (messageFlagId == null) {
                        statement.bindNull(20)
                    } else {
                        statement.bindString(20, messageFlagId)
                    }
                    val resolvedAt = flagDetails.resolvedAt
                    if (resolvedAt == null) {
                        statement.bindNull(21)
                    } else {
                        statement.bindString(21, resolvedAt)
                    }
                    val resolutionType = flagDetails.resolutionType
                    if (resolutionType == null) {
                        statement.bindNull(22)
                    } else {
                        statement.bindString(22, resolutionType)
                    }
                    // The reporter is a second level of nesting, so it needs its own null check
                    // even when flag details are present.
                    val reporter: ReporterEntity? = flagDetails.reporter
                    if (reporter != null) {
                        val reporterId = reporter.id
                        if (reporterId == null) {
                            statement.bindNull(23)
                        } else {
                            statement.bindString(23, reporterId)
                        }
                        val firstName = reporter.firstName
                        if (firstName == null) {
                            statement.bindNull(24)
                        } else {
                            statement.bindString(24, firstName)
                        }
                        val lastName = reporter.lastName
                        if (lastName == null) {
                            statement.bindNull(25)
                        } else {
                            statement.bindString(25, lastName)
                        }
                        val friendlyId = reporter.friendlyId
                        if (friendlyId == null) {
                            statement.bindNull(26)
                        } else {
                            statement.bindString(26, friendlyId)
                        }
                        val userId = reporter.userId
                        if (userId == null) {
                            statement.bindNull(27)
                        } else {
                            statement.bindString(27, userId)
                        }
                    } else {
                        // Flag details are present but the reporter is absent, so only the five
                        // reporter columns are cleared.
                        statement.bindNull(23)
                        statement.bindNull(24)
                        statement.bindNull(25)
                        statement.bindNull(26)
                        statement.bindNull(27)
                    }
                } else {
                    // With no flag details at all, all nine columns are cleared, including the
                    // five reporter columns that the reporter branch would otherwise handle.
                    statement.bindNull(19)
                    statement.bindNull(20)
                    statement.bindNull(21)
                    statement.bindNull(22)
                    statement.bindNull(23)
                    statement.bindNull(24)
                    statement.bindNull(25)
                    statement.bindNull(26)
                    statement.bindNull(27)
                }
            }
            // Types 1 and 2 use the same ten-column list and differ only in the conflict clause,
            // so both delegate to bindParticipant.
            1 -> bindParticipant(statement, entity as ParticipantEntity)
            2 -> bindParticipant(statement, entity as ParticipantEntity)
            else -> {
                // Any type other than 0, 1 or 2 lands here, and the entity must then be a
                // ReadReceiptEntity.
                val readReceipt = entity as ReadReceiptEntity
                val threadId = readReceipt.threadId
                if (threadId == null) {
                    statement.bindNull(1)
                } else {
                    statement.bindString(1, threadId)
                }
                val messageId = readReceipt.messageId
                if (messageId == null) {
                    statement.bindNull(2)
                } else {
                    statement.bindString(2, messageId)
                }
                val userId = readReceipt.userId
                if (userId == null) {
                    statement.bindNull(3)
                } else {
                    statement.bindString(3, userId)
                }
                // readAt is bound as a Long with no null check, so every receipt supplies a
                // read_at_timestamp value.
                statement.bindLong(4, readReceipt.readAt)
            }
        }
    }

    /**
     * Binds the ten participant columns in the order of the type 1 and type 2 SQL. Both branches
     * bind identical values, so the result does not depend on which conflict rule is in use.
     */
    fun bindParticipant(statement: SupportSQLiteStatement, participant: ParticipantEntity) {
        when (type) {
            1 -> {
                val userId = participant.userId
                if (userId == null) {
                    statement.bindNull(1)
                } else {
                    statement.bindString(1, userId)
                }
                // Property names differ from column names here: chatThreadId fills `threadId`, and
                // id fills `participantId` at index 3.
                val threadId = participant.chatThreadId
                if (threadId == null) {
                    statement.bindNull(2)
                } else {
                    statement.bindString(2, threadId)
                }
                val participantId = participant.id
                if (participantId == null) {
                    statement.bindNull(3)
                } else {
                    statement.bindString(3, participantId)
                }
                val firstName = participant.firstName
                if (firstName == null) {
                    statement.bindNull(4)
                } else {
                    statement.bindString(4, firstName)
                }
                val lastName = participant.lastName
                if (lastName == null) {
                    statement.bindNull(5)
                } else {
                    statement.bindString(5, lastName)
                }
                val email = participant.email
                if (email == null) {
                    statement.bindNull(6)
                } else {
                    statement.bindString(6, email)
                }
                val avatarUrl = participant.avatarUrl
                if (avatarUrl == null) {
                    statement.bindNull(7)
                } else {
                    statement.bindString(7, avatarUrl)
                }
                // participantType fills the `type` column, and guardianNames fills `wards` at
                // index 9.
                val participantType = participant.participantType
                if (participantType == null) {
                    statement.bindNull(8)
                } else {
                    statement.bindString(8, participantType)
                }
                val wards = participant.guardianNames
                if (wards == null) {
                    statement.bindNull(9)
                } else {
                    statement.bindString(9, wards)
                }
                // translateMessages is stored as 1 or 0.
                statement.bindLong(10, if (participant.translateMessages) 1L else 0L)
            }
            else -> {
                // This branch runs for type 2, and for any other type if bindParticipant is called
                // directly.
                val userId = participant.userId
                if (userId == null) {
                    statement.bindNull(1)
                } else {
                    statement.bindString(1, userId)
                }
                val threadId = participant.chatThreadId
                if (threadId == null) {
                    statement.bindNull(2)
                } else {
                    statement.bindString(2, threadId)
                }
                val participantId = participant.id
                if (participantId == null) {
                    statement.bindNull(3)
                } else {
                    statement.bindString(3, participantId)
                }
                val firstName = participant.firstName
                if (firstName == null) {
                    statement.bindNull(4)
                } else {
                    statement.bindString(4, firstName)
                }
                val lastName = participant.lastName
                if (lastName == null) {
                    statement.bindNull(5)
                } else {
                    statement.bindString(5, lastName)
                }
                val email = participant.email
                if (email == null) {
                    statement.bindNull(6)
                } else {
                    statement.bindString(6, email)
                }
                val avatarUrl = participant.avatarUrl
                if (avatarUrl == null) {
                    statement.bindNull(7)
                } else {
                    statement.bindString(7, avatarUrl)
                }
                val participantType = participant.participantType
                if (participantType == null) {
                    statement.bindNull(8)
                } else {
                    statement.bindString(8, participantType)
                }
                val wards = participant.guardianNames
                if (wards == null) {
                    statement.bindNull(9)
                } else {
                    statement.bindString(9, wards)
                }
                statement.bindLong(10, if (participant.translateMessages) 1L else 0L)
            }
        }
    }
}
