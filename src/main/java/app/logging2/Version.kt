package app.logging2

/** A version "major.minor.patch" with an optional release suffix (empty when none). */
data class Version(val major: Int, val minor: Int, val patch: Int, val release: String)
