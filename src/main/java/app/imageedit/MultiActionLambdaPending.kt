package app.imageedit

// MultiActionLambda's branches 26, 27 and 28, kept with the import they use (lines unchanged):
// library bodies (a feature started before its internal logger is set, a check under Locale.US, the
// HTTP user agent cleaned of control characters) that cast their receiver to minified names
// (`ta.e_2`, `wa.e_2`, `wc.a_2`) which no file and no library in the build holds. Nothing in the app
// constructs these branches; each goes back into the class's `when` once its type stands.
import java.util.Locale

private fun pending(branch: Int, receiver: Any): Any = when (branch) {
            26 -> {
                val feature = receiver as ta.e_2
                feature.i()
                // The internal logger handed on here is always null, so this always fails.
                throw NullPointerException("internalLogger")
            }
            27, 28 -> resolveName()
    else -> Unit
}

private fun resolveName(): String = when (branch) {
        27 -> {
            val locale = Locale.US
            receiver as wa.e_2
            throw NullPointerException()
        }
        else -> {
            // The receiver is cast only to check its type. The result is the system user agent.
            receiver as wc.a_2
            // Keep only tabs and printable ASCII characters.
            val sanitized = System.getProperty("http.agent")
                ?.filter { char -> char == '\t' || char in ' '..'~' }
                .orEmpty()
            // A null, empty or whitespace-only agent after filtering throws, so the caller never
            // receives a blank string.
            if (sanitized.isBlank()) {
                throw NullPointerException()
            }
            sanitized
        }
}
