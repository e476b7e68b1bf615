package jsonsource

/** The state source that app.json.JsonContinuation keeps; nothing reads a member. */
interface JsonStateSource
