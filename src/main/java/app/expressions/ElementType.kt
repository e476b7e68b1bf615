package app.expressions

/** The type a described item reports (Described.getType); no caller reads a member. */
interface ElementType

/** What a described item renders for, or a value resolves for; no caller reads a member. */
interface Target
