package app.main.state

/**
 * Written from its one caller (RoomPageTypeMapping): the page kinds of a class in Rooms.
 */
enum class RoomPageType {
    CHAT,
    CLASSWORK,
    STREAM,
}
