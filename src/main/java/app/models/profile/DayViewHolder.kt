/*
 * Holds a day cell's binding so DayAdapter can set its day.
 */
package app.models.profile

import app.calendar3.BaseBinding
import app.ui.adapter.LifecycleViewHolder

class DayViewHolder(val binding: BaseBinding) : LifecycleViewHolder(binding)
