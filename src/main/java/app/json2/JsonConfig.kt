package app.json2

import app.expressions.ScaleProperty

/**
 * Pairs the "AWSJSON" scalar name with the Kotlin type kotlin.Any.
 */
object JsonConfig {
    val serializer = ScaleProperty("AWSJSON", "kotlin.Any")
}
