/*
 * Holds a row inflated from TextButtonBase on a LifecycleViewHolder base, keeping the adapter and
 * binding without binding any data itself.
 */
package app.forms.details2

import app.ui.adapter.LifecycleViewHolder
import app.ui.binding2.TextButtonBase

class TitleViewHolder(
    private val adapter: FormDetailsAdapter,
    private val binding: TextButtonBase
) : LifecycleViewHolder(binding)
