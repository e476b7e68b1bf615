package app.chat.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** A message's text in the reader's language; both fields are empty when it was not translated. */
@Parcelize
data class MessageTranslationData(
    val content: String = "",
    val language: String = ""
) : Parcelable {
    /** The translated text, under the name the thread's rows read it by. */
    val text: String get() = content
}
