package strings

/** The app's strings (the schools menu's labels, EmitDispatcher kind 12). */
typealias StringProvider = provider.ResourceProvider
