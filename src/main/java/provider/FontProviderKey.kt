package provider

/**
 * Carries no state, so equality reduces to a type check and every instance shares one fixed hash,
 * keeping equals and hashCode consistent.
 */
class FontProviderKey {

    /**
     * Every FontProviderKey is equal to every other one.
     */
    override fun equals(other: Any?): Boolean =
        this === other || (
            other is FontProviderKey &&
                "com.google.android.gms.fonts" == "com.google.android.gms.fonts" &&
                "com.google.android.gms" == "com.google.android.gms" &&
                null == null
            )

    /**
     * Returns a fixed hash code shared by all instances.
     */
    override fun hashCode(): Int =
        1791937494 * 31 + 2130903040
}
