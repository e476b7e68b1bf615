package callbacks

/** Hears the option picked in an attachment's options sheet, by its code (see AttachmentOptionsClickListener). */
fun interface OptionClickCallback {
    fun invoke(option: Int)
}
