package crypto

/** Stand-in for the security library's master-key helper: hands out the alias of the app's key. */
object MasterKeyHelper {
    const val AES256_GCM_SPEC = "AES256_GCM"

    private const val MASTER_KEY_ALIAS = "_app_master_key_"

    @JvmStatic
    fun getOrCreate(spec: String): String = "$MASTER_KEY_ALIAS$spec"
}
