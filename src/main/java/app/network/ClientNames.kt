package app.network

/** The dispatcher a document download runs on (the component's downloadClientProvider). */
typealias DownloadClient = kotlinx.coroutines.CoroutineDispatcher

/** The login's session scope (the component's sessionClientProvider). */
typealias SessionClient = coroutines.AppCoroutineScope
