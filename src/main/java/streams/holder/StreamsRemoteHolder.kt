/*
 * Wraps a FeatureDelegate, exposed as the public remote property, with no other logic.
 */
package streams.holder

import app.home.feed.FeatureDelegate

class StreamsRemoteHolder(val remote: FeatureDelegate)
