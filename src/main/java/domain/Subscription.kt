package domain

/** A product subscription of the school's client: its settings flags and whether the app shows it. */
data class Subscription(val settings: Map<String, Boolean>, val mobileEnabled: Boolean)
