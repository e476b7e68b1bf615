package dining

/** A section's kind, as the shell's refresh names it. */
typealias FeatureType = schools.FeedType
