package locale

/** The locales in effect, in order of preference. */
data class LocaleList(val locales: List<LocaleHolder>)
