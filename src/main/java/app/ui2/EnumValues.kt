package app.ui2

/** The constant of [T] named [name]; [defaultValue] when the name is none of them (or null). */
inline fun <reified T : Enum<T>> enumValueOrDefault(name: String?, defaultValue: T): T =
    T::class.enumValueOrDefault(name.orEmpty(), defaultValue)
