package locale

import java.util.Locale

/** A platform locale. */
data class LocaleConfig(val locale: Locale)
