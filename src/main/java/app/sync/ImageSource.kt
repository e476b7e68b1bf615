package app.sync

/** The image half of app.coroutines3.ResourcePair; no caller reads a member. */
interface ImageSource
