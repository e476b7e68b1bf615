package dining

/** A school's section, as the shell's collectors name it. */
typealias DiningHeaderInfo = schools.DiningHeaderInfo
