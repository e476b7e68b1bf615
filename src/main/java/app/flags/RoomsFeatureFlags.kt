package app.flags

import app.flags.api.PreferencesStore
import app.flags.local.LocalFlagStore
import app.flags.remote.RemoteFlagStore
import com.launchdarkly.sdk.LDContext
import com.launchdarkly.sdk.LDValue
import com.launchdarkly.sdk.android.LDClient
import com.launchdarkly.sdk.android.LaunchDarklyException
import com.launchdarkly.sdk.android.x_2
import com.launchdarkly.sdk.android.y_2
import com.launchdarkly.sdk.i_2
import events.EventMessage
import events.EventMessageType
import events.IdentifyEvent
import logging.LogChannel
import logging.LogLevel
import users.UserBuilder
import java.util.Collections
import java.util.concurrent.atomic.AtomicInteger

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

    override fun identify2(userId: String, clientId: String, entityType: String) {
        // user with the client id and entity type as custom attributes
        val launchUser = UserBuilder(userId)
        launchUser.attribute("client_id", LDValue.k(clientId))
        launchUser.attribute("entity_type", LDValue.k(entityType))
        val launchCtx = i_2(launchUser)

        val client = remoteSource.a as LDClient
        val context = LDContext.b(launchCtx)
        // An invalid context is logged and the identify ends here, with no client updated and no
        // identify event queued.
        if (!context.p()) {
            val rl = client.B
            (rl.channel as LogChannel).log(LogLevel.WARN, "identify() was called with an invalid context: {}", context.d())
            LaunchDarklyException("Invalid context: " + context.d())
        } else {
            val newContext = LDClient.F.e(context, LDClient.q())
            val completionListener = x_2()

            val allClients = LDClient.C ?: emptyMap()
            // Clients are updated only if this client is among the registered ones; otherwise the
            // list is empty and nothing is updated.
            val clientList: Map<*, LDClient> = if (allClients.values.any { it === client })
                allClients
            else
                Collections.emptyMap()
            // The counter starts at the number of clients, so the aggregate listener completes
            // once each client has reported.
            val count = AtomicInteger(clientList.size)
            val aggregateListener = y_2(client, count, completionListener)

            for (disabledClient in clientList.values) {
                disabledClient.y.h = newContext
                val registry = disabledClient.A
                val caller = registry.o.get()
                val prevContext = registry.p.getAndSet(newContext)
                // When the context is unchanged or no reload is needed, the client reports done at
                // once instead of reloading.
                if (prevContext === newContext || prevContext.equals(newContext)) {
                    aggregateListener.a(null)
                } else if (caller != null && !caller.shouldReload(!registry.b.F.get(), newContext)) {
                    aggregateListener.a(null)
                } else {
                    registry.e(true, aggregateListener)
                }
                // queue an identify event unless the event processor is closed
                val eventProcessor = disabledClient.z
                val identifyEvent = IdentifyEvent(System.currentTimeMillis(), newContext)
                val processor = eventProcessor.y
                // Once the processor is closed, the identify event is dropped without being
                // queued.
                if (!processor.closed.get()) {
                    val message = EventMessage(EventMessageType.EVENT, identifyEvent, false)
                    if (!processor.inbox.offer(message)) {
                        val alreadyExceeded = processor.inputCapacityExceeded
                        // The capacity warning is logged only on the first dropped event, so a
                        // full inbox doesn't flood the log.
                        processor.inputCapacityExceeded = true
                        if (!alreadyExceeded) {
                            processor.logger.warn("Events are being produced faster than they can be processed; some events will be dropped")
                        }
                    }
                }
            }
        }
    }
}
