package core

/** Hears the text that a question card sends. */
fun interface OnSendMessageClickListener {
    fun onClick(message: String)
}
