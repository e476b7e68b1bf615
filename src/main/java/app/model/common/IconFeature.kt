package app.model.common

/** A feature icon chosen by its name; [DEFAULT] when no name matches. */
enum class IconFeature {
    DEFAULT;

    /** Names compare without regard to case. */
    fun matchesName(name: String): Boolean = this.name.equals(name, ignoreCase = true)
}
