package app.expressions

/** An operation being run, whose results are reported under its [Described.name]. */
class ExpressionHolder(val operation: Any?)

/** The item's name, as a property. */
val Described.name: String get() = name()
