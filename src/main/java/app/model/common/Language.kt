/*
 * Its label hash is the high 64 bits of a name-based UUID built from code.
 */
package app.model.common

import java.util.UUID

data class Language(
    val languageName: String,
    val code: String
) : LabeledHash(languageName, UUID.nameUUIDFromBytes(code.toByteArray()).mostSignificantBits)
