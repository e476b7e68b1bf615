/*
 * Groups five endpoint address strings, all set at construction and read-only.
 */
package app.rooms.model

class EndpointUrls(
    val badgesHttpsUrl: String,
    val badgesWssUrl: String,
    val chatBaseUrl: String,
    val lmsChatWebsocketsUrl: String,
    val graphqlWebsocketsUrl: String,
)
