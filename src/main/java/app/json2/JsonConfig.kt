/*
 * Maps the GraphQL AWSJSON scalar to kotlin.Any for Apollo.
 */
package app.json2

import com.apollographql.apollo3.api.CustomScalarType

object JsonConfig {
    val serializer = CustomScalarType("AWSJSON", "kotlin.Any")
}
