package core

/** An item of a list whose value ServiceWrapper's first-item function reads. */
interface ListItem {
    fun value(): Any?
}
