package updates

/** An update for the request of [id]; none for every request (EmitDispatcher kind 2). */
class TaggedUpdate(val id: String?)
