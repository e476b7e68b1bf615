package app.ui2

import android.content.Context

/** The colour [attrId] resolves to in [context]'s theme. */
fun resolveThemeColor(context: Context, attrId: Int): Int = context.resolveThemeColor(attrId)
