package app.remote

import app.pagination2.PageNumberParser

/** Mapping helpers of the live feed: the meta mapper reads the page count of a response. */
class LiveFeedMapper(val metaMapper: PageNumberParser)
