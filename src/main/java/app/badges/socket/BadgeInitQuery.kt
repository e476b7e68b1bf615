/*
 * Describes the Apollo query that loads a user's badges: its document, name and hashed id, how its
 * two string variables are written, and the adapter that parses the answer into UserBadgesData.
 * The Apollo client reads these members when it sends the query and when it reads the response.
 */
package app.badges.socket

import app.badges.UserBadgesAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

/**
 * Loads the user's current badges for this client.
 */
class BadgeInitQuery(
    val token: String,
    val clientUrn: String
) : Query<UserBadgesData> {

    override fun id(): String = OPERATION_ID

    override fun document(): String = OPERATION_DOCUMENT

    override fun name(): String = OPERATION_NAME

    /**
     * Writes token and clientUrn as JSON string fields, named as the document declares them; the
     * document then passes clientUrn to the server's client_id argument.
     */
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        writer.name("token")
        StringAdapter.toJson(writer, customScalarAdapters, token)
        writer.name("clientUrn")
        StringAdapter.toJson(writer, customScalarAdapters, clientUrn)
    }

    override fun adapter(): Adapter<UserBadgesData> = UserBadgesAdapter.obj()

    override fun rootField(): CompiledField =
        CompiledField.Builder("data", ObjectType.Builder("Query").build()).build()

    companion object {
        const val OPERATION_NAME = "BadgeInitQuery"

        const val OPERATION_DOCUMENT =
            "query BadgeInitQuery(\$token: String!, \$clientUrn: String!) { " +
                "getUserBadges(token: \$token, client_id: \$clientUrn) " +
                "{ badges class_id client_id total_badges user_id } }"

        // Hashed once from the document, so any change to the document text also changes the id
        // that id() returns.
        val OPERATION_ID = operationId(OPERATION_DOCUMENT)
    }
}
