package app.utils

import utils.isValidFolderId

import app.extensions.hasText
import app.extensions.isNotNullOrEmpty
import app.extensions.isPositive
import app.extensions.isValidId
import app.extensions.orZero
import app.extensions.toIntOrZero

/**
 * The null-safe helpers of app.extensions in the static form that Java and the older Kotlin
 * callers use. Each one answers as its extension does: a null value counts as zero or empty.
 */
object StringUtils {

    /** Whether [value] holds a character other than white space. */
    @JvmStatic
    fun isNotNullOrBlank(value: String?): Boolean = !value.isNullOrBlank()

    @JvmStatic
    fun orZero(value: Int?): Int = value.orZero()

    /** A string resource id, or 0 (no message) when there is none. */
    @JvmStatic
    fun valueOrDefault(value: Int?): Int = value.orZero()

    @JvmStatic
    fun orZero(value: Long?): Long = value.orZero()

    @JvmStatic
    fun orZero(value: Double?): Double = value.orZero()

    /** A timestamp in its text form (milliseconds), or null when the text holds no number. */
    @JvmStatic
    fun parseTimestamp(value: String?): Long? = value?.toLongOrNull()

    @JvmStatic
    fun orZeroLong(value: Long?): Long = value.orZero()

    @JvmStatic
    fun intOrZero(value: Int?): Int = value.orZero()

    @JvmStatic
    fun longOrZero(value: Long?): Long = value.orZero()

    @JvmStatic
    fun valueOrZero(value: Int?): Int = value.orZero()

    @JvmStatic
    fun unwrapOrZero(value: Int?): Int = value.orZero()

    @JvmStatic
    fun idOrZero(value: Int?): Int = value.orZero()

    @JvmStatic
    fun normalizeId(value: Long?): Long = value.orZero()

    @JvmStatic
    fun isValid(id: Long?): Boolean = id.isValidId()

    /** The documents' root folder has no folder id (-1). */
    fun isRootFolder(folderId: Long?): Boolean = folderId == null || !folderId.isValidFolderId()

    @JvmStatic
    fun isPositive(value: Int?): Boolean = value.isPositive()

    @JvmStatic
    fun isZero(value: Int?): Boolean = value == 0

    /** A position the server didn't give (parsed as 0). */
    @JvmStatic
    fun isUnset(position: Int): Boolean = position == 0

    @JvmStatic
    fun isEmpty(count: Int): Boolean = count == 0

    @JvmStatic
    fun isNotEmpty(count: Int): Boolean = count != 0

    @JvmStatic
    fun isNotEmpty(items: Collection<*>?): Boolean = !items.isNullOrEmpty()

    @JvmStatic
    fun isNullOrEmpty(items: Collection<*>?): Boolean = items.isNullOrEmpty()

    @JvmStatic
    fun isNotNullOrEmpty(text: CharSequence?): Boolean = text.isNotNullOrEmpty()

    @JvmStatic
    fun isNotBlank(text: CharSequence?): Boolean = !text.isNullOrBlank()

    /** A text that isn't blank. */
    @JvmStatic
    fun hasValue(text: String?): Boolean = !text.isNullOrBlank()

    /** A count or size above zero. */
    @JvmStatic
    fun hasValue(value: Int?): Boolean = value.isPositive()

    @JvmStatic
    fun hasText(text: CharSequence?): Boolean = text.hasText()

    @JvmStatic
    fun toIntOrZero(value: Int?): Int = value.toIntOrZero()

    @JvmStatic
    fun toLongOrZero(value: String?): Long = value?.toLongOrNull() ?: 0L

    // Resource ids are never 0: 0 stands for "no resource".
    @JvmStatic
    fun isValidResId(resId: Int): Boolean = resId != 0

    // A text from the server for showing: null becomes empty, surrounding blanks go.
    @JvmStatic
    fun sanitize(value: String?): String = value?.trim().orEmpty()
}
