package app.flags

import app.flags.api.PreferencesStore
import app.flags.local.LocalFlagStore
import app.flags.remote.RemoteFlagStore
import com.launchdarkly.sdk.LDContext
import com.launchdarkly.sdk.LDUser
import com.launchdarkly.sdk.LDValue
import com.launchdarkly.sdk.android.LDClient

class RoomsFeatureFlags(mLocal: LocalFlagStore, mRemote: RemoteFlagStore) : PreferencesStore {

    val remoteSource = mRemote

    // remote flags, false by default
    val isRoomsMessagesVoiceMemosEnabled: Boolean by DefaultFlagGetter(false, "rooms-messages-voice-memos", FlagAccessorRef(4, mRemote))
    /**
     * Remote flags have no writer, so a value can only come from the remote store or the false
     * default.
     */
    val isRoomsMessagesSeenReceiptsEnabled: Boolean by DefaultFlagGetter(false, "rooms-messages-seen-receipts", FlagAccessorRef(4, mRemote))
    val isRoomsBehaviorReplyNotesEnabled: Boolean by DefaultFlagGetter(false, "rooms-behavior-notes-as-messages", FlagAccessorRef(4, mRemote))
    val isRoomsMaterialsNavEnabled: Boolean by DefaultFlagGetter(false, "rooms-materials-vue", FlagAccessorRef(4, mRemote))

    // local flags
    var roomsChatMaxParticipants: Int by FlagDelegate(-1, "chat_max_participants", FlagAccessorRef(2, mLocal), FlagAccessorRef(3, mLocal))
    /**
     * A value of -1 stands for the participant limit when the local store holds nothing for this
     * key.
     */
    var isRoomsFlaggedMessagesEnabled: Boolean by FlagDelegate(false, "flagged_messages", FlagAccessorRef(0, mLocal), FlagAccessorRef(1, mLocal))
    var isRoomsBehaviorSectionEnabled: Boolean by FlagDelegate(false, "enabled_behavior", FlagAccessorRef(0, mLocal), FlagAccessorRef(1, mLocal))
    var isRoomsFormsSectionEnabled: Boolean by FlagDelegate(false, "forms_enabled", FlagAccessorRef(0, mLocal), FlagAccessorRef(1, mLocal))

    /** The behaviour section is shown only while this flag is on. */
    val behaviorSection: Boolean get() = isRoomsBehaviorSectionEnabled
    /** The forms section is shown only while this flag is on. */
    val formsSection: Boolean get() = isRoomsFormsSectionEnabled
    /** The materials section is shown only while this flag is on. */
    val materialsNavFlag: Boolean get() = isRoomsMaterialsNavEnabled

    // The same flags under the names the login, chat and behaviour screens use.
    /** Whether the signed-in user's role may flag messages (from the client's mobile settings). */
    var role: Boolean
        get() = isRoomsFlaggedMessagesEnabled
        set(value) { isRoomsFlaggedMessagesEnabled = value }
    val flaggedMessages: Boolean get() = isRoomsFlaggedMessagesEnabled
    var maxParticipants: Int
        get() = roomsChatMaxParticipants
        set(value) { roomsChatMaxParticipants = value }
    /** Set from the mobile settings' enabledBehavior: the behaviour section switch. */
    var maxStudentParticipants: Boolean
        get() = isRoomsBehaviorSectionEnabled
        set(value) { isRoomsBehaviorSectionEnabled = value }
    var formsEnabled: Boolean
        get() = isRoomsFormsSectionEnabled
        set(value) { isRoomsFormsSectionEnabled = value }
    val voiceMemosEnabled: Boolean get() = isRoomsMessagesVoiceMemosEnabled
    val behaviorNotesFlag: Boolean get() = isRoomsBehaviorReplyNotesEnabled
    fun getSeenReceiptsFlag(): Boolean = isRoomsMessagesSeenReceiptsEnabled

    override fun identify2(userId: String, clientId: String, entityType: String) {
        // user with the client id and entity type as custom attributes
        val launchUser = LDUser.Builder(userId)
            .custom("client_id", LDValue.of(clientId))
            .custom("entity_type", LDValue.of(entityType))
            .build()

        val client = remoteSource.client as LDClient
        // The client checks the context: an invalid one is logged and nothing changes; a valid one
        // becomes the client's context and its flags are fetched again.
        client.identify(LDContext.fromUser(launchUser))
    }
}
