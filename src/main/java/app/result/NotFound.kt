package app.result

/** The server answered 404: it knows no such resource (a group, a device). */
object NotFound : ErrorDetail() {
    override fun toString(): String = "NotFound"
}
