package app.extensions

// Small null-safe helpers that screens and mappers share. A null value counts as false, zero or
// empty, so a missing field from the server never throws.

fun Boolean?.isTrue(): Boolean = this == true

val Boolean?.isTrue: Boolean @JvmName("isTrueValue") get() = this == true

fun Boolean?.isNotFalse(): Boolean = this != false

fun Boolean?.orFalse(): Boolean = this ?: false

fun Boolean?.orTrue(): Boolean = this ?: true

fun Int?.orZero(): Int = this ?: 0

fun Long?.orZero(): Long = this ?: 0L

fun Float?.orZero(): Float = this ?: 0f

fun Double?.orZero(): Double = this ?: 0.0

fun Int?.orEmpty(): Int = this ?: 0

fun Int.isZero(): Boolean = this == 0

fun Int.isNotZero(): Boolean = this != 0

fun Int.isEmpty(): Boolean = this == 0

fun Int.isNotEmpty(): Boolean = this != 0

fun Int?.isNullOrZero(): Boolean = this == null || this == 0

fun Int?.isPositive(): Boolean = this != null && this > 0

@JvmName("isPositiveValue")
fun isPositive(value: Int?): Boolean = value.isPositive()

// Ids start at 1: zero is the value of an unset id.
fun Int?.isValidId(): Boolean = this != null && this > 0

fun Long?.isValidId(): Boolean = this != null && this > 0L

@JvmName("isValidIdOf")
fun isValidId(id: Long?): Boolean = id.isValidId()

fun Number?.toIntOrZero(): Int = this?.toInt() ?: 0

fun String?.toIntOrZero(): Int = this?.toIntOrNull() ?: 0

fun CharSequence?.isNotNullOrEmpty(): Boolean = !this.isNullOrEmpty()

fun CharSequence?.hasText(): Boolean = !this.isNullOrBlank()

fun app.result.Result<*>.isSuccess(): Boolean = this is app.result.Success<*>

fun org.branelor.usf.user.domain.core.Result<*>.isSuccess(): Boolean =
    this is org.branelor.usf.user.domain.core.Result.Success<*>
