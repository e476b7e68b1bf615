/*
 * Turns the checked radio button on the report screen into a report reason and passes it to the
 * fragment's onReasonSelected.
 */
package app.chat.thread

import android.widget.RadioGroup
import com.branelor.chat.R
import com.branelor.chat.ui.ReportMessageFragment

class ReportReasonListener(private val fragment: ReportMessageFragment) :
    RadioGroup.OnCheckedChangeListener {

    override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
        with(fragment) {
            // The group's current checked id is read rather than checkedId, and any other id,
            // including -1 after the group is cleared, maps to REASON_TYPE_OTHER.
            when (group.checkedRadioButtonId) {
                R.id.illegal_radio -> onReasonSelected(ReportReasonType.REASON_TYPE_ILLEGAL)
                R.id.inappropriate_radio -> onReasonSelected(ReportReasonType.REASON_TYPE_INAPPROPRIATE)
                R.id.bullying_radio -> onReasonSelected(ReportReasonType.REASON_TYPE_BULLYING)
                else -> onReasonSelected(ReportReasonType.REASON_TYPE_OTHER)
            }
        }
    }
}
