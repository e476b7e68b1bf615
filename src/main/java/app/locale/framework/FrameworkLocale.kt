package app.locale.framework

/** A locale as the framework reports it: its display name, language code and region. */
data class FrameworkLocale(val displayName: String, val code: String, val region: String)
