package app.ui

import android.content.Context
import android.webkit.CookieManager

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.material.RadioButton
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.FragmentNavigatorExtras
import androidx.navigation.fragment.findNavController
import androidx.room.Room
import androidx.room.RoomDatabase

import com.datadog.android.api.InternalLogger
import com.google.android.material.floatingactionbutton.FloatingActionButton

import com.branelor.core.ui.BaseFragmentVM
import common.Component
import config.FeatureConfig
import events.MessageSentEvent
import future.FutureBase
import future.Listener
import future.Waiter
import navigation.NavigateBack
import navigation.NavigateTo
import navigation.NavigationCommand
import okhttp3.Request
import parts.Part
import parts.Sink
import resolvable.ListenerNode
import resolvable.ResolvableFutureBase
import resolvable.WaiterNode
import com.google.android.material.shape.ShapePath
import timber.log.Timber
import topbar.TopBarDefaults
import topbar.TopBarPaddings
import u5.ClearEvent
import u5.NavigateEvent
import app.extensions.isNotZero
import app.extensions.orZero

import java.io.IOException
import java.lang.reflect.Constructor
import java.lang.reflect.Field
import java.lang.reflect.Method
import java.net.URLDecoder
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.time.format.DecimalStyle
import java.util.Locale
import java.util.concurrent.RejectedExecutionException
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit

abstract class UiSupport : Component {

    /**
     * Index 1; firstPart uses index 0 on the same component.
     */
    open fun secondPart(): Part = Part(this, 1)

    open fun firstPart(): Part = Part(this, 0)

    open fun onButtonUpdated(button: FloatingActionButton) {}

    open fun onCleared() {}

    abstract fun putNext(waiter: Waiter, next: Waiter?)

    abstract fun putNext(waiter: WaiterNode, next: WaiterNode?)

    abstract fun putThread(waiter: Waiter, thread: Thread?)

    abstract fun putThread(waiter: WaiterNode, thread: Thread?)

    abstract fun deliver(sink: Sink, value: Any?)

    abstract fun casListeners(future: FutureBase, expect: Listener?, update: Listener?): Boolean

    abstract fun casListeners(future: ResolvableFutureBase, expect: ListenerNode?, update: ListenerNode?): Boolean

    abstract fun casValue(future: FutureBase, expect: Any?, update: Any?): Boolean

    abstract fun casValue(future: ResolvableFutureBase, expect: Any?, update: Any?): Boolean

    abstract fun casWaiters(future: FutureBase, expect: Waiter?, update: Waiter?): Boolean

    abstract fun casWaiters(future: ResolvableFutureBase, expect: WaiterNode?, update: WaiterNode?): Boolean

    abstract fun filter(name: String, items: List<*>): List<*>

    abstract fun getAccessor(raw: Class<*>, field: Field): Method

    abstract fun getCanonicalRecordConstructor(raw: Class<*>): Constructor<*>

    abstract fun buildCornerPath(angle: Float, interpolation: Float, path: ShapePath)

    abstract fun getRecordComponentNames(raw: Class<*>): Array<String>

    abstract fun isRecord(raw: Class<*>): Boolean

    companion object {

        /**
         * A null value counts as false here and as true in orTrue, so the choice of helper sets
         * the default.
         */
        @JvmStatic
        fun orFalse(value: Boolean?): Boolean = value ?: false

        @JvmStatic
        fun orTrue(value: Boolean?): Boolean = value ?: true

        /** True only for a true value; null counts as false. */
        @JvmStatic
        fun isTrue(value: Boolean?): Boolean = value == true

        @JvmStatic
        fun ScheduledExecutorService.scheduleSafe(
            operationName: String,
            delay: Long,
            unit: TimeUnit,
            internalLogger: InternalLogger,
            runnable: Runnable,
        ) {
            // A shut-down or saturated executor rejects the task; that is logged to maintainers
            // and telemetry rather than thrown, so the runnable then never runs.
            try {
                schedule(runnable, delay, unit)
            } catch (e: RejectedExecutionException) {
                internalLogger.log(
                    InternalLogger.Level.ERROR,
                    listOf(InternalLogger.Target.MAINTAINER, InternalLogger.Target.TELEMETRY),
                    { "Unable to schedule $operationName" },
                    e,
                )
            }
        }

        @Composable
        @JvmStatic
        fun SubtitledTopBar(title: String, subtitle: String, modifier: Modifier = Modifier) {
            // Subtitled padding leaves room for the two stacked lines of text.
            AppTopBar(
                modifier = modifier,
                contentPadding = TopBarPaddings.Subtitled,
                title = {
                    Column {
                        Text(text = title)
                        Text(text = subtitle)
                    }
                },
            )
        }

        @Composable
        @JvmStatic
        fun AppTopBar(
            modifier: Modifier = Modifier,
            backgroundColor: Color = Color.Transparent,
            elevation: Dp = TopBarDefaults.Elevation,
            contentPadding: PaddingValues = TopBarDefaults.ContentPadding,
            title: @Composable () -> Unit,
        ) {
            // defaultMinSize lets the bar grow past TopBarDefaults.Height, for example when a
            // subtitle is added, while it never becomes shorter than that height.
            TopAppBar(
                modifier = modifier.defaultMinSize(minHeight = TopBarDefaults.Height),
                backgroundColor = backgroundColor,
                elevation = elevation,
                contentPadding = contentPadding,
            ) {
                title()
            }
        }

        @Composable
        @JvmStatic
        fun RadioOption(
            selected: Boolean,
            title: String,
            label: String,
            modifier: Modifier = Modifier,
            onClick: () -> Unit,
        ) {
            Row(modifier = modifier) {
                RadioButton(selected = selected, onClick = onClick)
                // The texts are centred vertically beside the radio button, which sits at the
                // row's start.
                Column(modifier = Modifier.align(Alignment.CenterVertically)) {
                    Text(text = title, fontWeight = FontWeight.Bold)
                    Text(text = label)
                }
            }
        }

        @JvmStatic
        fun <T : RoomDatabase> databaseBuilder(
            context: Context,
            klass: Class<T>,
            name: String?,
        ): RoomDatabase.Builder<T> {
            // Blank names are rejected too, not only null or empty ones, and the error message
            // names the in-memory builder as the alternative.
            require(!name.isNullOrBlank()) {
                "Cannot build a database with null or empty name. If you are trying to create an in memory database, use Room.inMemoryDatabaseBuilder"
            }
            return Room.databaseBuilder(context, klass, name)
        }

        @JvmStatic
        fun ZonedDateTime.formatOrEmpty(pattern: String, locale: String): String =
            try {
                format(
                    DateTimeFormatter.ofPattern(pattern, Locale.forLanguageTag(locale))
                        .withDecimalStyle(DecimalStyle.of(Locale.forLanguageTag(locale)))
                )
            } catch (e: Exception) {
                ""
            }

        // Reads one cookie of the WebView cookie store for the given url; null when missing or empty.
        @JvmStatic
        fun getCookie(url: String?, cookieName: String): String? {
            val cookieManager = CookieManager.getInstance()
            val cookies = LinkedHashMap<String, String>()
            // A null url or a store with no cookies yields null here, and the lookup below then
            // falls back to an empty string.
            val cookie: String? = cookieManager.getCookie(url)
            if (cookie != null) {
                // Pairs are split on "; " exactly, so a pair joined by ";" with no space stays
                // glued to the one before it and its name will not match.
                val pairs = cookie.split("; ".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                for (pair in pairs) {
                    // The limit of 2 keeps any further "=" inside the value, so "a=b=c" gives name
                    // "a" and value "b=c".
                    val parts = pair.split("=".toRegex(), 2).dropLastWhile { it.isEmpty() }.toTypedArray()
                    if (parts.size >= 2) {
                        // When a name repeats, the later pair overwrites the earlier one.
                        cookies[parts[0]] = parts[1]
                    } else if (parts.size == 1) {
                        cookies[parts[0]] = ""
                    }
                }
            }
            // A cookie that is absent and one whose value is empty both decode to "", so both end
            // as null; a name given without "=" is stored as "" and reads the same way.
            val value = URLDecoder.decode(cookies[cookieName] ?: "", "utf-8")
            return if (value.length <= 0) null else value
        }

        @JvmStatic
        fun Fragment.handleNavigation(command: NavigationCommand) {
            if (command is NavigateTo) {
                val destinationId = findNavController().currentDestination
                    ?.getAction(command.directions.actionId)
                    ?.destinationId
                // The navigation runs only when the current destination has an action with this id
                // that leads to a non-zero destination; otherwise navigate() would throw for the
                // unknown action, so the case is logged instead.
                if (destinationId.orZero().isNotZero()) {
                    findNavController().navigate(command.directions, FragmentNavigatorExtras())
                } else {
                    val args = arrayOf<Any?>()
                    Timber.e(null as Throwable?, "Action: ${command.directions.actionId} not found", arrayOf<Any?>(args))
                }
            } else if (command is NavigateBack) {
                // navigateUp() returns false when there is nothing to go back to, and that result
                // is not checked.
                findNavController().navigateUp()
            }
        }

        @JvmStatic
        fun FeatureConfig.isActive(): Boolean {
            // Always fails: nothing this check relied on is available any more.
            throw NullPointerException()
        }

        // Identifies a request by method, url and, when present, body length and content type.
        @JvmStatic
        fun requestKey(request: Request): String {
            val method = request.method
            val url = request.url
            val body = request.body
            return if (body == null) {
                method + "\u2022" + url
            } else {
                // contentLength() may also return -1 for an unknown length, and that -1 becomes
                // part of the key.
                var contentLength = 0L
                try {
                    // An IOException leaves the length at 0, so a body that cannot report its
                    // length and has no content type gives the same key as a request without a
                    // body.
                    contentLength = body.contentLength()
                } catch (e: IOException) {
                }
                val contentType = body.contentType()
                if (contentType == null && contentLength == 0L) {
                    method + "\u2022" + url
                } else {
                    method + "\u2022" + url + "\u2022" + contentLength + "\u2022" + contentType
                }
            }
        }
    }
}
