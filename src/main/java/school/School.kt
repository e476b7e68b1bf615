package school

/** A school as the shell's header shows it: its details carry the alias shown on the product switch. */
class School(@JvmField val details: Details) {
    class Details(@JvmField val alias: String)
}
