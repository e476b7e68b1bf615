/*
 * Handles the disclosure agreement buttons. Type 0 clears the fragment's approvedAt, and any other
 * type stamps it with the current time formatted with ResultUtils' input pattern. In both cases
 * approvedAt is set before submitApproval runs, so the submission reads the value chosen here.
 */
package app.forms.details2

import android.view.View
import app.core.ResultUtils
import com.branelor.media.sytalix.details.ESignatureDisclosureAgreementFragment
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.TimeZone

class DisclosureClickListener(
    val fragment: ESignatureDisclosureAgreementFragment,
    private val type: Int) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (type) {
            0 -> {
                fragment.approvedAt = ""
                fragment.submitApproval()
            }
            else -> {
                val date: Calendar = Calendar.getInstance()
                val tz: TimeZone = TimeZone.getDefault()
                date.timeZone = tz
                // SimpleDateFormat formats in the default time zone, so the stamp is the device's
                // local time in the input pattern.
                val sdf = SimpleDateFormat(ResultUtils.dateFormats().inputPattern)
                val approvedAt = sdf.format(date.time)
                fragment.approvedAt = approvedAt
                fragment.submitApproval()
            }
        }
    }

}
