package app.ui2

import com.google.android.material.snackbar.Snackbar

import android.app.NotificationManager
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import android.graphics.drawable.shapes.OvalShape
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.util.Patterns
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.annotation.AttrRes
import androidx.annotation.StringRes
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.SearchView
import androidx.core.app.NotificationManagerCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.util.PatternsCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.coroutineScope
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.vectordrawable.graphics.drawable.Animatable2Compat
import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat
import app.core.ResultUtils
import app.utils.StringUtils
import app.ui.listeners2.ToastConfig
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.request.RequestOptions
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref
import kotlin.reflect.KClass
import org.jsoup.Jsoup
import timber.log.Timber
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.text.Normalizer
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.regex.Pattern

fun String.isInvalidEmail(): Boolean {
    return !Patterns.EMAIL_ADDRESS.matcher(this).matches()
}

fun ImageView.loadInitialsImage(profileImageUrl: String?, username: String?) {
    val circleTextColor = context.resolveThemeColor(R.attr.circleTextColor)
    val circleColor = context.resolveThemeColor(android.R.attr.colorPrimary)

    val drawableRequestBuilder: RequestBuilder<Drawable> = if (Build.VERSION.SDK_INT > 28) {
        Glide.with(context)
            .load(profileImageUrl)
            .transform(CenterCrop())
            .apply(RequestOptions.circleCropTransform())
    } else {
        Glide.with(context)
            .load(profileImageUrl)
            .transform(CenterCrop())
    }

    val clone = UiSupport.textDrawableBuilder().also { toast ->
        toast.textColor = circleTextColor
    }

    // Splits on single spaces and keeps the first letter of at most the first two words, so "ada
    // byron king" gives "AB". An empty or null name gives a single empty segment, which keeps
    // reduce from failing and yields "". Repeated spaces add empty segments that contribute
    // nothing.
    val firstLetters = (username ?: "").split(' ')
        .subList(0, minOf(2, (username ?: "").split(' ').size))
        .map { it.firstOrNull()?.toString().orEmpty() }
        .reduce { acc, s -> acc + s }
        .uppercase(Locale.getDefault())

    clone.shape = OvalShape()
    clone.color = circleColor
    clone.text = firstLetters
    val builder = ToastConfig(clone)

    // The initials drawable is only used when there is a user name to take them from
    drawableRequestBuilder.placeholder(
        if (
            !username.isNullOrEmpty()
        )
            builder else null
    ).into(this)
}


// Collects the flow while the lifecycle owner is at least in the given state
fun <T> Flow<T>.observeWhenStarted(
    lifecycleOwner: LifecycleOwner,
    state: Lifecycle.State = Lifecycle.State.STARTED,
    observer: suspend (T) -> Unit
) {
    // repeatOnLifecycle cancels collection when the owner drops below the state and starts a fresh
    // collect when it returns to that state.
    lifecycleOwner.lifecycleScope.launch {
        lifecycleOwner.repeatOnLifecycle(state) {
            collect { observer(it) }
        }
    }
}

fun Context.showConfirmDialog(title: Int, message: Int, acceptAction: () -> Unit) {
    val declineAction: () -> Unit = {}
    MaterialAlertDialogBuilder(this).also { dialog ->
        dialog.setTitle(resources.getString(title))
        dialog.setMessage(message)
        dialog.setNegativeButton(resources.getString(2132017820)) { _, _ -> declineAction() }
        // The dialog is shown as soon as it is built, and dismissing it calls neither action.
        dialog.setPositiveButton(resources.getString(2132018162)) { _, _ -> acceptAction() }
        dialog.create().show()
    }
}

/**
 * Opens Google Maps to start navigation to the specified coordinates.
 *
 * @param latitude The latitude of the destination.
 * @param longitude The longitude of the destination.
 */
fun Context.openMapsNavigation(latitude: String?, longitude: String?) {
    try {
        val navigationUri = Uri.parse("google.navigation:q=$latitude,$longitude")
        val navigationIntent = Intent(Intent.ACTION_VIEW, navigationUri)
        navigationIntent.setPackage("com.google.android.apps.maps")
        startActivity(navigationIntent)
    } catch (e: ActivityNotFoundException) {
        // Google Maps is not available
        Toast.makeText(this, getString(2132017588), Toast.LENGTH_LONG).show()
    }
}


/**
 * Sanitize file name by replacing reserved characters with underscores
 */
fun String.sanitizeFileName(): String {
    // Each reserved character is replaced by one underscore, so the length of the name never
    // changes.
    val pattern = "[|?*<\\\":>+\\\\[\\\\]/']"
    val compiledPattern = java.util.regex.Pattern.compile(pattern)
    return compiledPattern.matcher(this).replaceAll("_")
}


/**
 * Apply a theme-based tint to a drawable using DrawableCompat.
 *
 * @param context       used to resolve the theme attr
 * @param colorAttrRes  the attr color to apply
 * @param drawable      the drawable to tint (nullable)
 */
fun tintDrawable(context: Context, @AttrRes colorAttrRes: Int, drawable: Drawable?) {
    drawable ?: return
    val color = context.resolveThemeColor(colorAttrRes)
    DrawableCompat.setTint(drawable, color)
}

fun AppCompatTextView.appendRequiredMarker() {
    val original = this.text.toString()
    // The span covers only the trailing asterisk, so only the marker is drawn in red.
    val marked = SpannableString("$original *")
    marked.setSpan(
        ForegroundColorSpan(Color.RED),
        marked.length - 1,
        marked.length,
        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
    )
    this.text = marked
}

fun View.showSnackbarForResource(
    messageResId: Int,
    isError: Boolean = false,
    isRemedial: Boolean = false,
    longDuration: Boolean = false,
    buttonCallback: () -> Unit = {}
) {
    val messageText = resources.getString(messageResId)
    // The action listener exists only for remedial snackbars. Otherwise the callback is dropped
    // and no action is shown.
    val actionLambda = buttonCallback.takeIf { isRemedial }
    val actionListener = actionLambda?.let { action -> View.OnClickListener { action() } }
    val actionIconRes = if (isError) R.drawable.ic_baseline_warning_24 else R.drawable.ic_info_24px
    UiSupport.makeSnackbar(
        snackbarView = this,
        snackbarMessage = messageText,
        snackbarActionListener = actionListener,
        snackbarActionIconRes = actionIconRes,
        snackbarBackgroundColor = if (isError) {
            context.resolveThemeColor(R.attr.colorError)
        } else {
            context.resolveThemeColor(R.attr.colorSuccess)
        },
        snackbarTextColor = if (isError) {
            context.resolveThemeColor(R.attr.colorOnError)
        } else {
            context.resolveThemeColor(R.attr.colorOnSuccess)
        },
        isApiReq = false
    )?.apply { if (longDuration) duration = Snackbar.LENGTH_LONG }?.show()
}


fun View.showSnackbar(
    message: String,
    isError: Boolean = false,
    isRemedial: Boolean = false,
    buttonCallback: () -> Unit = {}
) {
    val actionLambda = buttonCallback.takeIf { isRemedial }
    val actionListener = actionLambda?.let { action -> View.OnClickListener { action() } }
    val actionIconRes = if (isError) R.drawable.ic_baseline_warning_24 else R.drawable.ic_info_24px
    UiSupport.makeSnackbar(
        snackbarView = this,
        snackbarMessage = message,
        snackbarActionListener = actionListener,
        snackbarActionIconRes = actionIconRes,
        snackbarBackgroundColor = if (isError) {
            context.resolveThemeColor(R.attr.colorError)
        } else {
            context.resolveThemeColor(R.attr.colorSuccess)
        },
        snackbarTextColor = if (isError) {
            context.resolveThemeColor(R.attr.colorOnError)
        } else {
            context.resolveThemeColor(R.attr.colorOnSuccess)
        },
        isApiReq = false
    )?.show()
}

fun View.showRetrySnackbar(@StringRes messageResId: Int) {
    val retryAction: () -> Unit = {}
    // isRemedial is false here, so the snackbar shows no action button.
    showSnackbarForResource(messageResId, isError = true, isRemedial = false, buttonCallback = retryAction)
}

fun ViewGroup.showErrorSnackbar(message: String) {
    val dismissAction: () -> Unit = {}
    showSnackbar(message, isError = true, isRemedial = false, buttonCallback = dismissAction)
}

// Generic parser for multiple date formats
fun parseDate(dateString: String?, timeZone: TimeZone): Date? {
    dateString ?: return null
    val formats = listOf(
        "yyyy-MM-dd'T'HH:mm:ssZ",
        "yyyy-MM-dd'T'HH:mm:ss.SSSSZ",
        "yyyy-MM-dd'T'HH:mm:ss",
        "yyyy-MM-dd'T'HH:mm:ss'Z'",
        "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'",
        "yyyy-MM-dd'T'HH:mm:ss.SSSSSS'Z'",
        "yyyy-MM-dd'T'HH:mm:ss.S'Z'",
        "yyyy-MM-dd HH:mm:ss",
        "yyyy-MM-dd'T'HH:mm:ss.SSSZ"
    )

    // Order matters because the first format that parses wins. SimpleDateFormat.parse(String) may
    // stop before the end of the input, so an earlier, shorter pattern can accept a longer string
    // and ignore its trailing fraction or zone. Returns null when no format parses.
    // So the patterns with a numeric zone offset come first.
    for (format in formats) {
        try {
            // A new formatter is made on each pass because SimpleDateFormat is not thread-safe,
            // and its time zone is set before parsing.
            val sdf = SimpleDateFormat(format)
            sdf.timeZone = timeZone
            return sdf.parse(dateString)
        } catch (e: ParseException) {
            // Try next format
        }
    }
    return null
}

fun parseUtcDate(dateString: String?): Date? {
    return parseDate(dateString, TimeZone.getTimeZone("UTC"))
}

/**
 * Parses a date string with the given input pattern and timezone,
 * falling back to the generic parser if the pattern does not match.
 */
fun parseDateWithPattern(dateString: String?, inputPattern: String?, timeZone: TimeZone): Date? {
    // Only ParseException falls back to the generic parser. A null or malformed pattern throws
    // from this constructor, outside the try block.
    val sdf = SimpleDateFormat(inputPattern)
    return try {
        sdf.timeZone = timeZone
        sdf.parse(dateString)
    } catch (e: ParseException) {
        parseDate(dateString, timeZone)
    }
}

fun Bitmap.saveBitmapToFile(
    fileNameToSave: String,
    externalFilesDir: String
): File? {
    // The file is created before any bytes are written. If an exception occurs after that, the
    // same File is still returned, so a non-null result does not prove the image was saved.
    var file: File? = null
    return try {
        file = File("$externalFilesDir${File.separator}$fileNameToSave")
        file.createNewFile()
        //Convert bitmap to byte array
        val bos = ByteArrayOutputStream()
        // Quality 100 is the maximum JPEG quality and gives the largest output. The image is
        // encoded fully in memory before it is written to the file.
        compress(Bitmap.CompressFormat.JPEG, 100, bos)
        val bitmapData = bos.toByteArray()
        //write the bytes in file
        val fos = FileOutputStream(file)
        fos.write(bitmapData)
        fos.flush()
        fos.close()
        file
    } catch (e: Exception) {
        file
    }

}

// Helper function to parse date string into a Calendar object
fun String.parseCalendar(): Calendar {
    val dateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSSSS'Z'", Locale.getDefault()).apply {
        timeZone = TimeZone.getTimeZone("UTC")
    }
    val calendar = Calendar.getInstance()
    try {
        // If parsing fails, the calendar keeps the current time from getInstance and only the
        // message is logged.
        // Digits past the milliseconds are dropped, as the pattern reads its fraction as milliseconds.
        val date = dateFormat.parse(replace(Regex("(\\.\\d{3})\\d+"), "$1")) ?: Date()
        calendar.time = date
    } catch (e: Exception) {
        Timber.d(e.message ?: "")
    }
    // Changing the zone keeps the same instant and only changes how the fields are read.
    calendar.timeZone = TimeZone.getDefault()
    return calendar
}

// Extension to strip accents from CharSequence
fun CharSequence.removeAccents(): String {
    // NFD splits accented letters into a base letter plus combining marks, so "café" becomes
    // "cafe" once the marks are removed.
    val normalized = Normalizer.normalize(this, Normalizer.Form.NFD)
    val pattern = Pattern.compile("\\p{InCombiningDiacriticalMarks}+")
    return pattern.matcher(normalized).replaceAll("")
}


fun <T : Enum<T>> KClass<T>.enumValueOrDefault(name: String, default: T): T {
    // Matching is exact and case-sensitive. A class with no enum constants also falls back to the
    // default.
    return java.enumConstants?.firstOrNull { it.name == name } ?: default
}



fun ImageView.startLoadingAnimation() {
    // Set the loading drawable as an indeterminate progress bar
    val loadingDrawable = AnimatedVectorDrawableCompat.create(context, R.drawable.generic_progress_drawable)
    // If the drawable cannot be created, the image is cleared and nothing is animated.
    if (loadingDrawable != null) {
        // Restart the animation whenever it ends so it keeps looping
        loadingDrawable.registerAnimationCallback(object : Animatable2Compat.AnimationCallback() {
            override fun onAnimationEnd(drawable: Drawable?) {
                // Posting delays the restart until after the end callback returns, which keeps the
                // animation looping.
                post { loadingDrawable.start() }
            }
        })
    }
    setImageDrawable(loadingDrawable)
    // Start the animation
    (drawable as Animatable?)?.start()
}

fun NotificationManagerCompat.hasEnabledNotificationChannels(): Boolean {
    if (!areNotificationsEnabled())
        return false

    // Before API 26 there are no channels, so the app-level switch decides.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O)
        return true

    // An empty channel list counts as enabled. A channel fails the check when its own importance
    // is NONE or, on API 28 and later, when its group is blocked.
    return notificationChannels.all { channel ->
        if (channel.importance == NotificationManager.IMPORTANCE_NONE) {
            false
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                // A channel without a group, or with an unknown group, is treated as not blocked.
                val channelGroup = getNotificationChannelGroup(channel.group)
                !(channelGroup?.isBlocked ?: false)
            } else {
                true
            }
        }
    }

}

fun Context.isAppEnabled(packageName: String): Boolean {
    return if (StringUtils.hasText(packageName)) {
        val packageManager = this.packageManager
        try {
            // Check if the package exists on the device
            packageManager.getPackageInfo(packageName, 0)
        } catch (e: PackageManager.NameNotFoundException) {
            return false
        }
        // This is reached only after getPackageInfo succeeds, so the package existed at that
        // point.
        val applicationInfo = this.packageManager.getApplicationInfo(packageName, 0)
        applicationInfo.enabled
    } else false
}

// Launch the file picker to create a document
fun ActivityResultLauncher<Intent>.launchCreateDocument(
    title: String,
    mimeType: String
) {
    val createDocumentIntent = Intent(Intent.ACTION_CREATE_DOCUMENT).apply {
        addCategory(Intent.CATEGORY_OPENABLE)
        type = mimeType
        putExtra(Intent.EXTRA_TITLE, title)
    }
    launch(createDocumentIntent)
}


// Function to share the extracted text using an implicit intent
fun Context.shareText(text: String?) {
    val shareIntent = Intent(Intent.ACTION_SEND).apply {
        type = "text/plain"
        putExtra(Intent.EXTRA_TEXT, text)
    }
    // Create a chooser to show share options to the user
    val chooserIntent = Intent.createChooser(shareIntent, getString(R.string.share_text))
    startActivity(chooserIntent)
}


/**
 * Initializes the SearchView's debouncing listener.
 */
fun SearchView.setDebouncedQueryListener(
    lifecycle: Lifecycle,
    onDebouncingQueryTextChange: (String) -> Unit
) {

    val coroutineScope = lifecycle.coroutineScope

    this.setOnQueryTextListener(SearchQueryListener(Ref.ObjectRef(), coroutineScope,
        onDebouncingQueryTextChange))
}


/**
 * The result is truncated, not rounded: 3 dp at density 2.75 is 8.25, which becomes 8.
 */
/** [dpToPx] of this many dp. */
val Int.dpToPx: Int get() = dpToPx(this)

fun dpToPx(dp: Int): Int {
    // This uses the system display metrics, so it ignores any density override in the app's own
    // resources.
    val density = Resources.getSystem().displayMetrics.density
    return (dp * density).toInt()
}

val Fragment.picturesDirPath: String
    get() {
        // When the directory is unavailable, toString on the null value gives the string "null".
        val externalFilesDir = requireActivity().getExternalFilesDir(Environment.DIRECTORY_PICTURES)
        return externalFilesDir.toString()
    }


fun formatDate(dateString: String?): String {
    return try {
        val inputFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        // A null input is parsed as an empty string, which throws ParseException and returns
        // "Unknown".
        val date = inputFormat.parse(dateString ?: "")
        val calendar = Calendar.getInstance()
        date?.let { calendar.time = it }
        val outputFormat = SimpleDateFormat(ResultUtils.dateFormats().datePattern(), Locale.getDefault())
        outputFormat.format(calendar.time)
    } catch (e: ParseException) {
        Timber.d(e.message ?: "")
        "Unknown"
    }
}

fun Calendar.formatCalendar(): String {
    val format = SimpleDateFormat(ResultUtils.dateFormats().datePattern())
    return format.format(time)
}

fun String.formatDateTime(isExcel: Boolean = false, isUtc: Boolean = true): String {
    return try {
        // With isUtc false, the string is parsed in the device zone. Unparseable input shows the
        // current time rather than an error.
        val timeZone = if (isUtc) TimeZone.getTimeZone("UTC") else null
        val calendar = Calendar.getInstance(timeZone ?: TimeZone.getDefault())
        // The fallback parsers return null instead of throwing, so failed input is formatted as
        // the current time.
        calendar.time = parseDate(this, timeZone ?: TimeZone.getDefault()) ?: Date()
        calendar.timeZone = TimeZone.getDefault()

        val formatter = ResultUtils.dateFormats()
        val pattern = if (isExcel) formatter.excelDateTimePattern() else formatter.dateTimePattern()
        SimpleDateFormat(pattern.toString()).format(calendar.time)
    } catch (e: ParseException) {
        Timber.d(e.message ?: "")
        ""
    }
}

/**
 * Formats a date string with the given pattern, reading it in the default time zone.
 */
fun String.formatDateWithPattern(pattern: String): String {
    return try {
        val timeZone = TimeZone.getDefault()
        val calendar = Calendar.getInstance(timeZone)
        val date = parseDate(this, timeZone)
        calendar.time = date ?: Date()
        calendar.timeZone = TimeZone.getDefault()

        ResultUtils.dateFormats()
        val formatted = pattern
        SimpleDateFormat(formatted).format(calendar.time)
    } catch (e: ParseException) {
        Timber.d(e.message ?: "")
        ""
    }
}

/**
 * Converts a Calendar to the app's time of day.
 */
fun Calendar.formatIsoDate(): String {
    return SimpleDateFormat(ResultUtils.dateFormats().isoDatePattern()).format(time)
}

/**
 * Converts a date string from the given pattern to the app's time of day, the part shown after "at".
 */
fun String.convertDatePattern(pattern: String): String {
    return try {
        val timeZone = TimeZone.getTimeZone("UTC")
        val date = parseDateWithPattern(this, pattern, timeZone)
        val calendar = Calendar.getInstance(timeZone)
        date?.let { calendar.time = it }
        calendar.timeZone = TimeZone.getDefault()
        SimpleDateFormat(ResultUtils.dateFormats().isoDatePattern()).format(calendar.time)
    } catch (e: ParseException) {
        Timber.d(e.message ?: "")
        ""
    }
}

// Function to fetch the title of the website; on failure the given URL is returned
fun fetchPageTitle(url: String?): String? {
    return try {
        // Use Jsoup to connect to the URL and get the document
        val doc = Jsoup.connect(url!!).get()
        // Extract title from Open Graph meta tag
        val ogTitleElements = doc.select("meta[property=og:title]")
        if (ogTitleElements.isNotEmpty()) {
            // If og:title tags exist but none has a content attribute, the title is "" instead of
            // the page title.
            ogTitleElements.firstOrNull { it.hasAttr("content") }?.attr("content") ?: ""
        } else {
            // Fallback to title tag if there is no og:title tag
            doc.title()
        }
    } catch (e: Exception) {
        Timber.d(e.message ?: "")
        // On any failure, including a null URL, the given URL is returned in place of a title.
        url
    }
}

fun String.formatDateDisplay(isExcel: Boolean): String {
    return if (StringUtils.hasText(this)) {
        try {
            val date = parseUtcDate(this)
            val calendar = Calendar.getInstance().apply { time = date ?: Date() }
            calendar.timeZone = TimeZone.getDefault()
            val formatter = ResultUtils.dateFormats()
            val pattern = if (isExcel) formatter.excelDateTimePattern() else formatter.dateTimePattern()
            SimpleDateFormat(pattern.toString()).format(calendar.time)
        } catch (e: ParseException) {
            Timber.d(e.message ?: "")
            "Unknown"
        }
    } else "Unknown"
}

/**
 * Formats a date string using the app's default date pattern.
 */
fun String.formatDateWithDefaultPattern(): String {
    return if (StringUtils.hasText(this)) {
        try {
            val date = parseUtcDate(this)
            val calendar = Calendar.getInstance().apply { time = date ?: Date() }
            calendar.timeZone = TimeZone.getDefault()
            SimpleDateFormat(ResultUtils.dateFormats().datePattern().toString()).format(calendar.time)
        } catch (e: ParseException) {
            Timber.d(e.message ?: "")
            "Unknown"
        }
    } else "Unknown"
}

/**
 * Converts a UTC date string to the app's time of day.
 */
fun String.formatIsoDateValue(): String {
    return try {
        val date = parseUtcDate(this)
        val calendar = Calendar.getInstance().apply { time = date ?: Date() }
        calendar.timeZone = TimeZone.getDefault()
        SimpleDateFormat(ResultUtils.dateFormats().isoDatePattern()).format(calendar.time)
    } catch (e: ParseException) {
        Timber.d(e.message ?: "")
        ""
    }
}

fun String.formatDateIfValid(): String {
    return if (StringUtils.hasText(this)) {
        try {
            val date = parseUtcDate(this)
            val calendar = Calendar.getInstance().apply { time = date ?: Date() }
            calendar.timeZone = TimeZone.getDefault()
            SimpleDateFormat(ResultUtils.dateFormats().isoDatePattern()).format(calendar.time)
        } catch (e: ParseException) {
            Timber.d(e.message ?: "")
            ""
        }
    } else ""
}


fun String.formatDateWithLocation(): String {
    val inputPattern = ResultUtils.dateFormats().inputPattern
    val datePart = try {

        val timeZone = TimeZone.getTimeZone("UTC")
        val calendar = Calendar.getInstance(timeZone)
        val date = parseDateWithPattern(this, inputPattern, timeZone)
        calendar.time = date ?: Date()
        calendar.timeZone = TimeZone.getDefault()
        SimpleDateFormat(ResultUtils.dateFormats().displayDatePattern().toString()).format(calendar.time)

    } catch (e: ParseException) {
        Timber.d(e.message ?: "")
        ""
    }
    // The text after "at" is the same string's time of day.
    return datePart + " at " + convertDatePattern(ResultUtils.dateFormats().inputPattern)
}

fun Context.getPicturesFile(fileName: String): File {
    val externalFilesDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES)
    externalFilesDir?.apply {
        if (!exists())
            if (!mkdirs())
                Timber.tag("Main").w("failed to create directory")
    }
    // A null directory makes the path start with "null".
    val filePath = externalFilesDir?.path + File.separator + fileName
    return File(filePath)
}

/**
 * Extracts the last URL match from the given string, if any.
 * Returns an empty string if no URL is found.
 */
fun extractUrl(response: String?): String {
    val matcher = PatternsCompat.WEB_URL.matcher(response.orEmpty())
    var urlString = ""
    // Only the last match in the text is kept.
    while (matcher.find()) {
        urlString = matcher.group()
    }
    // The last match is checked again so that it matches the whole pattern on its own.
    return if (urlString.isNotEmpty() && PatternsCompat.WEB_URL.matcher(urlString).matches()) {
        urlString
    } else {
        ""
    }
}

fun Context.resolveThemeColor(attrId: Int): Int {
    val typedValue = TypedValue()
    // Passing true resolves references, so data holds the final color value for color attributes.
    theme.resolveAttribute(attrId, typedValue, true)
    return typedValue.data
}

fun View.hideKeyboard() {
    val inputMethodManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    inputMethodManager.hideSoftInputFromWindow(windowToken, 0)
}

fun String.isGoogleDriveUrl(): Boolean {
    return this.startsWith("https://drive.google.com")
}

/** [appendRequiredMarker] as the class form's rows call it. */
@JvmName("appendRequiredMarkerTo")
fun appendRequiredMarker(view: AppCompatTextView) = view.appendRequiredMarker()

/** A UTC date string in the locale's format of [style] (with the time when [withTime]); "" when unparseable. */
fun formatDateTimeWithDefaults(date: String, withTime: Boolean, style: Int): String {
    val parsed = parseUtcDate(date) ?: return ""
    val format = if (withTime) java.text.DateFormat.getDateTimeInstance(style, java.text.DateFormat.SHORT)
    else java.text.DateFormat.getDateInstance(style)
    return format.format(parsed)
}
