package app.main.state

/**
 * The product a section belongs to.
 */
enum class Section {
    MEDIA,
    ROOMS
}
