package classdata

/** A class's summary fields (name, title, description), as the class info loader reads them. */
typealias ClassInfo = classinfo.SummaryInput
