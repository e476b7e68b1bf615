/*
 * Parses decimal strings into Int or Long. It returns null instead of throwing for empty input, a
 * lone or unknown sign, a non-digit or a value out of range. Digits are accumulated as a negative
 * number so that the minimum value, whose magnitude has no positive counterpart, can be parsed.
 * The result is negated at the end unless a minus sign was seen.
 */
package app.text.regex

import app.support.StdlibSupport

public fun String.toIntOrNull(): Int? {
    StdlibSupport.checkRadix(10)

    val length = length
    if (length == 0) return null

    var start: Int
    val isNegative: Boolean
    val limit: Int

    val firstChar = this[0]
    // Both '+' and '-' sort below '0', so any other character below '0' is rejected as a sign.
    if (firstChar < '0') { // Possible leading sign
        if (length == 1) return null

        start = 1
        if (firstChar == '-') {
            isNegative = true
            limit = Int.MIN_VALUE
        } else if (firstChar == '+') {
            isNegative = false
            limit = -Int.MAX_VALUE
        } else
            return null
    } else {
        start = 0
        isNegative = false
        limit = -Int.MAX_VALUE
    }

    val limitForMaxRadix = limit / 10

    var result = 0
    var i = start
    while (i < length) {
        val digit = Character.digit(this[i].code, 10)
        if (digit < 0) return null
        if (result < limitForMaxRadix) return null
        result *= 10
        // Example "2147483648": result is -2147483640 before the last digit, and limit + 8 is
        // -2147483639, so null is returned. With a leading minus the limit is Int.MIN_VALUE, limit
        // + 8 equals result, and -2147483648 is returned.
        if (result < limit + digit) return null
        result -= digit
        i++
    }

    return if (isNegative) result else -result
}

public fun String.toLongOrNull(): Long? {
    StdlibSupport.checkRadix(10)

    val length = length
    if (length == 0) return null

    var start: Int
    val isNegative: Boolean
    val limit: Long

    val firstChar = this[0]
    if (firstChar < '0') { // Possible leading "+" or "-"
        if (length == 1) return null

        start = 1
        if (firstChar == '-') {
            isNegative = true
            limit = Long.MIN_VALUE
        } else if (firstChar == '+') {
            isNegative = false
            limit = -Long.MAX_VALUE
        } else
            return null
    } else {
        start = 0
        isNegative = false
        limit = -Long.MAX_VALUE
    }

    val limitForMaxRadix = limit / 10

    var result = 0L
    var i = start
    while (i < length) {
        val digit = Character.digit(this[i].code, 10)
        if (digit < 0) return null
        if (result < limitForMaxRadix) return null
        result *= 10
        if (result < limit + digit) return null
        result -= digit
        i++
    }

    return if (isNegative) result else -result
}
