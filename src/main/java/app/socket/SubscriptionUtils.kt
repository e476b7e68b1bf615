/*
 * Adapts system services to the provider interfaces the app expects and gathers helpers that turn
 * subscription and section data into app models. The class answers clock, locale and logging
 * queries straight from the platform, and turns the push client's token and installation id tasks
 * into Success or Failure. The extension functions map Rooms and feed sections onto MainSection
 * screens, read badge counts from JSON, build the subscription start message sent over the socket,
 * sort file extensions into attachment types, turn flag DTOs into a map and open the attachment
 * preview.
 */
package app.socket

import app.attachment.model.AttachmentType
import app.attachment.model.AttachmentUI
import app.attachment.model.FileType
import app.badges2.Badge
import app.badges2.BadgeType
import app.main.state.MainSection
import app.main.state.Screen
import app.main.state.Section
import app.extensions.isTrue
import clock.ClockProvider
import com.branelor.auth.provider.z.migration.repository.remote.retrofit.models.SubscriptionFlagDTO
import com.branelor.badges.remote.models.BadgeDTO
import com.branelor.badges.remote.models.SubscriptionBadges
import com.branelor.badges.remote.models.SubscriptionPayload
import com.google.android.gms.tasks.Task
import com.google.firebase.installations.FirebaseInstallations
import com.google.firebase.messaging.FirebaseMessaging
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.launchdarkly.logging.LDLogAdapter
import com.launchdarkly.sdk.android.LDTimberLogging
import locale.LocaleConfig
import locale.LocaleConfigProvider
import locale.LocaleHolder
import locale.LocaleList
import localization.LocaleFactory
import androidx.navigation.NavController
import app.extensions.orZero
import schedule.model.RoomsSectionType
import schedule.model.RoomsSectionModel
import schools.DiningHeaderInfo
import schools.FeedType
import services.AppService
import systemclock.SystemClockSource
import time.TimeSource
import android.os.Bundle
import android.os.SystemClock
import java.util.Locale
import java.util.UUID
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Holds no state, so any number of instances behave alike; the companion creates a fresh one for
 * each Rooms payload it maps.
 */
class SubscriptionUtils :
    LocaleConfigProvider,
    ClockProvider,
    SystemClockSource,
    AppService,
    LDLogAdapter,
    LocaleFactory,
    TimeSource {

    /**
     * Always a one-element list built from the JVM default locale at the time of the call.
     */
    override fun current(): LocaleList =
        LocaleList(listOf(LocaleHolder(LocaleConfig(Locale.getDefault()))))

    override fun currentTimeMillis(): Long = System.currentTimeMillis()

    /**
     * Milliseconds since boot, sleep included, unlike currentTimeMillis, which follows the wall
     * clock and can jump.
     */
    override fun elapsedRealtime(): Long = SystemClock.elapsedRealtime()

    override fun parseLanguageTag(languageTag: String): LocaleConfig =
        LocaleConfig(Locale.forLanguageTag(languageTag))

    override fun newChannel(name: String): LDLogAdapter.Channel {
        val channel = LDTimberLogging.TimberChannel(name)
        // Sets the shared flag on every channel creation; its previous value is discarded.
        LDTimberLogging.TimberChannel.debugTreePlanted.getAndSet(true)
        return channel
    }

    /** This device's push token; a Failure when the push client gives none. */
    suspend fun getToken(): app.result.Result<String> = awaitValue(FirebaseMessaging.getInstance().token)

    /** This app installation's id; a Failure when none is given. */
    suspend fun getInstanceId(): app.result.Result<String> = awaitValue(FirebaseInstallations.getInstance().id)

    private suspend fun awaitValue(task: Task<String>): app.result.Result<String> {
        // A task that is already done is read without suspending, and a failed one gives null;
        // otherwise the coroutine waits for the first success or failure listener to fire.
        val value = if (task.isComplete) (if (task.isSuccessful) task.result else null) else suspendCancellableCoroutine<String?> { c ->
            task.addOnSuccessListener { c.resume(it) }
            task.addOnFailureListener { c.resume(null) }
        }
        // Both a missing value and an empty string become Failure, so callers never get Success
        // with "".
        return if (value.isNullOrEmpty()) app.result.Failure() else app.result.Success(value)
    }

    /** A school's section as the shell's section (see [toSectionPayload] below). */
    fun toSectionPayload(section: DiningHeaderInfo): MainSection = toSectionPayload(null, section)

    /**
     * Static entry points for Java callers; the school argument is not used, and the mapper's null
     * result turns into an exception through the non-null assertion.
     */
    companion object {
        /**
         * A school's section as the shell's section (the school's sections map alike): the screen
         * named like the section's type opens it.
         */
        @JvmStatic
        fun toSectionPayload(school: schools.School?, section: DiningHeaderInfo): MainSection =
            sections.SectionsMapper().toUiModel(section)!!

        /** A Rooms section as the shell's section, with the arguments for its screen. */
        @JvmStatic
        fun toNotificationPayload(section: RoomsSectionModel?, arguments: Bundle?): MainSection? =
            SubscriptionUtils().toNotificationPayload(section, arguments)
    }
}

/**
 * A null section gives null. Each call draws a new random UUID as the id, so mapping the same
 * section twice gives two different ids; the arguments bundle is passed through as it is.
 */
fun SubscriptionUtils.toNotificationPayload(section: RoomsSectionModel?, arguments: Bundle?): MainSection? = section?.let {
    MainSection(
        UUID.randomUUID().toString(),
        it.name.toString(),
        arguments,
        when (it.type) {
            // Written without an else branch, so every RoomsSectionType needs its own case here
            // before the code compiles.
            RoomsSectionType.MESSAGES -> Screen.MESSAGES
            RoomsSectionType.CLASSWORK -> Screen.CLASSWORK
            RoomsSectionType.MATERIALS -> Screen.MATERIALS
            RoomsSectionType.STREAMS -> Screen.STREAMS
            RoomsSectionType.CLASS_INFO -> Screen.CLASS_INFO
            RoomsSectionType.LOGIN -> Screen.LOGIN
            RoomsSectionType.BEHAVIOR -> Screen.BEHAVIOR
            RoomsSectionType.FORMS -> Screen.FORMS_ROOMS
        },
        Section.ROOMS
    )
}

/**
 * Anything other than a String gives an empty list. Each map entry adds three badges sharing the
 * entry's key, in the order classwork, messages, stream; for example two classes in the JSON give
 * six badges.
 */
fun SubscriptionUtils.parseBadgeList(obj: Any?): List<Badge> {
    if (obj is String) {
        val parsedBadges: MutableList<Badge> = mutableListOf()
        val badges: Map<String, BadgeDTO>? = Gson().fromJson(
            obj.toString(), object : TypeToken<Map<String, BadgeDTO>>() {}.type
        )
        badges!!.forEach {
            parsedBadges.add(Badge(it.value.classwork, it.key, BadgeType.CLASSWORK))
            parsedBadges.add(Badge(it.value.messages, it.key, BadgeType.MESSAGES))
            parsedBadges.add(Badge(it.value.stream, it.key, BadgeType.STREAM))
        }
        return parsedBadges
    }
    return emptyList()
}

/**
 * The same section handed to the class's member toSectionPayload goes through that member instead,
 * since members take precedence over extensions. Here the id is the section id as text, no
 * arguments are attached, and any feed type not listed opens Screen.UNKNOWN.
 */
fun SubscriptionUtils.toSectionPayload(section: DiningHeaderInfo): MainSection =
    MainSection(
        section.id.toString(),
        section.name,
        null,
        when (section.type) {
            FeedType.HOME -> Screen.HOME
            FeedType.LIVE_FEED -> Screen.LIVE_FEED
            FeedType.NEWS -> Screen.NEWS
            FeedType.COMBINED_FEED -> Screen.COMBINED_FEED
            FeedType.EVENTS -> Screen.EVENTS
            FeedType.ATHLETICS -> Screen.ATHLETICS
            FeedType.STAFF -> Screen.STAFF
            FeedType.DINING -> Screen.DINING
            FeedType.NOTIFICATIONS -> Screen.NOTIFICATIONS
            FeedType.DOCUMENTS -> Screen.DOCUMENTS
            FeedType.SETTINGS -> Screen.SETTINGS
            FeedType.PAGES -> Screen.PAGES
            FeedType.FORMS -> Screen.FORMS
            FeedType.FORMS_V2 -> Screen.FORMS_V2
            FeedType.FORMS_V2_DETAIL -> Screen.FORMS_V2_DETAIL
            FeedType.SOCIAL_MEDIA -> Screen.SOCIAL_MEDIA
            else -> Screen.UNKNOWN
        },
        Section.MEDIA,
    )

/**
 * Two parses: the outer message, then the badge counts held as a string inside it. The badgeType
 * string picks which count to read; a missing count becomes zero and a missing class id becomes
 * "". An unknown or missing type gives null.
 */
fun SubscriptionUtils.parseBadgeSubscription(subscriptionMessage: String): Badge? {
    val payload = Gson().fromJson(subscriptionMessage, SubscriptionPayload::class.java) as SubscriptionPayload?
    return payload?.let {
        val data = it.data?.userBadges
        val userBadges = Gson().fromJson(data?.data, SubscriptionBadges::class.java) as SubscriptionBadges?
        when (data?.badgeType) {
            "messages" -> Badge(userBadges?.messages.orZero(), data.classId ?: "", BadgeType.MESSAGES)
            "stream" -> Badge(userBadges?.stream.orZero(), data.classId ?: "", BadgeType.STREAM)
            "classwork" -> Badge(userBadges?.classwork.orZero(), data.classId ?: "", BadgeType.CLASSWORK)
            else -> null
        }
    }
}

/**
 * Builds a "start" message whose id names the subscription; the host and token travel in the
 * authorization extension, and the query appears twice, once as a plain field and once inside the
 * data string with its variables.
 */
fun SubscriptionUtils.buildSubscriptionMessage(
    clientId: String,
    userId: String,
    token: String,
    host: String,
    id: UUID
): String = Gson().toJson(
    mapOf(
        "id" to id.toString(),
        "type" to "start",
        "payload" to mapOf(
            "extensions" to mapOf(
                "authorization" to mapOf(
                    "host" to host,
                    "Authorization" to token
                )
            ),
            "query" to "subscription onUpdateUserBadges(\$userId: String!, \$clientId: String!) {  onUpdateUserBadges(user_id: \$userId, client_id: \$clientId) {    badges\n    class_id\n    badge_type\n    __typename\n  }\n}\n",
            // Serialized so that quotes in the ids stay inside the JSON values
            "data" to Gson().toJson(
                mapOf(
                    "query" to "subscription onUpdateUserBadges(\$userId: String!, \$clientId: String!) {\n  onUpdateUserBadges(user_id: \$userId, client_id: \$clientId) {\n    badges\n    class_id\n    badge_type\n    __typename\n  }\n}\n",
                    "variables" to mapOf(
                        "clientId" to clientId,
                        "userId" to userId
                    )
                )
            )
        )
    )
)

/**
 * Only image, link and audio have their own attachment types; every other FileType, UNDEFINED
 * included, becomes FILE.
 */
fun SubscriptionUtils.fileTypeToAttachmentType(fileType: FileType): AttachmentType =
    when (fileType) {
        FileType.IMAGE -> AttachmentType.IMAGE
        FileType.LINK -> AttachmentType.LINK
        FileType.AUDIO -> AttachmentType.AUDIO
        else -> AttachmentType.FILE
    }

/**
 * Takes the first type in enum order whose extension list contains the string exactly; with no
 * match it gives UNDEFINED.
 */
fun SubscriptionUtils.findFileType(fileType: String): FileType =
    FileType.entries.find { it.extensions.contains(fileType) } ?: FileType.UNDEFINED

/**
 * An extension counts only when it is listed under some type and the first type claiming it is
 * neither LINK nor UNDEFINED, so an extension also listed under LINK earlier in enum order is
 * refused.
 */
fun SubscriptionUtils.isSupportedExtension(extension: String): Boolean =
    FileType.entries.any { fileType ->
        fileType.extensions.filter { findFileType(it) != FileType.LINK && findFileType(it) != FileType.UNDEFINED }.contains(extension)
    }

/**
 * Flags with a null or blank name are dropped; when two flags share a name, the later one wins,
 * and isTrue decides each value.
 */
fun SubscriptionUtils.toFlagMap(flagsDto: List<SubscriptionFlagDTO>): Map<String, Boolean> =
    flagsDto
        .filterNot { it.name.isNullOrBlank() }
        .associate { flag ->
            flag.name!! to flag.isEnabled.isTrue()
        }

/**
 * The preview reads the attachments from the "attachments" array and the starting page from
 * "position".
 */
fun SubscriptionUtils.showAttachmentPreview(controller: NavController, attachments: List<AttachmentUI>, initialPosition: Int) {
    val bundle = Bundle()
    bundle.putParcelableArray("attachments", attachments.toTypedArray())
    bundle.putInt("position", initialPosition)
    // Attachment preview destination
    controller.navigate(2131361955, bundle, null, null)
}
