package locale

/** One entry of a [LocaleList]. */
data class LocaleHolder(val config: LocaleConfig)
