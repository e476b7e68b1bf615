package app.chat.model

/** The kind of item a message is about. */
enum class ResourceType {
    RESOURCE_TYPE_UNSPECIFIED,
    RESOURCE_TYPE_ASSIGNMENT,
    RESOURCE_TYPE_PBIS
}
