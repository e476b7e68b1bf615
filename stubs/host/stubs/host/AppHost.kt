/*
 * Stand-in for the Android device (not the app's code): drives the app under Robolectric the way
 * a person would. It starts the stub server and points the app's server settings at it, opens the
 * launcher activity from the manifest, takes one action at a time (click, type, back, wait) and
 * after each one prints the views that show and saves the screen as a PNG. README "Start".
 */
package stubs.host

import android.app.Activity
import android.app.Application
import android.app.DownloadManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.Looper
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManagerGlobal
import android.webkit.WebView
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.TextView
import android.widget.VideoView
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import stubs.server.StubServer
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import java.io.Closeable
import java.io.File
import java.io.PrintStream
import java.time.Duration

class AppHost(private val outDir: File, private val out: PrintStream = System.out) : Closeable {
    val server = StubServer()
    private val activities = ArrayList<ActivityController<out Activity>>()
    private var shots = 0

    val activity: Activity get() = activities.last().get()

    /** Starts the stub server, points the app at it and opens the launcher activity. */
    fun start() {
        val app = RuntimeEnvironment.getApplication() as Application
        // A new process on the device: no WorkManager left from an earlier session (Robolectric
        // keeps library statics between sessions, so it would run work with an earlier app).
        listOf("sDefaultInstance", "sDelegatedInstance").forEach { name ->
            androidx.work.impl.WorkManagerImpl::class.java.getDeclaredField(name).apply { isAccessible = true }.set(null, null)
        }
        // Nor Compose's main-thread dispatchers of an earlier session: they hold that session's
        // Choreographer and wait for frames and messages that Robolectric dropped with it, so a new
        // screen's state changes and effects would never run.
        val ui = androidx.compose.ui.platform.AndroidUiDispatcher::class.java
        (ui.getDeclaredField("currentThread").apply { isAccessible = true }.get(null) as ThreadLocal<*>).remove()
        val main = androidx.compose.ui.platform.AndroidUiDispatcher.Main[kotlin.coroutines.ContinuationInterceptor]
        ui.getDeclaredField("choreographer").apply { isAccessible = true }.set(main, android.view.Choreographer.getInstance())
        listOf("scheduledTrampolineDispatch", "scheduledFrameDispatch").forEach {
            ui.getDeclaredField(it).apply { isAccessible = true }.setBoolean(main, false)
        }
        DeviceKeyStore.install()
        DeviceAudio.install()
        // The app's file provider (its manifest's), through which the camera writes the photo.
        Robolectric.buildContentProvider(androidx.core.content.FileProvider::class.java).create(android.content.pm.ProviderInfo().apply {
            authority = app.packageName + ".fileprovider"; grantUriPermissions = true; exported = false
        })
        val urls = server.start()
        val ids = mapOf(
            "default_school_client_id" to server.store.root.getAsJsonObject("client").get("id").asInt,
            "default_parent_org_id" to server.store.root.getAsJsonObject("organization").get("id").asInt,
        )
        HostSettings.apply(app, urls.settings(), ids)
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)
            ?: error("the manifest names no launcher activity")
        launch(intent)
    }

    /**
     * Runs one script line: `click <id or text>`, `type <id> <text>`, `link <url>`, `back`, `wait <ms>`,
     * `push <content type> <json>`, `downloads`, `scroll <id or text>`, `slide <id or text> <value>` (a slider moved to that value), `message <email> <thread id> <text>`, `pick <file>`,
     * `permission grant|deny` (the system prompt's answer), `notifications off|on` (the app's switch in the device's settings).
     * `press <id or text>` (a long press; a text may be part of a row's), `refuse send` (the chat server refuses the next message sent).
 * `touch <id or text> [end]` (a finger put on the view and lifted; `end`: at its trailing edge, a field's end icon).
     */
    fun run(line: String) {
        val words = line.trim().split(Regex("\\s+"), limit = 3)
        when (words[0]) {
            "click" -> click(line.trim().substringAfter(' ').trim())
            "type" -> type(find(words[1]), words.getOrElse(2) { "" })
            "link" -> link(words.getOrElse(1) { "" })
            "back" -> back()
            "wait" -> settle(words[1].toLong())
            "push" -> push(words[1], words.getOrElse(2) { "" })
            "downloads" -> finishDownloads()
            "scroll" -> scroll(words[1])
            "slide" -> slide(find(words[1]), words.getOrElse(2) { "0" }.toFloat())
            "form" -> form(line.trim().substringAfter(' ').trim().split(Regex("\\s+")))
            "pick" -> pick(line.trim().substringAfter(' ').trim())
            "message" -> line.trim().split(Regex("\\s+"), limit = 4).let { message(it[1], it[2], it.getOrElse(3) { "" }) }
            "permission" -> answerPermission(words.getOrElse(1) { "" } == "grant")
            "notifications" -> setNotifications(words.getOrElse(1) { "" } == "on")
            "press" -> press(line.trim().substringAfter(' ').trim())
            "row" -> line.trim().substringAfter(' ').split("->").let { clickInRow(it[0].trim(), it.getOrElse(1) { "" }.trim()) }
            "refuse" -> server.refusedSends = 1
            "touch" -> touch(words[1], words.getOrNull(2) == "end")
            "photo" -> photo(words.getOrElse(1) { "" })
            "drag" -> line.trim().split(Regex("\\s+")).let { w -> drag(w[1], w.drop(2).map { it.toFloat() }) }
            else -> error("unknown action: $line (click, type, link, form, back, wait, push, downloads, scroll, message, pick, permission, notifications, press, row, refuse send, touch, photo, drag)")
        }
        if (words[0] != "wait") settle(SETTLE_MS)
    }

    /** The app's switch in the device's notification settings (on by default). */
    private fun setNotifications(on: Boolean) {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app.getSystemService(android.app.NotificationManager::class.java)).setNotificationsEnabled(on)
    }

    private var answered: Any? = null

    /**
     * Answers the system's permission prompt for the app's last request, as a person would: granted, the
     * permissions are held (a granted notification permission turns the app's notifications on); refused, the
     * system has the app show its reasons before the next request, as Android does after a first refusal.
     */
    private fun answerPermission(grant: Boolean) {
        val shadow = shadowOf(activity)
        val request = shadow.lastRequestedPermission?.takeIf { it !== answered } ?: error("the app asks for no permission")
        answered = request
        val permissions = request.requestedPermissions
        val app = shadowOf(RuntimeEnvironment.getApplication())
        if (grant) {
            app.grantPermissions(*permissions)
            if (android.Manifest.permission.POST_NOTIFICATIONS in permissions) setNotifications(true)
        } else {
            app.denyPermissions(*permissions)
            permissions.forEach { shadowOf(RuntimeEnvironment.getApplication().packageManager).setShouldShowRequestPermissionRationale(it, true) }
        }
        val result = if (grant) android.content.pm.PackageManager.PERMISSION_GRANTED else android.content.pm.PackageManager.PERMISSION_DENIED
        // The system's answer ends the request, as Android's result dispatch does; else the activity takes
        // a next request for one still open and answers it at once with nothing.
        Activity::class.java.getDeclaredField("mHasCurrentPermissionsRequest").apply { isAccessible = true }.setBoolean(activity, false)
        activity.onRequestPermissionsResult(request.requestCode, permissions, IntArray(permissions.size) { result })
    }

    /** Prints the views that show, top window last, and saves the screen. */
    fun show(title: String): String {
        val text = StringBuilder("== ${++shots}: $title ==\n")
        val png = File(outDir, "%02d.png".format(shots))
        save(png)
        roots().forEach { root ->
            val owner = activities.firstOrNull { it.get().window.decorView === root }?.get()
            text.append("window ${(owner ?: root).javaClass.simpleName}\n")
            describe(root, 1, text)
        }
        text.append("screen: ${png.path}\n")
        out.print(text)
        return text.toString()
    }

    fun settle(ms: Long) {
        val looper = shadowOf(Looper.getMainLooper())
        val end = System.currentTimeMillis() + ms
        do {
            looper.idleFor(Duration.ofMillis(STEP_MS))
            Thread.sleep(STEP_MS)
            followActivities()
        } while (System.currentTimeMillis() < end)
        looper.idle()
    }

    /** The device turns: the current activity is torn down and rebuilt from its saved state. */
    fun recreate() {
        activities.last().recreate()
        settle(SETTLE_MS)
    }

    override fun close() {
        activities.asReversed().forEach { runCatching { it.pause().stop().destroy() } }
        // What the closed screens post runs now (a showing snackbar lets go of the app-wide queue),
        // not in the next test, whose snackbar would wait behind it.
        shadowOf(Looper.getMainLooper()).idle()
        server.shutdown()
    }

    /** The app's activities started for a result, with the request that started them. */
    private val forResult = HashMap<Activity, android.content.Intent>()

    private fun launch(intent: android.content.Intent) {
        val cls = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
        // An activity of the app started for a result: its caller hears the result when it finishes.
        val request = if (activities.isEmpty()) null else shadowOf(activity).peekNextStartedActivityForResult()
            ?.takeIf { it.intent.component == intent.component }
            ?.also { shadowOf(activity).nextStartedActivityForResult }
        activities += Robolectric.buildActivity(cls, intent).setup()
        request?.let { forResult[activity] = it.intent }
        settle(SETTLE_MS)
    }

    /** Opens the app's activities that the current one started, and drops finished ones. */
    private fun followActivities() {
        val app = RuntimeEnvironment.getApplication()
        val next = shadowOf(app).nextStartedActivity
        if (next?.component?.packageName == app.packageName) {
            launch(next)
        } else if (next != null) {
            val inner = next.getParcelableExtra(android.content.Intent.EXTRA_INTENT, android.content.Intent::class.java)
            out.println("handed on to another app: ${next.action} ${next.dataString ?: ""} ${inner?.dataString ?: ""}")
        }
        while (activities.size > 1 && activity.isFinishing) {
            val finished = activities.removeAt(activities.size - 1)
            val request = forResult.remove(finished.get())
            val result = shadowOf(finished.get())
            finished.pause().stop().destroy()
            request?.let { shadowOf(activity).receiveResult(it, result.resultCode, result.resultIntent) }
        }
    }

    /**
     * Answers the camera that the app opened (ACTION_IMAGE_CAPTURE) with a photo: the file's bytes
     * are written where the app asked (`MediaStore.EXTRA_OUTPUT`, through the app's file provider)
     * and the camera returns OK.
     */
    private fun photo(path: String) {
        val file = File(path).takeIf { it.isFile } ?: error("no file at $path")
        val shadow = shadowOf(activity)
        val request = shadow.nextStartedActivityForResult?.takeIf { it.intent.action == android.provider.MediaStore.ACTION_IMAGE_CAPTURE }
            ?: error("the app opened no camera")
        val output = request.intent.getParcelableExtra(android.provider.MediaStore.EXTRA_OUTPUT, android.net.Uri::class.java)
        if (output != null) activity.contentResolver.openOutputStream(output)!!.use { out -> file.inputStream().use { it.copyTo(out) } }
        shadow.receiveResult(request.intent, Activity.RESULT_OK, android.content.Intent())
    }

    /** A finger drawn across a view from (x1, y1) to (x2, y2), in fractions of its width and height. */
    private fun drag(target: String, points: List<Float>) {
        val view = find(target)
        val (x1, y1, x2, y2) = points.mapIndexed { i, f -> f * (if (i % 2 == 0) view.width else view.height) }
        val time = android.os.SystemClock.uptimeMillis()
        val steps = 10
        fun send(action: Int, x: Float, y: Float, at: Long) {
            val event = android.view.MotionEvent.obtain(time, at, action, x, y, 0)
            view.dispatchTouchEvent(event)
            event.recycle()
        }
        send(android.view.MotionEvent.ACTION_DOWN, x1, y1, time)
        for (i in 1..steps) send(android.view.MotionEvent.ACTION_MOVE, x1 + (x2 - x1) * i / steps, y1 + (y2 - y1) * i / steps, time + i * 10L)
        send(android.view.MotionEvent.ACTION_UP, x2, y2, time + (steps + 1) * 10L)
    }

    /**
     * Taps a push notification while the app is in the background: its activities are closed (the
     * process lives on, as when the user left the app), then the launcher activity opens with the
     * notification's extras, as the notification's tap does.
     */
    private fun push(contentType: String, content: String) {
        activities.asReversed().forEach { runCatching { it.pause().stop().destroy() } }
        activities.clear()
        settle(SETTLE_MS)
        val app = RuntimeEnvironment.getApplication()
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)
            ?: error("the manifest names no launcher activity")
        intent.putExtra("content_type", contentType).putExtra("content", content)
        launch(intent)
    }

    /**
     * Another person writes in a chat thread from their own device: the stub server's send route
     * (POST chat/v1/chat_threads/{id}/messages) with that user's token; the server stores the text
     * and pushes it over the chat socket to those who listen to the thread.
     */
    private fun message(email: String, threadId: String, text: String) {
        val body = com.google.gson.JsonObject().apply {
            addProperty("id", java.util.UUID.randomUUID().toString()); addProperty("content", text)
        }.toString().toRequestBody("application/json".toMediaType())
        okhttp3.OkHttpClient().newCall(okhttp3.Request.Builder().url(server.urls.chat + "v1/chat_threads/$threadId/messages")
            .header("Authorization", "Bearer " + server.tokenFor(email)).post(body).build()).execute().use {
            check(it.isSuccessful) { "the server refused the message: ${it.code} ${it.body?.string()}" }
        }
    }

    /**
     * Answers the file picker that the app opened (an activity asked for a result) with a file of
     * this machine, as the device's documents app would: the app gets a content address whose bytes
     * Robolectric's content resolver serves from the file. Several files (`pick a.png b.png`) answer
     * a picker that takes several, in the result's clip data; the device's photo picker lets no more
     * be chosen than the app asked for (`MediaStore.EXTRA_PICK_IMAGES_MAX`).
     */
    private fun pick(paths: String) {
        val files = paths.split(Regex("\\s+")).map { path -> File(path).takeIf { it.isFile } ?: error("no file at $path") }
        val shadow = shadowOf(activity)
        val request = shadow.nextStartedActivityForResult ?: error("the app asks for no file")
        val max = request.intent.getIntExtra(android.provider.MediaStore.EXTRA_PICK_IMAGES_MAX, 1)
        check(files.size == 1 || files.size <= max) { "the picker takes at most $max files" }
        Robolectric.setupContentProvider(PickedFiles::class.java, PickedFiles.AUTHORITY)
        val uris = files.map { file ->
            PickedFiles.add(file).also { uri ->
                shadowOf(activity.contentResolver).registerInputStreamSupplier(uri) { file.inputStream() }
                // A save picker (ACTION_CREATE_DOCUMENT) gets the same address: what the app writes lands in target/picked/.
                shadowOf(activity.contentResolver).registerOutputStreamSupplier(uri) { File("target/picked", file.name).apply { parentFile.mkdirs() }.outputStream() }
            }
        }
        val data = android.content.Intent().setData(uris.first())
        if (uris.size > 1) {
            data.clipData = android.content.ClipData.newRawUri(null, uris.first()).apply { uris.drop(1).forEach { addItem(android.content.ClipData.Item(it)) } }
        }
        shadow.receiveResult(request.intent, Activity.RESULT_OK, data)
    }

    private fun roots(): List<View> {
        val global = WindowManagerGlobal.getInstance()
        return global.viewRootNames.mapNotNull { global.getRootView(it) }.filter { it.isShown }
    }

    private fun visible(view: View): Sequence<View> = sequence {
        if (!view.isShown || view.width == 0 || view.height == 0) return@sequence
        yield(view)
        if (view is ViewGroup) for (i in 0 until view.childCount) yieldAll(visible(view.getChildAt(i)))
    }

    /** A view by its id name, else by its text or description (top window first). */
    private fun find(target: String): View {
        val views = roots().asReversed().flatMap { visible(it).toList() }
        return views.firstOrNull { idName(it) == target }
            ?: views.firstOrNull { it is TextView && it.text.toString().trim().equals(target, true) }
            ?: views.firstOrNull { it.contentDescription?.toString().equals(target, true) }
            ?: error("no view shows with id or text \"$target\"")
    }

    /**
     * Scrolls a view by its height: by id name even at no size, as Robolectric's WebView renders no
     * page and so wraps to nothing, else by its text (then the list it stands in).
     */
    private fun scroll(target: String) {
        val app = RuntimeEnvironment.getApplication()
        val id = app.resources.getIdentifier(target, "id", app.packageName)
        var view = roots().asReversed().firstNotNullOfOrNull { if (id == 0) null else it.findViewById<View>(id) } ?: find(target)
        // A view found by its text scrolls the list it stands in (a list row that has no id).
        if (id == 0) while (!view.canScrollVertically(1) && view.parent is View) view = view.parent as View
        view.scrollBy(0, maxOf(1, view.height))
    }

    /** Clicks a view, else a link in a text by the words it covers, else a Compose element by its text. */
    private fun click(target: String) {
        val view = runCatching { find(target) }
        val link = if (view.isFailure) linkIn(target) else null
        if (link != null) return link.second.onClick(link.first)
        val node = if (view.isFailure) composeNodes().firstOrNull { text(it).equals(target, true) } else null
        node?.config?.getOrNull(SemanticsActions.OnClick)?.action?.invoke() ?: click(view.getOrThrow())
    }

    /** A link (clickable span) whose words are [target], with the text that shows it. */
    private fun linkIn(target: String): Pair<TextView, android.text.style.ClickableSpan>? =
        roots().asReversed().flatMap { visible(it).toList() }.filterIsInstance<TextView>().firstNotNullOfOrNull { view ->
            (view.text as? android.text.Spanned)?.let { text ->
                text.getSpans(0, text.length, android.text.style.ClickableSpan::class.java)
                    .firstOrNull { text.substring(text.getSpanStart(it), text.getSpanEnd(it)).trim().equals(target, true) }
                    ?.let { view to it }
            }
        }

    private fun composeNodes(): List<SemanticsNode> = roots().asReversed().flatMap { visible(it).toList() }
        .filterIsInstance<RootForTest>().flatMap { semantics(it) }

    @OptIn(ExperimentalComposeUiApi::class)
    private fun semantics(root: RootForTest): List<SemanticsNode> {
        root.measureAndLayoutForTest()
        return root.semanticsOwner.getAllSemanticsNodes(true)
    }

    private fun text(node: SemanticsNode): String? =
        node.config.getOrNull(SemanticsProperties.Text)?.joinToString(" ")

    /**
     * A long press on a view by its id or text, else on the first one whose text holds it (a chat
     * row's text, translated or marked), the nearest view that takes one, as a finger held on it.
     */
    private fun press(target: String) {
        var view: View? = runCatching { find(target) }.getOrNull() ?: roots().asReversed().flatMap { visible(it).toList() }
            .firstOrNull { it is TextView && it.text.toString().contains(target) } ?: find(target)
        while (view != null && !view.isLongClickable) view = view.parent as? View
        (view ?: error("nothing takes a long press at $target")).performLongClick()
    }

    /**
     * `row <row text> -> <id or text>`: a tap on the view of that id or text in the row (list item)
     * that shows [row] (the nearest group around that text that holds one), as a finger on that row.
     */
    private fun clickInRow(row: String, target: String) {
        var group: View? = find(row).parent as? View
        while (group != null) {
            visible(group).firstOrNull { idName(it) == target || (it is TextView && it.text.toString().trim().equals(target, true)) }
                ?.let { return click(it) }
            group = group.parent as? View
        }
        error("no \"$target\" in the row of \"$row\"")
    }

    /**
     * A finger put on a view and lifted again ([atEnd]: at its trailing edge, where a field's end
     * icon sits), the events handed to the view as its window would: raw coordinates on the screen,
     * the view's own coordinates offset to it.
     */
    private fun touch(target: String, atEnd: Boolean) {
        val view = find(target)
        touchAt(view, if (atEnd) view.width - 2f else view.width / 2f, view.height / 2f)
    }

    /** A finger put down at ([x], [y]) of [view] and lifted there. */
    private fun touchAt(view: View, x: Float, y: Float) {
        val at = IntArray(2).also(view::getLocationOnScreen)
        val time = android.os.SystemClock.uptimeMillis()
        for (action in listOf(android.view.MotionEvent.ACTION_DOWN, android.view.MotionEvent.ACTION_UP)) {
            val event = android.view.MotionEvent.obtain(time, time, action, at[0] + x, at[1] + y, 0)
            event.offsetLocation(-at[0].toFloat(), -at[1].toFloat())
            view.dispatchTouchEvent(event)
            event.recycle()
        }
    }

    /** Moves a slider to [value]; a seek bar as a finger would: put down at the value's place and lifted. */
    private fun slide(view: View, value: Float) {
        if (view is com.google.android.material.slider.Slider) {
            // A finger put down at the value's place on the track and lifted (the slider starts and
            // stops tracking the touch, as on a device).
            val fraction = (value - view.valueFrom) / (view.valueTo - view.valueFrom)
            touchAt(view, view.trackSidePadding + view.trackWidth * fraction, view.height / 2f)
            return
        }
        val bar = view as android.widget.SeekBar
        val x = bar.paddingLeft + (bar.width - bar.paddingLeft - bar.paddingRight) * (value / maxOf(1, bar.max))
        touchAt(bar, x, bar.height / 2f)
    }

    private fun click(view: View) {
        // A row of a list window (such as a toolbar's overflow menu): the list takes the tap on the row.
        var row: View? = view
        while (row != null && row.parent !is android.widget.AbsListView) row = row.parent as? View
        (row?.parent as? android.widget.AbsListView)?.let { list ->
            val position = list.getPositionForView(row)
            list.performItemClick(row, position, list.getItemIdAtPosition(position))
            return
        }
        var target: View? = view
        while (target != null && !target.isClickable) target = target.parent as? View
        // A row's label that takes no tap itself: the tap lands on the control that the label names (its
        // description), such as the check box beside a school's name.
        if (target == null && view is TextView) target = (view.parent as? ViewGroup)?.let { row ->
            (0 until row.childCount).map { row.getChildAt(it) }.firstOrNull { it.isClickable && it.contentDescription?.toString() == view.text.toString() }
        }
        // As on a device, a disabled view takes no tap.
        if ((target ?: view).isEnabled) (target ?: view).performClick() else out.println("not enabled: ${idName(target ?: view)}")
    }

    /**
     * Taps a link to [url] in the page that shows (Robolectric's WebView renders no page): as on a
     * device, the page's client decides first, and a link it leaves to the WebView loads there.
     */
    private fun link(url: String) {
        val view = roots().asReversed().flatMap { webViews(it) }.firstOrNull() ?: error("no web page shows")
        if (!shadowOf(view).webViewClient.shouldOverrideUrlLoading(view, url)) view.loadUrl(url)
    }

    /**
     * Fills the form of the sign-in page that shows and sends it, as the page's browser would
     * (Robolectric's WebView loads nothing): the identity sites the app opens are answered by the
     * stub server's auth host, the cookies of its answer are kept for the site, and the page's
     * client hears the page the answer leads to. [fields] are `name=value` pairs.
     */
    private fun form(fields: List<String>) {
        val view = roots().asReversed().flatMap { webViews(it) }.firstOrNull() ?: error("no web page shows")
        val page = android.net.Uri.parse(view.url ?: error("the web page has no address"))
        val site = "${page.scheme}://${page.host}"
        val http = okhttp3.OkHttpClient.Builder().followRedirects(false).build()
        val html = http.newCall(okhttp3.Request.Builder().url(server.urls.auth + page.path!!.trimStart('/')).build())
            .execute().use { it.body!!.string() }
        val action = Regex("<form[^>]*action='([^']*)'").find(html)?.groupValues?.get(1) ?: error("the page has no form")
        val body = okhttp3.FormBody.Builder().apply {
            fields.forEach { add(it.substringBefore('='), it.substringAfter('=')) }
        }.build()
        val answer = http.newCall(okhttp3.Request.Builder().url(server.urls.base + action).post(body).build()).execute()
        answer.use { response ->
            val cookies = android.webkit.CookieManager.getInstance()
            response.headers("Set-Cookie").forEach { cookies.setCookie(site, it) }
            val next = site + response.header("Location", action)!!.removePrefix("/auth")
            view.loadUrl(next)
            shadowOf(view).webViewClient.onPageFinished(view, next)
        }
    }

    private fun webViews(view: View): List<WebView> = when {
        !view.isShown -> emptyList()
        view is WebView -> listOf(view)
        view is ViewGroup -> (0 until view.childCount).flatMap { webViews(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun type(view: View, text: String) {
        val field = view as? EditText ?: visible(view).filterIsInstance<EditText>().firstOrNull()
            ?: error("${idName(view)} is no text field")
        field.requestFocus()
        field.setText(text)
    }

    /**
     * The device's download manager finishes what the app queued (Robolectric's only keeps the
     * requests): each file is fetched from its address into its destination, the request is marked
     * successful and the completion is broadcast, as the system does.
     */
    private fun finishDownloads() {
        val app = RuntimeEnvironment.getApplication()
        val downloads = shadowOf(app.getSystemService(DownloadManager::class.java))
        var id = 0L
        var left = downloads.requestCount
        while (left > 0 && id < 10_000) {
            val request = downloads.getRequest(id++)?.let { shadowOf(it) } ?: continue
            left--
            if (request.status == DownloadManager.STATUS_SUCCESSFUL) continue
            val bytes = java.net.URL(request.uri.toString()).openStream().use { it.readBytes() }
            request.destination?.path?.let { File(it).apply { parentFile?.mkdirs() }.writeBytes(bytes) }
            request.totalSize = bytes.size.toLong()
            request.bytesSoFar = bytes.size.toLong()
            request.status = DownloadManager.STATUS_SUCCESSFUL
            out.println("downloaded: ${request.title} (${bytes.size} bytes)")
            app.sendBroadcast(android.content.Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
                .putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, request.id))
        }
    }

    private fun back() {
        val top = roots().last()
        if (top.context is Activity || activities.isEmpty()) {
            activity.onBackPressed()
        } else {
            top.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
            top.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK))
        }
    }

    private fun describe(view: View, depth: Int, text: StringBuilder) {
        // Robolectric's WebView has no renderer and measures 0 x 0; its address still shows.
        if (!view.isShown || (view.width == 0 || view.height == 0) && view !is WebView) return
        val id = idName(view)
        val words = when (view) {
            is WebView -> view.url?.let { "<$it>" } ?: ""
            // Robolectric's player decodes nothing; the address it was handed shows.
            is VideoView -> shadowOf(view).videoURIString?.let { "<$it>" } ?: ""
            is EditText -> "\"${view.text}\"" + (view.hint?.let { " hint \"$it\"" } ?: "")
            is TextView -> if (view.text.isNullOrBlank()) "" else "\"${view.text.toString().replace('\n', ' ')}\""
            // A seek bar's place: progress of its maximum.
            is android.widget.SeekBar -> "${view.progress}/${view.max}"
            else -> view.contentDescription?.let { "($it)" } ?: ""
        } + (if (view is CompoundButton) (if (view.isChecked) " [on]" else " [off]") else "") +
            (if (view is android.widget.Button && !view.isEnabled) " [disabled]" else "")
        var next = depth
        if (id != null || words.isNotEmpty()) {
            text.append("  ".repeat(depth)).append(view.javaClass.simpleName)
            id?.let { text.append(" #").append(it) }
            if (words.isNotEmpty()) text.append(' ').append(words)
            text.append('\n')
            next++
        }
        if (view is RootForTest) semantics(view).forEach { node ->
            text(node)?.let { text.append("  ".repeat(next)).append("Compose \"").append(it).append("\"\n") }
        }
        if (view is ViewGroup) for (i in 0 until view.childCount) describe(view.getChildAt(i), next, text)
    }

    private fun idName(view: View): String? =
        if (view.id == View.NO_ID || view.id ushr 24 == 0) null
        else runCatching { view.resources.getResourceEntryName(view.id) }.getOrNull()

    private fun save(file: File) {
        val roots = roots()
        val base = roots.firstOrNull() ?: return
        val bitmap = Bitmap.createBitmap(base.width, base.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        canvas.drawColor(Color.WHITE)
        roots.forEach { root ->
            val at = IntArray(2).also { root.getLocationOnScreen(it) }
            canvas.save()
            canvas.translate(at[0].toFloat(), at[1].toFloat())
            root.draw(canvas)
            canvas.restore()
        }
        file.parentFile.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    companion object {
        const val SETTLE_MS = 600L
        const val STEP_MS = 20L
    }
}
