package app.dispatch

/** The dispatcher half of app.coroutines3.ResourcePair; no caller reads a member. */
interface DispatcherHandle
