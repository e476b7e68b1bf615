package app.init

/** The default value that EmptyValueSupplier's non-null mode hands out on each call. */
object DefaultValueHolder {
    @JvmStatic
    var value: Any? = null
}
