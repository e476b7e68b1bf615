package locale

/** Gives the locales currently in effect. */
interface LocaleConfigProvider {
    fun current(): LocaleList
}
