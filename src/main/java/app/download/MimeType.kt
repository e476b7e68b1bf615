/*
 * Pairs a MIME type with a file extension. Equality, hashing and toString all use both fields,
 * mime first.
 */
package app.download

public data class MimeType(
    val mime: String,
    val extension: String
) {
    public override fun hashCode(): Int {
        // For example, a mime hash h1 and an extension hash h2 give 31*h1 + h2.
        return (this.mime.hashCode() * 31) + this.extension.hashCode()
    }

    public override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if ((other !is MimeType)) return false
        if (mime != other.mime) return false
        return if ((extension != other.extension)) false else true
    }

    public override fun toString(): String {
        return "MimeType(mime=${mime}, extension=${extension})"
    }
}
