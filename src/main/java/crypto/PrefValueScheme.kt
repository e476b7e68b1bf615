package crypto

/** How preference values would be encrypted. */
enum class PrefValueScheme { AES256_GCM }
