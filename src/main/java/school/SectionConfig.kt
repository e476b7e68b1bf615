package school

/** Service ids of the open section: [pages] is the id the section's pages are served under. */
data class SectionConfig(val pages: Long)
