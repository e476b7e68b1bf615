package app.sync

/** The image half of app.coroutines3.ResourcePair, also kept by app.coroutines3.CollectContinuation; no caller reads a member. */
interface ImageSource
