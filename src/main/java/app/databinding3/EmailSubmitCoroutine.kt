package app.databinding3

/** The participant adapter's name for a message details row's binding, [ThreadDetailsItemBinding]. */
typealias EmailSubmitCoroutine = ThreadDetailsItemBinding
