package analytics

import app.analytics.params.AmplitudeSentMessageParams
import app.analytics.params.AmplitudeViewChatThreadParams
import app.analytics.params.DataDogSentMessageParams
import app.analytics.params.DataDogViewChatThreadParams
import app.analytics.params.DataDogViewMessagesSectionParams
import app.database.ServiceWrapper

/**
 * Sends the app's screen events to the analytics SDK, each event given as its params object
 * (the keys are the params' fields, as the other DataDog events name them).
 */
open class AnalyticsTracker(protected val analytics: Analytics) {

    /** An event with its properties, sent to [destination] ([AmplitudeDestination], [DataDogDestination]). */
    fun logEvent(event: String, properties: Map<String, Any?>, destination: Any) = analytics.track(event, properties, destination)

    fun track(params: DataDogViewMessagesSectionParams) {
        analytics.track(
            "ViewMessagesSection",
            mapOf("ClassId" to params.classId, "ProductSection" to params.productSection),
            AnalyticsTarget
        )
    }

    /** A chat message sent: one event to each destination (ServiceWrapper's message-sent event). */
    fun logMessageSent(dataDog: DataDogSentMessageParams, amplitude: AmplitudeSentMessageParams) =
        ServiceWrapper(AnalyticsTrackerImpl(analytics)).trackMessageSent(dataDog, amplitude)

    /** A chat thread opened: one event to each destination. */
    fun logChatThreadViewed(dataDog: DataDogViewChatThreadParams, amplitude: AmplitudeViewChatThreadParams) {
        analytics.track(
            "ViewChatThread",
            mapOf("ClassId" to dataDog.classId, "ThreadId" to dataDog.threadId, "ThreadType" to dataDog.threadType, "ProductSection" to dataDog.productSection),
            DataDogDestination
        )
        analytics.track(
            "messages_thread_viewed",
            mapOf(
                "room_id" to amplitude.roomId, "room_type" to amplitude.roomType, "messages_thread_id" to amplitude.threadId,
                "number_of_participants" to amplitude.totalParticipants, "content_translated" to amplitude.contentTranslated,
                "number_of_attachments" to amplitude.totalAttachments, "building_id" to amplitude.buildingId
            ),
            AmplitudeDestination
        )
    }
}
