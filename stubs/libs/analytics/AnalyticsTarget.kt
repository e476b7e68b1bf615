package analytics

/** The product-analytics destination that login and logout events go to. */
object AnalyticsTarget
