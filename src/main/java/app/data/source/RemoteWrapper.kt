package app.data.source

import app.coroutines2.CoroutineHost

/**
 * Holds a CoroutineHost as the remote source, exposed unchanged to callers.
 */
class RemoteWrapper (val remote: CoroutineHost)
