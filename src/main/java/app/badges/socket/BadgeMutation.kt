/*
 * Describes the Apollo mutation that resets one class's badge count of one type for the user: its
 * document, name and hashed id, the four string variables it sends, and the adapter that reads the
 * answer into ResetBadgeCountData. The Apollo client reads these members to send the mutation and
 * to parse its response.
 */
package app.badges.socket

import app.badges.ResetBadgeCountAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

/**
 * Resets one class's badge of one type for the user.
 */
class BadgeMutation(
    val token: String,
    val clientUrn: String,
    val classId: String,
    val badgeType: String
) : Mutation<ResetBadgeCountData> {

    override fun id(): String = OPERATION_ID

    override fun document(): String = OPERATION_DOCUMENT

    override fun name(): String = OPERATION_NAME

    /**
     * The four variables are written in the order the document declares them, and each matches a
     * String! there, as the Kotlin fields are non-null.
     */
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        writer.name("token")
        StringAdapter.toJson(writer, customScalarAdapters, token)
        writer.name("clientUrn")
        StringAdapter.toJson(writer, customScalarAdapters, clientUrn)
        writer.name("classId")
        StringAdapter.toJson(writer, customScalarAdapters, classId)
        writer.name("badgeType")
        StringAdapter.toJson(writer, customScalarAdapters, badgeType)
    }

    /**
     * The response's data object is read into ResetBadgeCountData by ResetBadgeCountAdapter.
     */
    override fun adapter(): Adapter<ResetBadgeCountData> = ResetBadgeCountAdapter.obj()

    /**
     * The root field sits on the schema's Mutation type, where BadgeInitQuery's sits on Query.
     */
    override fun rootField(): CompiledField =
        CompiledField.Builder("data", ObjectType.Builder("Mutation").build()).build()

    companion object {
        const val OPERATION_NAME = "BadgeMutation"

        // Maps the camel-case variables onto the server's snake_case arguments (clientUrn to
        // client_id, classId to class_id, badgeType to badge_type) and selects the fields that
        // BadgeTypeData holds.
        const val OPERATION_DOCUMENT =
            "mutation BadgeMutation(\$token: String!, \$clientUrn: String!, \$classId: String!, \$badgeType: String!) { " +
                "resetBadgeCount(token: \$token, client_id: \$clientUrn, class_id: \$classId, badge_type: \$badgeType) " +
                "{ badge_type badges class_id client_id user_id } }"

        val OPERATION_ID = operationId(OPERATION_DOCUMENT)
    }
}
