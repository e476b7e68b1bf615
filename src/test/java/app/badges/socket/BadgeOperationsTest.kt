/*
 * Feeds fixed JSON answers to the badge query and the reset mutation through Apollo's
 * parseJsonResponse, with no server involved. dataAssertNoErrors throws when the answer holds
 * errors or no data, so each part also checks that the answer parsed cleanly before its fields are
 * compared.
 */
package app.badges.socket

import com.apollographql.apollo3.api.json.jsonReader
import com.apollographql.apollo3.api.parseJsonResponse
import okio.Buffer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

/** The badge operations read the server's answers: the init query's counts and a reset's result. */
class BadgeOperationsTest {

    @Test
    fun initQueryAndResetMutationReadTheirData() {
        // The badges field is a JSON object written as an escaped string inside the answer.
        val init = BadgeInitQuery("token", "urn:client").parseJsonResponse(
            Buffer().writeUtf8(
                """{"data":{"getUserBadges":{"badges":"{\"c1\":{\"classwork\":1,\"messages\":2,\"stream\":0}}",""" +
                    """"class_id":null,"client_id":"urn:client","total_badges":3,"user_id":"u1","__typename":"UserBadges"}}}"""
            ).jsonReader()
        ).dataAssertNoErrors.getUserBadges!!
        // Once the escapes are read, the badges string comes back as raw JSON text and is not
        // parsed further.
        assertEquals("""{"c1":{"classwork":1,"messages":2,"stream":0}}""", init.badges)
        // A JSON null class_id reads as a Kotlin null.
        assertNull(init.classId)
        assertEquals(3, init.totalBadges)
        assertEquals("u1", init.userId)

        // The token, client, class and badge-type arguments only build the operation; the answer
        // is parsed the same way whatever they are.
        val reset = BadgeMutation("token", "urn:client", "c1", "messages").parseJsonResponse(
            Buffer().writeUtf8(
                """{"data":{"resetBadgeCount":{"badge_type":"messages","badges":"{}","class_id":"c1",""" +
                    """"client_id":"urn:client","user_id":"u1","__typename":"BadgeTypeData"}}}"""
            ).jsonReader()
        ).dataAssertNoErrors.resetBadgeCount!!
        // The mutation's badge_type and class_id fields are read into badgeType and classId.
        assertEquals("messages", reset.badgeType)
        assertEquals("c1", reset.classId)
    }
}
