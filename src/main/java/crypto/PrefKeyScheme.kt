package crypto

/** How preference keys would be encrypted. */
enum class PrefKeyScheme { AES256_SIV }
