package extensions

/** True when the string is neither null nor empty. */
val String?.hasValue: Boolean
    get() = !this.isNullOrEmpty()
