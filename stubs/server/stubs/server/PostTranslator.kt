// Stand-in for the school platform's server, for running the app here: the translation of a class stream's post
// (POST rooms/v1/streams/translate), word by word over a small table of the server's own.
package stubs.server

/**
 * Translates English text word by word into [language] ("es" or "fr"): each word found in the table is replaced
 * (keeping a leading capital), numbers, punctuation and words not in the table stay as they are. A language
 * without a table leaves the text unchanged.
 */
internal object PostTranslator {
    private val tables: Map<String, Map<String, String>> = mapOf(
        "es" to mapOf(
            "quiz" to "examen", "on" to "el", "friday" to "viernes", "chapter" to "capítulo", "this" to "este",
            "practice" to "práctica", "pages" to "páginas", "please" to "por favor", "bring" to "traigan", "lab" to "laboratorio",
            "goggles" to "gafas", "thursday" to "jueves", "complete" to "completen", "the" to "el", "set" to "serie",
            "fractions" to "fracciones", "due" to "para el", "science" to "ciencias", "fair" to "feria", "proposal" to "propuesta",
            "one" to "un", "paragraph" to "párrafo", "about" to "sobre", "your" to "tu", "question" to "pregunta",
            "dec" to "dic", "and" to "y", "a" to "un", "of" to "de", "homework" to "tarea", "today" to "hoy", "tomorrow" to "mañana",
        ),
        "fr" to mapOf(
            "quiz" to "interro", "on" to "le", "friday" to "vendredi", "chapter" to "chapitre", "this" to "ce",
            "practice" to "exercices", "pages" to "pages", "please" to "merci de", "bring" to "apporter", "lab" to "labo",
            "goggles" to "lunettes", "thursday" to "jeudi", "complete" to "terminez", "the" to "la", "set" to "série",
            "fractions" to "fractions", "due" to "pour le", "and" to "et", "of" to "de", "homework" to "devoirs",
        ),
    )

    fun translate(text: String?, language: String): String {
        val table = tables[language.lowercase().substringBefore('-')] ?: return text.orEmpty()
        return Regex("[A-Za-z]+").replace(text.orEmpty()) { m ->
            val word = m.value
            val to = table[word.lowercase()] ?: return@replace word
            if (word[0].isUpperCase()) to.replaceFirstChar { it.uppercase() } else to
        }
    }
}
