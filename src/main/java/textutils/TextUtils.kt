package textutils

import android.text.SpannableStringBuilder

/**
 * A copy of the text with its spans, so that changes to the copy leave this builder whole.
 */
fun SpannableStringBuilder.copySpannable(): SpannableStringBuilder = SpannableStringBuilder(this)
