package c7

/** One answer of a Forms V2 submission; [id] is the answered element's id. */
abstract class Answer {
    abstract val id: Int
}
