package app.organization.model

/** A school's section, as the side menu's click listener names it. */
typealias Section = schools.DiningHeaderInfo
