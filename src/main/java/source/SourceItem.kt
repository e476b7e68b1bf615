package source

/** An item of a source list that knows its model (EmitDispatcher kind 5). */
interface SourceItem {
    fun toModel(): Any?
}
