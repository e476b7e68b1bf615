package app.instances

/** One instance per name, shared by every caller that asks for that name. */
class NamedInstance {
    companion object {
        @JvmField
        val lock = Any()

        @JvmField
        val instances: MutableMap<String, NamedInstance> = HashMap()
    }
}
