package app.feed

/** A school (SuspendDispatcher kinds 20, 27 and 28), a school's section and the section's kind. */
typealias FeedEntry = schools.School
typealias DiningHeaderInfo = schools.DiningHeaderInfo
typealias FeedType = schools.FeedType
