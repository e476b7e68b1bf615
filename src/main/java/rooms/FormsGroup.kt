package rooms

/** A forms group, by its name (EmitDispatcher kind 10). */
class FormsGroup(val groupName: String)
