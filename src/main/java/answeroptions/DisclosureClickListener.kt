package answeroptions

import android.view.View
import com.branelor.forms.ui.details.answeroptions.ESignatureDisclosureAgreementFragment
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.TimeZone
import app.core.ResultUtils

class DisclosureClickListener(
    val fragment: ESignatureDisclosureAgreementFragment,
    val actionId: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when(actionId) {
            // 0 clears the approval date; any other id stamps the current date
            0 -> {
                fragment.approvedAt = ""
                // The result is sent after both clearing and stamping, so the caller always learns
                // the outcome.
                fragment.submitApproval()
            }
            else -> {
                val calendar = Calendar.getInstance()
                // The stamp uses the device's default time zone and the ResultUtils pattern, so
                // the stored text depends on device settings.
                calendar.timeZone = TimeZone.getDefault()
                val pattern = ResultUtils.dateFormats().inputPattern
                val formatted = SimpleDateFormat(pattern).format(calendar.time)
                fragment.approvedAt = formatted
                fragment.submitApproval()
            }
        }
    }
}
