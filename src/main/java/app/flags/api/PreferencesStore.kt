package app.flags.api

/**
 * The feature-flag source the login flow sees: after sign-in it tells the flag service who the
 * user is, so the flags that follow are that user's.
 */
interface PreferencesStore {
    fun identify2(userId: String, clientId: String, entityType: String)
}
